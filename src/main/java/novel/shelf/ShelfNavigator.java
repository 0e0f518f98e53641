package novel.shelf;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.lanmelor.NovelRuntime;

/** Opens the novel home on its bookshelf tab (from the reader's menu). */
public class ShelfNavigator {
    public static void openShelf() {
        NovelHomeActivity.launch(NovelRuntime.getAppContext(), "reader", NovelHomeActivity.a.BOOKSHELF);
    }
}
