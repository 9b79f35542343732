/*
 * Checks the options menus. List screens offer Home, Favorites, Preferences, Help and Quit, each
 * starting its own screen, and Help loads the packaged help page. A document offers Bookmark and
 * Share, with Share wrapping a send intent in a chooser. Quit must end the process with exit
 * status 1 and start the topics screen.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void listScreensShowTheApplicationMenuWhoseItemsOpenTheirScreens() throws Exception {
		TopicModuleListActivity topics = Screens.topics();
		assertEquals(asList("Home", "Favorites", "Preferences", "Help", "Quit"), titles(topics));
		shadowOf(topics).clickMenuItem(R.id.home);
		Screens.open(topics, TopicModuleListActivity.class);
		shadowOf(topics).clickMenuItem(R.id.favorites);
		Screens.open(topics, FavoritesListActivity.class);
		shadowOf(topics).clickMenuItem(R.id.preferences);
		Screens.open(topics, PreferencesActivity.class);

		shadowOf(topics).clickMenuItem(R.id.help);
		HelpActivity help = Screens.open(topics, HelpActivity.class);
		assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.helpWebView)).getLastLoadedUrl());
		// Opening the asset throws if help.html is not packaged, so a missing page fails here
		// instead of loading blank.
		help.getAssets().open("help.html").close();
	}

	@Test
	public void documentShowsTheBrowserMenuWhoseShareSendsTitleAndLink() throws Exception {
		SubHeadingListActivity allergy = Screens.tap(Screens.topics(), "allergy", SubHeadingListActivity.class);
		DocumentsListActivity documents = Screens.tap(allergy, "Food Allergy", DocumentsListActivity.class);
		DocumentActivity document = Screens.tap(documents, "Peanut Allergy", DocumentActivity.class);
		assertEquals(asList("Bookmark", "Share"), titles(document));

		shadowOf(document).clickMenuItem(R.id.share);
		ShareActivity share = Screens.open(document, ShareActivity.class);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Peanut Allergy", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://www.publisher.example/afp/2024/0101/p40.html", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(share.isFinishing());
	}

	@Test
	public void quitReturnsToTopicsAndEndsTheProcess() throws Exception {
		TopicModuleListActivity topics = Screens.topics();
		SecurityManager securityManager = System.getSecurityManager();
		// This manager allows every permission but throws on exit. That turns System.exit into an
		// exception the test can catch, and the JVM running the tests keeps going.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			shadowOf(topics).clickMenuItem(R.id.quit);
			// Reached only if the click returned without calling System.exit.
			fail("the process did not end");
		} catch (SecurityException exit) {
			assertEquals("exit 1", exit.getMessage());
		} finally {
			// Restored in finally so later tests run under the previous manager even when an
			// assertion fails.
			System.setSecurityManager(securityManager);
		}
		// Besides the exit, the quit path must have killed its own process through
		// Process.killProcess.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		Screens.open(topics, TopicModuleListActivity.class);
	}

	private static List<String> titles(Activity activity) {
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real window. The
		// method must return true for the menu to be shown.
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
		}
		return titles;
	}
}
