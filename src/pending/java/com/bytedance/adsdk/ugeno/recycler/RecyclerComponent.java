/*
 * Hosts a RecyclerView as a container node whose items are rendered by an ItemAdapter. Settings
 * held in fields (items, renderCallback, changeListener, layoutManager from setAttribute, and
 * viewCache filled by addChild) are read in prepare. prepare builds the adapter and attaches it
 * and the layout manager to the view, then adds a spacing decoration and a CenterScrollListener
 * driven by a new CenterItemTracker. The listener's callbacks forward to the AdapterListener read
 * at call time, so setListener may come before or after prepare. The other setters must come
 * before prepare to reach the adapter.
 */
package com.bytedance.adsdk.ugeno.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.layout.ContainerNode;
import com.bytedance.adsdk.ugeno.layout.UiNode;
import com.bytedance.adsdk.ugeno.template.model.TemplateInfo;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.bytedance.sdk.component.widget.recycler.s;
import com.lanmelor.CenterScrollListener;
import com.lanmelor.DisplayUtils;
import com.lanmelor.ItemData;
import com.lanmelor.LintSuppress;
import com.lanmelor.ViewRenderCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecyclerComponent extends ContainerNode<RecyclerView> {
    public ViewRenderCallback renderCallback;
    public AdapterListener listener;
    public ItemAdapter adapter;
    public RecyclerView.kk layoutManager;

    public List<ItemData> items;

    public ItemAdapter.ChangeListener changeListener;

    /**
     * Keyed by the hash of a child's key, so children whose keys are equal or share a hash code
     * overwrite one another; this map is passed to the adapter in prepare.
     */
    public Map<Integer, TemplateInfo> viewCache = new HashMap<>();

    public static class SpacingDecoration extends RecyclerView.ia implements ItemAdapter.ItemHolder {
        public int spacing;
        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void dq(Rect outRect, View view, RecyclerView parent, RecyclerView.r state) {
            super.dq(outRect, view, parent, state);

            // Every view gets left, right and bottom spacing; top is added only where
            // parent.iw(view) returns 0.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            if (parent.iw(view) == 0) {
                outRect.top = spacing;
            }
        }

        /**
         * The ItemHolder methods do nothing and getItemView returns null, a view CenterItemTracker
         * skips.
         */
        @Override
        public void activate() {
        }

        @Override
        public void deactivate() {

        }

        @Override
        public View getItemView() {
            return null;
        }
    }

    public RecyclerComponent(Context context) {
        super(context);
    }

    public void updateItem(int index, Object data) {
        // Before prepare, adapter is null and the update is dropped; updateData runs before dq
        // with the same data.
        if (adapter != null) {
            adapter.updateData(data);
            adapter.dq(index, data);
        }
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public void setAddEventListener(ItemAdapter.EventListener eventListener) {
        // Throws NullPointerException when called before prepare, because the adapter is created
        // there.
        adapter.setEventListener(eventListener);
    }

    public void setEventHandler(ViewRenderCallback eventHandler) {
        renderCallback = eventHandler;
    }

    @Override
    public ContainerParams createParams() {
        return null;
    }

    public void setItems(List<ItemData> items) {
        // prepare hands this list to the adapter; replacing it afterwards does not call the
        // adapter, though onItemClick looks items up in the new list.
        this.items = items;
    }

    @LintSuppress("NotifyDataSetChanged")
    public void addItems(List<ItemData> list) {
        if (adapter == null || list == null || list.isEmpty()) {
            return;
        }

        // A null list is created here so that onItemClick's lookups see the appended entries.
        if (items == null) {
            items = new ArrayList<>();
        }
        // oldSize is read before addAll. For example, 3 existing items plus 2 new ones gives dq(3,
        // 2): the second argument is the count added.
        int oldSize = items.size();
        items.addAll(list);
        adapter.appendItems(list);
        adapter.dq(oldSize, list.size());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    @Override
    public void prepare() {
        super.prepare();
        adapter = new ItemAdapter(context);
        // itemTemplate, itemSource and owner are inherited fields; every setting must be in place
        // before this point, since each is passed to the adapter only here.
        adapter.setItemTemplate(itemTemplate);
        adapter.setDataSource(itemSource);
        adapter.setOwner(owner);
        adapter.setRenderCallback(renderCallback);
        adapter.setChangeListener(changeListener);
        adapter.setViewCache(viewCache);
        adapter.appendItems(items);

        // layoutManager is null unless setAttribute saw layoutType with a value other than "grid".
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);

        int spacing = (int) DisplayUtils.dpToPx(context, 10.0f);
        view.dq(new SpacingDecoration(spacing));
        view.dq(new CenterScrollListener(new CenterItemTracker()) {
            @Override
            public void onItemClick(int position, View v) {
                if (listener != null) {
                    // Positions outside items, or a null items list, are ignored rather than
                    // reported.
                    if (position >= 0 && items != null && position < items.size()) {
                        ItemData item = items.get(position);
                        listener.onItemClick(position, v, item);
                    }
                }
            }

            @Override
            public void onRangeInserted(int index, int size) {
                if (listener != null) {
                    listener.onRangeInserted(index, size);
                }
            }

            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (listener != null) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        super.parseJson(jsonObject);
    }

    @Override
    public void addChild(UiNode child) {
        if (child == null) {
            return;
        }
        children.add(child);
        if (child.getKey() != null) {
            // A child with a null key is still added but left out of viewCache.
            viewCache.put(child.getKey().hashCode(), child.getTemplateInfo());
        }
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "layoutType":
                // A null value is not equal to "grid" and also gets the layout manager; "grid"
                // leaves any earlier manager in place. Other keys reach only super.setAttribute,
                // and a null key throws, as a switch on a String does.
                if (!TextUtils.equals("grid", value)) {
                    layoutManager = new s(context);
                }
                break;
        }
    }

    @Override
    public void addChild(UiNode child, ViewGroup.LayoutParams layoutParams) {
        children.add(child);
        // Unlike the one-argument overload, this one throws NullPointerException for a null child.
        if (child.getKey() != null) {
            viewCache.put(child.getKey().hashCode(), child.getTemplateInfo());
        }
    }

    public interface AdapterListener {
        void onRefresh();

        void onRangeInserted(int index, int size);

        void onItemClick(int position, View v, ItemData item);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

}
