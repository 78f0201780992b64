/*
 * Drives the auto-refresh of one league's live-score list. startLoadThread schedules a Timer whose
 * every tick hops onto the calling thread's Handler, checks connectivity and either launches a
 * LoadDataLive task on the shared pool or tells the presenter the network is down. Each tick
 * raises a counter, publishes it under "threadNumber" and hands it to the task. stopTimer cancels
 * the task and timer, and onResume uses application-map flags to decide whether the presenter
 * resets its adapter.
 */
package com.pririmex.ui.fragments.livescores;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.network.asynctasks.LoadDataLive;
import com.pririmex.util.NetworkConnectionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LSDetailsInteractorImpl implements LSDetailsInteractor {

    private final LSDetailsPresenterImpl presenter;
    private final LiveScoresDetailsFragment view;
    public static int delay;
    private Handler handler;
    private Timer timer;
    private LoadDataLive load;
    private int threadsNumber;
    /**
     * Set by stopTimer and cleared by onResume once no task is held.
     */
    private boolean threadContinue = false;

    public LSDetailsInteractorImpl(LSDetailsPresenterImpl presenter, LiveScoresDetailsFragment view) {
        this.presenter = presenter;
        this.view = view;
    }

    //load live score match
    @Override
    public void startLoadThread(final String leagueID, final RecyclerView mRecyclerView, int threadsNumber, final String leagueName) {
        this.threadsNumber = threadsNumber;
        // The Handler binds to the looper of the thread calling startLoadThread, so the network
        // check and task launch run there, not on the Timer's background thread.
        handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressWarnings({"unchecked", "rawtypes"})
                    public void run() {
                        try {

                            if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                                // The counter rises before each launch: started with 1, the first
                                // tick sends 2 and the next sends 3.
                                LSDetailsInteractorImpl.this.threadsNumber++;
                                MyApplication.getInstance().set("threadNumber", LSDetailsInteractorImpl.this.threadsNumber);

                                load = new LoadDataLive(LSDetailsInteractorImpl.this.threadsNumber, presenter, mRecyclerView, leagueName);
                                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, leagueID);
                                Log.d("DisplayThread", "thread number " + LSDetailsInteractorImpl.this.threadsNumber);
                            } else {
                                presenter.networkResponse();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer.schedule(doAsynchronousTask, 0, 20000); //execute in every 20 seconds

    }

    //CALLED WHEN USER IS BACK IN THE SCREEN
    @Override
    public void onResume(String mini_score_rank_view_url) {
        if (load == null && threadContinue) {
            threadContinue = false;
        }
        if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
            // The casts unbox stored values, so leaveAppBool and, when it is true, "checkSR" must
            // hold Booleans; if the user had not left the app the adapter is reset at once,
            // otherwise only a pending "checkSR" triggers it.
            if (!(Boolean) MyApplication.getInstance().get(SingletoneMapKeys.leaveAppBool)) {
                presenter.resetAdapter();
                MyApplication.getInstance().set("checkSR", false);
            } else {
                if ((Boolean) MyApplication.getInstance().get("checkSR")) {
                    presenter.resetAdapter();
                    MyApplication.getInstance().set("checkSR", false);
                }
            }

        } else {
            presenter.networkResponse();
            presenter.hiddeProgressB();
        }

        // Cleared on every resume, online or not, so the next resume takes the first branch unless
        // something sets it again.
        MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, false);
    }

    //STOP TIMER FRO AUTOREFRESH
    @Override
    public void stopTimer() {
        if (load != null) {
            // Cancels with interruption and drops the reference, which lets the next onResume
            // clear threadContinue.
            load.cancel(true);
            load = null;
        }
        threadContinue = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //KILL ASYNCTASK
    @Override
    public void killThread() {
        load.cancel(true);
    }
}
