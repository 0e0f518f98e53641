package com.lanmelor;

/**
 * A named group of shelf books of one user; editTime is when it was last changed (ms).
 */
public class ShelfGroup {
    public String groupId;
    public String groupName;
    public String uid;
    public long editTime;

    public long getEditTime() {
        return editTime;
    }
}
