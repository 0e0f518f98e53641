package com.lanmelor;

/**
 * @deprecated 已废弃的阅读记录追踪器
 */
@Deprecated
public class ReadingRecordTracker {

    /**
     * @deprecated 已废弃方法
     */
    @Deprecated
    public static void recordReadingShow() {
        // 调用统计工具类发送阅读记录显示事件
        CursorUtils.sendGidStat("novel", "show", "reading_record", "read_history", "");
    }

    /**
     * @deprecated 已废弃方法
     */
    @Deprecated
    public static void recordReadingClick() {
        // 调用统计工具类发送阅读记录点击事件
        CursorUtils.sendGidStat("novel", "click", "reading_record", "read_history", "");
    }
}
