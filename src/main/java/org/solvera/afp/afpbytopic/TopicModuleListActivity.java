/*
 * Start screen: it loads the topic data on a background task while a loading dialog with a
 * shuffled ad image is shown, then fills a searchable list of topic modules sorted by title. The
 * dialog's topics button stays disabled until loading succeeds; a failure is shown as a toast and
 * the list is not built. Picking a topic stores it in State and opens SubHeadingListActivity,
 * which reads it from there. The favorites button and the ad image lead to other screens, and
 * analytics lifecycle collection follows onResume and onPause.
 */
package org.solvera.afp.afpbytopic;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class TopicModuleListActivity extends ListActivity {

	private ArrayAdapter<TopicModule> adapter;
	private TopicModule[] topicModules;
	private EditText inputSearch;
	private HashMap<String, Object> contextData = new HashMap<String, Object>();
	/**
	 * Constructed with the activity, before onCreate runs, so the static loader fields that
	 * TopicModuleRepository.initializeData uses are set before the background task calls it.
	 */
	private TopicModuleRepository topicModuleRepository = new TopicModuleRepository();
	private MenuOptionHandler menuOptionHandler = new MenuOptionHandler();
	private MenuCreator menuCreator = new MenuCreator();
	private BannerAdClickClass bannerAdClickClass = new BannerAdClickClass(this);
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return menuCreator.createMenu(this, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuOptionHandler.handle(this, item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topiclist);
		// execute calls onPreExecute right away on this thread to show the dialog, while the data
		// load and list setup happen later.
		new InitializeDataTask().execute();
		bannerAdClickClass.AddClickHandler(1001);
		Config.setContext(this.getApplicationContext());
		Analytics.trackState("Topics", null);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		Config.collectLifecycleData(this, contextData);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		Config.pauseCollectingLifecycleData();
	}
	
	/**
	 * Called only from onPostExecute after the data loaded, so getTopicModules can read the
	 * repository's array.
	 */
	protected void initializeTopicList()
	{
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		adapter = new ArrayAdapter<TopicModule>(this, R.layout.list_item, this.getTopicModules());		
		setListAdapter(adapter);
		
		inputSearch.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence cs, int start, int before, int count)
			{
				TopicModuleListActivity.this.adapter.getFilter().filter(cs);
				TopicModuleListActivity.this.adapter.notifyDataSetChanged();
			}
			public void afterTextChanged(Editable editable) {}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				contextData.put("selectedtopic", parent.getItemAtPosition(position).toString());
				// Send selected topic.
				Analytics.trackAction("TopicClick", contextData);
				// Take the clicked item itself, so a filtered list still opens the right entry
				State.setActiveTopicModule((TopicModule) parent.getItemAtPosition(position));
				Intent i = new Intent(parent.getContext(), SubHeadingListActivity.class);
				startActivityForResult(i, (int)id);
			}
		});
	}
	
	/**
	 * Reads the repository's array on first use and sorts it in place by title; since the
	 * repository returns its own static array, that shared array is reordered too. Later calls
	 * return the cached reference.
	 */
	private TopicModule[] getTopicModules()
	{
		if(topicModules == null)
		{
			topicModules = getTopicModuleRepository().getTopicModules();
			Arrays.sort(topicModules);
		}
		return topicModules;
	}

	private TopicModuleRepository getTopicModuleRepository()
	{
		return topicModuleRepository;
	}
	
	private class InitializeDataTask extends AsyncTask<Void, Void, Void>
	{
		private Dialog dialog;
		private RuntimeException failure;
		public InitializeDataTask()
		{
			dialog = new Dialog(TopicModuleListActivity.this);
		}
		@Override
		protected void onPreExecute()
		{
			initializeDialog();
			dialog.show();
		}
	    @Override
	    protected Void doInBackground(Void... params) 
		{
			try
			{
				initializeData();
			}
			catch (RuntimeException e)
			{
				// Thrown here it would end the app; onPostExecute shows it instead.
				failure = e;
			}
			return null;
	     }
	 
	     protected void onPostExecute(Void param) 
		 {
			// On failure the dialog stays open with the topics button still disabled, so the user
			// cannot reach the list from it.
			if(failure != null)
			{
				UserNotifier.Notify(TopicModuleListActivity.this, failure.getMessage());
				return;
			}
			TopicModuleListActivity.this.initializeTopicList();
			Button viewTopics = (Button)dialog.findViewById(R.id.topics);
			// Enabling the button is what lets the user dismiss the dialog and see the list.
			viewTopics.setText("TOPICS");
			viewTopics.setEnabled(true);
		 }

		 private void initializeData()
		{
			TopicModuleRepository.initializeData(TopicModuleListActivity.this.getApplicationContext());
		}
	
		private void initializeDialog()
		{
			dialog.setOwnerActivity(TopicModuleListActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);        
			dialog.setContentView(R.layout.loading_dialog);
			dialog.setTitle(R.string.app_name);
			final Button viewTopics = (Button)dialog.findViewById(R.id.topics);
			 Button viewFavorites = (Button)dialog.findViewById(R.id.favorites);
			 // The shuffle runs once per process, so each dialog in that process shows the same
			 // first image.
			 if(!isShuffled)
			 {
				 shuffleArray(imgInd);
				 isShuffled = true;
			 }
			// The first entry of the shuffled order picks the image and, through the same index,
			// its link in URL_STRINGS.
			final int imageIndex =  imgInd[0];
			 ImageButton imageButton = (ImageButton)dialog.findViewById(R.id.imageButton1);
			 imageButton.setImageResource(BannerAdClickClass.drawableIDs[imageIndex]);
			 
			 // Disabled until onPostExecute enables it after a successful load.
			 viewTopics.setEnabled(false);
			viewTopics.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					if(dialog.isShowing()) 
						dialog.dismiss();
				}

			});
			
			viewFavorites.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					if(dialog.isShowing()) 
						dialog.dismiss();
					Intent intent = new Intent(TopicModuleListActivity.this.getApplicationContext(), FavoritesListActivity.class);
					TopicModuleListActivity.this.startActivity(intent);
				}
			});
			
			imageButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Analytics.trackAction("AdClick", null);
					
					// Web links open in a browser, anything else is treated as a store package name
					if (BannerAdClickClass.URL_STRINGS[imageIndex].startsWith("http")) 
					{
					
						// A string starting with http is opened as a view intent only when some
						// installed activity can handle it; otherwise the click does nothing
						// beyond the analytics event.
						Uri location = Uri.parse(BannerAdClickClass.URL_STRINGS[imageIndex]);
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, location);
						boolean isIntentSafe = false;
						PackageManager packageManager = TopicModuleListActivity.this.getPackageManager();
				
						List<ResolveInfo> activities = packageManager.queryIntentActivities(browserIntent, 0);
						isIntentSafe = activities.size() > 0;
				
						if (isIntentSafe) {
				    
							TopicModuleListActivity.this.startActivity(browserIntent);
						}
					}
					else
					{
						final String appPackageName =  BannerAdClickClass.URL_STRINGS[imageIndex];
						try 
						{
							// The market scheme opens the store app; when no app handles it,
							// ActivityNotFoundException switches to the store's web page for the
							// same package name.
							TopicModuleListActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							TopicModuleListActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
						}

					}

				}

			});
			
		}
	}
	
	// Order of the ad images; shuffled once per process
	static final int[] imgInd = new int[]{0,1,2,3,4,};
	/**
	 * Static, so it survives activity recreation; final on imgInd fixes only the reference,
	 * letting the shuffle reorder its contents.
	 */
	static boolean isShuffled = false;
	  
	// Implementing Fisher–Yates shuffle
	static void shuffleArray(int[] intArray)
	{
		Random rnd = new Random();
		// Each pass swaps position i with a random index from 0 to i; on the first pass nextInt(1)
		// always returns 0, so that swap is a no-op.
		for (int i = 0; i < intArray.length; i++) 
		{
			int index = rnd.nextInt(i+1); // Java nextInt's upper bound is exclusive.
			// Swap
			int temp = intArray[index];
			intArray[index] = intArray[i];
			intArray[i] = temp;
		}
	}
}
