package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmelor.NovelShelfGroupProcessor;
import com.lanmelor.ShelfGroupResultHandler;
import com.lanmelor.ShelfItem2;
import com.lanmelor.TaskManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of one shelf group. The intent gives group_id and group_name; the books are read on
 * a worker thread and shown in a list with a header that counts them.
 */
public class NovelShelfGroupActivity extends Activity {
    public String groupId;
    public String groupName;
    public ListView listContainer;
    public TextView headerView;
    public TextView emptyView;
    public View recommendView;
    public GroupAdapter adapter;
    public List<Object> recommendGroups = new ArrayList<>();

    /** The books of the group (NovelShelfManager.getShelfItems); a book shows its name. */
    public static class GroupAdapter extends BaseAdapter {
        public List<?> groups = new ArrayList<>();

        public void setGroups(List<?> groups) {
            this.groups = groups == null ? new ArrayList<>() : groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            Object item = groups.get(position);
            return item instanceof ShelfItem2 ? ((ShelfItem2) item).gid : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            Object item = groups.get(position);
            view.setText(item instanceof ShelfItem2 ? ((ShelfItem2) item).bookName : String.valueOf(item));
            view.setPadding(32, 24, 32, 24);
            return view;
        }
    }

    public static String getGroupId(NovelShelfGroupActivity activity) {
        return activity.groupId;
    }

    public static String getGroupName(NovelShelfGroupActivity activity) {
        return activity.groupName;
    }

    public static void setGroupId(NovelShelfGroupActivity activity, String groupId) {
        activity.groupId = groupId;
    }

    public static ListView getListContainer(NovelShelfGroupActivity activity) {
        return activity.listContainer;
    }

    public static TextView getEmptyView(NovelShelfGroupActivity activity) {
        return activity.emptyView;
    }

    public static GroupAdapter getAdapter(NovelShelfGroupActivity activity) {
        return activity.adapter;
    }

    public static List<Object> getRecommendGroups(NovelShelfGroupActivity activity) {
        return activity.recommendGroups;
    }

    public static void showEmptyState(NovelShelfGroupActivity activity) {
        activity.listContainer.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.headerView.setText(activity.groupName);
    }

    /** The header shows the group's name and how many books it holds. */
    public static int computeHeaderCount(NovelShelfGroupActivity activity, List<?> books) {
        return books == null ? 0 : books.size();
    }

    public static void updateHeader(NovelShelfGroupActivity activity, int count) {
        activity.headerView.setText(activity.groupName + " (" + count + ")");
    }

    public static void setRecommendVisible(NovelShelfGroupActivity activity, boolean visible) {
        activity.recommendView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headerView = new TextView(this);
        headerView.setText(groupName);
        root.addView(headerView);
        FrameLayout body = new FrameLayout(this);
        listContainer = new ListView(this);
        adapter = new GroupAdapter();
        listContainer.setAdapter(adapter);
        body.addView(listContainer);
        emptyView = new TextView(this);
        emptyView.setText("这个分组还没有书");
        emptyView.setVisibility(View.GONE);
        body.addView(emptyView);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        recommendView = new TextView(this);
        ((TextView) recommendView).setText("为你推荐");
        recommendView.setVisibility(View.GONE);
        root.addView(recommendView);
        setContentView(root);
        loadGroup();
    }

    /** Reads the group's books on a worker thread and shows them on the main thread. */
    public void loadGroup() {
        new TaskManager2("novel_shelf_group", true)
                .then(false, new NovelShelfGroupProcessor(this))
                .then(true, new ShelfGroupResultHandler(this))
                .execute();
    }
}
