package app.novel.shelf.menu;

/** The items of the bookshelf's pop menu; the shelf dispatches on the ordinal (0 edit, 3 shortcut, 4 new group). */
public enum ShelfPopMenuIds {
    POP_MENU_EDIT, POP_MENU_LIST_MODE, POP_MENU_GRID_MODE, POP_MENU_SHORTCUT, POP_MENU_CREATE_GROUP, POP_MENU_READ_HISTORY
}
