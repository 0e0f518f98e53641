package app.novel.shelf.menu;

/** The icon info a shelf menu entry's DrawableHolder keeps. */
public class F {
}
