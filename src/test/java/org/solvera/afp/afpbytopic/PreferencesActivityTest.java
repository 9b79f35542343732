/*
 * Checks the preferences screen. Going back shows a toast, stores the entered password under the
 * credentials preferences, and asks the sign-in service, whose answer sets State.isAuthorized. The
 * same credentials are refused until the server knows the account, and a wrong password is refused
 * afterwards.
 */
package org.solvera.afp.afpbytopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

	@Test
	public void backKeepsCredentialsAndAsksTheSignInService() throws Exception {
		TopicModuleListActivity topics = Screens.topics();
		assertFalse(back(topics, "reader1", "s3cret"));
		assertEquals("Preferences updated.", ShadowToast.getTextOfLatestToast());
		assertEquals("s3cret", topics.getSharedPreferences("credentials", Context.MODE_PRIVATE).getString("password", null));

		// The server answers true only for accounts added this way, so the same credentials now
		// authorize.
		Screens.server().addAccount("reader1", "s3cret");
		assertTrue(back(topics, "reader1", "s3cret"));
		assertFalse(back(topics, "reader1", "wrong"));
	}

	/** Opens Preferences from the menu, enters the credentials as its dialogs do, and goes back. */
	@SuppressWarnings("deprecation")
	private static boolean back(TopicModuleListActivity topics, String username, String password) {
		shadowOf(topics).clickMenuItem(R.id.preferences);
		PreferencesActivity preferences = Screens.open(topics, PreferencesActivity.class);
		enter((EditTextPreference) preferences.findPreference("username"), username);
		enter((EditTextPreference) preferences.findPreference("password"), password);
		// The result is read right after with no wait, so the check must be done by the time
		// onBackPressed returns.
		preferences.onBackPressed();
		return State.isAuthorized();
	}

	private static void enter(EditTextPreference preference, String value) {
		// The value is kept only if the change listener accepts it, as an EditTextPreference
		// dialog does.
		if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
			preference.setText(value);
		}
	}
}
