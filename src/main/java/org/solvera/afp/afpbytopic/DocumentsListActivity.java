/*
 * Lists the documents of State's active subheading, with a search box and a banner, and opens the
 * tapped document. Typing filters the DocumentAdapter by title. A tap stores the document in
 * State, records its title with an analytics action and starts DocumentActivity, which reads the
 * stored document. Lifecycle data collection starts in onResume and pauses in onPause.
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
import android.widget.EditText;
import android.widget.ListView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.HashMap;

public class DocumentsListActivity extends ListActivity {
	private DocumentAdapter adapter;
	private EditText inputSearch;
	private HashMap<String, Object> contextData = new HashMap<String, Object>();
    private MenuOptionHandler menuOptionHandler = new MenuOptionHandler();
    private MenuCreator menuCreator = new MenuCreator();
    /**
     * Built during field initialisation with only the context; it touches views later, in
     * AddClickHandler.
     */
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
		// Must come after setContentView, because the banner handler looks up imageButton1 in this
		// layout.
		bannerAdClickClass.AddClickHandler(1002);
		this.setTitle(State.getActiveSubHeading().getTitle());
		
		// With no documents, no adapter is created, which is why the search watcher checks for
		// null.
		if(State.getActiveSubHeading().getDocuments() != null) {
			this.adapter = new DocumentAdapter(this, R.layout.list_item, State.getActiveSubHeading().getDocuments());			
			setListAdapter(this.adapter);
			
		}
		ListView lv = getListView();		
		inputSearch = (EditText) findViewById(R.id.inputSearch);						
		
		/**                 
		* Enabling Search Filter 
		**/
		
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
		    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// When user changed the Text
				if(adapter == null) return;
				// Filtering runs asynchronously; publishResults refreshes the list again once the
				// subset is ready.
				adapter.getFilter().filter(cs);
				adapter.notifyDataSetChanged();
			}

		    @Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

		    @Override
			public void afterTextChanged(Editable arg0) {
			}
					
		});		

		lv.setTextFilterEnabled(true);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Take the clicked document from the (possibly filtered) adapter
				State.setActiveDocument((Document) parent.getItemAtPosition(position));
				//Analytics Code starts
				contextData.put("selectedarticle", parent.getItemAtPosition(position).toString());
				// contextData is shared across clicks, so it holds only the latest selectedarticle
				// value.
				Analytics.trackAction("ArticleClick",contextData);
				//Analytics Code ends
				Intent i = new Intent(parent.getContext(), DocumentActivity.class);					
                startActivity(i);
			}
		});
	}
	@Override
	public void onResume() {
	       super.onResume();
	        Config.collectLifecycleData(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		Config.pauseCollectingLifecycleData();
	}
}
