/*
 * On a menu click, passes the source at that position to the menu helper, then hides the speech
 * menu.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.BMenuView;


public class ReaderMenuClickListener2 implements BMenuView.MenuClickListener {

    public final MenuController reader;

    public ReaderMenuClickListener2(MenuController reader) {
        this.reader = reader;
    }

    @Override
    public void onItemClick(int position) {
        if (reader.sourceList != null && position >= 0 && position < reader.sourceList.size()) {
            if (this.reader.menuHelper != null) {
                SourceItem sourceItem = this.reader.sourceList.get(position);
                this.reader.menuHelper.onSourceReady(sourceItem);
            }
        }
        // Runs whether or not a source was handed on, so the menu closes after any click.
        this.reader.hideSpeechMenu();
    }
}
