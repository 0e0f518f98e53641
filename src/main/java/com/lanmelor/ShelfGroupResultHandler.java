/*
 * Takes the list of shelf groups passed as the first call argument and updates the group
 * activity's screen. A null or empty list shows the empty state. Otherwise the list is shown, the
 * adapter gets the new groups, the header count is recomputed and the recommend area is set. Any
 * exception is printed and swallowed, and the method returns null in every case.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

import java.util.List;

public class ShelfGroupResultHandler extends ContextTransform {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupResultHandler(NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArgsProvider transform(ArgsProvider args) {
        Object[] callArgs = args.getArgs();
        try {
            List groups = (List) callArgs[0];
            if (groups == null || groups.size() <= 0) {
                NovelShelfGroupActivity.showEmptyState(this.activity);
            } else {
                NovelShelfGroupActivity.getListContainer(this.activity).setVisibility(View.VISIBLE);
                NovelShelfGroupActivity.getEmptyView(this.activity).setVisibility(View.GONE);
                // The groups are set before notifyDataSetChanged so that the redraw sees the new
                // data.
                NovelShelfGroupActivity.getAdapter(this.activity).setGroups(groups);
                NovelShelfGroupActivity.getAdapter(this.activity).notifyDataSetChanged();

                NovelShelfGroupActivity.updateHeader(this.activity, NovelShelfGroupActivity.computeHeaderCount(this.activity, groups));
                // The recommend area is shown only with at least two recommend groups; null, zero
                // or one group hides it.
                boolean hasEnoughRecommend = NovelShelfGroupActivity.getRecommendGroups(this.activity) != null
                        && NovelShelfGroupActivity.getRecommendGroups(this.activity).size() >= 2;
                NovelShelfGroupActivity.setRecommendVisible(this.activity, hasEnoughRecommend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
