/*
 * Backs a searchable list of favourite documents; each row shows only the title, with a favourites
 * icon. favlist is the visible subset and favFilterList is the full set. ValueFilter matches
 * titles case-insensitively off the UI thread, and an empty constraint restores the full set.
 * publishResults swaps the result into favlist before the list refreshes.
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

public class FavoritesAdapter extends ArrayAdapter<Document> implements Filterable {

	ArrayList<Document> favlist;
	ArrayList<Document> favFilterList;
	Context context;
	ValueFilter valueFilter;
	
	public FavoritesAdapter(Context _context, int textViewResourceId,Document[] favs) {
		super(_context, textViewResourceId, favs);
		context = _context;
		this.favlist = new ArrayList<Document>(Arrays.asList(favs));
		this.favFilterList = new ArrayList<Document>(Arrays.asList(favs));
	}
	
	@Override
	public int getCount() {
		return this.favlist.size();
	}

	@Override
	public Document getItem(int pos) {
		return this.favlist.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Returns the position in the full list, not the visible one: with a full list of [A, B,
		// C] and a filter showing only C, getItemId(0) is 2.
		return favFilterList.indexOf(getItem(pos));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on each call; it must contain documentRow_titleText, because it
		// is used below without a null check.
		View v = vi.inflate(R.layout.document_row, null);
		TextView titleText = (TextView) v.findViewById(R.id.documentRow_titleText);
		Document d = this.favlist.get(position);
		titleText.setText(getTitleText(d));			
		// Every row gets the in_favorites icon, whatever the document's flags are.
		addIcon(titleText,R.drawable.in_favorites);

		return v;
	}
	private void addIcon(TextView titleText, int drawable) {
		Drawable img = getContext().getResources().getDrawable(drawable);
				
		titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
	}

	private String getTitleText(Document d) {
		return d.getTitle();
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
				
				for(int i=0;i<favFilterList.size();i++) { 
					if((favFilterList.get(i).getTitle().toUpperCase()).contains(constraint.toString().toUpperCase())) {
						Document d=favFilterList.get(i); 
						filterList.add(d);
					}
				}				
				results.count=filterList.size();
				results.values=filterList;
			} else {				
				results.count=favFilterList.size();
				// After the search is cleared, favlist and favFilterList become the same object.
				results.values=favFilterList;
				
			} 
			
			return results; 
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			favlist = (ArrayList<Document>) results.values;
			notifyDataSetChanged();			
		}		
	}
}
