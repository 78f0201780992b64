package com.pririmex.ui.fragments.predicitions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

/**
 * Tutorial of the prediction game: the tutorial picture from the feed and a close button. Shown
 * on the first visit to the picks tab and from its Help button.
 */
public class TurtorialDialog extends DialogFragment {

    public TurtorialDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the layout's own background shows around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_tutorial, container, false);

        // Precondition: start-up data is in MyApplication. Both are dereferenced below without a
        // null check.
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        TextView title = (TextView) view.findViewById(R.id.tutorial_title);
        title.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        // Feed text when the term exists, built-in English otherwise. The close button follows the
        // same rule.
        if (appTerms.get("helpTxt") != null) {
            title.setText(appTerms.get("helpTxt").getTerm());
        } else {
            title.setText("Help");
        }

        // The picture's timestamp is both a query parameter and the cache signature, so a new
        // tutorial picture replaces the cached one.
        ImageView image = (ImageView) view.findViewById(R.id.tutorial_image);
        Glide.with(view.getContext()).load(allLinks.getDroidGameTurtorialImg() + "?ts=" + allLinks.getDroidGameTurtorialImgTs())
                .signature(new StringSignature(allLinks.getDroidGameTurtorialImgTs())).into(image);

        Button close = (Button) view.findViewById(R.id.tutorial_close);
        close.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        if (appTerms.get("betClose") != null) {
            close.setText(appTerms.get("betClose").getTerm());
        } else {
            close.setText("CLOSE");
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 85% of the screen width, like the game's other dialogs.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * .85f);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
