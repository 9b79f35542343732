/*
 * Joins several child adapters into one list. Positions run through the sections in the order they
 * were added, so getCount adds up the section sizes and getItem walks them. A row's type depends
 * on the item's class, SubHeading or Document. getView inflates rows itself; for a document row,
 * or a recycled view, it then hands off to the owning section's adapter. The prevSize field keeps
 * the last section size seen from one call to the next.
 */
package org.solvera.afp.afpbytopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SeparatedListAdapter extends BaseAdapter {
	  
    /**
     * Holds the sections in display order; addSection appends to the end.
     */
    public final List<Adapter> adapters = new ArrayList<Adapter>();
    int prevSize = 0;
    
    private static final int ROW_TYPE_DOCUMENT = 0;
    private static final int ROW_TYPE_TOPIC = 1;
    
    static class ViewHolder {
	    public TextView text;
	}
  
    public void addSection(Adapter adapter) {
        adapters.add(adapter);
    }
  
    @Override
    public Object getItem(int position) {    	
    	for (Adapter adapter : adapters) {
            int size = adapter.getCount();
            // For example, with sections of size 3 and 2, position 4 fails 4 < 3 and becomes 1,
            // which is found in the second section. Any position past the end returns null.
            if (position < size) return adapter.getItem(position);
            position -= size;
        }
        return null;
    }
  
    @Override
    public int getCount() {    	
        int total = 0;
        for (Adapter adapter : adapters)
            total += adapter.getCount();
        return total;
    }
  
    @Override
    public int getViewTypeCount() {
        return 2;
    }
  
    @Override
    public int getItemViewType(int position) {    	
   		// Items of any class other than SubHeading or Document get type 2.
   		return (getItem(position) instanceof SubHeading) ? ROW_TYPE_TOPIC : (getItem(position) instanceof Document) ? ROW_TYPE_DOCUMENT : 2;
    }
    
    public boolean areAllItemsSelectable(){
    	return false;
    }
  
    public View getView(int position, View convertView, ViewGroup parent) {
		
    	LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// A new holder is created on every call. A non-null convertView skips inflation and goes
    	// straight to the section adapter below.
    	ViewHolder holder = new ViewHolder();
    	// getItem and getItemViewType take the position in the whole list, not in the section.
    	final int listPosition = position;
	    
    	for (Adapter adapter : adapters) {
	        int size = adapter.getCount();
		    
			// prevSize is a field, so it is set from the first section only on the very first
			// call. Each later inflation then overwrites it with the current section's count.
			if(prevSize == 0){
				prevSize = adapter.getCount();
			}
	        if (position < size) {
		        if(prevSize == size){
		        	if (convertView == null) {
		                if(getItemViewType(listPosition) == ROW_TYPE_TOPIC){
			        	   	// A topic row is inflated from list_item, has its text set from the
			        	   	// item's toString, and is returned without calling the section
			        	   	// adapter.
			        	   	convertView = inflater.inflate(R.layout.list_item, null);
			        	   	convertView.setTag(holder);
			        	   	// findViewWithTag matches the root view itself, since the tag was just
			        	   	// set on it, so the root of list_item must be a TextView for this cast
			        	   	// to work.
			        	   	holder.text = (TextView) convertView.findViewWithTag(holder); 
			        	   	
			        	   	String value = getItem(listPosition).toString();
			        	   	holder.text.setText(value);
			        	   	prevSize = adapter.getCount();
			        		
			        		return convertView;
			        		
		                }
		               else if(getItemViewType(listPosition) == ROW_TYPE_DOCUMENT) {
		                	// After its title is set, a document row is not returned here. It
		                	// falls through to the call below, which passes it to the section
		                	// adapter together with the position inside that section.
		                	convertView = inflater.inflate(R.layout.document_row, parent, false);	
		                	holder.text = (TextView)convertView.findViewById(R.id.documentRow_titleText);
				        	convertView.setTag(holder);
				        			        	   	
			        	   	String value = getItem(listPosition).toString();
			        	   	holder.text.setText(value);
			        	   	prevSize = adapter.getCount();
		                }
					}
		        } else {
		        	   if (convertView == null) {
			                if(getItemViewType(listPosition) == ROW_TYPE_TOPIC){
				        	   	convertView = inflater.inflate(R.layout.list_item, null);
				        	   	convertView.setTag(holder);
				        	   	
				        	   	holder.text = (TextView) convertView.findViewWithTag(holder); 
					        			        	   	
				        	   	String value = getItem(listPosition).toString();
				        	   	holder.text.setText(value);
				        	   	prevSize = adapter.getCount();
			                }
			               else if(getItemViewType(listPosition) == ROW_TYPE_DOCUMENT) {

				        	   	convertView = inflater.inflate(R.layout.document_row, parent, false);	
				        	   	holder.text = (TextView) convertView.findViewById(R.id.documentRow_titleText);
				        	   	convertView.setTag(holder);
				        	   	
				        	   	String value = getItem(listPosition).toString();
				        	   	holder.text.setText(value);
				        	   	prevSize = adapter.getCount();		                
				        	   	// In this branch the document row is handed to the section adapter
				        	   	// right away.
				        	   	return adapter.getView(position, convertView, parent);
			                }
						
		        	   }
		        }
		        if (convertView != null) {
		        	return adapter.getView(position, convertView, parent);
		        }
	        }
	        // Position is reduced only when it is non-zero, so position 0 is checked again,
	        // unchanged, against the next section.
	        if (position != 0) {
		        position -= size;
	        }
        }
        // Reached when no section claims the position, or when no row was built for it.
        return null;
    }
	  
    @Override
    public long getItemId(int position) {
        // The row id is the same as its position in the merged list.
        return position;
    }
}
