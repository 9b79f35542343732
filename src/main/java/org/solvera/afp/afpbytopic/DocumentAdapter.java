/*
 * Backs a searchable list of documents. doclist is what the list shows, and docFilterList keeps
 * the complete set. ValueFilter builds a subset by title off the UI thread, and publishResults
 * swaps it into doclist, so the count, items and rows all follow the current search. Each row
 * shows the title, any date in brackets, and icons for restricted or external documents.
 */
package org.solvera.afp.afpbytopic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class DocumentAdapter extends ArrayAdapter<Document> implements Filterable {

	/**
	 * The visible subset. It is replaced whole on each filter result, and after an empty search it
	 * is the same object as docFilterList.
	 */
	ArrayList<Document> doclist;
	ArrayList<Document> docFilterList;
	Context context;
	ValueFilter valueFilter;
	
	public DocumentAdapter(Context _context, int textViewResourceId,Document[] docs) {
		super(_context, textViewResourceId, docs);
		context = _context;
		this.doclist = new ArrayList<Document>(Arrays.asList(docs));
		this.docFilterList = new ArrayList<Document>(Arrays.asList(docs));
	}
	
	@Override
	public int getCount() {
		return this.doclist.size();
	}

	@Override
	public Document getItem(int pos) {
		return this.doclist.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Index within the visible list; this equals pos unless the same Document instance occurs
		// twice.
		return doclist.indexOf(getItem(pos));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is not reused.
		View v = vi.inflate(R.layout.document_row, null);
		Document d = this.doclist.get(position);
		
		if(d != null) {
			TextView titleText = (TextView) v.findViewById(R.id.documentRow_titleText);
			
			if(titleText != null && getTitleText(d) != null) {
			    titleText.setText(getTitleText(d));
			    if(d.isRestricted()){
			    	addIcon(titleText,R.drawable.lock_selector);
			    } else{
			    	removeIcon(titleText,R.drawable.lock_selector);
			    }
			} 
			
			// Indicator for external documents
		    if (d.isExternal()) {
		    	// This replaces the right-hand drawable set above, so a document that is both
		    	// restricted and external shows only the web icon.
		    	addIcon(titleText,R.drawable.web_selector);
		    }
		}			

		return v;
	}
	
	private void addIcon(TextView titleText, int drawable) {
		Drawable img = getContext().getResources().getDrawable(drawable);
		img.setAlpha(255);
		
		titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
	}
	
	private void removeIcon(TextView titleText, int drawable) {
		// mutate() keeps the hidden alpha off the other rows, which share the resource's state.
		Drawable img = getContext().getResources().getDrawable(drawable).mutate();
		// Alpha 0 leaves a transparent drawable in the slot rather than removing it.
		img.setAlpha(0);
		
		if(titleText != null) {
			titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
		}
	}

	private String getTitleText(Document d) {
		String text = d.getTitle();
		
		// A null or empty date leaves the bare title; for example, title "Gout" with date "B"
		// gives "Gout (B)".
		if(d.getDate() != null && !d.getDate().equals("")) {
			text += " (" + d.getDate() + ")";
		}
		
		return text;
	}
	
	@Override
	public Filter getFilter() {
		if(valueFilter==null) {	                
			valueFilter=new ValueFilter();
		}
		return valueFilter;
	}

	private class ValueFilter extends Filter {
	//Invoked in a worker thread to filter the data according to the constraint.
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results=new FilterResults();
			if(constraint != null && constraint.length()>0) { 
				ArrayList<Document> filterList=new ArrayList<Document>();
				
				for(int i=0;i<docFilterList.size();i++) { 
					// Case-insensitive substring match on the title: "ast" matches "Asthma".
					if((docFilterList.get(i).getTitle().toUpperCase()).contains(constraint.toString().toUpperCase())) {
						Document d=docFilterList.get(i); 
						filterList.add(d);
					}
				}				
				results.count=filterList.size();
				results.values=filterList;
			} else {				
				// A null or empty constraint republishes the full list itself, not a copy.
				results.count=docFilterList.size();
				results.values=docFilterList;
				
			} 
			
			return results; 
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			doclist = (ArrayList<Document>) results.values;
			notifyDataSetChanged();			
		}		
	}
}
