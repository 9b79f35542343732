package org.solvera.afp.afpbytopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.solvera.afp.afpbytopic.stubs.ContentServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens as its user does: the launcher first, then taps that start the next
 * screen with the app's own intent.
 */
final class Screens {

	private static ContentServer server;

	static ContentServer server() throws IOException {
		if (server == null) {
			server = ContentServer.start();
		}
		return server;
	}

	static void stopServer() {
		server.stop();
		server = null;
	}

	/** Runs what the app's background work posts to the main thread until the condition holds. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The launcher, with external storage mounted as on a phone, once its topics are in. */
	static TopicModuleListActivity topics() throws Exception {
		server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TopicModuleListActivity activity = Robolectric.buildActivity(TopicModuleListActivity.class).setup().get();
		waitUntil(() -> activity.getListView().getAdapter() != null);
		return activity;
	}

	/** Taps the row that shows the item with this title and opens the screen that the tap started. */
	static <T extends Activity> T tap(Activity activity, String title, Class<T> next) throws Exception {
		ListView list = activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).toString().equals(title)) {
				shadowOf(list).performItemClick(i);
				return open(activity, next);
			}
		}
		throw new AssertionError(title + " is not shown");
	}

	/** Creates the screen from the intent that the activity started last. */
	static <T extends Activity> T open(Activity activity, Class<T> next) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	/** Types into the search box and waits until the list shows that many rows. */
	static void search(Activity activity, String text, int rows) throws Exception {
		((EditText) activity.findViewById(R.id.inputSearch)).setText(text);
		ListView list = activity.findViewById(android.R.id.list);
		waitUntil(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
	}

	/** The text of each row the list shows. */
	static List<String> rows(Activity activity) {
		ListView list = activity.findViewById(android.R.id.list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}
}
