/*
 * Starts the app from its launcher, TopicModuleListActivity, under Robolectric as its host, against
 * the stand-in ContentServer: it does a phone's part (external storage mounted) and no more, waits
 * for the load, prints the loading dialog's buttons and the topics shown, and ends.
 * Run: mvn -q test -Dtest=AppStart
 */
package org.solvera.afp.afpbytopic.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.solvera.afp.afpbytopic.R;
import org.solvera.afp.afpbytopic.TopicModuleListActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.start();
		try {
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			TopicModuleListActivity activity = Robolectric.buildActivity(TopicModuleListActivity.class).setup().get();
			Dialog dialog = ShadowDialog.getLatestDialog();
			Button topics = dialog.findViewById(R.id.topics);
			Button favorites = dialog.findViewById(R.id.favorites);
			for (int i = 0; i < 1000 && !topics.isEnabled(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			print(topics, favorites);
			ListAdapter list = activity.getListAdapter();
			for (int i = 0; list != null && i < list.getCount(); i++) {
				System.out.println("Topic: " + list.getItem(i));
			}
		} finally {
			server.stop();
		}
	}

	private static void print(Button... buttons) {
		for (Button button : buttons) {
			System.out.println("Button: " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
		}
	}
}
