package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * On sign-in: the shelf groups made while signed out ("anonymous") join the account's groups; a
 * group of the same name gets the books of both, any other is copied to the account. The account
 * is remembered ("shelfgroup"/"lastUid") so sign-out can hand its groups back (CopyShelfTask).
 */
public class MergeShelfTask implements Runnable {
    public static final String ANONYMOUS = "anonymous";

    @Override
    public void run() {
        String uid = NovelUtility.getAccountName();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mergeGroups(ANONYMOUS, uid);
        SharedPreferences sp = AppContext.getContext().getSharedPreferences("shelfgroup", Context.MODE_PRIVATE);
        sp.edit().putString("lastUid", uid).apply();
    }

    /** Adds the groups of fromUid to toUid, joining groups by name. */
    public static void mergeGroups(String fromUid, String toUid) {
        List<ShelfGroup> groups = ShelfDatabase.getInstance().getAllGroupsByUid(fromUid);
        if (groups == null) {
            return;
        }
        for (ShelfGroup group : groups) {
            ShelfGroup target = ShelfDatabase.getInstance().getGroupByUidAndName(toUid, group.groupName);
            if (target == null) {
                ShelfGroup copy = new ShelfGroup();
                copy.groupId = NovelShelfManager.generateGroupId(toUid + group.groupId);
                copy.uid = toUid;
                copy.groupName = group.groupName;
                copy.displayName = group.displayName;
                copy.groupDesc = group.groupDesc;
                copy.bookIds = group.bookIds;
                copy.createdTime = group.createdTime;
                copy.editTime = System.currentTimeMillis();
                ShelfDatabase.getInstance().addNewGroup(copy);
            } else {
                Set<String> ids = new LinkedHashSet<>();
                addIds(ids, target.bookIds);
                addIds(ids, group.bookIds);
                target.bookIds = TextUtils.join(";", ids);
                target.editTime = System.currentTimeMillis();
                ShelfDatabase.getInstance().updateGroup(target);
            }
        }
    }

    public static void addIds(Set<String> ids, String bookIds) {
        if (TextUtils.isEmpty(bookIds)) {
            return;
        }
        for (String id : bookIds.split(";")) {
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
    }
}
