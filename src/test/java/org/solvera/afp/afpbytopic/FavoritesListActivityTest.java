/*
 * Checks the favorites screen backed by DatabaseHandler. Saved documents are listed with an
 * in-favorites icon. A plain tap on a filtered row opens that row's document. A horizontal swipe
 * on it removes that same document, not the one at the same position in the unfiltered list. Rows
 * written by a version-1 database must still be listed once the handler opens the file at its own
 * version.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavoritesListActivityTest {

	@Test
	public void tapOpensAndSwipeRemovesTheRowsOwnFavoriteWhenFiltered() throws Exception {
		// The first build makes sure the database exists; the screen is built again after the
		// inserts so that it lists the new rows.
		FavoritesListActivity favorites = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
		DatabaseHandler db = new DatabaseHandler(favorites);
		for (String title : asList("Alpha", "Beta", "Gamma")) {
			Document document = new Document();
			document.setTitle(title);
			document.setUrl("https://www.publisher.example/" + title + ".html");
			db.addDocument(document);
		}
		favorites = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
		assertEquals(asList("Alpha", "Beta", "Gamma"), Screens.rows(favorites));
		TextView row = (TextView) favorites.getListView().getChildAt(0);
		assertEquals(R.drawable.in_favorites, shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());

		Screens.search(favorites, "gam", 1);
		// A zero-distance touch stays under SwipeDetector's threshold, so it counts as a plain
		// tap.
		touch(favorites.getListView(), 0);
		Screens.open(favorites, DocumentActivity.class);
		assertEquals("Gamma", State.getActiveDocument().getTitle());

		// 200 pixels is over SwipeDetector's 100-pixel MIN_DISTANCE, so the click counts as a
		// swipe. With the filter on, the only row is Gamma, so Gamma must go rather than Alpha,
		// which is row 0 of the full list.
		touch(favorites.getListView(), 200);
		assertEquals("Removed From Favorites.", ShadowToast.getTextOfLatestToast());
		// Removal restarts the favorites screen, and the restarted list shows what is left.
		assertEquals(asList("Alpha", "Beta"), Screens.rows(Screens.open(favorites, FavoritesListActivity.class)));
	}

	@Test
	public void favoritesKeptInAVersionOneDatabaseAreListedAfterTheUpgrade() {
		Context context = RuntimeEnvironment.getApplication();
		// A helper at version 1 under the name AfbByTopic, using the schema from
		// DatabaseHandler.onCreate. Its empty onUpgrade leaves the file at version 1.
		SQLiteDatabase old = new SQLiteOpenHelper(context, "AfbByTopic", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				new DatabaseHandler(context).onCreate(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title", "Alpha");
		values.put("url", "https://www.publisher.example/Alpha.html");
		// The row holds only a title and a URL.
		old.insert("documents", null, values);
		old.close();

		// Building the screen opens the database through DatabaseHandler, which must carry the
		// version-1 row over.
		FavoritesListActivity favorites = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
		assertEquals(asList("Alpha"), Screens.rows(favorites));
	}

	/** Touches the first row, moving the finger across it by the given distance before lifting. */
	private static void touch(ListView list, int distance) {
		View row = list.getChildAt(0);
		// The touch lands at the middle height of row 0, so the list maps all three events to that
		// row. The x position starts at 20.
		float y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 20 + distance, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 20 + distance, y, 0));
		// Idling the main looper runs the click that the list posts after ACTION_UP; without this,
		// no screen would start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
