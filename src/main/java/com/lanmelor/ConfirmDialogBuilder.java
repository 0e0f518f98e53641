/*
 * Mutable builder for a dialog Record that keeps one presence bit per field in bitField0_.
 * buildPartial copies every field value onto a new Record whatever its bit, then copies the set
 * bits, so absent fields carry their defaults. clone rebuilds a fresh builder from that Record,
 * copying only fields whose bits are set. setNeutralColor is the one setter here; it stores into
 * negativeColor_, the value buildPartial hands to the Record as its neutral color.
 */
package com.lanmelor;

public final class ConfirmDialogBuilder extends MessageBuilderBase<BookReadType.Book.Shelf.Entry.Record, ConfirmDialogBuilder> implements MessageOrBuilder {
    /**
     * Bits: 1 title, 2 message, 4 positive text, 8 positive color, 16 neutral text, 32 neutral
     * color, 64 negative text.
     */
    public int bitField0_;
    public int negativeColor_;
    public Object message_ = "";
    public Object negativeText_ = "";
    public Object neutralText_ = "";
    public Object positiveColor_ = "";
    public Object positiveText_ = "";
    public Object title_ = "";

    public static ConfirmDialogBuilder newBuilder() {
        return new ConfirmDialogBuilder();
    }

    public BookReadType.Book.Shelf.Entry.Record buildPartial() {
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        BookReadType.Book.Shelf.Entry.Record result = new BookReadType.Book.Shelf.Entry.Record(this, null);
        if ((from_bitField0_ & 1) == 1) {
            // Plain assignment is enough here because to_bitField0_ is still 0; later checks OR
            // their bit in.
            to_bitField0_ = 1;
        }
        BookReadType.Book.Shelf.Entry.Record.setTitle(result, this.title_);
        if ((from_bitField0_ & 2) == 2) {
            to_bitField0_ |= 2;
        }
        BookReadType.Book.Shelf.Entry.Record.setMessage(result, this.message_);
        if ((from_bitField0_ & 4) == 4) {
            to_bitField0_ |= 4;
        }
        BookReadType.Book.Shelf.Entry.Record.setPositiveText(result, this.positiveText_);
        if ((from_bitField0_ & 8) == 8) {
            to_bitField0_ |= 8;
        }
        BookReadType.Book.Shelf.Entry.Record.setPositiveColor(result, this.positiveColor_);
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 16;
        }
        BookReadType.Book.Shelf.Entry.Record.setNeutralText(result, this.neutralText_);
        if ((from_bitField0_ & 32) == 32) {
            to_bitField0_ |= 32;
        }
        BookReadType.Book.Shelf.Entry.Record.setNeutralColor(result, this.negativeColor_);
        if ((from_bitField0_ & 64) == 64) {
            to_bitField0_ |= 64;
        }
        BookReadType.Book.Shelf.Entry.Record.setNegativeText(result, this.negativeText_);
        // The presence bits are written once, after all values.
        BookReadType.Book.Shelf.Entry.Record.setBitField0(result, to_bitField0_);
        return result;
    }

    @Override
    public Object clone() {
        ConfirmDialogBuilder result = newBuilder();
        BookReadType.Book.Shelf.Entry.Record record = buildPartial();
        // When buildPartial yields the shared default instance nothing is copied and the clone
        // keeps all defaults.
        if (!(record == BookReadType.Book.Shelf.Entry.Record.DEFAULT_INSTANCE)) {
            // Example: bitField0_ = 5 (bits 1 and 4) copies title and positive text; the other
            // fields stay at their empty defaults.
            if ((record.bitField0_ & 1) == 1) {
                result.bitField0_ |= 1;
                result.title_ = BookReadType.Book.Shelf.Entry.Record.getTitle(record);
            }
            if ((record.bitField0_ & 2) == 2) {
                result.bitField0_ |= 2;
                result.message_ = BookReadType.Book.Shelf.Entry.Record.getMessage(record);
            }
            if ((record.bitField0_ & 4) == 4) {
                result.bitField0_ |= 4;
                result.positiveText_ = BookReadType.Book.Shelf.Entry.Record.getPositiveText(record);
            }
            if ((record.bitField0_ & 8) == 8) {
                result.bitField0_ |= 8;
                result.positiveColor_ = BookReadType.Book.Shelf.Entry.Record.getPositiveColor(record);
            }
            if ((record.bitField0_ & 16) == 16) {
                result.bitField0_ |= 16;
                result.neutralText_ = BookReadType.Book.Shelf.Entry.Record.getNeutralText(record);
            }
            if ((record.bitField0_ & 32) == 32) {
                // setNeutralColor sets bit 32 itself, so this branch has no explicit OR.
                result.setNeutralColor(record.neutralColor_);
            }
            if ((record.bitField0_ & 64) == 64) {
                result.bitField0_ |= 64;
                result.negativeText_ = BookReadType.Book.Shelf.Entry.Record.getNegativeText(record);
            }
        }
        return result;
    }

    public ConfirmDialogBuilder setNeutralColor(int value) {
        this.bitField0_ |= 32;
        this.negativeColor_ = value;
        return this;
    }
}
