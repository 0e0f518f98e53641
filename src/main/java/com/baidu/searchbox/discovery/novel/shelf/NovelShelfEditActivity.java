package com.baidu.searchbox.discovery.novel.shelf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmelor.BookDatabase;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.ShelfEditConfirmListener;
import com.lanmelor.ShelfEditDismissListener;
import com.lanmelor.ShelfItem2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shelf edit page: the shelf's books with a check each ("default_select_gid" starts checked);
 * delete asks first, then takes the checked books off the shelf (the shelf list follows through
 * BookDeleteRecorder's listener) and marks them deleted in the database.
 */
public class NovelShelfEditActivity extends Activity implements View.OnClickListener {
    public ListView listView;
    public Button deleteButton;
    public List<ShelfItem2> books = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        deleteButton = new Button(this);
        deleteButton.setText(android.R.string.cut);
        deleteButton.setOnClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(deleteButton);
        setContentView(root);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(adapter);
        books = new ArrayList<>(BookDeleteRecorder.getInstance().getSortedShelfItems(this));
        reloadBooks();
        long selected = getIntent().getLongExtra("default_select_gid", -1L);
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).gid == selected) {
                listView.setItemChecked(i, true);
            }
        }
    }

    public Set<Long> getCheckedGids() {
        Set<Long> gids = new HashSet<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < books.size(); i++) {
            if (checked.get(i)) {
                gids.add(books.get(i).gid);
            }
        }
        return gids;
    }

    @Override
    public void onClick(View v) {
        if (getCheckedGids().isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(android.R.string.cut)
                .setPositiveButton(android.R.string.ok, new ShelfEditConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new ShelfEditDismissListener(this))
                .show();
    }

    /** Lists the page's books again, none checked. */
    public void reloadBooks() {
        listView.clearChoices();
        adapter.clear();
        for (ShelfItem2 book : books) {
            adapter.add(book.bookName);
        }
    }

    /** Takes the checked books off the shelf and marks them deleted. */
    public void removeCheckedBooks() {
        Set<Long> gids = getCheckedGids();
        for (Long gid : gids) {
            BookDatabase.getInstance().markDeleted(gid, true, false);
        }
        BookDeleteRecorder.getInstance().removeShelfItems(gids);
        for (int i = books.size() - 1; i >= 0; i--) {
            if (gids.contains(books.get(i).gid)) {
                books.remove(i);
            }
        }
    }

    public void deleteChecked() {
        new ShelfEditConfirmListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }
}
