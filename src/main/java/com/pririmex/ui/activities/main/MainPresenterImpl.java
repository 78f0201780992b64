/*
 * Handles the main screen's navigation. Each drawer menu id passed to setupFragments either builds
 * a new fragment and puts it into R.id.fragment_main after calling
 * FragmentUtils.clearFragmentBackStack, or opens a web page. Web pages open through
 * WebChromeLoader on API 24 and up, and through a WebSocialFragment below that, with a stat logged
 * for these entries. The fields fragment, fragmentManager, anim and imageItem carry the last click
 * forward, so loadedSite, openHistoryDetail and openLegionNecaxaDetails depend on an earlier call
 * having set them. More state is shared through the MyApplication singleton keys "fragment",
 * "allLinks", "appTerms" and webSocialBool.
 */
package com.pririmex.ui.activities.main;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.transition.Fade;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.NoInternetDialog;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.fantasygame.FantasyLoginDialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.HistoryItem;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.network.asynctasks.DownloadFacebookPicture;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.download.DownloadDataPresenter;
import com.pririmex.ui.download.DownloadDataPresenterImpl;
import com.pririmex.ui.fragments.ManagersFragment;
import com.pririmex.ui.fragments.NewsFragment;
import com.pririmex.ui.fragments.PlayersFragment;
import com.pririmex.ui.fragments.SponsorsFragment;
import com.pririmex.ui.fragments.VideoFragment;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.ui.fragments.aboutUs.CasaClubFragment;
import com.pririmex.ui.fragments.aboutUs.EscuelaFragment;
import com.pririmex.ui.fragments.aboutUs.EstadioVictoriaFragment;
import com.pririmex.ui.fragments.aboutUs.HimnoFragment;
import com.pririmex.ui.fragments.aboutUs.HistoriaDetailsFragment;
import com.pririmex.ui.fragments.aboutUs.HistoryFragment;
import com.pririmex.ui.fragments.aboutUs.RayosDeLuzFragment;
import com.pririmex.ui.fragments.aboutUs.SociosFragment;
import com.pririmex.ui.fragments.aboutUs.StoreFragment;
import com.pririmex.ui.fragments.aboutUs.legionNecaxa.LegionItem;
import com.pririmex.ui.fragments.aboutUs.legionNecaxa.LegionNecaxaDetailsFragment;
import com.pririmex.ui.fragments.aboutUs.legionNecaxa.LegionNecaxaFragment;
import com.pririmex.ui.fragments.aboutUs.titulos.TitulosFragment;
import com.pririmex.ui.fragments.contactUs.ContactUsFragment;
import com.pririmex.ui.fragments.home_swipe.NewsHomeFragment;
import com.pririmex.ui.fragments.livescores.LiveScoresFragment;
import com.pririmex.ui.fragments.predicitions.PredictionsFragment;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;
import com.pririmex.util.FragmentUtils;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.WebChromeLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * Presenter behind MainActivity's drawer and web navigation. It also implements AsyncResponse
 * because downloadFBImage registers this same object as the listener of the picture download. The
 * image callbacks therefore arrive here and are passed straight on to the activity.
 */
public class MainPresenterImpl implements MainPresenter, AsyncResponse {

    /**
     * Injected through the constructor and used only by redownloadData. The offline branch of
     * downloadFBImage does not use it; that branch builds its own DownloadDataPresenterImpl to
     * show the dialog.
     */
    private DownloadDataPresenter downloadPresenter;
    /**
     * Host activity. Every navigation step goes through its support fragment manager and its
     * closeDrawer method. It also serves as the Context for Settings lookups, stats calls, toasts
     * and WebChromeLoader.
     */
    private MainActivity mainActivity;
    /**
     * Starts null. Most setupFragments branches and interceptWebLink assign it from
     * mainActivity.getSupportFragmentManager(). loadedSite, openHistoryDetail and
     * openLegionNecaxaDetails only read it, so one of those assigning calls must run before them.
     */
    private FragmentManager fragmentManager;
    /**
     * Screen most recently built here, also published in the MyApplication singleton under the key
     * "fragment". loadedSite(true) shows this instance. Branches that open a page through
     * WebChromeLoader do not replace it, so after such a branch it still refers to the screen
     * built before.
     */
    private Fragment fragment;
    /**
     * Popup supplied by the activity at construction. It may be null, which is why loadedSite
     * checks it before dismissing.
     */
    private PopupWindow pw;
    /**
     * A single animation instance shared by every menu click. Each case that gives click feedback
     * starts this same object on the tapped row's view.
     */
    private AlphaAnimation animation;
    /**
     * Spinner of the last tapped drawer row. setupFragments hides the previous one before storing
     * the new one, and loadedSite hides the current one once a page has loaded.
     */
    private AVLoadingIndicatorView anim;
    /**
     * Icon of the last tapped drawer row. setupFragments and loadedSite make it visible again.
     * setupFragments also compares it by reference with the incoming icon to detect a repeat tap
     * on the same row.
     */
    private ImageView imageItem;
    /**
     * Assigned only in menu case "820", from the "appTerms" singleton entry. There it supplies the
     * text for the not-available toast.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    private FantasyLoginDialog fantasyLoginDialog;
    private Typeface bariol;
    private NoInternetDialog noConnection;

    /**
     * Keeps the activity, download presenter and popup, and builds the shared click animation. The
     * fragment manager, fragment, spinner and icon are not known yet and stay null until the first
     * navigation call fills them.
     */
    public MainPresenterImpl(MainActivity mainActivity, DownloadDataPresenter downloadPresenter, PopupWindow pw) {
        this.mainActivity = mainActivity;
        // Fades from fully opaque (1.0) down to 0.2 alpha on the tapped row.
        animation = new AlphaAnimation(1.0f, 0.2f);
        // The singleton entry "BariolDefault" is cast to Typeface, so a value of another type
        // stored under that key makes the constructor throw ClassCastException.
        bariol = (Typeface)MyApplication.getInstance().get("BariolDefault");
        this.downloadPresenter = downloadPresenter;
        this.pw = pw;
    }

    /**
     * Decides between guest mode and a fresh data download using the id from Settings.getUserR.
     * equals is called on that value, so getUserR must return a non-null string. For example, "0"
     * sends the activity to goToGuest, while any other id such as "17" calls
     * downloadPresenter.downloadData().
     */
    @Override
    public void redownloadData() {
        if(Settings.getUserR(mainActivity.getBaseContext()).equals("0")){
            this.mainActivity.goToGuest();
        }else {
            downloadPresenter.downloadData();
        }
    }

    /**
     * Fetches the profile picture only when NetworkConnectionUtil reports a connection; otherwise
     * it shows the no-internet dialog and starts nothing. The picture address comes from
     * com.pririmex.settings.Settings.getFacebookProfilePicture. That is a different Settings class
     * from the imported com.veldanor one used elsewhere in this file.
     */
    @Override
    public void downloadFBImage() {
        if (NetworkConnectionUtil.isNetworkConnected(mainActivity.getBaseContext())) {
            DownloadFacebookPicture downloadFacebookPicture = new DownloadFacebookPicture(this);
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this download run alongside other
            // AsyncTasks instead of queuing on the default serial executor. Its result comes back
            // through onImgDownloadSucces or onImgDownloadError on this presenter.
            downloadFacebookPicture.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new String[]{com.pririmex.settings.Settings.getFacebookProfilePicture(mainActivity)});
        } else {
            // A new DownloadDataPresenterImpl is built on the base context only to reach
            // openNoInternetDialog. The injected downloadPresenter field is not used for this.
            DownloadDataPresenterImpl downloadDataPresenter = new DownloadDataPresenterImpl(mainActivity.getBaseContext());
            downloadDataPresenter.openNoInternetDialog();
        }
    }

    /**
     * AsyncResponse success callback. The bitmap is handed to the activity unchanged; no scaling
     * or caching happens here.
     */
    @Override
    public void onImgDownloadSucces(final Bitmap imgBitmap) {
        mainActivity.showFBImage(imgBitmap);
    }

    /**
     * AsyncResponse error callback. The message is handed to the activity, which decides how to
     * present it.
     */
    @Override
    public void onImgDownloadError(final String message) {
        mainActivity.showFBImageErr(message);
    }

    /**
     * Called when a page load ends. It dismisses the popup if present, hides the current row's
     * spinner, shows its icon again and unlocks the drawer. Only then, when redirect is true, it
     * reveals this.fragment and closes the drawer. The reset happens first so the row returns to
     * its idle state even when the redirect step fails.
     */
    @Override
    public void loadedSite(boolean redirect) {
        if(pw!=null) {
            pw.dismiss();
        }
        // Both fields are dereferenced without null checks. A four-argument setupFragments call
        // must therefore have stored a spinner and icon before the first page load finishes.
        this.anim.setVisibility(View.INVISIBLE);
        this.imageItem.setVisibility(View.VISIBLE);
        mainActivity.unLockNavigationDrawer();

        // show() makes an already added fragment visible and does not add or replace anything. The
        // screen revealed is whichever instance this.fragment holds at this moment.
        if (redirect) {
            try {
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state, where commit would throw IllegalStateException. Any
                // RuntimeException here, for example from a null fragmentManager, is caught, so
                // the reset done above still stands.
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
                mainActivity.closeDrawer(anim,imageItem);
            } catch (RuntimeException ex) {
                ex.getStackTrace();
            }
        }
    }

    /**
     * Main menu dispatcher. menuId picks the case, view receives the click animation, and anim and
     * imageItem are the tapped row's spinner and icon, saved for loadedSite. Most screen cases
     * share one order: set webSocialBool false, animate, fetch the fragment manager, call
     * clearFragmentBackStack, build the fragment, publish it under "fragment", replace
     * fragment_main with addToBackStack(null), commit, then close the drawer. An id with no case
     * changes only the saved spinner and icon state.
     */
    @Override
    public void setupFragments(String menuId, View view, AVLoadingIndicatorView anim,ImageView imageItem) {
        //Make progress invisible for prevoius title
        if(this.anim!=null)
            this.anim.setVisibility(View.INVISIBLE);

        //Make imageView visible to allow to click on itself again
        if(this.imageItem!=null)
            this.imageItem.setVisibility(View.VISIBLE);

        //Check if the same item was clicked again
        boolean doubleClick = this.imageItem==imageItem;

        //Save current elements of title clicked for future references
        this.anim = anim;
        // doubleClick was computed against the old icon, so it must stay before this assignment.
        // For example, the first tap on row A compares null with A and gives false; tapping A
        // again gives true; tapping row B next gives false.
        this.imageItem = imageItem;
        // Ids are matched as exact strings. The web cases check doubleClick first, so a repeat tap
        // on an open page only animates and closes the drawer. The screen cases ignore doubleClick
        // and rebuild their fragment on every tap.
        switch (menuId) {
            // Gives click feedback only. There is no screen change, no drawer close and no
            // webSocialBool update.
            case "900":
                view.startAnimation(animation);
                this.imageItem.setVisibility(View.VISIBLE);
                break;
            // Home entry. It is the only case that also calls FragmentUtils.clearHomeFrag before
            // building its screen.
            case "1":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                FragmentUtils.clearHomeFrag(fragmentManager);
                // A new NewsHomeFragment is created on every tap, even when home is already
                // showing, because this case does not look at doubleClick.
                this.fragment = new NewsHomeFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                // This is the only transaction in the switch that names its back stack entry,
                // "HomeScreen"; all the other cases pass null.
                fragmentManager.beginTransaction().
                        replace(R.id.fragment_main, this.fragment)
                        .addToBackStack("HomeScreen")
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Builds a LeaguesFragment through the common screen order; menu id "40" produces the
            // same screen.
            case "740":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with EscuelaFragment.
            case "62":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new EscuelaFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Closes the drawer and nothing else. There is no animation and no webSocialBool
            // change, and the current screen stays in place.
            case "63":
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with LiveScoresFragment.
            case "50":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new LiveScoresFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with NewsFragment.
            case "10":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new NewsFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with VideoFragment.
            case "20":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new VideoFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // PlayersFragment takes a string argument chosen per menu id. Across this switch the
            // mapping is 190 to "1", 192 to "2", 191 and 280 to "3", 193 to "4", 194 to "5", and
            // 195 to "6".
            case "190":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = PlayersFragment.newInstance("1");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // ManagersFragment is chosen the same way. The mapping is 200 to "1", 202 to "2", 201
            // to "3", 203 to "4", 204 to "5", and 205 to "6"; ids 201 and 202 are not in numeric
            // order of their arguments.
            case "200":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = ManagersFragment.newInstance("1");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "201":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = ManagersFragment.newInstance("3");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "202":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = ManagersFragment.newInstance("2");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "203":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = ManagersFragment.newInstance("4");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "204":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = ManagersFragment.newInstance("5");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Same LeaguesFragment screen as "740", built as a new instance on each tap.
            case "40":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new LeaguesFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            case "205":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = ManagersFragment.newInstance("6");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // First web case; the same three-way shape recurs below. A repeat tap only animates
            // and closes the drawer. On API 24 and up, the getFacebookURL value from the
            // "allLinks" singleton goes to WebChromeLoader, webSocialBool becomes true and
            // clearFragmentBackStack runs, but this.fragment is left unchanged and no animation
            // runs. Below API 24, the link goes into the "link" argument of a new
            // WebSocialFragment with a Fade enter transition, which replaces the main container.
            case "210":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The WebChromeLoader instance is not stored; constructing it with the link
                    // and activity is the only use made of it.
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    // This branch passes nulls to closeDrawer instead of the row's spinner and
                    // icon, unlike the API 24 branch and the repeat-tap branch.
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                // A stat is logged after every path of this case, including a repeat tap. The call
                // passes "35" and the menu id. The user id comes from getUserR when logged in and
                // from getUserD otherwise.
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "210");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "210");
                }
                break;
            // Same three-way shape as "210", using getTicketsURL. The two-argument setupFragments
            // also handles this id, without the repeat-tap check.
            case "340":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTicketsURL(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTicketsURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "340");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "340");
                }
                break;
            // Common screen order with SociosFragment.
            case "470":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new SociosFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with HimnoFragment, created through its newInstance factory.
            case "550":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = HimnoFragment.newInstance();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Same shape as "210", using getTwitterURL. Here fragmentManager is fetched before
            // webSocialBool is set; neither step reads the other, so the order makes no
            // difference.
            case "220":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(), mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "220");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "220");
                }
                break;
            // Same shape as "210", using getInstagramURL from the "allLinks" entry.
            case "230":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks)MyApplication.getInstance().get("allLinks")).getInstagramURL(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "230");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "230");
                }
                break;
            // Same shape as "210", using getYoutubeUrl. Its stats id "240" is also reused by cases
            // "472" and "473".
            case "240":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getYoutubeUrl());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "240");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "240");
                }
                break;
            // Common screen order with ContactUsFragment.
            case "130":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new ContactUsFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with CasaClubFragment from its newInstance factory.
            case "251":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                this.fragment = CasaClubFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Common screen order with SponsorsFragment.
            case "71":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new SponsorsFragment();
                MyApplication.getInstance().set("fragment", this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Builds StoreFragment as an in-app screen. By contrast, "300" opens the getStoreURL
            // page as a web view.
            case "301":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);

                this.fragment = new StoreFragment();
                MyApplication.getInstance().set("fragment", this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Same shape as "210", using getStoreURL. The two-argument setupFragments also handles
            // this id.
            case "300":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null, null);
                    MyApplication.getInstance().set("fragment", this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "300");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "300");
                }
                break;
            case "620":
                view.startAnimation(animation);
                // This screen opens only with a network connection; otherwise an error
                // notification is shown. The drawer closes in both cases. Unlike the other
                // screens, it leaves webSocialBool untouched.
                if (NetworkConnectionUtil.isNetworkConnected(mainActivity)) {
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    this.fragment = new PredictionsFragment();
                    MyApplication.getInstance().set("fragment", this.fragment);

                    // clearFragmentBackStack runs after the new fragment is published under
                    // "fragment" but before the replace, so the new screen's entry is added after
                    // the clear.
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, this.fragment)
                            .addToBackStack(null).commit();
                }else {
                    mainActivity.showNotificationErr();
                }
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // Common screen order with HistoryFragment. Its detail screen opens through
            // openHistoryDetail, which depends on the fragmentManager assigned here.
            case "140":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = new HistoryFragment();
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Three menu ids share one screen; each tap builds a new LegionNecaxaFragment.
            case "170":
            case "290":
            case "252":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = LegionNecaxaFragment.newInstance();
                MyApplication.getInstance().set("fragment", this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                            .addToBackStack(null)
                            .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with EstadioVictoriaFragment.
            case "160":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = EstadioVictoriaFragment.newInstance();
                MyApplication.getInstance().set("fragment", this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with RayosDeLuzFragment.
            case "871":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = RayosDeLuzFragment.newInstance();
                MyApplication.getInstance().set("fragment", this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Two menu ids share a fixed page written directly in this case, so it does not depend
            // on the "allLinks" singleton. Otherwise it follows the same shape as "210".
            case "472":
            case "473":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader("http://club.example/actualizacion-de-datos/", mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://club.example/actualizacion-de-datos/");
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null, null);
                    MyApplication.getInstance().set("fragment", this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).commit();
                }
                // Stats are logged with the id "240" for both "472" and "473", so they are counted
                // under the same id as menu "240".
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "240");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "240");
                }
                break;
            // Two menu ids share PlayersFragment with argument "3".
            case "191":
            case "280":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = PlayersFragment.newInstance("3");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // PlayersFragment with argument "2".
            case "192":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = PlayersFragment.newInstance("2");
                MyApplication.getInstance().set("fragment", this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // PlayersFragment with argument "4".
            case "193":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = PlayersFragment.newInstance("4");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // PlayersFragment with argument "5".
            case "194":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = PlayersFragment.newInstance("5");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // PlayersFragment with argument "6".
            case "195":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                this.fragment = PlayersFragment.newInstance("6");
                MyApplication.getInstance().set("fragment",this.fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, this.fragment)
                        .addToBackStack(null)
                        .commit();
                mainActivity.closeDrawer(anim,imageItem);
                break;
            // Common screen order with TitulosFragment. The bare name fragment refers to the same
            // field as this.fragment.
            case "460":
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, false);
                view.startAnimation(animation);
                fragmentManager = mainActivity.getSupportFragmentManager();
                FragmentUtils.clearFragmentBackStack(fragmentManager);
                fragment = TitulosFragment.newInstance();
                MyApplication.getInstance().set("fragment", fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment)
                        .addToBackStack(null).commit();
                mainActivity.closeDrawer(anim, imageItem);
                break;
            // The magazine address is read before branching, so even a repeat tap requires the
            // "allLinks" entry to be present and of type AllLinks.
            case "30":
                String magazineUrl = ((AllLinks)MyApplication.getInstance().get("allLinks")).getMagazineUrl();
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(magazineUrl, mainActivity);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else {
                    // This older-API path adds "flag" set to true to the arguments. It is the only
                    // WebSocialFragment path in this switch that does not call
                    // clearFragmentBackStack, so the page is pushed on top of the existing stack.
                    Bundle bundle = new Bundle();
                    bundle.putString("link", magazineUrl);
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"30");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"30");
                }
                break;
            // Same shape as "30", using getEclecticaLink, except that this older-API path does
            // call clearFragmentBackStack. Here webSocialBool is set before the loader is created.
            case "850":
                String eclecticaLink = ((AllLinks) MyApplication.getInstance().get("allLinks")).getEclecticaLink();
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader(eclecticaLink, mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", eclecticaLink);
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"850");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"850");

                }
                break;
            // A fixed page address is written in this case. The older-API path passes "flag" set
            // to true, and the stat uses "41".
            case "41":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://www.ligafemenil.mx/cancha/estadisticahistorica", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://www.ligafemenil.mx/cancha/estadisticahistorica");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"41");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"41");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "42".
            case "42":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://www.ligapremierfmf.mx/rep-tabla.php", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://www.ligapremierfmf.mx/rep-tabla.php");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"42");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"42");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "43".
            case "43":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://sub20.ligamx.net/cancha/estadisticahistorica", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://sub20.ligamx.net/cancha/estadisticahistorica");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"43");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"43");
                }
                break;
            // Opens the same fixed page and flag as "43"; only the stats id "44" differs.
            case "44":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://sub20.ligamx.net/cancha/estadisticahistorica", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://sub20.ligamx.net/cancha/estadisticahistorica");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"44");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"44");
                }
                break;
            // Opens the same fixed page and flag as "43"; only the stats id "45" differs.
            case "45":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://sub20.ligamx.net/cancha/estadisticahistorica", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://sub20.ligamx.net/cancha/estadisticahistorica");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"45");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"45");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "861".
            case "861":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://www.ligafemenil.mx/cancha/partidos", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://www.ligafemenil.mx/cancha/partidos");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"861");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"861");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "862".
            case "862":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://www.ligapremierfmf.mx/doctos-calendarios.php", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://www.ligapremierfmf.mx/doctos-calendarios.php");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"862");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"862");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "863".
            case "863":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://sub20.ligamx.net/cancha/partidos", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://sub20.ligamx.net/cancha/partidos");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"863");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"863");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "864".
            case "864":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://sub17.ligamx.net/cancha/partidos", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://sub17.ligamx.net/cancha/partidos");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"864");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"864");
                }
                break;
            // Fixed page with "flag" set to true; the stat uses "865".
            case "865":
                if(doubleClick){
                    view.startAnimation(animation);
                    mainActivity.closeDrawer(anim,imageItem);
                }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader("http://sub15.ligamx.net/cancha/partidos", mainActivity);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    mainActivity.closeDrawer(anim, imageItem);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "http://sub15.ligamx.net/cancha/partidos");
                    bundle.putBoolean("flag",true);
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null,null);
                    MyApplication.getInstance().set("fragment",this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main,fragment)
                            .addToBackStack(null).commit();
                }
                if(Settings.isLoggedIn(mainActivity)){
                    Util.collectUserStats(mainActivity,"35", Settings.getUserR(mainActivity),"865");
                }else{
                    Util.collectUserStats(mainActivity,"35", Settings.getUserD(mainActivity),"865");
                }
                break;
            // Shows a long toast instead of navigating. The current screen, drawer and
            // webSocialBool are left untouched.
            case "820":
                appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
                // The "notAvailable" term is used when the map holds it; otherwise a built-in
                // English message is shown.
                if(appTerms.get("notAvailable")!=null){
                    Toast.makeText(mainActivity,appTerms.get("notAvailable").getTerm(), Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(mainActivity, "Not available at the moment", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Entry point for callers that have no drawer row. Only "300" and "340" are handled; any other
     * id does nothing. There is no repeat-tap check. The spinner and icon passed to closeDrawer
     * are whatever the last four-argument call stored, which may still be null.
     */
    @Override
    public void setupFragments(String menuId, View view) {
        switch (menuId) {
            // Same steps as case "300" of the four-argument method, minus the repeat-tap branch.
            // The API 24 path still skips the click animation.
            case "300":
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            new WebChromeLoader(((AllLinks)MyApplication.getInstance().get("allLinks")).getStoreURL(), mainActivity);
                            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                            fragmentManager = mainActivity.getSupportFragmentManager();
                            FragmentUtils.clearFragmentBackStack(fragmentManager);
                            mainActivity.closeDrawer(anim, imageItem);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null, null);
                    MyApplication.getInstance().set("fragment", this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).commit();
                }
                // The stat is logged for every call with this id, as in the four-argument version.
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "300");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "300");
                }
                break;
            // Mirrors case "340" of the four-argument method, using getTicketsURL, with no
            // repeat-tap check.
            case "340":
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTicketsURL(), mainActivity);
                            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                            fragmentManager = mainActivity.getSupportFragmentManager();
                            FragmentUtils.clearFragmentBackStack(fragmentManager);
                            mainActivity.closeDrawer(anim, imageItem);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTicketsURL());
                    view.startAnimation(animation);
                    fragmentManager = mainActivity.getSupportFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    this.fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    mainActivity.closeDrawer(null, null);
                    MyApplication.getInstance().set("fragment", this.fragment);
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null).commit();
                }
                if (Settings.isLoggedIn(mainActivity)) {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserR(mainActivity), "340");
                } else {
                    Util.collectUserStats(mainActivity, "35", Settings.getUserD(mainActivity), "340");
                }
        }
    }

    /**
     * Opens a link supplied by other code, such as a page reached from inside another screen. No
     * stats are logged and no click animation runs. It also assigns fragmentManager, which the
     * detail openers below rely on.
     */
    @Override
    public void interceptWebLink(String link, boolean omitBackStack){
        fragmentManager = mainActivity.getSupportFragmentManager();
        // With omitBackStack true, clearFragmentBackStack runs before the page opens. With false,
        // the existing stack is kept and, below API 24, the WebSocialFragment is pushed on top of
        // it.
        if(omitBackStack){
            FragmentUtils.clearFragmentBackStack(fragmentManager);
        }
        // The API check matches the menu cases: WebChromeLoader on API 24 and up,
        // WebSocialFragment below. closeDrawer receives nulls on both paths.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new WebChromeLoader(link, mainActivity);
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            mainActivity.closeDrawer(null,null);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("link", link);
            this.fragment = new WebSocialFragment();
            fragment.setArguments(bundle);
            fragment.setEnterTransition(new Fade());
            mainActivity.closeDrawer(null,null);
            MyApplication.getInstance().set("fragment",this.fragment);
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_main,fragment)
                    .addToBackStack(null).commit();
        }
    }

    /**
     * Builds HistoriaDetailsFragment from the tapped item and its list position. It pushes that
     * screen with addToBackStack(null) and does not call clearFragmentBackStack, so the previous
     * screen stays beneath it on the stack.
     */
    @Override
    public void openHistoryDetail(HistoryItem currentHistoryItem, int position) {
        fragment = HistoriaDetailsFragment.newInstance(position,currentHistoryItem);
        fragment.setEnterTransition(new Fade());
        mainActivity.closeDrawer(null,null);
        MyApplication.getInstance().set("fragment",this.fragment);
        // fragmentManager is read as last stored and not refreshed here, so a call that assigns
        // it, such as menu case "140", must have run first.
        fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment)
                .addToBackStack(null).commit();
    }

    //Abre el detalle de la persona seleccionada de la legión Necaxa
    @Override
    public void openLegionNecaxaDetails(LegionItem currentLegionItem) {
        // Like openHistoryDetail, this pushes the detail screen on top of the current stack
        // without clearing it. It uses the fragmentManager stored by an earlier navigation call
        // and publishes the new screen under "fragment".
        this.fragment = LegionNecaxaDetailsFragment.newInstance(currentLegionItem);
        fragment.setEnterTransition(new Fade());
        mainActivity.closeDrawer(null,null);
        MyApplication.getInstance().set("fragment",this.fragment);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_main,fragment)
                .addToBackStack(null).commit();
    }
}
