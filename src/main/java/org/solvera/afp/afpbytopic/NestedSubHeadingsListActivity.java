/*
 * Lists the children of the subheading held in State. A first section holds its nested
 * subheadings, and a second section holds its documents when it has any; SeparatedListAdapter
 * merges both into one list. Clicking a subheading makes it the active subheading and opens
 * DocumentsListActivity. Clicking a document makes it the active document and opens
 * DocumentActivity. State is the only thing passed between these screens, so
 * State.getActiveSubHeading() must already be set when this activity is created.
 */
package org.solvera.afp.afpbytopic;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

public class NestedSubHeadingsListActivity extends ListActivity { 
	
	private MenuOptionHandler menuOptionHandler = new MenuOptionHandler();
	private MenuCreator menuCreator = new MenuCreator();
	private SeparatedListAdapter adapter;
	private BannerAdClickClass bannerAdClickClass = new BannerAdClickClass(this);
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return menuCreator.createMenu(NestedSubHeadingsListActivity.this, menu);	
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuOptionHandler.handle(NestedSubHeadingsListActivity.this, item);
	}
	
	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);	        
        
        setContentView(R.layout.topiclist);
        Analytics.trackState("Nested SubTopics", null);
        
        /* Set title */
        setTitle(State.getActiveSubHeading().getTitle());
        
		/* Setup membership banner ad */
		bannerAdClickClass.AddClickHandler(1003);
        
        /* Create adapter */        
        adapter = new SeparatedListAdapter();
        // Subheadings are added first, so with 3 subheadings and 2 documents, list positions 0 to
        // 2 resolve to subheadings and positions 3 and 4 resolve to documents.
        adapter.addSection(new ArrayAdapter<>(this, R.layout.list_item, State.getActiveSubHeading().getSubHeadings())); 
        // When the subheading has no document list, no second section is added and the list shows
        // subheadings only.
        if(State.getActiveSubHeading().getDocuments() != null) {
        	adapter.addSection(new DocumentAdapter(this, R.layout.document_row, State.getActiveSubHeading().getDocuments()));
        }
        
        /* Create view and assign adapter to ListView*/
        ListView lv = getListView();  
        lv.setAdapter(adapter);

		/* Create Listener for ListView clicks */
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        		
	            // Position counts over the whole merged list; the adapter walks its sections to
	            // find the item.
	            Object o = adapter.getItem(position);
	            
	            // Any item that is not a SubHeading is cast to Document, which matches the only
	            // two section types added above.
	            if (o instanceof SubHeading) {		
		            /* SubHeading has been clicked */
	    	        SubHeading subheadingClicked = (SubHeading) o;		    	    	
	    	        // The next screen reads its subject from State, so this must be set before
	    	        // startActivity.
	    	        State.setActiveSubHeading(subheadingClicked);
		              
					/* Call new activity of type Intent */
	    	        Intent i = new Intent(parent.getContext(), DocumentsListActivity.class);
					
					/* Add new activity to screen */
	   	     		startActivity(i);
	                
	            } else {		            
		            /* Document has been clicked */
	    	        Document documentClicked = (Document) o;	
	    	        // DocumentActivity reads this document from State when it starts.
	    	        State.setActiveDocument(documentClicked);
	    	
					/* Call new activity of type Intent */
	    	      	Intent i = new Intent(parent.getContext(), DocumentActivity.class);
					
					/* Add new activity to screen */
	   	     		startActivity(i);
	            }

        	}
        });
        
    }    
    
	@Override
    public void onResume(){
        super.onResume();
        // Analytics lifecycle collection is turned on in onResume and paused in onPause, so it
        // runs only while the screen is in front.
        Config.collectLifecycleData(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }
    
}
