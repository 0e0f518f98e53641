package com.hz.drama.event

/** Drama statistics events (key and description as reported). */
enum class DramaEventReportEnum(val key: String, val desc: String) {
    WATCH_DRAMA("watch_drama", "观看短剧"),
}
