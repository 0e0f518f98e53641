package BookReadType.Book.Shelf.Entry;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.lanmelor.ConfirmDialogBuilder;

import java.io.IOException;

import app.reader.wire.WireMessage;

/**
 * A confirm dialog as a message (built by ConfirmDialogBuilder). Fields: 1 title, 2 message,
 * 3 positiveText, 4 positiveColor, 5 neutralText, 6 neutralColor, 7 negativeText; bitField0_
 * marks them present with 1, 2, 4, 8, 16, 32 and 64. Texts are a String or a ByteString.
 */
public final class Record extends WireMessage {
    public static final Record DEFAULT_INSTANCE = new Record();

    public int bitField0_;
    public Object title_ = "";
    public Object message_ = "";
    public Object positiveText_ = "";
    public Object positiveColor_ = "";
    public Object neutralText_ = "";
    public int neutralColor_;
    public Object negativeText_ = "";

    public Record() {
    }

    /** Made by ConfirmDialogBuilder.buildPartial, which then sets the fields and presence bits. */
    public Record(ConfirmDialogBuilder builder, Object unused) {
    }

    public static void setTitle(Record m, Object value) { m.title_ = value; }
    public static void setMessage(Record m, Object value) { m.message_ = value; }
    public static void setPositiveText(Record m, Object value) { m.positiveText_ = value; }
    public static void setPositiveColor(Record m, Object value) { m.positiveColor_ = value; }
    public static void setNeutralText(Record m, Object value) { m.neutralText_ = value; }
    public static void setNeutralColor(Record m, int value) { m.neutralColor_ = value; }
    public static void setNegativeText(Record m, Object value) { m.negativeText_ = value; }
    public static void setBitField0(Record m, int value) { m.bitField0_ = value; }
    public static Object getTitle(Record m) { return m.title_; }
    public static Object getMessage(Record m) { return m.message_; }
    public static Object getPositiveText(Record m) { return m.positiveText_; }
    public static Object getPositiveColor(Record m) { return m.positiveColor_; }
    public static Object getNeutralText(Record m) { return m.neutralText_; }
    public static Object getNegativeText(Record m) { return m.negativeText_; }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        Object[] texts = texts();
        for (int i = 0; i < texts.length; i++) {
            int field = i < 5 ? i + 1 : 7;
            if ((bitField0_ & (1 << (field - 1))) != 0) size += CodedOutputStream.computeBytesSize(field, bytes(texts[i]));
        }
        if ((bitField0_ & 32) != 0) size += CodedOutputStream.computeInt32Size(6, neutralColor_);
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        Object[] texts = texts();
        for (int i = 0; i < texts.length; i++) {
            int field = i < 5 ? i + 1 : 7;
            if (field == 7 && (bitField0_ & 32) != 0) output.writeInt32(6, neutralColor_);
            if ((bitField0_ & (1 << (field - 1))) != 0) output.writeBytes(field, bytes(texts[i]));
        }
    }

    /** The text fields in field order (1-5, 7). */
    private Object[] texts() {
        return new Object[]{title_, message_, positiveText_, positiveColor_, neutralText_, negativeText_};
    }

    private static ByteString bytes(Object value) {
        return value instanceof ByteString ? (ByteString) value : ByteString.copyFromUtf8((String) value);
    }
}
