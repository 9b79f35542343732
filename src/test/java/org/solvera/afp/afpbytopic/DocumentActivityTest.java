/*
 * Drives the document screen from the topic list down. It checks the login cookies and the choice
 * between a document's ordinary URL and its full URL, and it checks that bookmarking the same
 * document twice leaves one favorite.
 */
package org.solvera.afp.afpbytopic;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

	@Test
	public void setsLoginCookiesAndLoadsUrlOrRestrictedUrl() throws Exception {
		TopicModuleListActivity topics = Screens.topics();
		// Only a username is stored before the screens open, and the test expects it back as the U
		// cookie.
		topics.getSharedPreferences("credentials", Context.MODE_PRIVATE).edit().putString("username", "reader1").commit();
		SubHeadingListActivity cardiology = Screens.tap(topics, "Cardiology", SubHeadingListActivity.class);
		DocumentsListActivity documents = Screens.tap(cardiology, "Hypertension", DocumentsListActivity.class);

		// For this document, the cookies must be set for the ordinary article URL, while the
		// WebView loads the -full variant. The documents list shows this row with a visible lock.
		DocumentActivity restricted = Screens.tap(documents, "Resistant Hypertension", DocumentActivity.class);
		String url = "https://www.publisher.example/afp/2022/0701/p30.html";
		String cookies = CookieManager.getInstance().getCookie(url);
		assertTrue(cookies, cookies.contains("U=reader1"));
		assertTrue(cookies, cookies.contains("V=f9737178afcd499b4483419798aada21"));
		assertEquals("https://www.publisher.example/afp/2022/0701/p30-full.html", loaded(restricted));

		// With no visible lock on this row, the ordinary URL is loaded unchanged.
		DocumentActivity open = Screens.tap(documents, "Blood Pressure Targets", DocumentActivity.class);
		assertEquals("https://www.publisher.example/afp/2023/0101/p10.html", loaded(open));
	}

	@Test
	public void bookmarkSavesTheDocumentToFavoritesOnce() throws Exception {
		SubHeadingListActivity cardiology = Screens.tap(Screens.topics(), "Cardiology", SubHeadingListActivity.class);
		DocumentsListActivity documents = Screens.tap(cardiology, "Arrhythmia", DocumentsListActivity.class);
		DocumentActivity document = Screens.tap(documents, "Atrial Fibrillation", DocumentActivity.class);
		// Each pass adds the same document again through a BookmarkActivity that finishes inside
		// onCreate. The favorites list must still show a single row afterwards.
		for (int i = 0; i < 2; i++) {
			shadowOf(document).clickMenuItem(R.id.bookmark);
			assertTrue(Screens.open(document, BookmarkActivity.class).isFinishing());
		}
		assertEquals("Added To Favorites.", ShadowToast.getTextOfLatestToast());

		shadowOf(document).clickMenuItem(R.id.favorites);
		assertEquals(asList("Atrial Fibrillation"), Screens.rows(Screens.open(document, FavoritesListActivity.class)));
	}

	/**
	 * Returns the URL last passed to the document WebView's loadUrl, as Robolectric's shadow
	 * records it.
	 */
	private static String loaded(DocumentActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.documentWebView)).getLastLoadedUrl();
	}
}
