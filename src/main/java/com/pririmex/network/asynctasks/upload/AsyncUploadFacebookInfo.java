/*
 * Logs a user in or registers them on a remote service from Facebook profile fields, while a
 * blocking dialog shows progress. onPreExecute builds the progress dialog, doInBackground POSTs
 * the profile through facebookUpload and stores the returned user values, and then the result step
 * either saves the profile locally and calls the presenter or turns the same dialog into an error
 * message. displayMessage carries the outcome from the worker thread to the UI-thread callbacks.
 * The dialog views are created in onPreExecute and reused by both result callbacks, so they must
 * not run before it.
 */
package com.pririmex.network.asynctasks.upload;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.guest.GuestPresenterImpl;
import com.pririmex.util.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Generic types are unused: all state passes through fields, not params or result.
 */
public class AsyncUploadFacebookInfo extends AsyncTask<Object, Object, Object> {
	private final Context uiContext;
    private final FBData data;
	/**
	 * Created in onPreExecute; the views below are looked up from its layout and reused later to
	 * show the error.
	 */
	private Dialog dialog;
	private Button btnClose;
    private TextView tvMessage;
    private AVLoadingIndicatorView progressBar;
    /**
     * Written on the worker thread in doInBackground and read on the UI thread afterwards; "OK"
     * means success, anything else is text shown to the user.
     */
    private String displayMessage;
    /**
     * Localized strings read from the application-wide store under "appTerms"; "basicErrorTxt" and
     * "networkProblem" are looked up from it for error messages.
     */
    private final LinkedHashMap<String, AppTerm> appTerms;
    private final GuestPresenterImpl presenter;
    
    /**
     * Profile values filled in by the caller; each field is sent as one form parameter. The result
     * step calls equals on lastName, birthDate, gender and city, so it expects those to be
     * non-null.
     */
    public static class FBData {
        public String id;
        public String firstName;
        public String lastName;
        public String profilePicture;
        public String localLanguage;
        public String birthDate;
        public String gender;
        public String email;
        public String city;
    }
	
	public AsyncUploadFacebookInfo(Context context, FBData data, GuestPresenterImpl presenter)
	{
        this.data = data;
		uiContext = context;
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        this.presenter = presenter;
	}

	@Override
    protected void onPreExecute() 
	{
		super.onPreExecute();
        
        dialog = new Dialog(uiContext);
        // dialog without a title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back or an outside tap cannot close the dialog while the request
        // runs; the error path later adds its own Back handling.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_error);	     
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
        tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        // Message and close button start hidden so only the loading animation shows; the error
        // path reveals them.
        tvMessage.setVisibility(View.GONE);
        btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnClose.setText("CANCEL EXIT");
        btnClose.setVisibility(View.GONE);
	     btnClose.setOnClickListener(new View.OnClickListener() {
	      @Override
	       public void onClick(View v) {
	    	   dialog.dismiss();
	       }
	     }); 	     
	     // Transparent background and wrap-content size keep just the animation visible during
	     // loading.
	     dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	     WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	     lp.copyFrom(dialog.getWindow().getAttributes());
	     lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	     lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	     dialog.getWindow().setAttributes(lp);
	     
	     dialog.show();
	}
	
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		// Returning null in every path means onPostExecute can rely only on displayMessage.
		String response;

		try
		{
            response = facebookUpload();

            // Field 0 of the split response is the status, field 1 the user value, and field 3,
            // when more than three fields exist, a nickname.
            String[] data = StringUtils.explode(response);
            if (data != null) {
                response = data[0];
            }
			
			if(response.equalsIgnoreCase("OK"))
			{
                // A success status without a user value is treated as failure.
                if (!StringUtils.isPopulated(data[1])) {
                    displayMessage = appTerms.get("basicErrorTxt").getTerm();
                    // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute,
                    // which is how every failure reaches the error display.
                    cancel(true);
                    return null;
                }

                // With no first name the server's user value is not stored; a fixed marker string
                // is saved instead, and no name is set.
                if (this.data.firstName == null || this.data.firstName.equals("")) {
                    Settings.setUserR(uiContext, "FACEBOOK_USER_DOES_NOT_HAVE_NAME");
                    if (data.length > 3) {
                        Settings.setNickName(uiContext, data[3]);
                    }
                } else {
                    String userR = data[1];

                    Settings.setUserR(uiContext, userR);
                    if(data.length > 3)
                        Settings.setNickName(uiContext, data[3]);
                    Settings.setName(uiContext, this.data.firstName);
                }

                Settings.setLoggedIn(uiContext, true);

                // Holds the status as received, which passes onPostExecute's case-insensitive OK
                // check.
                displayMessage = response;
			}
			else
			{
				displayMessage = appTerms.get("basicErrorTxt").getTerm();
				cancel(true);
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
			// Any exception, including parsing or a missing term, ends here with the
			// network-problem message.
			displayMessage = new String(appTerms.get("networkProblem").getTerm());
			cancel(true);
		}
		return null;
	}
	
	/**
	 * Runs on the UI thread after cancel(true); switches the loading dialog to an error card only
	 * when a message was set.
	 */
	@Override
	protected void onCancelled() 
	{
		// check if something to display
		if(StringUtils.isPopulated(displayMessage))
		{
			dialog.getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
		    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		    lp.copyFrom(dialog.getWindow().getAttributes());
		    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		    int displayWidth = uiContext.getResources().getDisplayMetrics().widthPixels;
		    // Error card width is 85% of the screen, e.g. 1080 px wide gives (int)(1080 * 0.85f) =
		    // 918 px.
		    int dialogWindowWidth = (int) (displayWidth * 0.85f);
		    lp.width = dialogWindowWidth;
		    dialog.getWindow().setAttributes(lp);
		    
		    
			progressBar.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(displayMessage);
			
			btnClose.setVisibility(View.VISIBLE);
		    btnClose.setOnClickListener(new View.OnClickListener() {
		      @Override
		       public void onClick(View v) {
		    	   dialog.dismiss();
		       }
		     }); 
		    
		    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		    	    {
		    	        @Override
		    	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
		    	        {
		    	            // Returning false still passes the key on, so Back both dismisses here
		    	            // and reaches default handling.
		    	            if (keyCode == KeyEvent.KEYCODE_BACK) 
		    	            {
		    	                dialog.dismiss();
		    	            }
		    	            return false;
		    	        }
		    	    });
		}
	}
	
	
	
	/**
	 * Runs only when the task was not cancelled; on success it writes the profile to the app's own
	 * Settings class, separate from the service Settings written in doInBackground.
	 */
	@Override
	protected void onPostExecute(Object result) 
	{
		super.onPostExecute(result);
		
	    if(displayMessage.equalsIgnoreCase("OK"))
	    {
		    com.pririmex.settings.Settings.setLoggedInWithFacebook(uiContext, true);
	    	// Empty parts become "-": first name "" and last name "Doe" are stored as "- Doe";
	    	// first "Ann" and last "" as "Ann -".
	    	if(data.firstName == null || data.firstName.equals(""))
	    	{
		    	com.pririmex.settings.Settings.setUserName(uiContext, "- " + data.lastName);
	    	}
	    	else if(data.lastName.equals(""))
	    	{
		    	com.pririmex.settings.Settings.setUserName(uiContext, data.firstName + " -");
	    	}
	    	else
	    	{
	    		com.pririmex.settings.Settings.setUserName(uiContext, data.firstName + " " + data.lastName);
	    	}
	    	
	    	if(data.birthDate.equals(""))
	    	{
		    	com.pririmex.settings.Settings.setBirthDay(uiContext, "-");
	    	}
	    	else
	    	{
		    	com.pririmex.settings.Settings.setBirthDay(uiContext, data.birthDate);
	    	}
	    	
	    	if(data.gender.equals(""))
	    	{
		    	com.pririmex.settings.Settings.setGender(uiContext, "-");
	    	}
	    	else
	    	{
		    	com.pririmex.settings.Settings.setGender(uiContext, data.gender);
	    	}
	    	
	    	if(data.city.equals(""))
	    	{
		    	com.pririmex.settings.Settings.setLocation(uiContext, "-");
	    	}
	    	else
	    	{
		    	com.pririmex.settings.Settings.setLocation(uiContext, data.city);
	    	}
	    	
	    	dialog.dismiss();
	    	// The dialog is dismissed before the presenter is told, so the next screen does not
	    	// open behind it.
	    	presenter.onSuccess();
	    }
	    // if it's anything else than "OK" then something went wrong
	    else
		{
			// Shows the same error layout as onCancelled when the message is anything other than
			// OK.
			dialog.getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
		    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		    lp.copyFrom(dialog.getWindow().getAttributes());
		    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		    int displayWidth = uiContext.getResources().getDisplayMetrics().widthPixels;
		    int dialogWindowWidth = (int) (displayWidth * 0.85f);
		    lp.width = dialogWindowWidth;
		    dialog.getWindow().setAttributes(lp);
		    
		    
			progressBar.setVisibility(View.GONE);
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(displayMessage);
			
			btnClose.setVisibility(View.VISIBLE);
		    btnClose.setOnClickListener(new View.OnClickListener() {
		      @Override
		       public void onClick(View v) {
		    	   dialog.dismiss();
		       }
		     }); 
		    
		    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		    	    {
		    	        @Override
		    	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
		    	        {
		    	            if (keyCode == KeyEvent.KEYCODE_BACK) 
		    	            {
		    	                dialog.dismiss();
		    	            }
		    	            return false;
		    	        }
		    	    });
		}
	}
	
	
	
    // register or login the user with the given info
    private String facebookUpload() {
        String result = "";

        try {

            URL url = new URL("https://www.sportsfeed.example/esports/service/user_login.php");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Read timeout of 10 s and connect timeout of 11 s bound how long the dialog can
            // block.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(11000 /* milliseconds */);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("http.agent", "Unknown");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            nameValuePairs.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            nameValuePairs.add(new BasicNameValuePair("user_d", Settings.getUserD(uiContext)));
            nameValuePairs.add(new BasicNameValuePair("device_id", Settings.getDeviceId(uiContext)));
            // Action "2" together with the Facebook id in "loginu" selects this login or register
            // request on the server.
            nameValuePairs.add(new BasicNameValuePair("action", "2"));
            nameValuePairs.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
            nameValuePairs.add(new BasicNameValuePair("loginu", data.id));
            nameValuePairs.add(new BasicNameValuePair("firstname", data.firstName));
            nameValuePairs.add(new BasicNameValuePair("lastname", data.lastName));
            nameValuePairs.add(new BasicNameValuePair("avatar_url", data.profilePicture));
            nameValuePairs.add(new BasicNameValuePair("birth_date", data.birthDate));
            nameValuePairs.add(new BasicNameValuePair("sex", data.gender));
            nameValuePairs.add(new BasicNameValuePair("email", data.email));
            nameValuePairs.add(new BasicNameValuePair("local_language", data.localLanguage));
            // Country, state and zip are always sent empty.
            nameValuePairs.add(new BasicNameValuePair("country", ""));
            nameValuePairs.add(new BasicNameValuePair("state", ""));
            nameValuePairs.add(new BasicNameValuePair("city", data.city));
            nameValuePairs.add(new BasicNameValuePair("zip", ""));

            // built but never sent; the form entity below carries the parameters
            String queryString = "";
            for (int i = 0; i < nameValuePairs.size(); i ++) {
                queryString = "&" + nameValuePairs.get(i).toString() + queryString;
            }

            conn.connect();

            // Parameters go in the POST body as a UTF-8 URL-encoded form.
            UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");

            OutputStream os = conn.getOutputStream();
            form.writeTo(os);
            os.flush();

            InputStream in = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            int bit;
            // Reads one char at a time and appends to a String, so the body is rebuilt in full
            // before being trimmed.
            while((bit = reader.read()) != -1) {
                result += (char)bit;
            }

            in.close();
            conn.disconnect();
            return result.trim();
        }
        catch(Exception e) {
            e.printStackTrace();
            return "Eror";
        }
    }
}
