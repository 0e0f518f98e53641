/*
 * Handles the add-to-shelf tap in the lite reader after logging it. Non-local books, or local ones
 * with a non-empty gid, are added directly: the ad controller gets the success toast-or-dialog
 * event with gid and cid, then the shelf flag, button and views refresh. Local books without a gid
 * go instead through the controller's addToShelf with a result callback.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.json.JSONObject;

public class AddShelfClickListener implements View.OnClickListener {
    public final LiteReaderActivity activity;

    public AddShelfClickListener(LiteReaderActivity liteReaderActivity) {
        this.activity = liteReaderActivity;
    }

    @Override
    public void onClick(View view) {
        ReaderStatHelper.logSettingClick(LiteReaderActivity.getBookInfo(this.activity), "addshelf");
        // Null book info also takes this direct path, so only a local book with an empty gid falls
        // through to the controller.
        if (LiteReaderActivity.getBookInfo(this.activity) == null || !LiteReaderActivity.getBookInfo(this.activity).isLocal || !TextUtils.isEmpty(LiteReaderActivity.getBookInfo(this.activity).gid)) {
            this.activity.addBookToShelf();
            AdController controller = LiteReaderActivity.getAdController(this.activity);
            if (controller != null) {
                JSONObject json = new JSONObject();
                // A JSON error is printed and the event is still sent, possibly with an empty
                // object.
                try {
                    if (LiteReaderActivity.getBookInfo(this.activity) != null) {
                        json.put("gid", LiteReaderActivity.getBookInfo(this.activity).gid);
                        json.put("cid", LiteReaderActivity.getBookInfo(this.activity).cid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                controller.dispatchEvent("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", json);
            }
            LiteReaderActivity.setInBookShelf(this.activity, true);
            LiteReaderActivity.updateShelfButton(this.activity);
            LiteReaderActivity.refreshShelfViews(this.activity);
            return;
        }
        AdController controller2 = LiteReaderActivity.getAdController(this.activity);
        if (controller2 != null) {
            controller2.addToShelf(LiteReaderActivity.getBookInfo(this.activity), new AddShelfResultCallback(this, controller2));
        }
    }
}
