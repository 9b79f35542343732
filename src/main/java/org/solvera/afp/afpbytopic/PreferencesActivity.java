/*
 * Shows the preference screen from R.xml.preferences and copies each username or password edit
 * into the SharedPreferences file named by PREFERENCES_NAME. When the user presses back, it
 * recomputes State's authorized flag from the stored credentials. The keys and the file name are
 * read from string resources at the start of onCreate, because findPreference and both listeners
 * depend on them. On this screen, pressing back is the only step that updates the authorized flag.
 */
package org.solvera.afp.afpbytopic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.adobe.mobile.Config;

public class PreferencesActivity extends PreferenceActivity {
	
	private String USERNAME_PREFERENCE_KEY;
	private String PASSWORD_PREFERENCE_KEY;
	private String PREFERENCES_NAME;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
		// These keys are read before super.onCreate, but they are used only after
		// addPreferencesFromResource has loaded the preferences.
		USERNAME_PREFERENCE_KEY = getString(R.string.usernamePreferenceKey);
		PASSWORD_PREFERENCE_KEY = getString(R.string.passwordPreferenceKey);	
		PREFERENCES_NAME = getString(R.string.preferencesName);	
    	
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);   
        
		// Listen for user changes to the preferences
        listenToUsernameChange();
		listenToPasswordChange();
		
    }
    
	@Override
    public void onResume(){
        super.onResume();
        Config.collectLifecycleData(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }
    
    /**
     * The notice and the authorization update run before super.onBackPressed, which leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
   		
		// Notify user that preferences have been updated
		UserNotifier.Notify(getApplicationContext(), getString(R.string.preferencesUpdated));
		
		// Set user authorization state to updated preferences
		setAuthorizationState();
   	    
   		// Go back to the previous view
    	super.onBackPressed();
   	 
    }
    
    private void setAuthorizationState() {
    	
    	// Instantiate the authentication service
    	AuthenticationService authenticationService = new AuthenticationService();
    	
    	// Get username & password preferences
	   	SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
		// A value that was never stored defaults to an empty string, and that empty string is
		// passed on to areCredentialsValid unchanged.
		String username = preferences.getString(USERNAME_PREFERENCE_KEY, "");
	   	String password = preferences.getString(PASSWORD_PREFERENCE_KEY, "");
	   	
	   	// Set authorized state
	   	State.setAuthorized(authenticationService.areCredentialsValid(username, password));    	
    	
    }
    
    private void listenToUsernameChange(){
    	
		// findPreference returns null when no preference with this key exists in
		// R.xml.preferences, so the XML has to define it.
		final Preference loginPreference = findPreference(USERNAME_PREFERENCE_KEY);
		loginPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {   
			@Override
			public boolean onPreferenceChange( Preference arg0, Object arg1 ) {
				
				SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Stores the new value in the PREFERENCES_NAME file that setAuthorizationState
				// reads, and commit writes it synchronously. Returning true tells the preference
				// to accept the change.
				editor.putString(USERNAME_PREFERENCE_KEY, arg1.toString());
				editor.commit();
				
				return true;
			}  
		});	    	
    	
    }
    
    private void listenToPasswordChange(){
    	
		final Preference passwordPreference = findPreference(PASSWORD_PREFERENCE_KEY);
		passwordPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {   
			@Override
			public boolean onPreferenceChange( Preference arg0, Object arg1 ) {
				
				SharedPreferences preferences = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// Same as the username listener, but for the password key.
				editor.putString(PASSWORD_PREFERENCE_KEY, arg1.toString());
				editor.commit();
				
				return true;
			}  
		});		    	
    	
    }
    
}
