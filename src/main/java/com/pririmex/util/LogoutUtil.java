/*
 * Drives the drawer header's login/logout popup for one `MainActivity`. Each call to
 * `showUserLoginLogoutMenu` reads the login state from `Settings` afresh. With `hiddeDialog` set,
 * it goes straight to `runAction`; otherwise it builds a `Dialog` whose button dismisses the popup
 * and then runs that same action. Logging out clears the stored user fields in two settings
 * classes (the service's and the app's) and ends the Facebook session, then opens the guest screen
 * and finishes the activity. Logging in only opens the guest screen, so the main screen stays
 * underneath.
 */
package com.pririmex.util;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.tordebex.pojo.WraperParser;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;

import java.util.LinkedHashMap;

/**
 * The drawer header's popup: a logged-in user sees name, Facebook picture and "log out", a guest
 * the greeting and "log in". Both lead to the guest screen; logging out clears the stored login
 * first and closes the main screen. With hiddeDialog set the action runs without the popup.
 */
public class LogoutUtil {

    private final MainActivity mainActivity;
    /**
     * When true, no dialog is ever built, so the `dialog` field stays null for this object.
     */
    private final boolean hiddeDialog;
    private final Bitmap facebookImg;
    /**
     * Each call of `showUserLoginLogoutMenu` that shows the popup replaces this with a new
     * `Dialog`.
     */
    private Dialog dialog;

    /**
     * The menu data and fragment manager are not needed here: both actions leave for the guest
     * screen, and the main screen is built anew after it.
     */
    public LogoutUtil(MainActivity mainActivity, boolean hiddeDialog, WraperParser wraperParser,
                      Bitmap facebookImg, FragmentManager fragmentManager) {
        this.mainActivity = mainActivity;
        this.hiddeDialog = hiddeDialog;
        this.facebookImg = facebookImg;
    }

    public void showUserLoginLogoutMenu() {
        // Read once per call and captured by the click listener. The button therefore runs the
        // action that matches what the popup displayed when it opened.
        final boolean loggedIn = Settings.isLoggedIn(mainActivity);
        if (hiddeDialog) {
            runAction(loggedIn);
            return;
        }
        // Only the guest branch uses this map. It reads `holaGuest` without a null check, so that
        // term must be present whenever no user is logged in.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_util_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        ImageView userPicture = dialog.findViewById(R.id.logout_user_picture);
        TextView userName = dialog.findViewById(R.id.logout_user_name);
        Button action = dialog.findViewById(R.id.logout_action_button);

        if (loggedIn) {
            // The picture view becomes visible only when a bitmap was passed in; otherwise it
            // keeps the visibility set in the layout.
            if (facebookImg != null) {
                userPicture.setImageBitmap(facebookImg);
                userPicture.setVisibility(View.VISIBLE);
            }
            userName.setText(Settings.getName(mainActivity));
            action.setText(R.string.logout_util_logout);
        } else {
            userName.setText(appTerms.get("holaGuest").getTerm());
            action.setText(R.string.logout_util_login);
        }
        action.setOnClickListener(v -> {
            // The popup is dismissed before navigation, so it is not left on a screen that
            // `runAction` may finish.
            hiddeDialog();
            runAction(loggedIn);
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starting from the window's current attributes means only the animation, gravity and size
        // change. For example, a 1080px-wide screen gives a width of 918px.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (mainActivity.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The popup, null until showUserLoginLogoutMenu has shown it.
     */
    public Dialog setDialog() {
        // Despite its name, this is a getter: it returns the current popup.
        return dialog;
    }

    public void hiddeDialog() {
        dialog.dismiss();
    }

    private void runAction(boolean loggedIn) {
        if (loggedIn) {
            // The stored login is cleared before the guest screen starts, so that screen already
            // sees a logged-out user.
            logout();
            mainActivity.goToGuest();
            mainActivity.finish();
        } else {
            mainActivity.goToGuest();
        }
    }

    private void logout() {
        // This checks the app's own Facebook flag, which is cleared further down. The check must
        // therefore come before those resets.
        if (com.pririmex.settings.Settings.isLoggedInWithFacebook(mainActivity)) {
            LoginManager.getInstance().logOut();
        }
        Settings.setLoggedIn(mainActivity, false);
        // "0" is the value stored for "no user" in the user id here and in the profile picture
        // below, while the names are set to empty strings.
        Settings.setUserR(mainActivity, "0");
        Settings.setName(mainActivity, "");
        Settings.setNickName(mainActivity, "");
        com.pririmex.settings.Settings.setLoggedInWithFacebook(mainActivity, false);
        com.pririmex.settings.Settings.setFacebookProfilePicture(mainActivity, "0");
        com.pririmex.settings.Settings.setUserName(mainActivity, "");
    }
}
