package com.lanmelor;

import core.core.reader.plugin.core.ChapterEntryProto;
import core.core.reader.plugin.core.SourceTypeProto;

/** Builds a ChapterEntryProto; callers set the fields and their presence bits directly. */
public final class ChapterEntryProtoBuilder {
    public int bitField0;
    public int offset = 0;
    public int length = 0;
    public Object title = "";
    public Object extra = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;

    public ChapterEntryProto buildPartial() {
        ChapterEntryProto message = new ChapterEntryProto();
        message.bitField0 = bitField0;
        message.offset = offset;
        message.length = length;
        message.title = title;
        message.extra = extra;
        message.sourceType = sourceType;
        return message;
    }
}
