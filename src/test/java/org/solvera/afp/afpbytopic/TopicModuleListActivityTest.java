/*
 * Checks the launcher. While topics load in the background, a dialog shows a disabled topics
 * button, an enabled favorites button and a banner image, and the list has no adapter. When
 * loading ends, the button reads TOPICS and the topics are sorted by title. With no data at all, a
 * toast reports the failure and favorites still opens. A tap on a filtered row sets the tapped
 * topic active.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopicModuleListActivityTest {

	@Test
	public void startShowsLoadingDialogThenTopicsSortedByTitle() throws Exception {
		// Starting the server first sets the endpoint properties that the load reads.
		Screens.server();
		// topicModules is a static cache. Clearing it makes the screen load again instead of
		// reusing data an earlier test left behind.
		ReflectionHelpers.setStaticField(TopicModuleRepository.class, "topicModules", null);
		// Holding AsyncTask work on a paused executor freezes the screen in its loading state
		// until runAll.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		TopicModuleListActivity activity = Robolectric.buildActivity(TopicModuleListActivity.class).setup().get();

		Dialog dialog = ShadowDialog.getLatestDialog();
		Button topics = dialog.findViewById(R.id.topics);
		Button favorites = dialog.findViewById(R.id.favorites);
		assertTrue(dialog.isShowing());
		assertFalse(topics.isEnabled());
		assertNotEquals("TOPICS", topics.getText().toString());
		assertTrue(favorites.isEnabled());
		assertNotNull(((ImageButton) dialog.findViewById(R.id.imageButton1)).getDrawable());
		assertNull(activity.getListView().getAdapter());

		background.runAll();
		Screens.waitUntil(topics::isEnabled);
		assertEquals("TOPICS", topics.getText().toString());
		// Sorting ignores case: lower-case allergy and dermatology fall between the capitalised
		// titles.
		assertEquals(asList("allergy", "Cardiology", "dermatology", "Respiratory"), Screens.rows(activity));

		favorites.performClick();
		assertFalse(dialog.isShowing());
		Screens.open(activity, FavoritesListActivity.class);
	}

	@Test
	public void startWithNeitherServerNorDiskCopyTellsTheUserAndKeepsFavorites() throws Exception {
		Screens.server();
		// Starting and then stopping leaves the endpoint properties pointing at a port where
		// nothing listens.
		Screens.stopServer();
		ReflectionHelpers.setStaticField(TopicModuleRepository.class, "topicModules", null);
		TopicModuleListActivity activity = Robolectric.buildActivity(TopicModuleListActivity.class).setup().get();

		// The failure toast comes from background work posted to the main thread, so the test
		// waits for it.
		Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Failed to retrieve the data from server or disk", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(((Button) dialog.findViewById(R.id.topics)).isEnabled());
		((Button) dialog.findViewById(R.id.favorites)).performClick();
		Screens.open(activity, FavoritesListActivity.class);
	}

	@Test
	public void filteredTapOpensTheTappedTopicsSubHeadings() throws Exception {
		TopicModuleListActivity activity = Screens.topics();
		// With the filter on, Cardiology is row 0. The tap must open it rather than allergy, row 0
		// of the full list.
		Screens.search(activity, "card", 1);

		SubHeadingListActivity subHeadings = Screens.tap(activity, "Cardiology", SubHeadingListActivity.class);
		assertEquals("Cardiology", subHeadings.getTitle().toString());
		assertEquals("Cardiology", State.getActiveTopicModule().getTitle());
	}
}
