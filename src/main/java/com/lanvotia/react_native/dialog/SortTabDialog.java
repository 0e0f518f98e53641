/*
 * Lets the user drag tabs into a new order in a bottom dialog and sends the resulting list back as
 * JSON through a React Native callback. initData builds the adapter over the given tab list and
 * attaches a drag helper that swaps entries in that list in place. dismiss, reached from the close
 * button or a cancel, serialises the adapter's list and fires the callback once.
 */
package com.lanvotia.react_native.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Callback;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.lanvotia.react_native.R;
import com.lanvotia.react_native.adapters.SortTabAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.TabBean;

import java.util.Collections;
import java.util.List;

public class SortTabDialog extends AdDialog {

    public RecyclerView recyclerView;
    public ImageView closeButton;
    public List<TabBean> tabs;
    public SortTabAdapter adapter;

    public Callback callback;

    public SortTabDialog(Activity context, List<TabBean> tabs, Callback complete) {
        super(context);
        this.tabs = tabs;
        this.callback = complete;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravityAndWidth(Gravity.BOTTOM, 1.0);
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_sort_tab;
    }

    @Override
    public void initViews() {
        // closeButton is only assigned in initData, so this needs initData to have run first.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    /** Reports the current tab order as JSON to the callback. */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.invoke(GsonUtils.toJson(adapter.getData()));
            // Clearing the callback means a second dismiss sends nothing, so the JavaScript side
            // gets at most one result.
            callback = null;
        }
    }

    @Override
    public void initData() {
        recyclerView = findViewById(R.id.recycler);
        closeButton = findViewById(R.id.iv_close);
        // The adapter wraps the same list that was passed to the constructor, so reordering also
        // changes tabs and the caller's list.
        adapter = new SortTabAdapter(activityRef.get(), tabs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Drag in any direction to reorder tabs; swiping is disabled.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlag = 0;
                return makeMovementFlags(dragFlag, swipeFlag);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Stops parent views from taking over the touch stream while an item is being
                // dragged.
                recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Swapping the two positions in the backing list keeps it in step with the moved
                // views. For example, dragging A over B in [A, B, C] gives [B, A, C].
                Collections.swap(adapter.getData(), fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells the helper that the move was applied.
                return true;
            }

            // This is never called, because the swipe flags are 0.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
