/*
 * Downloads the text at a URL and returns it, or null when opening or reading fails.
 */
package org.solvera.afp.afpbytopic;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class UrlLoader 
{
	private static final String TAG = "UrlLoader";
	public String getTextFromUrl(String url)
	{
		URL obj = null;
		BufferedReader in = null;
		String json = null;
		try
		{
			obj = new URL(url);
			URLConnection con = obj.openConnection();
			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String input = null;
			StringBuffer sb = new StringBuffer();
			// readLine drops line breaks, so the lines are joined without them; an empty body
			// yields an empty string, not null.
			while ((input = in.readLine()) != null)
			{
				sb.append(input);
			}
			json = sb.toString();
		}
		catch(Exception e)
		{
			// Every exception is logged and swallowed, leaving json null for the caller to fall
			// back on.
			Log.e(TAG, e.toString());
		}
		finally
		{
			try
			{
				if(in != null)
					in.close();
			}
			catch(IOException e)
			{
				Log.e(TAG, e.toString());
				// A failed close discards the result
				return null;
			}
		}

		return json;
	}
}
