/*
 * Contract for starting, resuming and stopping the periodic live-score loading behind a league
 * details screen.
 */
package com.pririmex.ui.fragments.livescores;

import androidx.recyclerview.widget.RecyclerView;

public interface LSDetailsInteractor {
    void startLoadThread(String s, RecyclerView r, int i, String st);

    void onResume(String key);

    void stopTimer();

    void killThread();
}
