/*
 * Checks a username and password against a remote web service by filling both into a URL template,
 * fetching the reply through UrlLoader and treating any reply that contains "true" as valid.
 */
package org.solvera.afp.afpbytopic;

import android.net.Uri;

public class AuthenticationService {

	private static final String LOCATION = "https://nf.publisher.example/rest/PublicService.svc/customers/{webLogin}/canauthenticate/to/afp/withpassword/{password}";
	
	public boolean areCredentialsValid(String username, String password) {		
		boolean valid = false;		
		String location = System.getProperty("LOCATION", LOCATION);
		
		// Null or empty credentials are rejected before any network call is made.
		if (username == null || username.length() == 0 || password == null || password.length() == 0) {
			return false;
		}
		
		location = location.replace("{webLogin}", Uri.encode(username)).replace("{password}", Uri.encode(password));
		UrlLoader urlLoader = new UrlLoader();
		String result = urlLoader.getTextFromUrl(location);
				
		if (result != null && result.contains("true")) {
    	valid = true;		
		}
		
		return valid;
	}

}
