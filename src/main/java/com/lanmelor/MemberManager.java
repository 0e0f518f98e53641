package com.lanmelor;

/**
 * The reader's membership (paid VIP) state. Only a membership reply from the novel server sets
 * it; until then the user is not a member.
 */
public final class MemberManager {
    private static final MemberManager INSTANCE = new MemberManager();
    public volatile boolean member;

    public static MemberManager getInstance() {
        return INSTANCE;
    }

    public boolean isMember() {
        return member;
    }
}
