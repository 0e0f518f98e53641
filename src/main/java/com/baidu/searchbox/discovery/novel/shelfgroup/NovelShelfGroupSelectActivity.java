package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmelor.NovelShelfManager;
import com.lanmelor.ShelfGroup;
import com.lanmelor.StatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf groups, newest first: picking one opens it, the button creates a new one.
 */
public class NovelShelfGroupSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public List<ShelfGroup> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        Button create = new Button(this);
        create.setText("+");
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsReporter.openCreateShelfGroup(NovelShelfGroupSelectActivity.this, 1);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(create);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<ShelfGroup> sorted = NovelShelfManager.getInstance().getSortedGroups();
        groups = sorted != null ? sorted : new ArrayList<ShelfGroup>();
        List<String> names = new ArrayList<>();
        for (ShelfGroup group : groups) {
            names.add(group.groupName);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShelfGroup group = groups.get(position);
        StatsReporter.openShelfGroup2(this, false, false, group.groupId, group.groupName);
    }
}
