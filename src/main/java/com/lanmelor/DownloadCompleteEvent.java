package com.lanmelor;

/**
 * Event posted on the novel event bus (RxBus).
 */
public class DownloadCompleteEvent {
}
