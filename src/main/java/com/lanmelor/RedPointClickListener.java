/*
 * Handles a click on a menu item with a red-point badge. It hides the badge and stores a private
 * preference flag marking this item's red point as clicked. It then forwards the item to the
 * controller's callback if one is set, and dismisses the controller's host.
 */
package com.lanmelor;

import android.content.SharedPreferences;
import android.view.View;

import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;

public class RedPointClickListener implements View.OnClickListener {
    public final ChapterTailController controller;
    public final RedPointMenuItem menuItem;

    public RedPointClickListener(ChapterTailController controller, RedPointMenuItem menuItem) {
        this.controller = controller;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // 清除红点view
        BadgeView badge =
                v.findViewById(com.example.novelaarmerge.R.id.novel_menu_item_red_point);
        if (badge != null) {
            badge.hide();
        }
        // 更新sp缓存，已点击过
        String spKey = this.menuItem.iconInfo.toString();
        // 标记位
        SharedPreferences prefs =
                AppContext.getContext().getSharedPreferences(
                        "novel_one_time_flags",
                        android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(
                "shelf_menu_item_red_point_clicked_" + spKey,
                true);
        // apply writes in the background without blocking the click handler.
        edit.apply();
        // 通知点击回调
        if (this.controller.clickCallback != null) {
            this.controller.clickCallback.onItemClick(this.menuItem);
        }

        // The host is dismissed even when no callback is registered.
        this.controller.host.dismiss();
    }
}
