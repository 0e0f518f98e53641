package com.lanmelor;

/**
 * Told which entry of the shelf's pop menu was picked.
 */
public interface ClickCallback2 {
    void onMenuItemSelected(RedPointMenuItem item);
}
