package com.lanmelor;

/**
 * A named group of shelf books of one user: name, shown name, description, the ids of its books (one string,
 * ";"-separated), when it was created and last changed (ms).
 */
public class ShelfGroup {
    public String groupId;
    public String groupName;
    public String displayName;
    public String groupDesc;
    public String bookIds;
    public String uid;
    public long createdTime;
    public long editTime;

    public long getEditTime() {
        return editTime;
    }
}
