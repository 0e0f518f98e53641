/*
 * Builds a ChapterEntryProto while recording which fields were set in a bit mask: type 0x1, limit
 * 0x2, title 0x4, description 0x8, mode 0x10. buildPartial copies every field value into the
 * message but carries over only the set bits. clone rebuilds a fresh builder from that message.
 */
package com.lanmelor;

import core.core.reader.plugin.core.ChapterEntryProto;
import core.core.reader.plugin.core.SourceTypeProto;

public final class ConfigBuilder2 extends MessageBuilderBase<ChapterEntryProto, ConfigBuilder2>
        implements ConfigMessageOrBuilder {
    public int type;
    public int bits;
    public int limit;
    public Object title = "";
    public Object description = "";
    public SourceTypeProto mode = SourceTypeProto.ORGANIZED_REMOTE;

    public static ConfigBuilder2 create() {
        return new ConfigBuilder2();
    }

    /**
     * Copies all values into a new message and carries over the presence bits.
     */
    public ChapterEntryProto buildPartial() {
        ChapterEntryProto config = new ChapterEntryProto(this, null);
        // Flags are copied one by one, so a field left at its default still has its value in the
        // message but reports absent; after setLimit alone, to_bits ends as 0x2.
        int bits = this.bits;
        int to_bits = 0;
        if ((bits & 0x00000001) == 0x00000001) {
            to_bits |= 0x00000001;
        }
        ChapterEntryProto.assignType(config, type);
        if ((bits & 0x00000002) == 0x00000002) {
            to_bits |= 0x00000002;
        }
        ChapterEntryProto.assignLimit(config, limit);
        if ((bits & 0x00000004) == 0x00000004) {
            to_bits |= 0x00000004;
        }
        ChapterEntryProto.assignTitle(config, title);
        if ((bits & 0x00000008) == 0x00000008) {
            to_bits |= 0x00000008;
        }
        ChapterEntryProto.assignDescription(config, description);
        if ((bits & 0x00000010) == 0x00000010) {
            to_bits |= 0x00000010;
        }
        ChapterEntryProto.assignMode(config, mode);
        ChapterEntryProto.assignBitField(config, to_bits);
        return config;
    }

    public ConfigBuilder2 setType(int value) {
        bits |= 0x00000001;
        type = value;

        return this;
    }

    public ConfigBuilder2 setLimit(int value) {
        bits |= 0x00000002;
        limit = value;

        return this;
    }

    /**
     * Null is rejected before the mask is touched, so a failed call leaves mode and bit 0x10
     * unchanged.
     */
    public ConfigBuilder2 setMode(SourceTypeProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bits |= 0x00000010;
        mode = value;

        return this;
    }

    @Override
    public Object clone() {
        ConfigBuilder2 builder = ConfigBuilder2.create();
        ChapterEntryProto partial = buildPartial();
        // A result identical to the default instance yields an empty builder; otherwise only
        // fields flagged present are copied, and absent ones keep the builder defaults.
        if (partial != ChapterEntryProto.DEFAULT_INSTANCE) {
            if (partial.hasType()) {
                // Type is read back from the message's offset field and limit from its length
                // field.
                builder.setType(partial.offset);
            }
            if (partial.hasLimit()) {
                builder.setLimit(partial.length);
            }
            if (partial.hasTitle()) {
                // Title and description have no setters here, so their bits are set directly.
                builder.bits |= 0x00000004;
                builder.title = ChapterEntryProto.titleOf(partial);
            }
            if (partial.hasDescription()) {
                builder.bits |= 0x00000008;
                builder.description = ChapterEntryProto.descriptionOf(partial);
            }
            if (partial.hasMode()) {
                builder.setMode(partial.getMode());
            }
        }
        return builder;
    }
}
