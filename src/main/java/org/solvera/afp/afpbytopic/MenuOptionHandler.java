package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

public class MenuOptionHandler {
	
	Intent intent;
	
	/**
	 * Opens the screen for the chosen item and returns true. Unknown ids return false so the
	 * caller can handle them. The intent field is overwritten on every call.
	 */
	public boolean handle(Activity activity, MenuItem item){
		boolean value = true;
	    switch (item.getItemId()) {
	        case R.id.home: 		
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), TopicModuleListActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);		
	            break;
	        case R.id.favorites:		
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), FavoritesListActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);					
	            break;
	        case R.id.bookmark:	
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), BookmarkActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);		
	            break;
	        case R.id.help:		
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), HelpActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);		    
	            break;
	        // Quit ends the whole process, so every static value in State, including
	        // authorization, is lost.
	        case R.id.quit:		
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), TopicModuleListActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);
				
				// Move the task to the back
				activity.moveTaskToBack(true);
				
				// Kill this process
				android.os.Process.killProcess(android.os.Process.myPid());
				
				// Close the entire application
				System.exit(1);	
				
	            break;
	        case R.id.preferences:		
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), PreferencesActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);					
	            break;	        
	        case R.id.share:		
	        	// Call new activity of type Intent
	    		intent = new Intent(activity.getApplicationContext(), ShareActivity.class);
	    		
	    		// Add new activity to screen
	    		activity.startActivity(intent);					
	            break;	            
	        // False tells the framework that this item was not handled here.
	        default:
	        	value = false;
	            break;
	    }
	    return value;
	    
	}
	
}
