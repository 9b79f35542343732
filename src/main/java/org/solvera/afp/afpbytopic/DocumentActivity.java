/*
 * Shows the document held in State inside a WebView. onCreate reads preference key names from
 * string resources. loadDocument then sets cookies built from the stored username and loads the
 * plain or restricted URL. storeCredentials writes the values that setCookies reads later.
 */
package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adobe.mobile.Config;

public class DocumentActivity extends Activity {

    private MenuOptionHandler menuOptionHandler = new MenuOptionHandler();
    private MenuCreator menuCreator = new MenuCreator();
    private String USERNAME_PREFERENCE_KEY;
    private String PASSWORD_PREFERENCE_KEY;
    private String PREFERENCES_NAME;
	@Override
	protected void onResume() {
	       super.onResume();
	        // Each return to this screen clears State's count of authorization attempts.
	        State.resetAuthorizationAttempts();
	        Config.collectLifecycleData(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuCreator.createMenu(this, menu);				
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return menuOptionHandler.handle(this, item);
		
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// These keys must be set before loadDocument runs, because setCookies reads preferences
		// with them.
		USERNAME_PREFERENCE_KEY = getString(R.string.usernamePreferenceKey);
		PASSWORD_PREFERENCE_KEY = getString(R.string.passwordPreferenceKey);
		PREFERENCES_NAME = getString(R.string.preferencesName);
		
		super.onCreate(savedInstanceState);
		loadDocument(State.getActiveDocument());
	}
	
	public void loadDocument(Document d){
		
        // Cookies are set before the page loads so that the first request carries them. They come
        // from State's active document, which in onCreate is also d.
        setCookies(State.getActiveDocument());
        loadInInternalBrowser(d);
	}
	
	public void storeCredentials(String username, String password) {
		
    	SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString(USERNAME_PREFERENCE_KEY, username);
    	editor.putString(PASSWORD_PREFERENCE_KEY, password);
    	// commit writes synchronously, so the values are stored by the time this returns.
    	editor.commit();
	}
	
	private void setCookies(Document document) {
		SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);		
    	String username = sharedPreferences.getString(USERNAME_PREFERENCE_KEY, "");

		
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		
		// With no stored username, U is empty and V is still computed from the empty name.
		cookieManager.setCookie(document.getUrl(), "U=" + username + ";domain=.publisher.example");
		cookieManager.setCookie(document.getUrl(), "V=" + MD5.hash(MD5.hash("SALT_PLACEHOLDER" + username)) + ";domain=.publisher.example");		
	}	
	
	private void loadInInternalBrowser(Document document) {
		setContentView(R.layout.document);
		setTitle(document.getTitle());
		
		WebView webView = (WebView) findViewById(R.id.documentWebView);        		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        return false; // let the WebView load the URL itself
		   }
		});

		// Restricted documents load restrictedUrl instead of url.
		if (document.isRestricted()) {
			webView.loadUrl(document.getRestrictedUrl());
		} else {
			webView.loadUrl(document.getUrl());
		}
	}
}
