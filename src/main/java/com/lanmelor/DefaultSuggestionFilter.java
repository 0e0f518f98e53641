package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The suggestions that start with the typed text, case ignored; no text, no suggestions. */
public class DefaultSuggestionFilter extends SuggestionFilter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<String> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(constraint) && items != null) {
            String typed = constraint.toString().toLowerCase(Locale.ROOT);
            for (String item : items) {
                if (item != null && item.toLowerCase(Locale.ROOT).startsWith(typed)) {
                    matches.add(item);
                }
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
        if (adapter != null) {
            adapter.setSuggestions((List<String>) results.values);
        }
    }
}
