package com.lanmelor;

import proto.generated.config.model.message.ConfigMessage;
import proto.generated.config.model.message.ConfigMode;

public final class ConfigBuilder2 extends MessageBuilderBase<ConfigMessage, ConfigBuilder2>
        implements ConfigMessageOrBuilder {
    public int type;
    public int bits;
    public int limit;
    public Object title = "";
    public Object description = "";
    public ConfigMode mode = ConfigMode.ORGANIZED_REMOTE;

    public static ConfigBuilder2 create() {
        return new ConfigBuilder2();
    }

    /**
     * Copies all values into a new message and carries over the presence bits.
     */
    public ConfigMessage buildPartial() {
        // Every field is copied whether or not it was set; only to_bits records which were set, so
        // unset fields keep their defaults.
        ConfigMessage config = new ConfigMessage(this, null);
        int bits = this.bits;
        // Bits map as 0x1 type, 0x2 limit, 0x4 title, 0x8 description, 0x10 mode; for example,
        // bits 0x13 gives presence for type, limit and mode.
        int to_bits = 0;
        if ((bits & 0x00000001) == 0x00000001) {
            to_bits |= 0x00000001;
        }
        ConfigMessage.assignType(config, type);
        if ((bits & 0x00000002) == 0x00000002) {
            to_bits |= 0x00000002;
        }
        ConfigMessage.assignLimit(config, limit);
        if ((bits & 0x00000004) == 0x00000004) {
            to_bits |= 0x00000004;
        }
        ConfigMessage.assignTitle(config, title);
        if ((bits & 0x00000008) == 0x00000008) {
            to_bits |= 0x00000008;
        }
        ConfigMessage.assignDescription(config, description);
        if ((bits & 0x00000010) == 0x00000010) {
            to_bits |= 0x00000010;
        }
        ConfigMessage.assignMode(config, mode);
        ConfigMessage.assignBitField(config, to_bits);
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

    public ConfigBuilder2 setMode(ConfigMode value) {
        // Null is refused, so mode, which starts as ORGANIZED_REMOTE, is never null.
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
        ConfigMessage partial = buildPartial();
        // Only fields whose presence bit is set are copied, so the clone reports the same fields
        // as set.
        if (partial != ConfigMessage.DEFAULT_INSTANCE) {
            if (partial.hasType()) {
                builder.setType(partial.type);
            }
            if (partial.hasLimit()) {
                builder.setLimit(partial.limit);
            }
            if (partial.hasTitle()) {
                // Title and description have no setter here, so the bit and the field are set
                // directly.
                builder.bits |= 0x00000004;
                builder.title = ConfigMessage.titleOf(partial);
            }
            if (partial.hasDescription()) {
                builder.bits |= 0x00000008;
                builder.description = ConfigMessage.descriptionOf(partial);
            }
            if (partial.hasMode()) {
                builder.setMode(partial.getMode());
            }
        }
        return builder;
    }
}
