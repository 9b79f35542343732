/*
 * Lists the sub-headings of the topic module that the previous screen stored in State, with a
 * search box that filters the list as the user types. Choosing an entry stores it as the active
 * sub-heading and reports it to analytics. It then opens either the document list or the nested
 * sub-heading list. Analytics lifecycle collection starts in onResume and pauses in onPause, and
 * it shares the contextData map with click tracking.
 */
package org.solvera.afp.afpbytopic;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.HashMap;

public class SubHeadingListActivity extends ListActivity
{
	private ArrayAdapter<SubHeading> adapter;
	private EditText inputSearch;
	/**
	 * Reused for every click, so after a selection the lifecycle data sent in onResume also
	 * carries the last selected sub-heading.
	 */
	private HashMap<String, Object> contextData = new HashMap<String, Object>();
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
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topiclist);
		// Set the title
		setTitle(State.getActiveTopicModule().getTitle());
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		// State's active topic module must already be set before this activity starts; the adapter
		// shows each sub-heading through toString, which is its title.
		adapter = new ArrayAdapter<SubHeading>(this, R.layout.list_item, State.getActiveTopicModule().getSubHeadings());
		setListAdapter(adapter);
		inputSearch.addTextChangedListener(new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence cs, int start, int before, int count)
			{
				// The adapter's filter compares against each item's toString, so typing narrows
				// the list by title.
				SubHeadingListActivity.this.adapter.getFilter().filter(cs);
				SubHeadingListActivity.this.adapter.notifyDataSetChanged();
			}
			public void afterTextChanged(Editable editable) {}
		});
		Analytics.trackState("SubTopics", null);
		bannerAdClickClass.AddClickHandler(1003);
		ListView lv = getListView();
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Take the clicked item itself, so a filtered list still opens the right entry
				State.setActiveSubHeading((SubHeading) parent.getItemAtPosition(position));
				contextData.put("selectedsubheading", parent.getItemAtPosition(position).toString());
				// Send selected topic.
				Analytics.trackAction("SubHeadingClick", contextData);
				// A null nested array means the entry is a leaf, so its documents are listed; any
				// non-null array, even an empty one, opens the nested list.
				Class c = (State.getActiveSubHeading().getSubHeadings() == null ? DocumentsListActivity.class : NestedSubHeadingsListActivity.class);
				Intent i = new Intent(parent.getContext(), c);
				startActivity(i);
			}
		});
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
}
