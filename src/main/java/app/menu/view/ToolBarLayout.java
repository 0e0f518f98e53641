/*
 * A full-width horizontal toolbar that shows one child view per ChannelConfig entry. Clicks on
 * inactive entries are reported to an ItemClickListener. setItems rebuilds the children and caches
 * each created view on its entry. onClick maps the clicked view back to its entry through
 * findItem, and viewForId looks a view up by channel number.
 */
package app.menu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;
import com.lanmelor.ChannelConfig;
import com.lanmelor.ItemClickListener;

import java.util.List;

public class ToolBarLayout extends LinearLayout implements View.OnClickListener {
    public ItemClickListener itemClickListener;
    public List<ChannelConfig> items;

    public ToolBarLayout(Context context, List<ChannelConfig> items) {
        super(context);
        // Fills the parent's width, and the height comes from a dimension resource.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.common_tool_bar_height)));
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setItems(items);
    }

    /**
     * Clears all children first, so a null or empty list leaves an empty toolbar. Cached views are
     * reused across calls.
     */
    public void setItems(List<ChannelConfig> list) {
        removeAllViews();
        this.items = list;
        if (this.items != null && this.items.size() > 0) {
            for (ChannelConfig info : this.items) {
                if (info.view == null) {
                    info.view = createItemView(info.channel);
                }
                // A View can have only one parent, and addView throws if it is still attached
                // elsewhere, so it is detached first.
                if (info.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) info.view.getParent()).removeView(info.view);
                }
                addView(info.view);
                // The active entry gets no listener, so tapping the current item reports nothing.
                if (!info.active) {
                    info.view.setOnClickListener(this);
                } else {
                    info.view.setOnClickListener(null);
                }
            }
        }
    }

    public View createItemView(int position) {
        View v = new View(getContext());
        return v;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onClick(View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(v, findItem(v));
        }
    }

    /**
     * Matches by identity against the current list and returns null when the view belongs to no
     * entry.
     */
    public ChannelConfig findItem(View view) {
        for (ChannelConfig info : this.items) {
            if (info.view == view) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns the view of the first entry whose channel equals id. Returns null when no list is
     * set or no channel matches.
     */
    public View viewForId(int id) {
        if (this.items == null) {
            return null;
        }
        for (ChannelConfig info : this.items) {
            if (info.channel == id) {
                return info.view;
            }
        }
        return null;
    }
}
