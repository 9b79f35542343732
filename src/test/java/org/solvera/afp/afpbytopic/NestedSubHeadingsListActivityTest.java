/*
 * Checks the Asthma screen under Respiratory. Child subheadings come first, then the subheading's
 * own documents, dated when they carry a date. A child opens a DocumentsListActivity titled after
 * it, and a document row opens DocumentActivity with that document set active in State.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NestedSubHeadingsListActivityTest {

	@Test
	public void showsChildSubHeadingsThenDocumentsAndOpensEach() throws Exception {
		SubHeadingListActivity respiratory = Screens.tap(Screens.topics(), "Respiratory", SubHeadingListActivity.class);
		NestedSubHeadingsListActivity nested = Screens.tap(respiratory, "Asthma", NestedSubHeadingsListActivity.class);
		assertEquals(asList("Adults", "Children", "Asthma Overview (March 2024)", "Inhaler Technique", "Asthma Action Plan"),
				Screens.rows(nested));

		DocumentsListActivity children = Screens.tap(nested, "Children", DocumentsListActivity.class);
		assertEquals("Children", children.getTitle().toString());
		assertEquals(asList("Asthma in Children (September 2023)"), Screens.rows(children));

		Screens.tap(nested, "Inhaler Technique", DocumentActivity.class);
		assertEquals("Inhaler Technique", State.getActiveDocument().getTitle());
	}
}
