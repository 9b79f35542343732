/*
 * Checks Cardiology's subheadings in their given order, not sorted by title, and filtering by a
 * case-insensitive substring. A subheading with documents opens DocumentsListActivity titled after
 * it. Asthma under Respiratory, which has child subheadings, opens NestedSubHeadingsListActivity
 * instead.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubHeadingListActivityTest {

	@Test
	public void subHeadingsByOrderOpenDocumentsOrNestedList() throws Exception {
		SubHeadingListActivity cardiology = Screens.tap(Screens.topics(), "Cardiology", SubHeadingListActivity.class);
		assertEquals(asList("Hypertension", "Arrhythmia", "Heart Failure"), Screens.rows(cardiology));
		Screens.search(cardiology, "heart", 1);
		assertEquals(asList("Heart Failure"), Screens.rows(cardiology));
		DocumentsListActivity documents = Screens.tap(cardiology, "Heart Failure", DocumentsListActivity.class);
		assertEquals("Heart Failure", documents.getTitle().toString());

		SubHeadingListActivity respiratory = Screens.tap(Screens.topics(), "Respiratory", SubHeadingListActivity.class);
		NestedSubHeadingsListActivity nested = Screens.tap(respiratory, "Asthma", NestedSubHeadingsListActivity.class);
		assertEquals("Asthma", nested.getTitle().toString());
	}
}
