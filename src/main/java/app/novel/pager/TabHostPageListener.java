/*
 * Bridges a ViewPager to a NovelPagerTabHost. A selected page selects the tab with the same index,
 * and selection and scroll-state events are then passed on to the host's own page change listener
 * when one is set.
 */
package app.novel.pager;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabHost;

public class TabHostPageListener implements ViewPager.OnPageChangeListener {
    public final NovelPagerTabHost tabHost;

    public TabHostPageListener(NovelPagerTabHost novelPagerTabHost) {
        this.tabHost = novelPagerTabHost;
    }

    /**
     * Scroll offsets are neither used nor forwarded.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
        if (NovelPagerTabHost.getPageChangeListener(this.tabHost) != null) {
            NovelPagerTabHost.getPageChangeListener(this.tabHost).onPageScrollStateChanged(value);
        }
    }

    @Override
    public void onPageSelected(int value) {
        this.tabHost.selectTab(value);
        if (NovelPagerTabHost.getPageChangeListener(this.tabHost) != null) {
            NovelPagerTabHost.getPageChangeListener(this.tabHost).onPageSelected(value);
        }
    }
}
