/*
 * Loads the topic module list once per process, preferring the server, caching any server response
 * to disk, and falling back to that disk copy. The constructor must run before initializeData,
 * because it fills the static loader fields that the static method uses.
 */
package org.solvera.afp.afpbytopic;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

public class TopicModuleRepository
{
	private static final String TAG = "TopicModuleRepository";
	private static final String TOPIC_MODULE_ENDPOINT = "https://www.content.example/topicModules.json";
	private static UrlLoader urlLoader;
	private static LocalFileRepository localFileRepository;
	private static TopicModule[] topicModules;
	
	public TopicModuleRepository()
	{
		urlLoader = new UrlLoader();
		localFileRepository = new LocalFileRepository();
	}
	
	public static void initializeData(Context context)
	{
		if(topicModules == null)
		{
			Gson gson = new Gson();
			// A system property with the same name can replace the default endpoint.
			String json = urlLoader.getTextFromUrl(System.getProperty("TOPIC_MODULE_ENDPOINT", TOPIC_MODULE_ENDPOINT));
			if(json != null)
			{
				Log.i(TAG, "Trying to retrieve date from server");
				localFileRepository.storeJsonToDisk(context, json);
			}
			if(json == null)
			{
				Log.i(TAG, "Trying to retrieve date from disk");
				json = localFileRepository.getJsonFromDisk(context);
			}
			// Unable to get data from server or disk.
			if(json == null)
			{
				final String message = "Failed to retrieve the data from server or disk";
				Log.e(TAG, message);
				throw new RuntimeException(message);
			}
			// Gson fills each TopicModule's fields by name from the JSON array; until this line
			// succeeds getTopicModules returns null.
			topicModules = gson.fromJson(json, TopicModule[].class);
		}
	}
	
	public TopicModule[] getTopicModules()
	{
		return topicModules;
	}
}
