/*
 * Logs a "Menu" analytics state, then inflates browser_menu for a DocumentActivity and
 * application_menu for any other activity; returning true lets the menu be shown.
 */
package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;

import com.adobe.mobile.Analytics;

public class MenuCreator {

	public boolean createMenu(Activity activity, Menu menu){
	    
		Analytics.trackState("Menu", null);
	    
		MenuInflater inflater = activity.getMenuInflater();
	    
	    if (activity instanceof DocumentActivity){
		    inflater.inflate(R.menu.browser_menu, menu);
	    } else {
		    inflater.inflate(R.menu.application_menu, menu);
	    }
	
	    return true;
	    
	}
	
}
