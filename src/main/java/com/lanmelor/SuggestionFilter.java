package com.lanmelor;

import android.widget.Filter;

import java.util.List;

/** Filters a search view's suggestions (SuggestionAdapter): matches go back through the Callback. */
public abstract class SuggestionFilter extends Filter {
    public String[] items;
    public Callback adapter;

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setAdapter(Callback adapter) {
        this.adapter = adapter;
    }

    public interface Callback {
        void setSuggestions(List<String> suggestions);
    }
}
