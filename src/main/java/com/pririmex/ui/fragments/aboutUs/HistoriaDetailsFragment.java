/*
 * Shows one history entry. newInstance packs a position and a parcelable HistoryItem into the
 * fragment's arguments, and onCreateView reads them back. It uses them to pick one of seven
 * layouts and to set the header title. Positions 1 through 6 select their own layouts, and any
 * other value, or missing arguments, uses the base layout. ButterKnife fills headerText only after
 * inflation, so the title can be set only once the view exists.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririmex.R;
import com.pririmex.models.pojo.HistoryItem;

public class HistoriaDetailsFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView; both sides must use the same strings
     * or the values are lost.
     */
    private static final String positionKey = "position";
    private static final String historyItem = "historyItem";

    @BindView(R.id.tvTitle)
    TextView headerText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Starts at 0 so a fragment without arguments falls through to the base layout; getInt
        // also returns 0 when the key is absent.
        int position = 0;
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(positionKey);
        }
        int layoutId;
        // Example: newInstance(3, item) inflates fragment_history_child_3, while newInstance(0,
        // item) or newInstance(7, item) inflates fragment_history_child.
        switch (position) {
            case 1:
                layoutId = R.layout.fragment_history_child_1;
                break;
            case 2:
                layoutId = R.layout.fragment_history_child_2;
                break;
            case 3:
                layoutId = R.layout.fragment_history_child_3;
                break;
            case 4:
                layoutId = R.layout.fragment_history_child_4;
                break;
            case 5:
                layoutId = R.layout.fragment_history_child_5;
                break;
            case 6:
                layoutId = R.layout.fragment_history_child_6;
                break;
            default:
                layoutId = R.layout.fragment_history_child;
                break;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        // Must run after inflation and before headerText is touched, otherwise the field is still
        // null.
        ButterKnife.bind(this, view);
        // The title is set only when an item was passed; without one, headerText is left as
        // inflated.
        if (args != null && args.getParcelable(historyItem) != null) {
            HistoryItem history = args.getParcelable(historyItem);
            headerText.setText(history.getTitle());
            int position1 = args.getInt(positionKey);
            if (position1 == 3) {
                ImageView ivLosHermanos1 = view.findViewById(R.id.iv_loshermanos1);
                ImageView ivLosHermanos2 = view.findViewById(R.id.iv_loshermanos2);
                ImageView ivLosHermanos3 = view.findViewById(R.id.iv_loshermanos3);
                ImageView ivLosHermanos4 = view.findViewById(R.id.iv_loshermanos4);
                ImageView ivLoshermanos5 = view.findViewById(R.id.iv_loshermanos5);
                ImageView ivLoshermanos6 = view.findViewById(R.id.iv_loshermanos6);
             }
        }
        return view;
    }

    /**
     * Building the fragment here puts its inputs in the arguments Bundle, which the framework
     * restores when it recreates the fragment.
     */
    public static HistoriaDetailsFragment newInstance(int pos, HistoryItem item) {
        Bundle b = new Bundle();
        b.putInt(positionKey, pos);
        b.putParcelable(historyItem, item);
        HistoriaDetailsFragment fragment = new HistoriaDetailsFragment();
        fragment.setArguments(b);
        return fragment;
    }
}
