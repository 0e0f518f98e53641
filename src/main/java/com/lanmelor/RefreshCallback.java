package com.lanmelor;

/** LiteReaderRcvAdapter.refreshPages' callback: the page to return to after the chapters are added. */
public class RefreshCallback extends ChapterInsertListener {
}
