package com.lanmelor;

/**
 * A shelf group record of the group table: id, owner, name, description, the ids of its books
 * (one string, split by the group manager) and its times. Groups are ordered by modifiedTime, newest first.
 */
public class TimestampedItem {
    public long groupId;
    public String uid;
    public String groupName;
    public String displayName;
    public String groupDesc;
    public String bookIds;
    public long createdTime;
    public long modifiedTime;
}
