package base.base.novel.reader.common;

import com.lanmelor.EventSink2;

/**
 * Holds the listener the reader reports its statistics events to; null until the novel runtime
 * installs one.
 */
public enum StatisticsCenter {
    sInstance;

    public EventSink2 statisticListener;
}
