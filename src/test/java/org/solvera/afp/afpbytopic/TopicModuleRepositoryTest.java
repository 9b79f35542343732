/*
 * Checks TopicModuleRepository.initializeData. With the server up, it loads four topics and writes
 * topicModules.json to the app's files. With the server down, it reads that copy. It fails with
 * the given message when storage is mounted read-only or when the copy is gone.
 */
package org.solvera.afp.afpbytopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopicModuleRepositoryTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final TopicModuleRepository repository = new TopicModuleRepository();

	@Test
	public void loadStoresToDiskUsesTheCopyWithoutServerAndFailsWithNeither() throws Exception {
		Screens.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(4, load().length);
		assertTrue(context.getFileStreamPath("topicModules.json").exists());

		Screens.stopServer();
		assertEquals(4, load().length);

		// Even with the file present, read-only storage makes the disk path fail.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFails();

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context.deleteFile("topicModules.json");
		assertFails();
	}

	/**
	 * Clears the static cache each time so that initializeData loads again rather than returning
	 * what is held.
	 */
	private TopicModule[] load() {
		ReflectionHelpers.setStaticField(TopicModuleRepository.class, "topicModules", null);
		TopicModuleRepository.initializeData(context);
		return repository.getTopicModules();
	}

	private void assertFails() {
		RuntimeException failure = assertThrows(RuntimeException.class, this::load);
		assertEquals("Failed to retrieve the data from server or disk", failure.getMessage());
	}
}
