package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.os.Bundle;

/**
 * Saves the active document to the favorites and goes back to it.
 */
public class BookmarkActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new DatabaseHandler(this).addDocument(State.getActiveDocument());
		UserNotifier.Notify(getApplicationContext(), "Added To Favorites.");
		finish();
	}
}
