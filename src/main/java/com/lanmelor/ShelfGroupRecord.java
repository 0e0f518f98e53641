package com.lanmelor;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of the shelf-group table "novelshelfgroup" (see SearchBoxDbHelper).
 */
public class ShelfGroupRecord {
    public static final String TABLE = "novelshelfgroup";

    public String groupId;
    public String uid;
    public String gidList;
    public String groupName;
    public String groupDesc;
    public long createTime = -1;
    public long editTime = -1;

    public static ShelfGroupRecord fromShelfGroup(ShelfGroup group) {
        if (group == null) {
            return null;
        }
        ShelfGroupRecord record = new ShelfGroupRecord();
        record.groupId = group.groupId;
        record.uid = group.uid;
        record.gidList = group.bookIds;
        record.groupName = group.groupName;
        record.groupDesc = group.groupDesc;
        record.createTime = group.createdTime;
        record.editTime = group.editTime;
        return record;
    }

    public static ShelfGroupRecord fromCursor(Cursor cursor) {
        ShelfGroupRecord record = new ShelfGroupRecord();
        record.groupId = cursor.getString(cursor.getColumnIndexOrThrow("group_id"));
        record.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"));
        record.gidList = cursor.getString(cursor.getColumnIndexOrThrow("gid_list"));
        record.groupName = cursor.getString(cursor.getColumnIndexOrThrow("group_name"));
        record.groupDesc = cursor.getString(cursor.getColumnIndexOrThrow("group_desc"));
        record.createTime = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
        record.editTime = cursor.getLong(cursor.getColumnIndexOrThrow("edit_time"));
        return record;
    }

    public ShelfGroup toShelfGroup() {
        ShelfGroup group = new ShelfGroup();
        group.groupId = groupId;
        group.uid = uid;
        group.bookIds = gidList;
        group.groupName = groupName;
        group.displayName = groupName;
        group.groupDesc = groupDesc;
        group.createdTime = createTime;
        group.editTime = editTime;
        return group;
    }

    /** The set columns (a null uid keeps the table's default). */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (groupId != null) {
            values.put("group_id", groupId);
        }
        if (uid != null) {
            values.put("uid", uid);
        }
        values.put("gid_list", gidList);
        values.put("group_name", groupName);
        values.put("group_desc", groupDesc);
        values.put("create_time", createTime);
        values.put("edit_time", editTime);
        return values;
    }
}
