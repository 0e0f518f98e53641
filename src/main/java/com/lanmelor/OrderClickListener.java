package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;

/** The order label of the TTS catalogue: the list turns between ascending and descending. */
public class OrderClickListener implements View.OnClickListener {
    public final CatalogView view;

    public OrderClickListener(CatalogView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.ascending = !view.ascending;
        view.orderView.setText(view.ascending ? view.orderTip : view.orderText);
        view.adapter.setAscending(view.ascending);
        view.adapter.notifyDataSetChanged();
        TingRoleManager.getInstance().clickCatalogReverse();
    }
}
