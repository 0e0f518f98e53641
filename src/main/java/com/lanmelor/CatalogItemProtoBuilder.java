package com.lanmelor;

import core.core.reader.plugin.core.CatalogItemProto;
import core.core.reader.plugin.core.SourceTypeProto;

/** Builds a CatalogItemProto; callers set the fields and their presence bits directly. */
public final class CatalogItemProtoBuilder {
    public int bitField0;
    public Object id = "";
    public Object title = "";
    public Object extra = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;
    public Object payload = "";
    public int index;

    public CatalogItemProto buildPartial() {
        CatalogItemProto message = new CatalogItemProto();
        message.bitField0 = bitField0;
        message.id = id;
        message.title = title;
        message.extra = extra;
        message.sourceType = sourceType;
        message.payload = payload;
        message.index = index;
        return message;
    }
}
