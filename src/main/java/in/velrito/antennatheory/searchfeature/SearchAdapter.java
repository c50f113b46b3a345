/*
 * Keeps the full item list fixed and swaps filteredItems for each new filter result, starting from
 * the full list so that everything shows before any typing. performFiltering builds a fresh list
 * of matches, and only publishResults assigns it and tells the views to refresh. Row views, counts
 * and clicked positions therefore all follow the last published result.
 */
package in.velrito.antennatheory.searchfeature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the search box: the items whose title contains the typed text, ignoring case.
 * getCount and getItem work on the filtered list, so a clicked position indexes it.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<SearchItem> searchItems;
    private List<SearchItem> filteredItems;

    public SearchAdapter(Context context, List<SearchItem> searchItems) {
        this.context = context;
        this.searchItems = searchItems;
        // Starts as the very list object given for searchItems; publishResults later replaces this
        // reference, and nothing here changes the full list.
        this.filteredItems = searchItems;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates a dropdown line otherwise; either
        // way the view must be a TextView for the cast.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
        view.setText(filteredItems.get(position).getTitle());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lowercased with Locale.ROOT so that matching does not vary with
                // the device locale; typing "DIP" matches "Half-Wave Dipole" because "dip" is
                // contained in "half-wave dipole".
                String typed = constraint.toString().toLowerCase(Locale.ROOT);
                List<SearchItem> matches = new ArrayList<>();
                for (SearchItem item : searchItems) {
                    if (item.getTitle().toLowerCase(Locale.ROOT).contains(typed)) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredItems = (List<SearchItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
