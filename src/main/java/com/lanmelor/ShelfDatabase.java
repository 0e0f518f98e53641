/*
 * Persists bookshelf groups as ShelfGroupRecord rows through Database, and offers insert, update,
 * delete, lookup and existence checks. Each operation converts between ShelfGroup and
 * ShelfGroupRecord and builds a QueryCondition on uid, group_id or group_name. Async variants wrap
 * the caller's ResultCallback in a per-operation callback object and report
 * ResultFactory.create(0) when an exception reaches their catch block. The other methods log and
 * swallow exceptions. Every condition helper returns a new QueryCondition, so the combining code
 * can append to it without affecting any other query.
 */
package com.lanmelor;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import novel.sdk.core.db.sql.query.where.CompareOperator;

public class ShelfDatabase {
    /**
     * Single shared instance. It is volatile so the unsynchronized-looking null check in
     * getInstance reads a fully published object.
     */
    public static volatile ShelfDatabase groupRecordCache;
    /**
     * Captured once per instance from AppContext.setProgress() and passed to every
     * Database.getInstance call below.
     */
    public Context context = AppContext.setProgress();

    /**
     * Creates the instance on the first call and returns the cached one afterwards. The method
     * modifier and the inner block both lock ShelfDatabase.class, and the lock is reentrant.
     */
    public static synchronized ShelfDatabase getInstance() {
        if (groupRecordCache == null) {
            synchronized (ShelfDatabase.class) {
                if (groupRecordCache == null) {
                    groupRecordCache = new ShelfDatabase();
                }
            }
        }
        return groupRecordCache;
    }

    /**
     * Targets rows by group id alone, with no uid filter, unlike asyncUpdateBook. There is no
     * callback, and a null shelfGroup throws at toString, which the catch only prints.
     */
    public void updateGroup(ShelfGroup shelfGroup) {
        try {
            Logger3.logDebug("NovelShelfGroup-->", "updateGroup: " + shelfGroup.toString());
            ShelfGroupRecord fromShelfGroup = ShelfGroupRecord.fromShelfGroup(shelfGroup);
            QueryCondition condition = groupIdQuery(shelfGroup.groupId);
            ContentValues values = fromShelfGroup.toContentValues();
            // A new condition may carry no ContentValues. Creating them avoids a
            // NullPointerException on putAll. The new column values travel to update inside the
            // condition itself.
            if (condition.contentValues == null) {
                condition.contentValues = new ContentValues();
            }
            condition.contentValues.putAll(values);
            Database.getInstance(this.context).update(ShelfGroupRecord.class, condition, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null group, or a conversion that yields null, returns without inserting and without ever
     * invoking the callback. Success reporting is left to GroupInsertCallback.
     */
    public void asyncAddGroup(ShelfGroup shelfGroup, ResultCallback callback) {
        if (shelfGroup == null) {
            return;
        }
        try {
            Logger3.logDebug("NovelShelfGroup-->", "asyncAddGroup: " + shelfGroup.toString());
            ShelfGroupRecord fromShelfGroup = ShelfGroupRecord.fromShelfGroup(shelfGroup);
            if (fromShelfGroup != null) {
                Database.getInstance(this.context).insert(ShelfGroupRecord.class, fromShelfGroup.toContentValues(), new GroupInsertCallback(this, callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
            // Failure is reported as ResultFactory.create(0). The callback is optional.
            if (callback != null) {
                callback.onResult(ResultFactory.create(0));
            }
        }
    }

    /**
     * Same merge-into-condition approach as updateGroup, but scoped to the current account: the
     * condition matches AccountHelper.getUid() plus the group id. Completion goes through
     * GroupUpdateCallback, and a null group returns with no callback.
     */
    public void asyncUpdateBook(ShelfGroup shelfGroup, ResultCallback callback) {
        if (shelfGroup == null) {
            return;
        }
        try {
            Logger3.logDebug("NovelShelfGroup-->", "asyncUpdateBook: " + shelfGroup.toString());
            ShelfGroupRecord fromShelfGroup = ShelfGroupRecord.fromShelfGroup(shelfGroup);
            QueryCondition condition = groupIdCondition(AccountHelper.getUid(), shelfGroup.groupId);
            ContentValues values = fromShelfGroup.toContentValues();
            if (condition.contentValues == null) {
                condition.contentValues = new ContentValues();
            }
            condition.contentValues.putAll(values);
            Database.getInstance(this.context).update(ShelfGroupRecord.class, condition, new GroupUpdateCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
            if (callback != null) {
                callback.onResult(ResultFactory.create(0));
            }
        }
    }

    /**
     * Matches group_name across all uids, so a same-named group belonging to any account can be
     * returned. An empty or null name returns null.
     */
    public ShelfGroup getGroupByName(String groupName) {
        ShelfGroup shelfGroup = null;
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            List<ShelfGroupRecord> query = Database.getInstance(this.context).query(ShelfGroupRecord.class, new QueryCondition("group_name", CompareOperator.EQUAL, groupName));
            // If query returns a null list, this line throws. The catch then leaves shelfGroup
            // null, so the method returns null.
            if (query.isEmpty()) {
                return null;
            }
            // The first non-null record wins.
            for (ShelfGroupRecord shelfGroupRecord : query) {
                if (shelfGroupRecord != null) {
                    shelfGroup = shelfGroupRecord.toShelfGroup();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
        }
        return shelfGroup;
    }

    /**
     * Deletes rows matching both the given uid and the group id. The uid is not checked for
     * emptiness. An empty group id returns without calling the callback.
     */
    public void asyncDeleteGroup(String uid, String groupId, ResultCallback callback) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            Logger3.logDebug("NovelShelfGroup-->", "asyncDeleteGroup: " + groupId);
            Database.getInstance(this.context).delete(ShelfGroupRecord.class, groupIdCondition(uid, groupId), new GroupDeleteCallback(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
            if (callback != null) {
                callback.onResult(ResultFactory.create(0));
            }
        }
    }

    /**
     * Builds a new group_id equality condition on each call.
     */
    public final QueryCondition groupIdQuery(String groupId) {
        return new QueryCondition("group_id", CompareOperator.EQUAL, groupId);
    }

    /**
     * Fire-and-forget insert: with a null callback, the caller learns nothing of success or
     * failure. A null conversion result skips the insert.
     */
    public void addNewGroup(ShelfGroup shelfGroup) {
        if (shelfGroup == null) {
            return;
        }
        try {
            Logger3.logDebug("NovelShelfGroup-->", "addNewGroup: " + shelfGroup.toString());
            ShelfGroupRecord fromShelfGroup = ShelfGroupRecord.fromShelfGroup(shelfGroup);
            if (fromShelfGroup != null) {
                Database.getInstance(this.context).insert(ShelfGroupRecord.class, fromShelfGroup.toContentValues(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
        }
    }

    /**
     * Callers must handle two distinct results: an empty uid returns null, while no matching rows
     * returns an empty list. Null records and groups with an empty name are left out.
     */
    public List<ShelfGroup> getAllGroupsByUid(String uid) {
        List<ShelfGroupRecord> query;
        List<ShelfGroup> arrayList = new ArrayList();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        try {
            QueryCondition uidQuery = uidQuery(uid);
            query = Database.getInstance(this.context).query(ShelfGroupRecord.class, uidQuery);
            if (query != null && !query.isEmpty()) {
                // This replaces the list. If an exception is thrown partway through the loop, the
                // catch returns this list holding the groups added so far.
                arrayList = new ArrayList();
                for (int i = 0; i < query.size(); i++) {
                    ShelfGroupRecord shelfGroupRecord = query.get(i);
                    if (shelfGroupRecord != null) {
                        ShelfGroup shelfGroup = shelfGroupRecord.toShelfGroup();
                        Logger3.logDebug("NovelShelfGroup-->", "getAllGroupsByUid: " + shelfGroup.toString());
                        if (!TextUtils.isEmpty(shelfGroup.groupName)) {
                            arrayList.add(shelfGroup);
                        }
                    }
                }
                return arrayList;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
        }
        return arrayList;
    }

    // Appends " AND (group_id = ?)" to the uid condition.
    public final QueryCondition groupIdCondition(String uid, String groupId) {
        // The uid condition is built first and then mutated. Because uidQuery returns a new
        // object, the extra clause stays local to this call.
        QueryCondition condition = uidQuery(uid);
        CompareOperator operator = CompareOperator.EQUAL;
        String[] args = {groupId};
        StringBuilder builder = new StringBuilder().append("group_id");
        String suffix;
        // The suffix is chosen by the operator's ordinal position in CompareOperator, so
        // reordering its constants changes the SQL text. An ordinal outside 0–13 yields an empty
        // suffix, which leaves only the column name.
        switch (operator.ordinal()) {
            case 0:
                suffix = " = ?";
                break;
            case 1:
                suffix = " != ?";
                break;
            case 2:
                suffix = " > ?";
                break;
            case 3:
                suffix = " >= ?";
                break;
            case 4:
                suffix = " < ?";
                break;
            case 5:
                suffix = " <= ?";
                break;
            case 6:
                suffix = " BETWEEN ? AND ?";
                break;
            case 7:
                suffix = " NOT BETWEEN ? AND ?";
                break;
            case 8:
                suffix = " IN ?";
                break;
            case 9:
                suffix = " NOT IN ?";
                break;
            case 10:
                suffix = " LIKE ?";
                break;
            case 11:
                suffix = " NOT LIKE ?";
                break;
            case 12:
                suffix = " IS NULL";
                break;
            case 13:
                suffix = " IS NOT NULL";
                break;
            default:
                suffix = "";
                break;
        }
        StringBuilder clause = builder.append(suffix);
        Vector<String> vector = new Vector<>();
        vector.addAll(Arrays.asList(args));
        // The pieces add " AND  (", the clause, then ") ", so the new clause is parenthesised and
        // padded with spaces on both sides.
        condition.selection.append(" AND ");
        condition.selection.append(" (");
        condition.selection.append(clause.toString());
        condition.selection.append(") ");
        // Arguments are appended after any already present, which keeps their order aligned with
        // the '?' placeholders. For example, groupId "g7" becomes the last argument, matching the
        // last placeholder.
        if (condition.selectionArgs == null) {
            condition.selectionArgs = new Vector<>();
        }
        for (String arg : vector) {
            condition.selectionArgs.add(arg);
        }
        return condition;
    }

    /**
     * Returns null both when no group matches and when the lookup fails, because getGroupByGroupId
     * yields null in both cases.
     */
    public String getGroupNameByGroupId(String groupId) {
        ShelfGroup groupByGroupId = getGroupByGroupId(groupId);
        if (groupByGroupId != null) {
            return groupByGroupId.groupName;
        }
        return null;
    }

    /**
     * Builds a new uid equality condition on each call. The combining methods mutate the object
     * they receive from here.
     */
    public final QueryCondition uidQuery(String uid) {
        return new QueryCondition("uid", CompareOperator.EQUAL, uid);
    }

    /**
     * Filters by group_id alone and inspects only the first row. If that row is null, the result
     * is null even when later rows exist.
     */
    public ShelfGroup getGroupByGroupId(String groupId) {
        ShelfGroup shelfGroup = null;
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        try {
            List<ShelfGroupRecord> query = Database.getInstance(this.context).query(ShelfGroupRecord.class, groupIdQuery(groupId));
            if (!query.isEmpty()) {
                ShelfGroupRecord shelfGroupRecord = query.get(0);
                if (shelfGroupRecord != null) {
                    shelfGroup = shelfGroupRecord.toShelfGroup();
                    Logger3.logDebug("NovelShelfGroup-->", "getGroupByGroupId: " + shelfGroup.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
        }
        return shelfGroup;
    }

    /**
     * An empty name returns null. The uid is not checked and goes straight into the condition.
     * Only the first matching row is used.
     */
    public ShelfGroup getGroupByUidAndName(String uid, String groupName) {
        ShelfGroup shelfGroup = null;
        if (TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            // Appends " AND (group_name = ?)" to the uid condition.
            QueryCondition condition = uidQuery(uid);
            CompareOperator operator = CompareOperator.EQUAL;
            String[] args = {groupName};
            StringBuilder builder = new StringBuilder().append("group_name");
            String suffix;
            switch (operator.ordinal()) {
                case 0:
                    suffix = " = ?";
                    break;
                case 1:
                    suffix = " != ?";
                    break;
                case 2:
                    suffix = " > ?";
                    break;
                case 3:
                    suffix = " >= ?";
                    break;
                case 4:
                    suffix = " < ?";
                    break;
                case 5:
                    suffix = " <= ?";
                    break;
                case 6:
                    suffix = " BETWEEN ? AND ?";
                    break;
                case 7:
                    suffix = " NOT BETWEEN ? AND ?";
                    break;
                case 8:
                    suffix = " IN ?";
                    break;
                case 9:
                    suffix = " NOT IN ?";
                    break;
                case 10:
                    suffix = " LIKE ?";
                    break;
                case 11:
                    suffix = " NOT LIKE ?";
                    break;
                case 12:
                    suffix = " IS NULL";
                    break;
                case 13:
                    suffix = " IS NOT NULL";
                    break;
                default:
                    suffix = "";
                    break;
            }
            StringBuilder clause = builder.append(suffix);
            Vector<String> vector = new Vector<>();
            vector.addAll(Arrays.asList(args));
            condition.selection.append(" AND ");
            condition.selection.append(" (");
            condition.selection.append(clause.toString());
            condition.selection.append(") ");
            // As in groupIdCondition, groupName is added after the uid condition's existing
            // arguments, so its position matches the final placeholder.
            if (condition.selectionArgs == null) {
                condition.selectionArgs = new Vector<>();
            }
            for (String arg : vector) {
                condition.selectionArgs.add(arg);
            }
            List<ShelfGroupRecord> query = Database.getInstance(this.context).query(ShelfGroupRecord.class, condition);
            if (!query.isEmpty()) {
                ShelfGroupRecord shelfGroupRecord = query.get(0);
                if (shelfGroupRecord != null) {
                    shelfGroup = shelfGroupRecord.toShelfGroup();
                    Logger3.logDebug("NovelShelfGroup-->", "getGroupByUidAndName: " + shelfGroup.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
        }
        return shelfGroup;
    }

    /**
     * Returns true when at least one row has this group id, regardless of uid. An empty id, or any
     * exception from count, yields false.
     */
    public boolean hasGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        try {
            QueryCondition groupIdQuery = groupIdQuery(groupId);
            return Database.getInstance(this.context).count(ShelfGroupRecord.class, groupIdQuery) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.logErrorWithThrowable("NovelShelfGroup-->", e);
            return false;
        }
    }
}
