package com.hz.wzsdk.core.entity.novel;

/** Bus event of the novel page: read counting restarts while a book is open (NovelTempFragment.onEvent). */
public class MessageWrap {
}
