/*
 * Manages a user's bookshelf groups, each a ShelfGroup record in ShelfDatabase keyed by the uid
 * from NovelUtility.getCuid(). A group's books are one semicolon-joined string of book ids in
 * bookIds. The add, remove and move methods split that string into a set, edit it and write it
 * back. Reading a group turns each id into a ShelfItem2 through BookDeleteRecorder, using the
 * local book table first and the online source map second. Group creation goes through
 * asyncAddGroup, while membership changes call updateGroup directly.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NovelShelfManager {

    /**
     * Orders the groups returned by getSortedGroups; the comparator is built with this manager.
     */
    public Comparator<ShelfGroup> shelfGroupComparator = new DescendingTimestampComparator(this);
    /**
     * Captured once when the manager is built; initRecommendGroup and addToRecommendGroup read
     * AppContext again instead.
     */
    public Context context = AppContext.getContext();
    /**
     * Declared volatile so the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile NovelShelfManager instance;

    public NovelShelfManager() {
    }

    /**
     * Counts the current uid's groups; a null list from the database counts as 0.
     */
    public static int getGroupCount() {
        String uid = NovelUtility.getCuid();
        List<ShelfGroup> list = ShelfDatabase.getInstance().getAllGroupsByUid(uid);
        return list == null ? 0 : list.size();
    }

    /**
     * Being static synchronized, the method holds the class monitor for the whole call, so the
     * inner block re-enters the same lock. Only the first call creates the instance.
     */
    public static synchronized NovelShelfManager getInstance() {
            if (instance == null) {
                synchronized (NovelShelfManager.class) {
                    if (instance == null) {
                        instance = new NovelShelfManager();
                    }
                }
            }
        return instance;
    }

    /**
     * Hashes the uid plus the current millisecond time, so two calls for one uid within the same
     * millisecond produce the same id.
     */
    public static String generateGroupId(String uid) {
        String seed = uid + System.currentTimeMillis();
        byte[] seedBytes = seed.getBytes();
        return HashUtils.md5Hex(seedBytes, false);
    }

    /**
     * Returns false without writing when groupName is empty or this uid already has a group with
     * that name. A true result only means the insert was handed to asyncAddGroup with a null
     * callback.
     */
    public synchronized boolean addGroup(String groupName, String groupDesc) {
        String uid = NovelUtility.getCuid();
        ShelfGroup group = ShelfDatabase.getInstance().getGroupByUidAndName(uid, groupName);
        if (group != null || TextUtils.isEmpty(groupName)) {
            return false;
        }
        group = new ShelfGroup();
        group.groupId = this.generateGroupId(NovelUtility.getCuid());
        group.uid = NovelUtility.getCuid();
        group.groupName = groupName;
        group.groupDesc = groupDesc;
        group.createdTime = System.currentTimeMillis();
        group.editTime = group.createdTime;
        ShelfDatabase.getInstance().asyncAddGroup(group, null);
        return true;
    }

    /**
     * Returns null when the group is missing or has no books. Otherwise returns a list that may be
     * empty, sorted by BookDeleteRecorder's item comparator.
     */
    public List<ShelfItem2> getShelfItems(String groupId) {
        ShelfGroup groupItem = ShelfDatabase.getInstance().getGroupByGroupId(groupId);
        if (groupItem == null) {
            return null;
        }

        List<ShelfItem2> shelfItems = new ArrayList<>();
        String bookIdsStr = groupItem.bookIds;
        if (TextUtils.isEmpty(bookIdsStr)) {
            return null;
        }

        Map<String, String> readyMap = AdStatistics.getMapConfig("novel_book_type_map");
        String splitTag = ";";
        // String.split keeps empty middle entries, so "1;;2" gives "1", "" and "2"; the loop skips
        // the empty one.
        String[] bookIds = bookIdsStr.split(splitTag);

        // Because the ids go into a Set, a book listed twice in the stored string appears only
        // once.
        Set<String> bookIdSet = NovelAdUtils2.toStringSet(bookIds);
        Map<String, BookEntry> onlineSourceMap = BookDatabase.getInstance().queryBookMap();
        Map<Long, BookEntry> gidMap = BookDatabase.getInstance().getAllBooksByGid();
        for (String bookId : bookIdSet) {
            if (TextUtils.isEmpty(bookId)) {
                continue;
            }
            // The id is tried first as a numeric gid in the local table. When no local entry
            // matches, the original string is looked up in the online map, and ids found in
            // neither place are skipped.
            long gid = NovelUtility.parseLongOrDefault(bookId);
            BookEntry item = gidMap.get(gid);
            ShelfItem2 shelfItem = null;
            if (item != null) {
                shelfItem = BookDeleteRecorder.getInstance().toDownloadItem(item, readyMap);
            } else {
                AdSourceBase onlineSource = onlineSourceMap.get(bookId);
                if (onlineSource == null) {
                    continue;
                }
                shelfItem = BookDeleteRecorder.getInstance().toRemoteItem(onlineSource);
            }
            shelfItems.add(shelfItem);
        }

        // Sorting after the loop keeps the result order from depending on the set's iteration
        // order.
        Collections.sort(shelfItems, BookDeleteRecorder.getInstance().mSortComparator);

        return shelfItems;
    }

    /**
     * Goes through moveBooksToGroup, so the book is first removed from whichever group holds it;
     * an empty bookId is ignored.
     */
    public void addBookToGroup(String groupId, String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        List<String> bookIds = new ArrayList<>();
        bookIds.add(bookId);
        moveBooksToGroup(groupId, bookIds);
    }

    /**
     * Fails when another group of this uid already uses groupName. Keeping the same name on the
     * same group is allowed because the group ids match.
     */
    public boolean updateGroup(String groupId, String groupName, String groupDesc) {
        String uid = NovelUtility.getCuid();
        ShelfGroup group = ShelfDatabase.getInstance().getGroupByUidAndName(uid, groupName);
        if (group != null && !TextUtils.equals(groupId, group.groupId)) {
            return false;
        }
        // Loads the group by id next; a missing group also returns false. The edit is saved
        // through asyncUpdateBook with a null callback.
        group = ShelfDatabase.getInstance().getGroupByGroupId(groupId);
        if (group == null) {
            return false;
        }
        group.uid = uid;
        group.groupName = groupName;
        group.groupDesc = groupDesc;
        group.editTime = System.currentTimeMillis();
        ShelfDatabase.getInstance().asyncUpdateBook(group, null);
        return true;
    }

    /**
     * Rewrites the group's bookIds without any id contained in bookIds. Returns false for a
     * missing group, an empty stored string or any exception; a null bookIds list fails at
     * contains and lands in the catch. Passing the ids through a set also drops duplicates.
     */
    public synchronized boolean removeBooksFromGroup(String groupId, List<String> bookIds) {
        String uid = NovelUtility.getCuid();
        try {
            ShelfGroup groupItem = ShelfDatabase.getInstance().getGroupByGroupId(groupId);
            if (groupItem == null) {
                return false;
            }
            String bookIdsStr = groupItem.bookIds;
            if (TextUtils.isEmpty(bookIdsStr)) {
                return false;
            }
            String splitTag = ";";
            String[] bookIdStrArray = bookIdsStr.split(splitTag);

            Set<String> bookIdStrSet = NovelAdUtils2.toStringSet(bookIdStrArray);

            StringBuilder bookIdsBuilder = new StringBuilder();
            for (String bookIdStr : bookIdStrSet) {
                if (bookIds.contains(bookIdStr)) {
                    continue;
                }
                // A separator goes only between entries and never before an empty id; for example,
                // remaining ids "1" and "3" become "1;3".
                if (bookIdsBuilder.length() != 0) {
                    if (!TextUtils.isEmpty(bookIdStr)) {
                        bookIdsBuilder.append(splitTag);
                    }
                }
                bookIdsBuilder.append(bookIdStr);
            }

            groupItem.bookIds = bookIdsBuilder.toString();
            groupItem.uid = uid;
            // Saved synchronously through updateGroup, unlike group creation and renaming.
            ShelfDatabase.getInstance().updateGroup(groupItem);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing when this uid has no group named by the recommend-group string resource, or
     * when the list is null or empty. Unlike moveBooksToGroup, this leaves the books in any other
     * groups that hold them.
     */
    public void addToRecommendGroup(List<String> bookIds) {
        String groupName = AppContext.getContext().getResources().getString(R.string.novel_shelf_group_recom_name);
        String uid = NovelUtility.getCuid();
        ShelfGroup item = ShelfDatabase.getInstance().getGroupByUidAndName(uid, groupName);
        if (item == null || bookIds == null || bookIds.size() <= 0) {
            return;
        }

        String groupId = item.groupId;
        addBooksToGroup(groupId, bookIds);
    }

    /**
     * Calls asyncDeleteGroup for this uid and groupId and passes dbCallback through; no fields are
     * updated here.
     */
    public void updateGroupInfo(String groupId, DbCallback dbCallback) {
        String uid = NovelUtility.getCuid();
        ShelfDatabase.getInstance().asyncDeleteGroup(uid, groupId, dbCallback);
    }

    /**
     * Appends ids not yet stored to the group's string. Returns false for an empty groupId or a
     * null or empty list. The caller's list is modified: the iterator removes ids the group
     * already holds.
     */
    public synchronized boolean addBooksToGroup(String groupId, List<String> bookIds) {
        if (TextUtils.isEmpty(groupId) || bookIds == null || bookIds.size() == 0) {
            return false;
        }
        ShelfGroup groupItem = ShelfDatabase.getInstance().getGroupByGroupId(groupId);
        String bookIdsStr = groupItem.bookIds;
        if (bookIdsStr != null) {
            Set<String> storedIds = NovelAdUtils2.toStringSet(bookIdsStr.split(";"));
            Iterator<String> iterator = bookIds.iterator();
            while (iterator.hasNext()) {
                if (storedIds.contains(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        String uid = NovelUtility.getCuid();
        String splitTag = ";";
        StringBuilder bookIdsBuilder = new StringBuilder();
        for (int i = 0; i < bookIds.size(); i++) {
            if (bookIdsBuilder.length() != 0) {
                if (!TextUtils.isEmpty(bookIds.get(i))) {
                    bookIdsBuilder.append(splitTag);
                }
            }
            bookIdsBuilder.append(bookIds.get(i));
        }
        try {
            // Example: stored "1;2" and new ids "2" and "3" leave only "3" after filtering, giving
            // "1;2;3"; with no stored string, the builder's text is used alone.
            String aggrBits = TextUtils.isEmpty(bookIdsStr) ? bookIdsBuilder.toString()
                    : bookIdsStr + (splitTag + bookIdsBuilder.toString());
            groupItem.bookIds = aggrBits;
            groupItem.uid = uid;
            ShelfDatabase.getInstance().updateGroup(groupItem);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes each listed book from the group that holds it, then appends all of them to
     * targetGroup. An empty targetGroup only removes them; a null or empty list does nothing.
     */
    public void moveBooksToGroup(String targetGroup, List<String> books) {
        if (books == null) {
            return;
        }
        if (books.size() == 0) {
            return;
        }
        List<ShelfGroup> groups = getSortedGroups();
        // Maps each book id to the id of the group holding it. When no group holds any book, the
        // books go straight to targetGroup.
        Map<String, String> bookGroupMap = NovelAdUtils2.buildBookIdMap(groups);
        if (bookGroupMap == null || bookGroupMap.size() == 0) {
            if (!TextUtils.isEmpty(targetGroup)) {
                addBooksToGroup(targetGroup, books);
            }
            return;
        }
        // Batches books by source group so removeBooksFromGroup runs once per group; books a and b
        // in G1 and c in G2 give two calls.
        Map<String, List<String>> groupBooks = new HashMap<>();
        for (String bookId : books) {
            String groupId = bookGroupMap.get(bookId);
            if (TextUtils.isEmpty(groupId)) {
                continue;
            }
            List<String> groupBookIds = groupBooks.get(groupId);
            if (groupBookIds == null) {
                groupBookIds = new ArrayList<>();
            }
            groupBookIds.add(bookId);
            groupBooks.put(groupId, groupBookIds);
        }
        Set<String> groupIds = groupBooks.keySet();
        for (String groupId : groupIds) {
            List<String> removedBookIds = groupBooks.get(groupId);
            if (removedBookIds != null) {
                removeBooksFromGroup(groupId, removedBookIds);
            }
        }
        // Books already in targetGroup were removed from it above, so they are appended again at
        // the end of its string.
        if (!TextUtils.isEmpty(targetGroup)) {
            addBooksToGroup(targetGroup, books);
        }
    }

    /**
     * Same checks and fields as addGroup, but it also joins bookIds with ";" without removing
     * duplicates or taking the books out of other groups. A null list leaves bookIds unset.
     */
    public synchronized boolean addGroupWithBooks(String groupName, String groupDesc, List<String> bookIds) {
        String uid = NovelUtility.getCuid();
        ShelfGroup group = ShelfDatabase.getInstance().getGroupByUidAndName(uid, groupName);
        if (group != null || TextUtils.isEmpty(groupName)) {
            return false;
        }
        group = new ShelfGroup();
        group.groupId = this.generateGroupId(NovelUtility.getCuid());
        group.uid = NovelUtility.getCuid();
        group.groupName = groupName;
        group.groupDesc = groupDesc;
        group.createdTime = System.currentTimeMillis();
        group.editTime = group.createdTime;
        if (bookIds != null) {
            StringBuilder bookIdsBuilder = new StringBuilder();
            for (int i = 0; i < bookIds.size(); i++) {
                    if (bookIdsBuilder.length() != 0) {
                        if (!TextUtils.isEmpty(bookIds.get(i))) {
                            bookIdsBuilder.append(";");
                        }
                    }
                bookIdsBuilder.append(bookIds.get(i));
            }
            group.bookIds = bookIdsBuilder.toString();
        }
        ShelfDatabase.getInstance().asyncAddGroup(group, null);
        return true;
    }

    /**
     * Creates the recommend group from string resources only when this uid has no group with that
     * name; addGroup repeats the name check.
     */
    public void initRecommendGroup() {
        Context context = AppContext.getContext();
        String groupName = context.getResources().getString(R.string.novel_shelf_group_recom_name);
        String groupDesc = context.getResources().getString(R.string.novel_shelf_group_recom_desc);
        String uid = NovelUtility.getCuid();
        ShelfGroup group = ShelfDatabase.getInstance().getGroupByUidAndName(uid, groupName);
        if (group == null) {
            addGroup(groupName, groupDesc);
        }
    }

    /**
     * Returns null, not an empty list, when the uid has no groups; otherwise it sorts the
     * database's list in place and returns it.
     */
    public List<ShelfGroup> getSortedGroups() {
        String uid = NovelUtility.getCuid();
        List<ShelfGroup> all = ShelfDatabase.getInstance().getAllGroupsByUid(uid);
        if (all == null || all.size() == 0) {
            return null;
        }
        Collections.sort(all, shelfGroupComparator);
        return all;
    }

}
