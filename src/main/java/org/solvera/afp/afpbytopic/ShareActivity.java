/*
 * Builds a plain-text send intent from the document held active in State, with the title as
 * subject and the URL as text, and offers it through a chooser.
 */
package org.solvera.afp.afpbytopic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sends the active document's title and link to another app.
 */
public class ShareActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Document document = State.getActiveDocument();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, document.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, document.getUrl());
		startActivity(Intent.createChooser(intent, "Share"));
		// The screen has no layout of its own, so it finishes right after handing the intent to
		// the chooser.
		finish();
	}
}
