package novel.core.core.core;

import com.google.protobuf.CodedOutputStream;
import com.lanmelor.ReadingSnapshotBuilder;
import com.lanmelor.Request;

import java.io.IOException;

import app.reader.wire.WireMessage;

/**
 * The saved reading state of a book: date (field 1), progress text (2), chapter name (3),
 * summary of the visible text (4), chapter index (6) and position key (7). presenceBits marks
 * them present with 1, 2, 4, 8, 32 and 64.
 */
public final class ReadingSnapshot extends WireMessage implements Request {
    public int presenceBits;
    public String date;
    public String progress;
    public String chapterName;
    public String summary;
    public int chapterIndex;
    public String position;
    public byte initState = -1;

    public static ReadingSnapshotBuilder newBuilder() {
        return new ReadingSnapshotBuilder();
    }

    @Override
    public boolean isInitialized() {
        return initState != 0;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if ((presenceBits & 1) != 0) size += CodedOutputStream.computeStringSize(1, date);
        if ((presenceBits & 2) != 0) size += CodedOutputStream.computeStringSize(2, progress);
        if ((presenceBits & 4) != 0) size += CodedOutputStream.computeStringSize(3, chapterName);
        if ((presenceBits & 8) != 0) size += CodedOutputStream.computeStringSize(4, summary);
        if ((presenceBits & 32) != 0) size += CodedOutputStream.computeInt32Size(6, chapterIndex);
        if ((presenceBits & 64) != 0) size += CodedOutputStream.computeStringSize(7, position);
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((presenceBits & 1) != 0) output.writeString(1, date);
        if ((presenceBits & 2) != 0) output.writeString(2, progress);
        if ((presenceBits & 4) != 0) output.writeString(3, chapterName);
        if ((presenceBits & 8) != 0) output.writeString(4, summary);
        if ((presenceBits & 32) != 0) output.writeInt32(6, chapterIndex);
        if ((presenceBits & 64) != 0) output.writeString(7, position);
    }
}
