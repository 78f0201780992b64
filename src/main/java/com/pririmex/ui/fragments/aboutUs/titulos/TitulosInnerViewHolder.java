/*
 * Holds one carousel page and shows its title text. The caller supplies the layout id, and clicks
 * do nothing.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pririmex.R;
import com.pririmex.ui.adapters.base.BaseViewHolder;

public class TitulosInnerViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.titulos_epoca_text)
    TextView titulosText;

    public TitulosInnerViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    protected void onBind(String s, int position) {
        // The whole multi-line string goes into one TextView, and its newlines and tabs lay out
        // the headings and entries.
        titulosText.setText(s);
    }

    @Override
    protected void onClick(View v, String item) {

    }
}
