/*
 * Shows one history section whose layout is chosen by the "position" argument: values 2 to 7 map
 * to six separate layouts, and each one gets its header text from the "title" argument. Arguments
 * are supplied through newInstance. They must be set before the fragment is shown, since
 * onCreateView reads them without a null check.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pririmex.R;
import com.pririmex.ui.activities.MainActivity;

public class HistoryChildFragment extends Fragment {

    public Fragment fragment;
    public FragmentManager fragmentManager;
    private View view;
    private TextView tvText1;
    private Context context;
    private MainActivity mainActivity;
    private Bundle bundle;


    public HistoryChildFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        TextView tvTitle;
        Bundle arguments = getArguments();
        // Defaults to 0 when absent, which matches none of the branches below.
        int position = arguments.getInt("position", 0);

        // Positions 2 to 7 select layouts 1 to 6, an offset of two. Every branch expects a
        // TextView with id headerTitle in its layout, and a missing "title" leaves the header
        // empty.
        if (position == 2) {
            view = inflater.inflate(R.layout.fragment_history_child_1, container, false);
            tvTitle = view.findViewById(R.id.headerTitle);
            String titleHeader = arguments.getString("title", "");
            tvTitle.setText(titleHeader);
        } else if (position == 3) {
            view = inflater.inflate(R.layout.fragment_history_child_2, container, false);
            tvTitle = view.findViewById(R.id.headerTitle);
            String titleHeader = arguments.getString("title", "");
            tvTitle.setText(titleHeader);
        } else if (position == 4) {
            view = inflater.inflate(R.layout.fragment_history_child_3, container, false);
            tvTitle = view.findViewById(R.id.headerTitle);
            String titleHeader = arguments.getString("title", "");
            tvTitle.setText(titleHeader);
        } else if (position == 5) {
            view = inflater.inflate(R.layout.fragment_history_child_4, container, false);
            tvTitle = view.findViewById(R.id.headerTitle);
            String titleHeader = arguments.getString("title", "");
            tvTitle.setText(titleHeader);
        } else if (position == 6) {
            view = inflater.inflate(R.layout.fragment_history_child_5, container, false);
            tvTitle = view.findViewById(R.id.headerTitle);
            String titleHeader = arguments.getString("title", "");
            tvTitle.setText(titleHeader);
        } else if (position == 7) {
            view = inflater.inflate(R.layout.fragment_history_child_6, container, false);
            tvTitle = view.findViewById(R.id.headerTitle);
            String titleHeader = arguments.getString("title", "");
            tvTitle.setText(titleHeader);
        }

        // For a position outside 2 to 7 nothing is inflated, so the field's earlier value is
        // returned: null on the first call, which leaves the fragment without a view.
        return view;
    }

    /**
     * Creates the fragment with the given Bundle as its arguments; the framework keeps them, so
     * they are available again if the fragment is re-created.
     */
    public static HistoryChildFragment newInstance(Bundle args) {
        HistoryChildFragment fragment = new HistoryChildFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
