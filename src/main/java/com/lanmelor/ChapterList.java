/*
 * Holds one book's chapter catalog in memory and stores it in a per-book cache file. saveToFile
 * turns the list into a protobuf message through BookLookup.buildProtoBook and writes it to the
 * path from buildCachePath. loadFromPbFile parses that file back and takes the result in through
 * copyFrom. loadFromFile reads an older hand-encoded cache field by field with the readString,
 * readInt, readLong and readChars helpers, and appends what it finds. The add, update, replace and
 * insert methods edit chapterList in place, and they synchronize on the instance, as the save and
 * load methods do. copyFrom and getChapter do not synchronize.
 */
package com.lanmelor;


import core.core.reader.plugin.core.ChapterListProto;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.Paths;

import novel.reader.model.book.type.BookFormat;

public class ChapterList {
    public int version = 1;
    public String bookId = null;
    public String novelName = null;
    /**
     * Both constructors assign a fresh empty list, so the list is never null after construction.
     */
    public ArrayList<CatalogItem> chapterList = new ArrayList();
    public BookFormat readType = null;
    public List<ChapterGroup> segments;
    public String extraInfo = null;
    public boolean encrypted = false;
    public boolean cacheFlag = false;
    public boolean loaded = false;

    /**
     * Starts with an empty chapter list and both flags false. segments stays null until something
     * outside this class sets it.
     */
    public ChapterList(String bookId, String novelName, long timestamp, BookFormat readType, String extraInfo, boolean encrypted) {
        this.bookId = bookId;
        this.novelName = novelName;
        this.chapterList = new ArrayList();
        this.readType = readType;
        this.extraInfo = extraInfo;
        this.encrypted = encrypted;
        this.cacheFlag = false;
        this.loaded = false;
    }

    @Override
    public String toString() {
        CatalogItem item;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(LogUtil.tag("{Id:").append(this.bookId).toString());
        stringBuilder.append(",NovelName:" + this.novelName);
        stringBuilder.append(",CatalogItem:[");
        for (int i = 0; i < this.chapterList.size(); i++) {
            if (i > 0) {
                stringBuilder.append(",");
            }
            item = (CatalogItem) this.chapterList.get(i);
            String itemText;
            if (item != null) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(LogUtil.tag("{ChapterId:").append(item.chapterId).toString());
                stringBuilder2.append(",ChapterName:" + item.chapterName);
                stringBuilder2.append(",ExtraInfo:" + item.extraInfo);
                if (item.contentInfo != null) {
                    stringBuilder2.append(LogUtil.tag(",mCid:").append(item.contentInfo.cid).toString());
                    stringBuilder2.append(",mContentStartOffset:" + item.contentInfo.startOffset);
                    stringBuilder2.append(",mContentEndOffset:" + item.contentInfo.endOffset);
                    stringBuilder2.append(",mDataPath:" + item.contentInfo.getDataPath());
                    stringBuilder2.append(",mUrl:" + item.contentInfo.getUrl());
                    stringBuilder2.append(",mEncrypt:" + item.contentInfo.encrypt);
                }
                if (item.readType != null) {
                    stringBuilder2.append(",ReadType:" + BookModel.toReadTypeCode(item.readType));
                } else {
                    stringBuilder2.append(",ReadType:null");
                }
                itemText = stringBuilder2.append("}").toString();
            } else {
                itemText = "null";
            }
            stringBuilder.append(itemText);
        }
        stringBuilder.append("]");
        if (this.readType != null) {
            stringBuilder.append(",ReadType:" + BookModel.toReadTypeCode(this.readType));
        } else {
            stringBuilder.append(",ReadType:null");
        }
        return stringBuilder.append("}").toString();
    }

    /**
     * Returns false and changes nothing when the source is null, has an empty bookId or has no
     * readType. extraInfo is not copied, so it keeps its old value. The chapter objects are shared
     * with the source, not duplicated.
     */
    public final boolean copyFrom(ChapterList source) {
        if (source == null || TextUtils.isEmpty(source.bookId) || source.readType == null) {
            return false;
        }
        this.bookId = source.bookId;
        this.novelName = source.novelName;
        this.readType = source.readType;
        this.encrypted = source.encrypted;
        // Clearing first makes the copy replace the current chapters instead of adding to them.
        this.chapterList.clear();
        int i = 0;
        while (i < source.chapterList.size()) {
            // getChapter turns a null slot into the first "fakeCatalogItemForTrans" item, if there
            // is one. A source of [A, null, F], with F marked that way, therefore becomes [A, F,
            // F]. With no marked item the null slot is skipped, and the list gets shorter.
            CatalogItem chapter = source.getChapter(i);
            if (chapter != null) {
                this.chapterList.add(chapter);
            }
            i++;
        }
        return true;
    }

    public synchronized boolean saveToFile(String novelId, BookFormat readType) {
        // An empty novelId or a null readType gives a null path and an immediate false, and no
        // file is touched.
        String buildCachePath = buildCachePath(novelId, readType);
        if (TextUtils.isEmpty(buildCachePath)) {
            return false;
        }
        File file = new File(buildCachePath);
        FileOutputStream fileOutputStream = null;
        try {
            ChapterListProto message = BookLookup.buildProtoBook(this);
            // Returning here happens before the stream is opened, so an existing cache file is
            // left as it was.
            if (message == null) {
                return false;
            }
            // Opening the stream truncates any existing file. A later failure can leave it empty
            // or partly written.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(message.toByteArray());
            fileOutputStream.flush();
        } catch (IOException e3) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                } catch (OutOfMemoryError e2) {
                    Log.e("ZLTextModelList", e2.getMessage());
                }
            }
            return false;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e4) {
                } catch (OutOfMemoryError e5) {
                    Log.e("ZLTextModelList", e5.getMessage());
                }
            }
            return false;
        }
        // Reached only after a successful write. A failure to close is ignored, and the save still
        // counts as successful.
        try {
            fileOutputStream.close();
        } catch (IOException e) {
        } catch (OutOfMemoryError e2) {
            Log.e("ZLTextModelList", e2.getMessage());
        }
        return true;
    }

    public synchronized boolean loadFromPbFile(String novelId, BookFormat readType) {
        FileInputStream fileInputStream = null;
        boolean copied;
        ReaderLogger.warn("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromPbFile()");
        String buildCachePath = buildCachePath(novelId, readType);
        if (TextUtils.isEmpty(buildCachePath)) {
            return false;
        }
        File file = new File(buildCachePath);
        // A missing cache is a normal miss. It returns false and leaves the current contents
        // unchanged.
        if (!file.exists()) {
            return false;
        }
        try {
            fileInputStream = new FileInputStream(file);
            ChapterListProto protoBookMessage = (ChapterListProto) ((WireParser) ChapterListProto.PARSER).parseFrom(fileInputStream);
            // The result is copyFrom's verdict. A parsed list without a bookId or readType gives
            // false even though parsing worked. The bookId stored in the file replaces
            // this.bookId, and it is not checked against novelId.
            copied = copyFrom(BookLookup.parseProtoChapterList(protoBookMessage));
        } catch (IOException e2) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
            return false;
        } catch (Throwable e3) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
            throw e3;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
        }
        return copied;
    }

    /**
     * A string is a 4-char length followed by that many chars. A length of 3 followed by "abc"
     * gives "abc". A length of zero or less gives null, so an empty string comes back as null. A
     * length above 1024 is treated as corrupt.
     */
    public final String readString(InputStreamReader inputStreamReader) throws IOException {
        if (inputStreamReader == null) {
            return null;
        }
        int readInt = readInt(inputStreamReader);
        if (readInt > 1024) {
            throw new UnsupportedEncodingException("decode directory string value failed!");
        } else if (readInt <= 0) {
            return null;
        } else {
            char[] readChars = readChars(inputStreamReader, readInt);
            if (readChars != null) {
                return new String(readChars);
            }
            return null;
        }
    }

    /**
     * Needs exactly i chars, read until the buffer is full. A stream that ends early, or a count
     * above 1024, counts as corrupt data and throws.
     */
    public final char[] readChars(InputStreamReader inputStreamReader, int i) throws IOException {
        if (inputStreamReader == null || i <= 0) {
            return null;
        }
        if (i > 1024) {
            throw new UnsupportedEncodingException("decode directory char array failed!");
        }
        // Counts are in decoded characters, because the reader decodes the UTF-8 bytes before they
        // arrive here.
        char[] cArr = new char[i];
        int off = 0;
        while (off < i) {
            // read may fill only part of the request, so the offset moves on and the loop asks for
            // the rest.
            int n = inputStreamReader.read(cArr, off, i - off);
            if (n < 0) {
                throw new UnsupportedEncodingException("decode directory char array failed!");
            }
            off += n;
        }
        return cArr;
    }

    public final int readInt(InputStreamReader inputStreamReader) throws IOException {
        // readChars gives null here only for a null reader. Unlike readString and readReadType,
        // this helper throws in that case instead of returning null.
        char[] readChars = readChars(inputStreamReader, 4);
        if (readChars != null) {
            return BookLookup.bytesToInt(readChars);
        }
        throw new UnsupportedEncodingException("decode directory int value failed!");
    }

    public final BookFormat readReadType(InputStreamReader inputStreamReader) throws IOException {
        if (inputStreamReader == null) {
            return null;
        }
        int readInt = readInt(inputStreamReader);
        // A negative code is rejected as corrupt. Any code of zero or more is passed to
        // BookModel.readTypeFromCode to be mapped.
        if (readInt >= 0) {
            return BookModel.readTypeFromCode(readInt);
        }
        throw new UnsupportedEncodingException("decode directory read type failed!");
    }

    public final long readLong(InputStreamReader inputStreamReader) throws IOException {
        char[] readChars = readChars(inputStreamReader, 8);
        if (readChars == null) {
            throw new UnsupportedEncodingException("decode directory long value failed!");
        } else if (readChars.length < 8) {
            return 0;
        } else {
            // Little-endian: char 0 gives the lowest 8 bits and char 7 the highest. Each char is
            // masked to its low 8 bits, so any higher bits of a decoded char are dropped. For
            // example, chars 0x01, 0x02 and six zeros give 0x0201, which is 513.
            return (((((long) (readChars[0] & 255)) + ((((long) (readChars[1] & 255)) << 8) + (((long) (readChars[2] & 255)) << 16))) + ((((long) (readChars[3] & 255)) << 24) + (((long) (readChars[4] & 255)) << 32))) + ((((long) (readChars[5] & 255)) << 40) + ((255 & ((long) readChars[6])) << 48))) + ((255 & ((long) readChars[7])) << 56);
        }
    }

    /**
     * Reads the older hand-encoded cache at "<cacheDirectory>/<novelId>_<code>.mldinfo". For "b1"
     * and a read type whose code is 2, that is ".../b1_2.mldinfo". Header fields come in a fixed
     * order: bookId, novelName, readType, extraInfo, encrypted flag, an 8-char long that is
     * skipped, then the chapter count. Chapters are appended to the current list, which is not
     * cleared first. Any decode error returns false, and chapters added before the error stay in
     * the list.
     */
    public synchronized boolean loadFromFile(String novelId, BookFormat readType) {
        InputStreamReader inputStreamReader = null;
        ReaderLogger.warn("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromFile()");
        int readTypeCode;
        String cacheDirectory;
        // Builds the same name as buildCachePath but without the "_pb" part, so the two formats
        // use different files.
        if (TextUtils.isEmpty(novelId) || readType == null) {
            cacheDirectory = null;
        } else {
            readTypeCode = BookModel.toReadTypeCode(readType);
            cacheDirectory = Paths.cacheDirectory() + File.separator + novelId + "_" + readTypeCode + ".mldinfo";
        }
        if (TextUtils.isEmpty(cacheDirectory)) {
            return false;
        } else if (new File(cacheDirectory).exists()) {
            try {
                inputStreamReader = new InputStreamReader(new FileInputStream(cacheDirectory), "UTF-8");
                this.bookId = readString(inputStreamReader);
                this.novelName = readString(inputStreamReader);
                this.readType = readReadType(inputStreamReader);
                this.extraInfo = readString(inputStreamReader);
                // The encrypted flag is stored as a 4-char int, where 0 means encrypted and 1
                // means not encrypted. Any other value aborts the load as corrupt.
                readTypeCode = BookLookup.bytesToInt(readChars(inputStreamReader, 4));
                if (readTypeCode == 0) {
                    this.encrypted = true;
                } else if (readTypeCode == 1) {
                    this.encrypted = false;
                } else {
                    throw new UnsupportedEncodingException("decode directory bool value falied!");
                }
                // Reads past the stored 8-char value to keep the position in step. The value is
                // not used.
                readLong(inputStreamReader);
                // The variable is reused as the chapter count. Zero or a negative value means no
                // chapters.
                readTypeCode = readInt(inputStreamReader);
                if (readTypeCode > 0) {
                    do {
                        String readString = readString(inputStreamReader);
                        BookFormat chapterReadType = readReadType(inputStreamReader);
                        // Java evaluates arguments left to right. Each chapter on disk is
                        // therefore name, read type, id, extraInfo, then an 8-char timestamp. A
                        // chapter whose name decodes to null, or whose type is null, is still read
                        // but is dropped by addChapterBasic.
                        addChapterBasic(readString(inputStreamReader), readString, readString(inputStreamReader), Long.valueOf(readLong(inputStreamReader)), chapterReadType);
                        readTypeCode--;
                    } while (readTypeCode > 0);
                }
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                    }
                }
                return true;
            } catch (IOException e2) {
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e3) {
                    }
                }
                return false;
            } catch (Throwable e4) {
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e5) {
                    }
                }
                throw e4;
            }
        } else {
            return false;
        }
    }

    /**
     * An out-of-range index or a null slot falls back to the first item whose extraInfo is
     * "fakeCatalogItemForTrans", or null if there is none. For [A, F] with F marked, index 5
     * returns F and index 0 returns A. An empty list returns null with no fallback.
     */
    public CatalogItem getChapter(int index) {
        CatalogItem item = null;
        if (this.chapterList != null && this.chapterList.size() > 0) {
            if (index >= this.chapterList.size() || index < 0) {
                item = null;
            } else {
                item = (CatalogItem) this.chapterList.get(index);
            }
            if (item == null) {
                for (int i = 0; i < this.chapterList.size(); i++) {
                    CatalogItem candidate = (CatalogItem) this.chapterList.get(i);
                    if (candidate != null && "fakeCatalogItemForTrans".equals(candidate.extraInfo)) {
                        return candidate;
                    }
                }
            }
        }
        return item;
    }

    public synchronized void addChapter(String chapterId, String chapterName, String subTitle, String extraInfo, int pageType, Long timestamp, BookFormat format) {
        // An item with a null name or format is skipped without any error. timestamp is unboxed
        // only on the add path, so a null timestamp throws NullPointerException only when both
        // name and format are present.
        if (!(chapterName == null || format == null)) {
            this.chapterList.add(new CatalogItem(chapterId, chapterName, subTitle, extraInfo, timestamp.longValue(), format, pageType));
        }
    }

    public synchronized void addChapterBasic(String chapterId, String chapterName, String extraInfo, Long timestamp, BookFormat format) {
        if (!(chapterName == null || format == null)) {
            this.chapterList.add(new CatalogItem(chapterId, chapterName, extraInfo, timestamp.longValue(), format));
        }
    }

    /**
     * A null item or read type adds nothing. The content info, the itemType (stored as encrypt)
     * and pageType are copied over from the entry.
     */
    public synchronized void addItem(ChapterEntry mlItem, BookFormat readType) {
        if (mlItem != null) {
            if (readType != null) {
                CatalogItem item = new CatalogItem(mlItem.chapterId, mlItem.chapterName, mlItem.extraInfo, mlItem.timestamp, readType);
                item.contentInfo = mlItem.contentInfo;
                item.encrypt = mlItem.itemType;
                item.pageType = mlItem.pageType;
                this.chapterList.add(item);
            }
        }
    }

    public synchronized void addEntry(ChapterEntry mlItem, BookFormat readType, boolean isGif) {
        if (mlItem != null) {
            if (readType != null) {
                CatalogItem item;
                // A GIF entry becomes a placeholder built only from the flag, and the entry's own
                // fields are not used for it.
                if (isGif) {
                    item = new CatalogItem(isGif);
                } else {
                    // This path copies contentInfo and encryptKey, but not itemType or pageType,
                    // which addItem does copy.
                    item = new CatalogItem(mlItem.chapterId, mlItem.chapterName, mlItem.extraInfo, mlItem.timestamp, readType);
                    item.contentInfo = mlItem.contentInfo;
                    item.encryptKey = mlItem.encryptKey;
                }
                this.chapterList.add(item);
            }
        }
    }

    /**
     * Keeps the existing chapter name when it is non-empty. The chapterName argument is used only
     * to fill in an empty one. The old item is removed and passed to AdUtils.mergeChapterInfo,
     * and the new one goes back at the same index, so the list size and the positions of other
     * chapters stay the same.
     */
    public synchronized void updateChapter(int index, ResourceSpec fakeCatalogItem, String chapterName, String subTitle, Long timestamp, BookFormat format, int type, String url) {
        if (this.chapterList != null && index >= 0) {
            if (index < this.chapterList.size()) {
                CatalogItem item = (CatalogItem) this.chapterList.get(index);
                if (item != null) {
                    String name;
                    if (TextUtils.isEmpty(item.chapterName)) {
                        name = chapterName;
                    } else {
                        name = item.chapterName;
                    }
                    if (name != null && format != null) {
                        // The chapter id comes from fakeCatalogItem.key, not from the old item.
                        // The old item's other data reaches the new one only through
                        // mergeChapterInfo.
                        item = new CatalogItem(fakeCatalogItem.key, name, subTitle, url, timestamp.longValue(), format, type, fakeCatalogItem.cachePath, fakeCatalogItem.title, fakeCatalogItem.url);
                        // The old item is removed while the arguments are being evaluated, before
                        // the merge runs. For a moment the list is one item shorter, until the add
                        // below puts the new item back at the same index.
                        AdUtils.mergeChapterInfo(item, fakeCatalogItem, (CatalogItem) this.chapterList.remove(index));
                        // A present transform is copied into a new TransformSpec. Without one,
                        // source keeps whatever the constructor or the merge set.
                        if (fakeCatalogItem.transform != null) {
                            item.source = new TransformSpec(fakeCatalogItem.transform.text, fakeCatalogItem.transform.pic, fakeCatalogItem.transform.androidUrl, fakeCatalogItem.transform.picNight);
                        }
                        this.chapterList.add(index, item);
                    }
                }
            }
        }
    }

    /**
     * Works like updateChapter, with two differences. The chapterName argument is always used,
     * even when the existing item already has a name. A null slot at the index is left as it is
     * and is not replaced.
     */
    public synchronized void replaceChapter(int index, ResourceSpec fakeCatalogItem, String chapterName, String subTitle, Long timestamp, BookFormat format, int type, String url) {
        if (this.chapterList != null) {
            if (index >= 0) {
                if (index < this.chapterList.size()) {
                    if (((CatalogItem) this.chapterList.get(index)) == null) {
                    } else if (chapterName != null && format != null) {
                        CatalogItem item = new CatalogItem(fakeCatalogItem.key, chapterName, subTitle, url, timestamp.longValue(), format, type, fakeCatalogItem.cachePath, fakeCatalogItem.title, fakeCatalogItem.url);
                        AdUtils.mergeChapterInfo(item, fakeCatalogItem, (CatalogItem) this.chapterList.remove(index));
                        if (fakeCatalogItem.transform != null) {
                            item.source = new TransformSpec(fakeCatalogItem.transform.text, fakeCatalogItem.transform.pic, fakeCatalogItem.transform.androidUrl, fakeCatalogItem.transform.picNight);
                        }
                        this.chapterList.add(index, item);
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this replaces an item and does not insert one. The item at index is
     * removed and the new one is added at the same place, so the size does not change. The index
     * must be below the current size, so index equal to size, an append, does nothing.
     */
    public synchronized void insertItem(int index, ChapterEntry mlItem, BookFormat readType) {
        if (mlItem != null) {
            if (readType != null) {
                if (this.chapterList != null) {
                    if (index >= 0) {
                        if (index < this.chapterList.size()) {
                            try {
                                this.chapterList.remove(index);
                                CatalogItem item = new CatalogItem(mlItem.chapterId, mlItem.chapterName, mlItem.extraInfo, mlItem.timestamp, readType);
                                item.contentInfo = mlItem.contentInfo;
                                item.encrypt = mlItem.itemType;
                                item.pageType = mlItem.pageType;
                                this.chapterList.add(index, item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty novelId or a null readType. Callers treat that as failure. The read
     * type code keeps caches of different formats of the same book apart.
     */
    public static String buildCachePath(String novelId, BookFormat readType) {
        if (TextUtils.isEmpty(novelId) || readType == null) {
            return null;
        }
        int readTypeCode = BookModel.toReadTypeCode(readType);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Paths.cacheDirectory()).append(File.separator).append(novelId).append("_").append(readTypeCode);
        // The "_pb" piece given to LogUtil.concat keeps this protobuf file apart from the older
        // ".mldinfo" file that loadFromFile reads for the same book and type.
        return LogUtil.concat(stringBuilder, "_pb", ".mldinfo");
    }

    /**
     * Leaves every field at its declared default: no bookId, no readType and an empty list.
     * copyFrom and the protobuf load only accept data that has both of those set.
     */
    public ChapterList() {
        this.chapterList = new ArrayList();
    }
}
