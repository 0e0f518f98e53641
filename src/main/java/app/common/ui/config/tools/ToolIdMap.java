package app.common.ui.config.tools;

import java.util.HashMap;

/**
 * The tool ids a page may ask for in its "toolbaricons" extra, mapped to the CommentToolBar item
 * ids that show them (the toolbar's items keep the ids they are asked by).
 */
public class ToolIdMap extends HashMap<String, Integer> {
    public static final int[] ITEM_IDS = {1, 7, 8, 9, 10, 13, 18, 20, 21, 22};

    public ToolIdMap() {
        for (int id : ITEM_IDS) {
            put(String.valueOf(id), id);
        }
    }
}
