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

import com.adobe.mobile.Config;

/**
 * Lists saved favorites from the database. Tapping a row opens it, and a swipe on a row (tap or
 * long press) removes it.
 */
public class FavoritesListActivity extends ListActivity { 
	
	private MenuOptionHandler menuOptionHandler = new MenuOptionHandler();
	private MenuCreator menuCreator = new MenuCreator();
	private DatabaseHandler db;
	private FavoritesAdapter adapter;
	private Document[] bookmarkArray;
	private BannerAdClickClass bannerAdClickClass = new BannerAdClickClass(this);
	private EditText inputSearch;
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return menuCreator.createMenu(FavoritesListActivity.this, menu);
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return menuOptionHandler.handle(FavoritesListActivity.this, item);
	}

	@Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);	        
        
		/* Read all saved documents */
		db = new DatabaseHandler(this);        
        // Loaded once here, so later deletions are not seen until a new instance of this activity
        // is created.
        bookmarkArray = db.getDocuments().toArray(new Document[db.getDocuments().size()]);	 
        setTitle("Favorites");
	
        /* Assign adapter to ListView */
        adapter = new FavoritesAdapter(this, R.layout.list_item, bookmarkArray);
        // ListActivity keeps this adapter. R.layout.favorites must contain a ListView with the id
        // android:id/list, because getListView below reads it from that layout.
        setListAdapter(adapter);
        
        /* Setup membership banner ad */
        setContentView(R.layout.favorites); 
		bannerAdClickClass.AddClickHandler(1002);
		
		/* Get the ListView */
        final ListView lv = getListView();
        
        /* Add Listener to filter list items */
        inputSearch = (EditText) findViewById(R.id.inputSearch);
        // Each keystroke refilters the adapter against the whole text typed so far.
        inputSearch.addTextChangedListener(new TextWatcher() {
 
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                FavoritesListActivity.this.adapter.getFilter().filter(cs);
                FavoritesListActivity.this.adapter.notifyDataSetChanged();   
            }
 
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {                         
            }
 
            @Override
            public void afterTextChanged(Editable arg0) {                            
            }
        });
          
		/* Detects swipe gestures on the list */
        final SwipeDetector swipeDetector = new SwipeDetector();
        // The swipe detector must see the touch events before the click listeners run, because
        // they ask it whether the gesture was a swipe.
        lv.setOnTouchListener(swipeDetector);
        lv.setTextFilterEnabled(true);

		/* Create Listener for ListView clicks */
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	// The id is used as an index into bookmarkArray, so the adapter's getItemId must
        	// return that row's index in the array.
        	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        		
	        	// Check For Swipe Motion, If Detection, Remove Favorite
	        	if(swipeDetector.swipeDetected()){
	        		
	        		/* Get and delete document */
	            	Document selectedBookmark = bookmarkArray[(int) id];
	            	// The array is not updated after the delete. A fresh FavoritesListActivity is
	            	// started below so the list is reloaded from the database.
	            	db.deleteDocument(selectedBookmark);
	            	UserNotifier.Notify(getApplicationContext(), "Removed From Favorites.");

		/* Call new activity of type Intent */
		Intent i = new Intent(parent.getContext(), FavoritesListActivity.class);
			
		/* Add new activity to screen */
		startActivity(i);
		finish();
	            } else {
		  	/* Get bookmark & set as activeDocument */
		                Document selectedBookmark = bookmarkArray[(int) id];
		                State.setActiveDocument(selectedBookmark);
	         
			/* Call new activity of type Intent */
	        	        Intent i = new Intent(parent.getContext(), DocumentActivity.class);
					
			/* Add new activity to screen */
		        	startActivity(i);
	            }
            	}
        });
        // Needed so the long-click listener below fires at all.
        lv.setLongClickable(true);
        
		/* Create Listener for ListView long clicks */
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        	public boolean onItemLongClick(AdapterView<?> parent, final View view,
        		int pos, long id) {
	            /* Check For Swipe Motion, If Detection */
	            if (swipeDetector.swipeDetected()) {
	            	Document selectedBookmark = bookmarkArray[(int) id];
	            	db.deleteDocument(selectedBookmark);
	                UserNotifier.Notify(getApplicationContext(), "Removed From Favorites.");
			// Call new activity of type Intent 
			Intent i = new Intent(parent.getContext(), FavoritesListActivity.class);
			// Add new activity to screen 
			startActivity(i);
			finish();
	            }
	            // Returning true consumes the long press, so the click listener does not also run
	            // for the same touch.
	            return true; 
        	}
        });
    }
    
	@Override
    public void onResume(){
        super.onResume();
        // Adobe lifecycle collection must be paired with the pause call in onPause. Every activity
        // shown repeats this pair.
        Config.collectLifecycleData(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }
    
}
