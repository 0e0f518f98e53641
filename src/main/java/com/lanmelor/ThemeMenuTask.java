package com.lanmelor;

/** Applies the theme a reader action just set to the open reader menu. */
public class ThemeMenuTask implements Runnable {
    public final ExpectedValueTask owner;

    public ThemeMenuTask(ExpectedValueTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MenuController menu = AdUtils.getReaderMenuController();
        if (menu != null) {
            menu.refreshMenu();
        }
    }
}
