package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import core.core.reader.plugin.core.CatalogItemProto;
import core.core.reader.plugin.core.ChapterListProto;
import core.core.reader.plugin.core.SourceTypeProto;

/** Builds a ChapterListProto; callers set the fields and their presence bits directly. */
public final class ChapterListProtoBuilder {
    public int bitField0;
    public Object id = "";
    public Object name = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;
    public boolean completed = false;
    public List<CatalogItemProto> items = new ArrayList<>();

    public ChapterListProto buildPartial() {
        ChapterListProto message = new ChapterListProto();
        message.bitField0 = bitField0;
        message.id = id;
        message.name = name;
        message.sourceType = sourceType;
        message.completed = completed;
        message.items = new ArrayList<>(items);
        return message;
    }

    /** The list is already a private mutable copy. */
    public void ensureItemsIsMutable() {
    }
}
