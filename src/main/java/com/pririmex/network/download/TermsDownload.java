/*
 * Downloads the gzip-compressed terms file for the language stored in Settings and returns its
 * text with line breaks removed. Any non-200 response or exception yields an empty buffer, and no
 * timeouts are set, so the call waits as long as the connection defaults allow.
 */
package com.pririmex.network.download;

import android.content.Context;

import com.veldanor.service.settings.Settings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class TermsDownload {

	public StringBuffer downloadTerms(Context context)
	{
		StringBuffer result =new StringBuffer();

		try
		{
			// The language value is put straight into the file name, e.g. "en" gives
			// terms35_en.gz.
			URL url= new URL("http://www.sportsfeed.example/esports/content/terms35_" + Settings.getLanguage(context)
                    + ".gz");
			HttpURLConnection conn =(HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.connect();
			if(conn.getResponseCode() == 200)
			{ 
				InputStream in = conn.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(in)));
				for (String temp; (temp = reader.readLine()) != null; )
	            {
					result.append(temp);
				}

		    	in.close();
		    	reader.close();
		    	conn.disconnect();
	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
