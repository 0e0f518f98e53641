/*
 * List adapter for search suggestions. It owns the full item array, hands it to a replaceable
 * filter and shows whatever list the filter reports back through setSuggestions. Filterable
 * widgets obtain the filter through getFilter; its callback replaces the list and calls
 * notifyDataSetChanged, after which getCount, getItem and getView read the new list. Each row
 * caches its views in a holder stored in the row view's tag.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xui.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable, SuggestionFilter.Callback {

    public SuggestionFilter filter;
    public LayoutInflater inflater;
    public List<String> suggestions;
    public String[] allItems;
    public Drawable icon;
    public boolean singleLine;

    public SuggestionAdapter(Context context, String[] allItems) {
        inflater = LayoutInflater.from(context);
        suggestions = new ArrayList<>();
        this.allItems = allItems;
        // setFilter must run after allItems is assigned, because it passes the array on to the
        // filter.
        setFilter(new DefaultSuggestionFilter());
    }

    public SuggestionAdapter(Context context, String[] allItems, Drawable icon, boolean singleLine) {
        inflater = LayoutInflater.from(context);
        suggestions = new ArrayList<>();
        this.allItems = allItems;
        this.icon = icon;
        this.singleLine = singleLine;
        setFilter(new DefaultSuggestionFilter());
    }

    public SuggestionAdapter setFilter(SuggestionFilter filter) {
        this.filter = filter;
        // The new filter receives the current items and this adapter as its callback target;
        // filter must not be null.
        this.filter.setItems(allItems);
        this.filter.setAdapter(this);
        return this;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the suggestion list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder = null;
        if (convertView == null) {
            // New rows are inflated without attaching them to parent, since the list view attaches
            // them itself; the holder is kept in the tag for reuse.
            convertView = inflater.inflate(R.layout.xui_layout_search_view_suggest_item, parent, false);
            holder = new SuggestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder set above, so the findViewById lookups are not
            // repeated.
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        String search = (String) getItem(position);
        holder.textView.setText(search);
        // With singleLine set, long text is cut to one line that ends in an ellipsis.
        if (singleLine){
            holder.textView.setSingleLine();
            holder.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return convertView;
    }

    @Override
    public void setSuggestions(List<String> suggestions) {
        // The given list reference is kept as is, not copied, and the list view is refreshed at
        // once.
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    /**
     * Inner class so that it can read the adapter's icon.
     */
    public class SuggestionViewHolder {
        public TextView textView;
        public ImageView iconView;

        public SuggestionViewHolder(View itemView) {
            textView = (TextView) itemView.findViewById(R.id.suggestion_text);
            // The icon view is looked up and filled only when the adapter has an icon; otherwise
            // iconView stays null.
            if (icon != null){
                iconView = (ImageView) itemView.findViewById(R.id.suggestion_icon);
                iconView.setImageDrawable(icon);
            }
        }
    }
}
