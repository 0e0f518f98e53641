package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmelor.BookDatabase;
import com.lanmelor.BookEntry;
import com.lanmelor.GroupEditClickListener;
import com.lanmelor.ShelfGroupEditClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks shelf books for a group (intent: group_id, group_name, from). Each tap on a book toggles
 * it; "done" returns the group id and how many books were picked (result 102).
 */
public class NovelShelfGroupEditActivity extends Activity {
    public String groupId;
    public String groupName;
    public final List<BookEntry> selectedBooks = new ArrayList<>();

    public static String getGroupId(NovelShelfGroupEditActivity activity) {
        return activity.groupId;
    }

    public static List<BookEntry> getSelectedBooks(NovelShelfGroupEditActivity activity) {
        return activity.selectedBooks;
    }

    /** The tapped row carries its book as tag. */
    public static void onItemClick(NovelShelfGroupEditActivity activity, View view) {
        Object tag = view.getTag();
        if (!(tag instanceof BookEntry)) {
            return;
        }
        BookEntry book = (BookEntry) tag;
        if (activity.selectedBooks.contains(book)) {
            activity.selectedBooks.remove(book);
        } else {
            activity.selectedBooks.add(book);
        }
        if (view instanceof CheckBox) {
            ((CheckBox) view).setChecked(activity.selectedBooks.contains(book));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("group_id");
        groupName = getIntent().getStringExtra("group_name");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(groupName);
        root.addView(title);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        List<BookEntry> books = BookDatabase.getInstance().getAllRecords();
        if (books != null) {
            for (BookEntry book : books) {
                CheckBox row = new CheckBox(this);
                row.setText(book.name);
                row.setTag(book);
                row.setOnClickListener(new GroupEditClickListener(this));
                rows.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new ShelfGroupEditClickListener(this));
        root.addView(done);
        setContentView(root);
    }
}
