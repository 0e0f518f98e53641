package core.core.reader.plugin.core;

import java.util.ArrayList;
import java.util.List;

/** Builds a BookModelProto; callers set the fields and their presence bits directly. */
public final class BookModelProtoBuilder {
    public int bitField0;
    public Object id = "";
    public Object name = "";
    public SourceTypeProto sourceType = SourceTypeProto.ORGANIZED_REMOTE;
    public List<ChapterEntryProto> entries = new ArrayList<>();

    public BookModelProto buildPartial() {
        BookModelProto message = new BookModelProto();
        message.bitField0 = bitField0;
        message.id = id;
        message.name = name;
        message.sourceType = sourceType;
        message.entries = new ArrayList<>(entries);
        return message;
    }

    /** The list is already a private mutable copy. */
    public void ensureEntriesIsMutable() {
    }
}
