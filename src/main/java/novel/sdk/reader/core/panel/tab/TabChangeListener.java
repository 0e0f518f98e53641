/*
 * Keeps a two-tab catalogue and bookmark header in step with a ViewPager. On selection it moves
 * the tab host's progress, forwards the event to the host's listener if one is set, and restyles
 * the first two tab texts. The catalogue tab's right-hand drawable becomes a sort icon chosen by
 * the host's ascending flag. Scroll-state changes are only forwarded, and scroll offsets are
 * ignored.
 */
package novel.sdk.reader.core.panel.tab;

import com.lanmelor.AdUtils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelUtils;

import java.util.List;

public class TabChangeListener implements ViewPager.OnPageChangeListener {
    public final ReaderPagerTabHost tabHost;

    public TabChangeListener(ReaderPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.tabHost.setProgress(position);
        if (ReaderPagerTabHost.getListener(this.tabHost) != null) {
            ReaderPagerTabHost.getListener(this.tabHost).onPageSelected(position);
        }
        List<TextView> textViews = ReaderPagerTabHost.getTabs(this.tabHost).getTextViews();
        // With fewer than two tab views no styling happens. A position other than 0 or 1 returns
        // without touching the drawable.
        if (textViews != null && textViews.size() >= 2) {
            TextView tabCatalogueView = textViews.get(0);
            TextView tabBookmarkView = textViews.get(1);
            Drawable drawable = null;
            if (position == 0) {
                // The selected tab is bold and uses NC1.
                tabCatalogueView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabBookmarkView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabCatalogueView.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
                tabBookmarkView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
                boolean isAscending = ReaderPagerTabHost.isAscending(this.tabHost);
                String iconName = "novel_chapter_sort_inverse_icon";
                if (isAscending) {
                    iconName = "novel_chapter_sort_icon";
                }
                // Each page has its own icon pair, both keyed on the ascending flag; e.g. page 1
                // while descending picks novel_chapter_sort_inverse.
                drawable = AdUtils.getNovelResDrawable(iconName);
            } else if (position == 1) {
                // The reverse of page 0: the bookmark tab turns bold with NC1 and the catalogue
                // tab normal with GC1.
                tabCatalogueView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabBookmarkView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabCatalogueView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
                tabBookmarkView.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
                boolean isAscending = ReaderPagerTabHost.isAscending(this.tabHost);
                String iconName = "novel_chapter_sort_inverse";
                if (isAscending) {
                    iconName = "novel_chapter_sort_n";
                }
                drawable = AdUtils.getNovelResDrawable(iconName);
            } else {
                return;
            }
            // The icon always goes on the catalogue tab, whichever tab is selected; a null
            // drawable clears it.
            tabCatalogueView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (ReaderPagerTabHost.getListener(this.tabHost) != null) {
            ReaderPagerTabHost.getListener(this.tabHost).onPageScrollStateChanged(state);
        }
    }
}
