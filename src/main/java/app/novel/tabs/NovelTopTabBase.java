/*
 * Abstract fragment base for a pager tab page that keeps a BdPagerTabHost for subclasses and maps
 * a book category to a numeric code.
 */
package app.novel.tabs;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.lanmelor.NovelTabPage;
import androidx.fragment.app.Fragment;

public abstract class NovelTopTabBase extends Fragment implements NovelTabPage, BdPagerTabHost.b {

    public BdPagerTabHost tabHost;

    /**
     * MALE gives 1001, FEMALE 1002, RANK 1003 and SORT 1004; any other value, null included, gives
     * 0.
     */
    public static int genderToCode(BookCategory category) {
        return category == BookCategory.MALE ? 1001 : category == BookCategory.FEMALE ? 1002 : category == BookCategory.RANK ? 1003 : category == BookCategory.SORT ? 1004 : 0;
    }

    public static BdPagerTabHost getTabHost(NovelTopTabBase base) {
        return base.tabHost;
    }
}
