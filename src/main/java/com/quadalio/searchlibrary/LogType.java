package com.quadalio.searchlibrary;

import com.google.protobuf.Internal;

/**
 * Each constant carries a fixed wire number, grouped in bands 1–2, 33–40, 65–67 and 97–99. A new
 * constant must take an unused number, and existing numbers must not change.
 */
public enum LogType implements Internal.EnumLite {
    /**
     * <code>LogType_ = 0;</code>
     */
    LogType_(0),
    /**
     * <pre>
     * # 1-10 为基础行为
     * # # 用户进入各个页面4
     * </pre>
     *
     * <code>LogTypeEnterPage = 1;</code>
     */
    LogTypeEnterPage(1),
    /**
     * <code>LogTypeLeavePage = 2;</code>
     */
    LogTypeLeavePage(2),
    /**
     * <pre>
     * # # 用户点击新闻深度阅读的 以及 APP 跳转的 用户点击 (统一InteractiveEventLogRequest 内部区分)
     * </pre>
     *
     * <code>LogTypeClickResult = 33;</code>
     */
    LogTypeClickResult(33),
    /**
     * <code>LogTypeSearchKeyword = 34;</code>
     */
    LogTypeSearchKeyword(34),
    /**
     * <code>LogTypeDisplayGuide = 35;</code>
     */
    LogTypeDisplayGuide(35),
    /**
     * <code>LogTypeAnalyzeResult = 36;</code>
     */
    LogTypeAnalyzeResult(36),
    /**
     * <pre>
     * 点击task 结果item后在本页面刷新
     * </pre>
     *
     * <code>LogTypeViewTaskDetail = 37;</code>
     */
    LogTypeViewTaskDetail(37),
    /**
     * <pre>
     * 点击结果页上搜索框
     * </pre>
     *
     * <code>LogTypeClickSearchInput = 38;</code>
     */
    LogTypeClickSearchInput(38),
    /**
     * <pre>
     * 新闻检索页 深度访问滚动的进度
     * </pre>
     *
     * <code>LogTypeScroll = 39;</code>
     */
    LogTypeScroll(39),
    /**
     * <pre>
     * 新用户首次进入 需要打开 任务列表
     * </pre>
     *
     * <code>LogTypeUserFirstVisit = 40;</code>
     */
    LogTypeUserFirstVisit(40),
    /**
     * <pre>
     * # # 某些深度阅读完成了 （所有 或者 部分 taskItem) 需要告诉 Supervisor
     * </pre>
     *
     * <code>LogTypeDeepReadingDone = 65;</code>
     */
    LogTypeDeepReadingDone(65),
    /**
     * <pre>
     * # # 有 task 点中了
     * </pre>
     *
     * <code>LogTypeDeepReadingMatched = 66;</code>
     */
    LogTypeDeepReadingMatched(66),
    /**
     * <pre>
     * # # 某些深度阅读完成了, (所有 或者 某一 taskItem), 需要收集 QuickAPP 日志的中间状态
     * </pre>
     *
     * <code>LogTypeExternalQuickAPPDone = 67;</code>
     */
    LogTypeExternalQuickAPPDone(67),
    /**
     * <pre>
     * # # FE 注入 mpbReporter 到 iframe 完成
     * </pre>
     *
     * <code>LogTypeFeJsInjected = 97;</code>
     */
    LogTypeFeJsInjected(97),
    /**
     * <pre>
     * ## FE DOMContentLoading
     * </pre>
     *
     * <code>LogTypeFeDomContentLoaded = 98;</code>
     */
    LogTypeFeDomContentLoaded(98),
    /**
     * <pre>
     * ## ErrorNoProvider
     * </pre>
     *
     * <code>LogTypeErrorNoProvider = 99;</code>
     */
    LogTypeErrorNoProvider(99),
    /**
     * Stands for a number this enum has no constant for. It has no valid number of its own.
     */
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // The -1 given to UNRECOGNIZED is never exposed, so callers must filter UNRECOGNIZED out
        // before asking for a number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Returns null, not UNRECOGNIZED, for any number without a constant, such as 3 or 41, so
     * callers must check the result.
     */
    public static LogType forNumber(int value) {
        switch (value) {
            case 0:
                return LogType_;
            case 1:
                return LogTypeEnterPage;
            case 2:
                return LogTypeLeavePage;
            case 33:
                return LogTypeClickResult;
            case 34:
                return LogTypeSearchKeyword;
            case 35:
                return LogTypeDisplayGuide;
            case 36:
                return LogTypeAnalyzeResult;
            case 37:
                return LogTypeViewTaskDetail;
            case 38:
                return LogTypeClickSearchInput;
            case 39:
                return LogTypeScroll;
            case 40:
                return LogTypeUserFirstVisit;
            case 65:
                return LogTypeDeepReadingDone;
            case 66:
                return LogTypeDeepReadingMatched;
            case 67:
                return LogTypeExternalQuickAPPDone;
            case 97:
                return LogTypeFeJsInjected;
            case 98:
                return LogTypeFeDomContentLoaded;
            case 99:
                return LogTypeErrorNoProvider;
            default:
                return null;
        }
    }

    /**
     * Lookup used by the protobuf runtime. It only delegates to forNumber, so unknown numbers
     * yield null here too.
     */
    private static final Internal.EnumLiteMap<
            LogType> internalValueMap =
            new Internal.EnumLiteMap<LogType>() {
                @Override
                public LogType findValueByNumber(int number) {
                    return LogType.forNumber(number);
                }
            };

    /**
     * Wire number set by the constructor; 0 belongs to LogType_.
     */
    private final int value;

    private LogType(int value) {
        this.value = value;
    }
}
