package com.pririmex.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.veldanor.service.main.UserService;
import com.veldanor.service.settings.Constants;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.models.OpenWebLinkEvent;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Connectivity and notification checks, and the sponsor's real-bet link.
 */
public class NetworkConnectionUtil {

    public static boolean isNetworkConnected(Context context) {
        return Utils.isNetworkConnected(context);
    }

    /**
     * Whether the user allows this app's notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Fetches the logged-in user's link to the sponsor's real-bet site while the spinner shows,
     * then opens it: in a Custom Tab from Android N on or when the feed sets
     * activeRealBetSafary "1", otherwise in the in-app web screen (callers close their dialog
     * first in that case). Nothing opens when the reply is not "OK" plus a link.
     */
    public static void downloadFGLink(Context context, AVLoadingIndicatorView progressBar, AllLinks allLinks) {
        // The parallel pool keeps this request from queuing behind other AsyncTasks on the serial
        // default executor.
        new DownloadFGLink(context, progressBar, allLinks).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * POSTs p=fglink to user_common (key, app_id, user_id, sponsor_id); the reply is "OK" and the
     * link on the next line.
     */
    private static class DownloadFGLink extends AsyncTask<Void, Void, String> {
        /**
         * The context is held until the reply, which opens the link with it.
         */
        private final Context context;
        private final AVLoadingIndicatorView progressBar;
        private final AllLinks allLinks;

        DownloadFGLink(Context context, AVLoadingIndicatorView progressBar, AllLinks allLinks) {
            this.context = context;
            this.progressBar = progressBar;
            this.allLinks = allLinks;
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", Constants.userCommonScriptKey));
            params.add(new BasicNameValuePair("p", "fglink"));
            params.add(new BasicNameValuePair("app_id", "35"));
            params.add(new BasicNameValuePair("user_id", Settings.getUserR(context)));
            params.add(new BasicNameValuePair("sponsor_id", allLinks.getSponsorId()));
            return UserService.post(Constants.userCommon, params);
        }

        @Override
        protected void onPostExecute(String response) {
            // Hidden as INVISIBLE rather than GONE, so after a request the spinner keeps its
            // layout space.
            progressBar.setVisibility(View.INVISIBLE);
            // A null result, or a reply with a single line, opens nothing.
            String[] lines = StringUtils.explode(response);
            // The status check ignores case, so "ok" also counts.
            if (lines != null && lines.length > 1 && lines[0].equalsIgnoreCase("OK")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || allLinks.getActiveRealBetSafary().equals("1")) {
                    // WebChromeLoader leaves webSocialBool to its callers, so it is set here
                    // before the tab opens.
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    new WebChromeLoader(lines[1], context);
                } else {
                    // Below N without the flag, the link goes over EventBus to whoever shows the
                    // in-app web screen.
                    EventBus.getDefault().post(new OpenWebLinkEvent(lines[1], false));
                }
            }
        }
    }
}
