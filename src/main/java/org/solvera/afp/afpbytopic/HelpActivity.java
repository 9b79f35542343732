/*
 * Shows the help page packaged in the app's assets in a WebView, and turns the analytics Config's
 * lifecycle data collection on while the screen is resumed and off when it pauses.
 */
package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.adobe.mobile.Config;

public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		WebView webView = (WebView) findViewById(R.id.helpWebView);
		webView.loadUrl("file:///android_asset/help.html");
	}

	@Override
	public void onResume() {
		super.onResume();
		Config.collectLifecycleData(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Config.pauseCollectingLifecycleData();
	}
}
