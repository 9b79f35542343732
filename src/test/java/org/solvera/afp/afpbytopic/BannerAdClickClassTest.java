/*
 * Checks the banner button on the favorites screen. With 0 in the third slot of
 * TopicModuleListActivity.imgInd, the button shows the first banner image. A tap starts the view
 * intent for URL_STRINGS[0] only once the package manager has an activity that resolves it. With 1
 * in that slot, a tap opens a market details page instead.
 */
package org.solvera.afp.afpbytopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdClickClassTest {

	@Test
	public void tapOpensTheLinkOnlyWhenResolvableOrTheStorePage() {
		// The slot is set before each screen is built, and the screen is built again after the
		// slot changes.
		TopicModuleListActivity.imgInd[2] = 0;
		FavoritesListActivity favorites = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
		ImageButton banner = favorites.findViewById(R.id.imageButton1);
		assertEquals(R.drawable.fpm_ails_practice, shadowOf(banner.getDrawable()).getCreatedFromResId());
		banner.performClick();
		assertNull(shadowOf(favorites).getNextStartedActivity());

		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BannerAdClickClass.URL_STRINGS[0]));
		// An empty ResolveInfo registered for this exact intent is enough to make the link
		// resolvable.
		shadowOf(favorites.getPackageManager()).addResolveInfoForIntent(link, new ResolveInfo());
		banner.performClick();
		assertEquals(link.getData(), shadowOf(favorites).getNextStartedActivity().getData());

		TopicModuleListActivity.imgInd[2] = 1;
		favorites = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
		favorites.findViewById(R.id.imageButton1).performClick();
		assertEquals("market://details?id=com.appvendor.android.FPMJournal",
				shadowOf(favorites).getNextStartedActivity().getDataString());
	}
}
