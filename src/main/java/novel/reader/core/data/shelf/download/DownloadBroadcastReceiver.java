package novel.reader.core.data.shelf.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

/**
 * The bookshelf tab's receiver of book download broadcasts: a started download starts the tab's
 * progress polling, and any download event reloads the shelf from the database.
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_BEGIN = "com.baidu.searchbox.download.novel.BEGIN";

    public final NovelBookShelfTab tab;

    public DownloadBroadcastReceiver(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_BEGIN.equals(intent.getAction())) {
            NovelBookShelfTab.startDownloadThreadStatic(tab);
        }
        NovelBookShelfTab.loadDataFromDbStatic(tab);
    }
}
