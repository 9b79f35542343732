/*
 * Checks the documents list under a subheading. Rows carry the date in parentheses when a document
 * has one. Each row has one right-hand icon: a lock that is shown or hidden, or a web icon.
 * Filtering narrows the rows, and a tap sets the tapped document active. A subheading with no
 * documents stays empty under a search.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentsListActivityTest {

	@Test
	public void documentsShowDateAndIconsFilterAndOpen() throws Exception {
		SubHeadingListActivity cardiology = Screens.tap(Screens.topics(), "Cardiology", SubHeadingListActivity.class);
		DocumentsListActivity documents = Screens.tap(cardiology, "Hypertension", DocumentsListActivity.class);
		assertEquals(asList("Blood Pressure Targets (January 2023)", "Resistant Hypertension", "Patient Handout"),
				Screens.rows(documents));
		ListView list = documents.getListView();
		// Alpha 0 keeps the lock drawable in place but invisible, so row 0 hides it and row 1
		// shows it.
		assertIcon(list, 0, R.drawable.lock_selector, 0);
		assertIcon(list, 1, R.drawable.lock_selector, 255);
		assertIcon(list, 2, R.drawable.web_selector, 255);

		// The search matches regardless of case, since "handout" finds "Patient Handout".
		Screens.search(documents, "handout", 1);
		assertEquals(asList("Patient Handout"), Screens.rows(documents));
		Screens.tap(documents, "Patient Handout", DocumentActivity.class);
		assertEquals("Patient Handout", State.getActiveDocument().getTitle());
	}

	@Test
	public void searchOnASubHeadingWithoutDocumentsKeepsTheEmptyList() throws Exception {
		SubHeadingListActivity dermatology = Screens.tap(Screens.topics(), "dermatology", SubHeadingListActivity.class);
		DocumentsListActivity documents = Screens.tap(dermatology, "Rosacea", DocumentsListActivity.class);
		((EditText) documents.findViewById(R.id.inputSearch)).setText("acne");
		assertEquals(asList(), Screens.rows(documents));
	}

	/**
	 * Index 0 of getCompoundDrawables is the left slot and index 2 the right: the icon must sit
	 * only on the right.
	 */
	private static void assertIcon(ListView list, int row, int drawable, int alpha) {
		Drawable[] icons = ((TextView) list.getChildAt(row)).getCompoundDrawables();
		assertNull(icons[0]);
		assertEquals(drawable, shadowOf(icons[2]).getCreatedFromResId());
		assertEquals(alpha, icons[2].getAlpha());
	}
}
