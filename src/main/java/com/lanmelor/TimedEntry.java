/*
 * A keyed entry with a tag, a count and an absolute expiry time in milliseconds, checked against
 * the wall clock.
 */
package com.lanmelor;

/**
 * 带有失效时间的条目
 */
public class TimedEntry {
    public String key;
    // 标签
    public String tag;
    // 失效时间(ms)
    public long expireTime;
    public int count;

    public TimedEntry(final String key) {
        super();
        this.key = key;
    }

    public void expire() {
        // 0 is always in the past, so isValid returns false afterwards.
        expireTime = 0;
    }

    /**
     * 是否有效,判断当前时间是否超过了有效时间
     */
    public boolean isValid() {
        long current = System.currentTimeMillis();
        // The comparison is strict: an entry expiring at the current millisecond is already
        // invalid, and a new entry starting at 0 is invalid.
        final boolean isValid = expireTime > current;
        return isValid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
