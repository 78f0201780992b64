/*
 * Builds and shows a non-cancelable sponsor popup whose images, title and text come from objects
 * held in the application-wide MyApplication store. showDialog must run first: it creates the
 * Dialog, binds its views and wires two buttons, while removeDialog only dismisses whichever
 * dialog showDialog last created. The sponsor button branches on Settings.isLoggedIn. A logged-in
 * user goes through NetworkConnectionUtil.downloadFGLink, and anyone else gets an OpenWebLinkEvent
 * posted on the default EventBus. Both paths then close the popup.
 */
package com.pririmex.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.OpenWebLinkEvent;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class ProceedPopupDialog2 {

    /**
     * Null until showDialog runs; each showDialog call replaces it, so removeDialog reaches only
     * the most recent dialog.
     */
    private   Dialog dialog = null;
    private Context context;
    /**
     * One animation, fading from full to 20% opacity, is reused for every click on the sponsor
     * button.
     */
    private AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0.2F);


    private AVLoadingIndicatorView progressBar;
    private ImageView closeButton;
    private RelativeLayout btn_betcris;
    private TextView tv_1,tv_2;

    private AllLinks allLinks;
    
    public ProceedPopupDialog2(Context context) {
        
        this.context = context;
        
    }

    public void showDialog() {


        // An AllLinks must already be stored under "allLinks", because the Glide calls and the
        // click handler dereference it without a null check.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the popup; only the two buttons call
        // removeDialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.proceed_dialog2);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        closeButton = dialog.findViewById(R.id.close_btn);
        btn_betcris = dialog.findViewById(R.id.btn_betcris);
        progressBar = dialog.findViewById(R.id.animation);
        tv_1 = dialog.findViewById(R.id.dialog_title);
        tv_2 = dialog.findViewById(R.id.tv_part_1);
        progressBar.setVisibility(View.INVISIBLE);

        ImageView ivPopupTopIcon = dialog.findViewById(R.id.ivPopupTopIcon);
        ImageView ivSponsorButton = dialog.findViewById(R.id.ivSponsorButton);

        // The banner timestamp is appended as a query parameter and also used as the Glide cache
        // signature, so a new timestamp forces a fresh download; with a timestamp of "42" the URL
        // ends in "?ts=42".
        Glide.with(context).load(allLinks.getSponsorDlgTopIcon() + "?ts=" + allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE).signature(new StringSignature(allLinks.getBannerTimeStamp())).into(ivPopupTopIcon);

        Glide.with(context).load(allLinks.getSponsorDlgButton() + "?ts=" + allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE).signature(new StringSignature(allLinks.getBannerTimeStamp())).into(ivSponsorButton);

        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // If the term map is absent, the layout's own text stays; if it is present, a missing key
        // sets empty text.
        if (appTerms != null) {
            tv_1.setText(appTerms.get("betDlg24Title") != null ? appTerms.get("betDlg24Title").getTerm() : "");
            tv_2.setText(appTerms.get("betDlg24Text") != null ? appTerms.get("betDlg24Text").getTerm() : "");
        }


        closeButton.setOnClickListener(v -> removeDialog());
        btn_betcris.setOnClickListener(v -> {
            v.startAnimation(alphaAnimation);
            //check if user is logged
            if(Settings.isLoggedIn(context)){
                // The dialog's progress indicator is passed to downloadFGLink, and the dialog is
                // dismissed as soon as that call returns.
                NetworkConnectionUtil.downloadFGLink(context,progressBar,allLinks);
                removeDialog();
            }
            else{
                // Guest path: opening the guest affiliate URL is left to whichever EventBus
                // subscriber handles OpenWebLinkEvent.
                OpenWebLinkEvent event = new OpenWebLinkEvent(allLinks.getGuest_affiliate_url1(),false);
                EventBus.getDefault().post(event);
                removeDialog();
            }


        });


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only gravity, height and width change.
        lp.copyFrom(dialog.getWindow().getAttributes());

        // set 85% dialog width
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // On a screen 1080 pixels wide this gives (int)(1080 * 0.85) = 918 pixels.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * .85f);



        dialog.show();
        // The attributes are applied after show(), to the window the dialog is now displaying.
        dialog.getWindow().setAttributes(lp);



    }

    public void removeDialog() {
        // Guards calls made before showDialog has created a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
