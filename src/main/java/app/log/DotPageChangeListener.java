/*
 * Highlights the indicator dot for the ViewPager's selected page. onPageSelected walks the dot
 * array passed to the constructor, gives the current-dot drawable to the dot at the selected index
 * and the plain drawable to every other dot. Scroll callbacks are left empty.
 */
package app.log;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

/**
 * 指示点切换监听器
 * 职责：页面切换时，更新各位置圆点的背景
 */
public class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ImageView[] mDots; // 指示点数组，用于动态切换背景

    public DotPageChangeListener(NovelHomeActivity activity, ImageView[] dots) {
        // 接收圆点数组
        this.mDots = dots;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {
        // 遍历所有指示点，动态修改背景
        for (int i = 0; i < mDots.length; i++) {
            // If position is outside the array, every dot gets novel_dot.
            mDots[i].setBackgroundResource(
                    i == position ? R.drawable.novel_dot_current : R.drawable.novel_dot
            );
        }
    }
}
