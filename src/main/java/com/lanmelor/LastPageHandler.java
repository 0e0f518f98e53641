package com.lanmelor;

import org.json.JSONObject;

/**
 * "beforelastpage": the reader is about to show the book's last page and reloads the catalog
 * first; the catalog size before the reload is kept (-1 when unknown) to tell new chapters apart.
 */
public final class LastPageHandler {
    public static int oldCatalogSize = -1;

    private LastPageHandler() {
    }

    public static void onBeforeLastPage(String json) {
        try {
            oldCatalogSize = new JSONObject(json).optInt("old_catalog_size", -1);
        } catch (Exception e) {
            oldCatalogSize = -1;
        }
    }
}
