/*
 * Holds a title and subtitle string, both null until they are assigned after construction.
 */
package com.lanmelor;

import app.novel.bonus.RewardDialog;

public class StringPair2 {

    public String title;
    public String subtitle;

    public StringPair2(final RewardDialog dialog, final Options options) {
        super();
    }
}
