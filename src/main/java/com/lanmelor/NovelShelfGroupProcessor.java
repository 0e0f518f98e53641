/*
 * Puts the shelf items of the activity's group into the argument holder. If the stored group id is
 * no longer in the shelf database, it first looks the group up by the activity's group name and
 * adopts that group's id.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class NovelShelfGroupProcessor extends ContextTransform {

    public final NovelShelfGroupActivity activity;

    public NovelShelfGroupProcessor(NovelShelfGroupActivity activity) {

        this.activity = activity;
    }

    @Override
    public ArgsProvider transform(ArgsProvider argsProvider) {

        if (!ShelfDatabase.getInstance().hasGroup(NovelShelfGroupActivity.getGroupId(activity))) {
            ShelfGroup group = ShelfDatabase.getInstance()
                    .getGroupByName(NovelShelfGroupActivity.getGroupName(activity));
            // If no group has that name, the stale id stays and is used for the item lookup below.
            if (group != null) {
                NovelShelfGroupActivity.setGroupId(activity, group.groupId);
            }
        }
        final NovelShelfManager manager = NovelShelfManager.getInstance();
        // The items are wrapped as the single element of the holder's value array.
        Object[] values = {manager.getShelfItems(NovelShelfGroupActivity.getGroupId(activity))};
        ArgHolder args = argsProvider.args;
        // With a null holder, the items are fetched but discarded, and the provider is returned
        // unchanged.
        if (args != null) {
            args.value = values;
        }

        return argsProvider;
    }
}
