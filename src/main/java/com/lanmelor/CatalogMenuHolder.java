package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;

/** Holds the voice player's chapter catalog menu; made on first use, dropped when the page detaches. */
public class CatalogMenuHolder {
    public static CatalogMenuHolder instance;

    public CatalogMenuView view;

    public static synchronized CatalogMenuHolder getInstance() {
        if (instance == null) {
            instance = new CatalogMenuHolder();
        }
        return instance;
    }

    public CatalogMenuView getView() {
        if (view == null) {
            view = new CatalogMenuView(AppContext.getContext());
        }
        return view;
    }
}
