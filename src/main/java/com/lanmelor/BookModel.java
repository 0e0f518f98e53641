/*
 * Tracks which chapter spans of a book have a text model loaded, and converts between saved
 * reading positions and in-model page positions. Entries in modelList and ranges in styleRanges
 * are kept sorted by start, and the binary searches rely on that order. addModel inserts an entry,
 * drops the entries it overlaps, marks their leftover spans EMPTY, and unloads the oldest models
 * once loadedRanges outgrows the prefetch window. Positions travel as "paragraph:element:char"
 * strings; findPosition, getPositionString and getTextOffsetString rebase paragraphs against the
 * chapter's first paragraph when one model holds many chapters (PLAIN_OFFLINE). The entry list is
 * saved as a protobuf cache file and can also be read from an older length-prefixed character
 * format.
 */
package com.lanmelor;

import engine.text.page.model.state.ChapterLoadState;


import core.core.reader.plugin.core.BookModelProto;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.reader.model.book.type.BookFormat;
import reader.controller.ReaderController;

/**
 * Most public methods synchronize on the instance, but findModelIndexByOffset,
 * findStyleRangeIndex, insertStyleRange, getModelItem, copyFrom and getChapterSource do not, so
 * their callers must hold the lock or avoid concurrent changes.
 */
public class BookModel {
	/**
	 * Queue of spans whose entry holds a non-null model, with the most recently added at the tail;
	 * eviction in addModel removes from the head.
	 */
	public LinkedList<LoadedRange> loadedRanges = new LinkedList<>();
	public ResourceSpec currentChapter;
	public boolean rangesEnabled;

	public String bookId = null;
	public String language = null;
	/**
	 * Chapter catalog: its chapterList size bounds the fallback chapter offsets, and its loaded
	 * flag decides isReadable.
	 */
	public ChapterList bookDirectory = null;
	public ChapterList sourceDirectory = null;
	/**
	 * Sorted by start; outside PLAIN_OFFLINE, addModel keeps entries from overlapping. An entry
	 * stays after its model is unloaded, with model set to null.
	 */
	public LinkedList<ModelEntry> modelList = new LinkedList<>();
	/**
	 * Sorted by start and never overlapping; gaps read as ChapterLoadState.EMPTY.
	 */
	public LinkedList<StyleRange> styleRanges = new LinkedList<>();
	/**
	 * PLAIN_OFFLINE switches several methods to the mode where one model spans many chapters, each
	 * located through the model's BookDirectory.
	 */
	public BookFormat readType = null;
	/**
	 * Grows by each added model's full text length and shrinks when addModel drops an overlapping
	 * entry; getProgress divides by it under PLAIN_OFFLINE.
	 */
	public int totalTextLength = 0;
	public boolean initialized = false;
	/** What the model holds: a novel's text. */
	public final NovelContent content = new NovelContent(this);
	public boolean ready = false;
	public boolean shiftEnabled;
    /**
     * Keyed by ResourceSpec.flags when set; addModel removes the key equal to a newly added
     * model's offset.
     */
    public ConcurrentHashMap<Integer, ResourceSpec> chapterModels;

    /**
     * currentChapter must be non-null, since its flags become the map key; the map is created on
     * first use because the three-argument constructor leaves it null.
     */
    public void setCurrentChapter (ResourceSpec currentChapter){
        this.currentChapter = currentChapter;
        if(chapterModels == null){
            chapterModels = new ConcurrentHashMap<>();
        }
        chapterModels.put(currentChapter.flags, currentChapter);
    }
    /**
     * Returns null both for an unknown key and when no chapter has been set since the
     * three-argument constructor.
     */
    public ResourceSpec getChapter(int flags){
        if(chapterModels != null) {
            return chapterModels.get(flags);
        }
        return null;
    }

    /**
     * clearModels empties the lists only while this is true.
     */
    public boolean cacheEnabled;
	public boolean cacheLoaded;
	/** Set when the loaded models are to be dropped once the current load has finished. */
	public boolean clearPending;

	public void setShiftEnabled(boolean enable) {
		this.shiftEnabled = enable;
	}

	/**
	 * Only this constructor creates chapterModels.
	 */
	public BookModel() {
		chapterModels = new ConcurrentHashMap<>();
	}

	public BookModel(String bookId, String language, BookFormat readType) {
		this.bookId = bookId;
		this.language = language;
		this.bookDirectory = null;
		this.sourceDirectory = null;
		this.modelList = new LinkedList<ModelEntry>();
		this.styleRanges = new LinkedList<StyleRange>();
		this.readType = readType;
		totalTextLength = 0;
		this.initialized = false;
		this.ready = false;
	}

	// Positions are stored as "paragraph:element:char".
	public static int parseFirstField(String flag) {
		// Any malformed input yields 0: null or empty, a field count other than three, or a
		// non-number. Example: "3:7:0" gives 3, "3:7" gives 0, and "-1:-1:-1" gives -1, which
		// findPosition reads as the chapter end.
		int value = 0;
		if (!TextUtils.isEmpty(flag)) {
			String[] parts = flag.split(":");
			if (parts != null && parts.length == 3) {
				String paragraph = parts[0];
				try {
					value = Integer.valueOf(paragraph);
				} catch (NumberFormatException ex) {
					return 0;
				}
			}
		}
		return value;
	}

	/**
	 * Same parsing rules as parseFirstField; "3:7:0" gives 7.
	 */
	public static int parseSecondField(String flag) {
		int value = 0;
		if (!TextUtils.isEmpty(flag)) {
			String[] parts = flag.split(":");
			if (parts != null && parts.length == 3) {
				String element = parts[1];
				try {
					value = Integer.valueOf(element);
				} catch (NumberFormatException ex) {
					return 0;
				}
			}
		}
		return value;
	}

	/**
	 * Same parsing rules as parseFirstField; "3:7:0" gives 0.
	 */
	public static int parseThirdField(String flag) {
		int value = 0;
		if (!TextUtils.isEmpty(flag)) {
			String[] parts = flag.split(":");
			if (parts != null && parts.length == 3) {
				String charIndex = parts[2];
				try {
					value = Integer.valueOf(charIndex);
				} catch (NumberFormatException ex) {
					return 0;
				}
			}
		}
		return value;
	}

	/**
	 * Inverse of the three parse methods, e.g. (2, 5, 0) gives "2:5:0".
	 */
	public static String formatPosition(int paragraph, int element, int charIndex) {
		return String.valueOf(paragraph) + ":"
				+ String.valueOf(element) + ":"
				+ String.valueOf(charIndex);
	}

	// Ordinals 1 to 4 are used as codes directly, anything else maps to 0.
	public static int toReadTypeCode(BookFormat readType) {
		// Null gives 0. The code appears in cache file names and in toString, and readTypeFromCode
		// turns it back into a format.
		int code = 0;
		if (readType != null) {
			switch (readType.ordinal()) {
				case 1:
					code = 1;
					break;

				case 2:
					code = 2;
					break;

				case 3:
					code = 3;
					break;

				case 4:
					code = 4;
					break;

				default:
					code = 0;
					break;
			}
		}
		return code;
	}
	/**
	 * Looks up the loaded model covering chapterOffset and asks it for a PageKey at the three
	 * indices. It then turns the result into a chapter index plus a paragraph position relative to
	 * that chapter. If no covering ChapterTextModel is loaded, it falls back to "0:0:0" in
	 * chapterOffset when the directory holds that chapter, and otherwise in chapter 0.
	 */
	public final PendingRequest getPageAtPosition(int chapterOffset, int charIndex, int paragraphIndex, int wordIndex) {
		int index = findModelIndexByOffset(chapterOffset);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			// findModelIndexByOffset returns the nearest index even when no entry contains the
			// offset, so containment is checked again here.
			if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null) {
				ZLTextModel model = item.model;
				if (model != null && model instanceof ChapterTextModel) {
					ChapterTextModel htc = (ChapterTextModel) model;
					PageKey pageKey = (PageKey) htc.getPosition(charIndex, paragraphIndex, wordIndex);
					if (pageKey.page != null) {
						// As in findPosition, the page receives the entry's start and its length.
						pageKey.page.start = item.start;
						pageKey.page.end = item.length;
					}
					// Under PLAIN_OFFLINE, toAbsoluteIndex maps the in-model position to a book
					// chapter index; for other formats the value passes through unchanged.
					int relativeChapterOffset = toAbsoluteIndex(item.start, item.length, charIndex);
					BookDirectory bd = htc.getBookDirectory();
					int paraOffset = 0;
					// The first paragraph of that chapter inside the model; chapter 0 and
					// out-of-range values keep 0.
					if (bd != null && relativeChapterOffset > 0 && bd.getChapterCount() > 0 && relativeChapterOffset < bd.getChapterCount()) {
						paraOffset = bd.getParagraphIndex(relativeChapterOffset);
					}
					// Negative results are clamped so the position string never starts with a
					// negative paragraph.
					int relativeParagraphIndex = pageKey.getParagraphOffset() - paraOffset;
					if (relativeParagraphIndex < 0) {
						relativeParagraphIndex = 0;
					}
					String relativePosition = formatPosition(relativeParagraphIndex, pageKey.elementIndex,
							pageKey.charIndex);
					return new PendingRequest(pageKey, relativeChapterOffset, relativePosition);
				}
			}
		}
		if (bookDirectory != null && chapterOffset < bookDirectory.chapterList.size() && chapterOffset >= 0) {
			return new PendingRequest(null, chapterOffset, formatPosition(0, 0, 0));
		} else {
			return new PendingRequest(null, 0, formatPosition(0, 0, 0));
		}
	}
	/**
	 * Treats time as an offset in the same units as paragraphOffsets. It finds the paragraph
	 * containing it, then walks the word elements until their lengths cover the remainder. Falls
	 * back like getPageAtPosition when no covering model is loaded or the model is empty.
	 */
	public final PendingRequest getPositionByTime(int chapterOffset, long time) {
		int index = findModelIndexByOffset(chapterOffset);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null && item.model instanceof ChapterTextModel) {
				ZLTextModel model = item.model;
				ChapterTextModel htc = (ChapterTextModel) model;
				ReadPosition position;
				// A model with no paragraphs yields a null position, which skips to the directory
				// fallback below.
				if (htc.paragraphCount <= 0) {
					position = null;
				} else if (time <= 0L) {
					position = htc.getPosition(0, 0, 0);
				} else {
					PageKey key = new PageKey();
					int paragraphIndex = htc.findParagraph(htc.paragraphOffsets, htc.paragraphCount, time, true);
					long remaining = time - htc.getParagraphStart(paragraphIndex);
					TextPage page = TextPage.create(htc, paragraphIndex);
					key.page = page;
					key.elementIndex = 0;
					key.charIndex = 0;
					int size = page.elements.size();
					int elementIndex = 0;
					int consumed = 0;
					// Walk the words until the remaining time is used up
					for (; elementIndex < size && remaining > consumed; elementIndex++) {
						TextElement element = page.getElement(elementIndex);
						if (element != null && element instanceof WordElement) {
							consumed += ((WordElement) element).length;
						}
					}
					key.setIndices(elementIndex, 0);
					position = key;
				}
				PageKey pageKey = (PageKey) position;
				if (pageKey != null) {
					if (pageKey.page != null) {
						pageKey.page.start = item.start;
						pageKey.page.end = item.length;
					}
					// Unlike getPageAtPosition, the paragraph offset is what gets mapped to a
					// chapter here.
					int relativeChapterOffset = toAbsoluteIndex(item.start, item.length, pageKey.getParagraphOffset());
					BookDirectory bd = model.getBookDirectory();
					int paraOffset = 0;
					if (bd != null && relativeChapterOffset > 0 && bd.getChapterCount() > 0 && relativeChapterOffset < bd.getChapterCount()) {
						paraOffset = bd.getParagraphIndex(relativeChapterOffset);
					}
					int relativeParagraphIndex = pageKey.getParagraphOffset() - paraOffset;
					if (relativeParagraphIndex < 0) {
						relativeParagraphIndex = 0;
					}
					String relativePosition = formatPosition(relativeParagraphIndex, pageKey.elementIndex,
							pageKey.charIndex);
					return new PendingRequest(pageKey, relativeChapterOffset, relativePosition);
				}
			}
		}
		if (bookDirectory != null && chapterOffset >= 0 && chapterOffset < bookDirectory.chapterList.size()) {
			return new PendingRequest(null, chapterOffset, formatPosition(0, 0, 0));
		} else {
			return new PendingRequest(null, 0, formatPosition(0, 0, 0));
		}
	}

	/**
	 * The request carries the given offset and string even when findPosition finds no loaded model
	 * and returns a null PageKey.
	 */
	public final PendingRequest createLocation(int chapterOffset, String paraPosition) {
		PageKey pageKey = findPosition(chapterOffset, paraPosition);
		if (bookDirectory != null && chapterOffset < bookDirectory.chapterList.size()) {
			return new PendingRequest(pageKey, chapterOffset, paraPosition);
		} else {
			return new PendingRequest(pageKey, chapterOffset, paraPosition);
		}
	}

	/**
	 * Not the inverse of toReadTypeCode: here 0 is PLAIN_OFFLINE, while readTypeFromCode maps 1 to
	 * PLAIN_OFFLINE. Unknown values give ORGANIZED_ONLINE.
	 */
	public static BookFormat readTypeFromOrdinal(int readTypeOrdinal) {
		switch (readTypeOrdinal) {
			case 0:
				return BookFormat.PLAIN_OFFLINE;

			case 1:
				return BookFormat.ORGANIZED_ONLINE;

			case 2:
				return BookFormat.ORGANIZED_OFFLINE;

			case 3:
				return BookFormat.ORGANIZED_MIXTURE;

			case 4:
				return BookFormat.LOCAL_TXT;

			default:
				return BookFormat.ORGANIZED_ONLINE;
		}
	}

	/**
	 * Decodes codes written by toReadTypeCode and read by readReadType; 0 and unknown codes give
	 * ORGANIZED_ONLINE.
	 */
	public static BookFormat readTypeFromCode(int readTypeCode) {
		switch (readTypeCode) {
			case 1:
				return BookFormat.PLAIN_OFFLINE;

			case 2:
				return BookFormat.ORGANIZED_OFFLINE;

			case 3:
				return BookFormat.ORGANIZED_MIXTURE;

			case 4:
				return BookFormat.LOCAL_TXT;

			case 0:
			default:
				return BookFormat.ORGANIZED_ONLINE;
		}
	}


	/**
	 * Picks a start position in priority order. A saved chapter index with a non-empty offset
	 * string wins; otherwise the older position type selects a parser. Every malformed or missing
	 * older value falls back to "0:0:0" in chapter 0. Returns null only when book or modelList is
	 * null.
	 */
	public synchronized PendingRequest getBookPosition(Book book) {
		if (book == null || modelList == null) {
			return null;
		}
		PendingRequest target = null;
		int chapterIndex = book.getChapterIndex();
		String chapterOffset = book.getChapterOffset();
		if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterOffset)) {
			target = createLocation(chapterIndex, chapterOffset);
			return target;
		}
		int oldReadPositionType = book.getOldReadPositionType();
		String oldReadPosition = book.getOldReadPosition();
		switch (oldReadPositionType) {
			case 1: {
				String[] parts = null;
				if (!TextUtils.isEmpty(oldReadPosition)) {
					// Type 1 stores three underscore-separated numbers: paragraph, element and
					// char.
					parts = oldReadPosition.split("_");
					if (parts != null && parts.length == 3) {
						try {
							int paragraphIndex = Integer.parseInt(parts[0]);
							int elementIndex = Integer.parseInt(parts[1]);
							int charIndex = Integer.parseInt(parts[2]);
							// The parsed values go into getPageAtPosition's second to fourth
							// parameters in this order.
							target = getPageAtPosition(0, paragraphIndex, elementIndex, charIndex);
						} catch (NumberFormatException ex) {
							target = createLocation(0, formatPosition(0, 0, 0));
						}
					} else {
						target = createLocation(0, formatPosition(0, 0, 0));
					}
				} else {
					target = createLocation(0, formatPosition(0, 0, 0));
				}
				break;
			}

			case 2: {
				String[] parts = null;
				if (!TextUtils.isEmpty(oldReadPosition)) {
					// Type 2 stores "chapter_time"; a negative chapter falls back to the start of
					// the book.
					parts = oldReadPosition.split("_");
					if (parts != null && parts.length == 2) {
						try {
							int chapterOffset2 = Integer.valueOf(parts[0]);
							long time = AdUtils.parseLongOrDefault(parts[1]);
							if (chapterOffset2 < 0) {
								target = createLocation(0, formatPosition(0, 0, 0));
							} else {
								target = getPositionByTime(chapterOffset2, time);
							}
						} catch (NumberFormatException ex) {
							target = createLocation(0, formatPosition(0, 0, 0));
						}
					} else {
						target = createLocation(0, formatPosition(0, 0, 0));
					}
				} else {
					target = createLocation(0, formatPosition(0, 0, 0));
				}
				break;
			}

			case 0: {
				// Type 0 reads the first model's charIndex field as the time; the break skips the
				// fallback below.
				int index = findModelIndexByOffset(0);
				if (index >= 0 && index < modelList.size()) {
					ModelEntry item = modelList.get(index);
					if (item != null && item.model != null && item.model instanceof ChapterTextModel) {
						ZLTextModel model = item.model;
						ChapterTextModel htc = (ChapterTextModel) model;
						long time = htc.charIndex;
						target = getPositionByTime(0, time);
						break;
					}
				}
				target = createLocation(0, formatPosition(0, 0, 0));
				break;
			}

			default:
				target = createLocation(0, formatPosition(0, 0, 0));
				break;
		}
		return target;
	}

	public synchronized boolean isReadable() {
		if (bookDirectory != null && bookDirectory.loaded)
			return true;
		return false;
	}

	public synchronized void setBookDirectory(ChapterList bookDirectory) {
		this.bookDirectory = bookDirectory;
	}

	public synchronized void setSourceDirectory(ChapterList sourceDirectory) {
		this.sourceDirectory = sourceDirectory;
	}

	/**
	 * Registers a model for chapters [offsetInBook, offsetInBook + modelLength); mdl may be null,
	 * as when entries are restored from cache. Outside PLAIN_OFFLINE it also drops entries the new
	 * one overlaps, records the span as loaded, and unloads the oldest models beyond the prefetch
	 * window.
	 */
	public synchronized void addModel(int offsetInBook, int modelLength,
			ZLTextModel mdl, BookFormat readType, String modelSite,
			String sourceSite) {
		// Negative offsets and empty spans are ignored without any change.
		if (offsetInBook < 0 || modelLength < 1) {
			return;
		}
		Log.d("ShiftPageViewController","addModel: chapterIndex"+ offsetInBook);
		// In shift mode, the controller is told to jump to the new chapter's start before the
		// entry is inserted.
		ZLAndroidWidget widget=ShiftPageViewController.getWidget();
            if (widget != null){
                ShiftPageViewController shiftPageViewController=widget.getShiftViewController();
                if (ShiftPageViewController.isShiftEnabled() && shiftPageViewController!=null) {
                    shiftPageViewController.jumpToPage(offsetInBook, formatPosition(0, 0, 0));
            }
        }
		ModelEntry item = new ModelEntry(offsetInBook, modelLength, mdl,
				readType, modelSite, sourceSite);
		// Example: with entries [0,5) and [10,15), offset 7 searches to index 0; since 7 is at or
		// past that entry's end, the index becomes 1 and the new entry lands between the two.
		int index = 0;
		if (modelList.size() == 0) {
			modelList.add(item);
		} else {
			index = findModelIndexByOffset(offsetInBook);
			if (index >= 0 && index < modelList.size()) {
				if (offsetInBook >= modelList.get(index).start + modelList.get(index).length) {
					index++;
				}
			} else if (index < 0) {
				index = 0;
			} else {
				index = modelList.size();
			}
			modelList.add(index, item);
		}
        // A model has arrived for this offset, so its pending ResourceSpec is dropped.
        if(chapterModels != null && chapterModels.get(offsetInBook) != null){
            chapterModels.remove(offsetInBook);
        }

        if (mdl != null) {
			totalTextLength += mdl.getTextLength(mdl.getParagraphsNumber());
		}

		// PLAIN_OFFLINE stops here: no overlap removal, loaded-range tracking, eviction or preload
		// task.
		if (this.readType == BookFormat.PLAIN_OFFLINE) {
			return;
		}

		// Drop following models that overlap the inserted one
		for (int i = index; i < modelList.size() - 1;) {
			int endOffset = modelList.get(i).start + modelList.get(i).length;
			if (endOffset > modelList.get(i + 1).start) {
				ModelEntry removed = modelList.remove(i + 1);
				if (removed != null) {
					if (removed.model != null) {
						// Every record of the removed span is taken out of loadedRanges, so
						// eviction later cannot target it.
						LoadedRange loadedRange = new LoadedRange(
								removed.start, removed.length);
						int k = 0;
						while (k < loadedRanges.size()) {
							if (loadedRange.equals(loadedRanges.get(k))) {
								loadedRanges.remove(k);
								continue;
							}
							k++;
						}
					}
					// The parts of the removed span the new entry does not cover are marked EMPTY.
					// Example: removing [5,15) for a new [8,12) marks [5,8) and [12,15).
					int start = removed.start;
					int end = removed.start + removed.length;
					if (start < item.start) {
						if (end > item.start) {
							setStyleRange(start, item.start - start,
									ChapterLoadState.EMPTY);
						} else {
							setStyleRange(start, removed.length,
									ChapterLoadState.EMPTY);
						}
					}
					if (end > item.start + item.length) {
						if (removed.start <= item.start + item.length) {
							setStyleRange(item.start + item.length, end
									- (item.start + item.length),
									ChapterLoadState.EMPTY);
						} else {
							setStyleRange(removed.start, removed.length,
									ChapterLoadState.EMPTY);
						}
					}

					ZLTextModel removedMdl = removed.model;
					if (removedMdl != null) {
						totalTextLength -= removedMdl.getTextLength(removedMdl
								.getParagraphsNumber());
					}
				}
			} else {
				break;
			}
		}

		if (mdl != null) {
			// An equal existing record is removed first, so a reloaded span moves to the tail and
			// is evicted last.
			LoadedRange toAdd = new LoadedRange(offsetInBook, modelLength);
			for (int k = 0, size1 = loadedRanges.size(); k < size1; k++) {
				if (toAdd.equals(loadedRanges.get(k))) {
					loadedRanges.remove(k);
					break;
				}
			}
			loadedRanges.add(toAdd);
		}

		// The window is twice the prefetch count option, or 12 when there is no controller or the
		// option is below 1.
		int loadedRangeSize = 6 * 2;
		ReaderController rc1 = (ReaderController) ReaderHolder.instance;
		if (rc1 != null) {
			int pageCount = rc1.prefetchCountOption.getValue();
			if (pageCount >= 1) {
				loadedRangeSize = pageCount * 2;
			}
		}
		// Unload the oldest models beyond the prefetch window
		for (int k = loadedRanges.size() - loadedRangeSize; k > 0; k--) {
			if (loadedRanges.size() > 0) {
				LoadedRange toRemove = loadedRanges.removeFirst();
				index = findModelIndexByOffset(toRemove.start);
				if (index >= 0 && index < modelList.size()) {
					ModelEntry rem = modelList.get(index);
					if (rem != null) {
						if (rem.start == toRemove.start
								&& rem.length == toRemove.length) {
							rem.model = null;
							ChapterLoadState style = ChapterLoadState.EMPTY;
							setStyleRange(toRemove.start, toRemove.length, style);
						}
					}
				}
			} else {
				break;
			}
		}

		// While AdUtils reports the reader not ready, a task for this offset is posted to
		// MainHandler2 with no delay.
		if (!AdUtils.isReaderReady()) {
			MainHandler2.postDelayed(new HudongPreloadTask(offsetInBook), 0L);
		}
	}


	/**
	 * loadedRanges, chapterModels and totalTextLength are left as they are.
	 */
	public synchronized void clearModels() {
		if (cacheEnabled) {
			modelList.clear();
			styleRanges.clear();
		}
	}

	/**
	 * Returns "" when there is no directory or no chapter at index.
	 */
	public synchronized String getChapterTitle(int index) {
		CatalogItem chi;
		if (bookDirectory != null
				&& (chi = bookDirectory.getChapter(index)) != null)
			return chi.chapterName;
		return "";
	}

	public ChapterSource getChapterSource(int index) {
		CatalogItem chi;
		if (bookDirectory != null
				&& (chi = bookDirectory.getChapter(index)) != null)
			return chi.contentInfo;
		return null;
	}

	/**
	 * Rejects a null source, an empty bookId or a null readType without changing anything.
	 * Otherwise it takes the id, language and format and adds the source's entry objects
	 * themselves, not copies. The directory, loadedRanges and totalTextLength are not copied.
	 */
	public final boolean copyFrom(BookModel data) {
		if (data == null) {
			return false;
		}

		if (TextUtils.isEmpty(data.bookId)) {
			return false;
		}

		BookFormat newReadType = data.readType;
		if (newReadType == null) {
			return false;
		}

		this.bookId = data.bookId;
		this.language = data.language;
		this.readType = newReadType;

		// With cacheEnabled false nothing is cleared, so the copied entries are appended to the
		// current ones without overlap checks.
		this.clearModels();

		for (int i = 0; i < data.modelList.size(); i++) {
			ModelEntry item = data.getModelItem(i);
			if (item != null) {
				this.modelList.add(item);
			}
		}

		return true;
	}

	/** The model entry at index in modelList (null outside it). */
	public synchronized ModelEntry getModelAt(int index) {
		return index >= 0 && index < modelList.size() ? modelList.get(index) : null;
	}

	/**
	 * Exact match only: the entry must start at beginPos and its length must equal endPos.
	 */
	public synchronized ZLTextModel getModelAt(int beginPos, int endPos) {
		int index = findModelIndex(beginPos, endPos);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null) {
				return item.model;
			}
		}
		return null;
	}

	/**
	 * Same exact start-and-length match as getModelAt.
	 */
	public synchronized String getModelSite(int beginPos, int endPos) {
		int index = findModelIndex(beginPos, endPos);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null) {
				return item.modelSite;
			}
		}
		return null;
	}

	public synchronized ChapterLoadState getStyleAt(int pos) {
		if (styleRanges.size() > 0) {
			// The search returns the nearest range, so containment is checked again before its
			// style is used.
			int index = findStyleRangeIndex(pos);
			if (index >= 0 && index < styleRanges.size()) {
				if (pos >= styleRanges.get(index).start
						&& pos < styleRanges.get(index).start
								+ styleRanges.get(index).length) {
					return styleRanges.get(index).style;
				}
			}
		}
		return ChapterLoadState.EMPTY;
	}

	/**
	 * Inserts the new range first, then re-inserts the parts of overlapped ranges that stick out
	 * on either side. This order matters because insertStyleRange deletes whole overlapped
	 * followers. Example: over [0,10)A, setting [3,7)B leaves [0,3)A, [3,7)B and [7,10)A.
	 */
	public synchronized void setStyleRange(int start, int length, ChapterLoadState style) {
		if (start < 0 || length < 1 || style == null) {
			return;
		}
		StyleRange range = new StyleRange(start, length, style);
		if (styleRanges.size() == 0) {
			insertStyleRange(range);
			return;
		}
		int index = findStyleRangeIndex(range.start);
		ArrayList<StyleRange> toInsert = new ArrayList<>();
		toInsert.add(range);
		int end = length + start;
		// Keep the parts of existing ranges that stick out of the new one
		for (; index >= 0 && index < styleRanges.size(); index++) {
			int lowerBound = styleRanges.get(index).start;
			int upperBound = styleRanges.get(index).length + lowerBound;
			if (end <= lowerBound) {
				break;
			}
			if (end > lowerBound && end < upperBound) {
				toInsert.add(new StyleRange(end, upperBound - end, styleRanges.get(index).style));
			}
			if (start >= upperBound) {
				continue;
			}
			if (start > lowerBound && start < upperBound) {
				toInsert.add(new StyleRange(lowerBound, start - lowerBound,
						styleRanges.get(index).style));
			}
		}
		for (int i = 0; i < toInsert.size(); i++) {
			insertStyleRange(toInsert.get(i));
		}
	}

	/**
	 * Finds the slot for range by start, then removes every following range that overlaps it,
	 * whole and whatever its style; it does not trim them.
	 */
	public final void insertStyleRange(StyleRange range) {
		if (range == null || range.start < 0 || range.length < 1 || range.style == null) {
			return;
		}
		// findStyleRangeIndex never returns a negative index, so index is set by one of the first
		// two branches.
		int index = 0;
		if (styleRanges.size() == 0) {
			styleRanges.add(range);
		} else {
			int found = findStyleRangeIndex(range.start);
			if (found >= 0 && found < styleRanges.size()) {
				int end = styleRanges.get(found).start + styleRanges.get(found).length;
				if (range.start >= end) {
					index = found + 1;
				} else {
					index = found;
				}
			} else if (found >= 0) {
				index = styleRanges.size();
			}
			styleRanges.add(index, range);
		}
		// Drop following ranges that overlap the inserted one
		while (index < styleRanges.size() - 1) {
			int end = styleRanges.get(index).start + styleRanges.get(index).length;
			if (end <= styleRanges.get(index + 1).start) {
				return;
			}
			styleRanges.remove(index + 1);
		}
	}

	/**
	 * Returns -1 on empty input, an empty list or any mismatch; endPos is compared with the entry
	 * length.
	 */
	public final int findModelIndex(int beginPos, int endPos) {
		if (beginPos < 0 || endPos < 1) {
			return -1;
		}

		if (modelList.size() == 0) {
			return -1;
		}

		int index = findModelIndexByOffset(beginPos);
		if (index >= 0 && index < modelList.size()
				&& modelList.get(index).start == beginPos
				&& modelList.get(index).length == endPos) {
			return index;
		}
		return -1;
	}

	/**
	 * Binary search for the entry containing pos, using half-open spans. With no containing entry
	 * it returns the last probed index, which is never negative, and 0 on an empty list, so
	 * callers check bounds and containment. Example: with [0,5) and [10,15), pos 7 gives 0 and pos
	 * 20 gives 1.
	 */
	public int findModelIndexByOffset(int pos) {
		int lower = -1;
		int upper = modelList.size();
		int index = upper / 2;
		while (true) {
			if (index <= lower || index >= upper) {
				break;
			}
			int lowerBound = modelList.get(index).start;
			int upperBound = lowerBound + modelList.get(index).length;

			if (pos >= lowerBound && pos < upperBound) {
				break;
			}

			if (pos >= upperBound) {
				lower = index;

				int diff = (upper - index) / 2;
				if (diff == 0) {
					break;
				}

				index += diff;
			} else {
				upper = index;

				int diff = (index - lower) / 2;
				if (diff == 0) {
					break;
				}

				index -= diff;
			}
		}
		return index;
	}

	/**
	 * Like findModelIndexByOffset, but an entry's end counts as inside, and -1 is returned when
	 * nothing matches. Example: with [0,5), pos 5 gives 0.
	 */
	public int findModelIndexInclusive(int beginPos) {
		int lower = -1;
		int upper = modelList.size();
		int index = upper / 2;
		while (true) {
			if (index <= lower || index >= upper) {
				return -1;
			}
			int lowerBound = modelList.get(index).start;
			int upperBound = lowerBound + modelList.get(index).length;

			if (beginPos >= lowerBound && beginPos <= upperBound) {
				return index;
			}

			if (beginPos > upperBound) {
				lower = index;

				int diff = (upper - index) / 2;
				if (diff == 0) {
					return -1;
				}

				index += diff;
			} else {
				upper = index;

				int diff = (index - lower) / 2;
				if (diff == 0) {
					return -1;
				}

				index -= diff;
			}
		}

	}

	/**
	 * Same search as findModelIndexByOffset, over styleRanges, with the same nearest-index result
	 * when no range contains pos.
	 */
	public final int findStyleRangeIndex(int pos) {
		int lower = -1;
		int upper = styleRanges.size();
		int index = upper / 2;
		while (true) {
			if (index <= lower || index >= upper) {
				break;
			}
			int lowerBound = styleRanges.get(index).start;
			int upperBound = lowerBound + styleRanges.get(index).length;

			if (pos >= lowerBound && pos < upperBound) {
				break;
			}

			if (pos >= upperBound) {
				lower = index;

				int diff = (upper - index) / 2;
				if (diff == 0) {
					break;
				}

				index += diff;
			} else {
				upper = index;

				int diff = (index - lower) / 2;
				if (diff == 0) {
					break;
				}

				index -= diff;
			}
		}
		return index;
	}

	/**
	 * Uses the exact start-and-length match; returns 0 when there is no match or the model is
	 * unloaded.
	 */
	public synchronized int getParagraphCount(int beginPos, int endPos) {
		int index = findModelIndex(beginPos, endPos);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null) {
				ZLTextModel mdl = item.model;
				if (mdl != null) {
					return mdl.getParagraphsNumber();
				}
			}
		}
		return 0;
	}

	public ModelEntry getModelItem(int i) {
		if (i >= 0 && i < modelList.size()) {
			return modelList.get(i);
		} else {
			return null;
		}
	}

	/**
	 * Returns the text length of one chapter as the difference of the model's cumulative lengths
	 * at the chapter's first paragraph and at the paragraph after it. Under PLAIN_OFFLINE the
	 * bounds come from the directory; otherwise the whole model counts. Example: a chapter from
	 * paragraph 40 to 55 gives getTextLength(55) - getTextLength(40).
	 */
	public synchronized int getChapterTextLength(int beginPos) {
		int index = findModelIndexByOffset(beginPos);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null && beginPos >= item.start && beginPos < item.start + item.length && item.model != null) {
				ZLTextModel mdl = item.model;
				int relativePos = beginPos - item.start;
				BookDirectory bd = mdl.getBookDirectory();
				int paraStart = 0;
				int paraEnd = 0;
				if(this.readType==BookFormat.PLAIN_OFFLINE&&relativePos>=0&&bd!=null&&bd.getChapterCount()>0){
					if (relativePos > 0) {
						paraStart = bd.getParagraphIndex(relativePos);
					}
					// The last chapter in the directory ends at the model's last paragraph.
					if (relativePos < bd.getChapterCount() - 1) {
						paraEnd = bd.getParagraphIndex(relativePos + 1);
					} else {
						paraEnd = mdl.getParagraphsNumber();
					}
				}else{
					paraEnd=mdl.getParagraphsNumber();
				}
				return mdl.getTextLength(paraEnd)-mdl.getTextLength(paraStart);
			}
		}
		return 0;
	}


	/**
	 * Returns null for an empty id or a null format. Otherwise it joins the cache directory, id
	 * and format code and passes them to StringUtils3.buildFileName with "_pb" and ".mlinfo".
	 */
	public  static String getCacheFilePath(String bookId, BookFormat readType) {
		if (TextUtils.isEmpty(bookId) || readType == null) {
			return null;
		}
		int readTypeCode = toReadTypeCode(readType);
		StringBuilder dirPath = new StringBuilder().append(Paths.cacheDirectory()).append(File.separator)
				.append(bookId).append("_").append(readTypeCode);
		return StringUtils3.buildFileName(dirPath, "_pb", ".mlinfo");
	}

	/**
	 * Reads the older format: id, language and format, then a count followed by offset, length,
	 * format and two site strings per entry. Entries are re-added through addModel with a null
	 * model, so its overlap rules apply. In shift mode they are read but not added.
	 */
	public synchronized boolean loadFromCache(String bookId, BookFormat readType) {
		String cacheFilePath;
		if (!TextUtils.isEmpty(bookId) && readType != null) {
			// This path is built inline, without the "_pb" part that getCacheFilePath passes on.
			cacheFilePath = Paths.cacheDirectory() + File.separator + bookId + "_" + toReadTypeCode(readType) + ".mlinfo";
		} else {
			cacheFilePath = null;
		}
		if (TextUtils.isEmpty(cacheFilePath)) {
			return false;
		}
		File cacheFile = new File(cacheFilePath);
		if (!cacheFile.exists()) {
			return false;
		}
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(cacheFile), "UTF-8");
			// These fields are assigned as they are read, so a failure later in the file leaves
			// them changed while the method returns false.
			this.bookId = readString(reader);
            this.language = readString(reader);
            this.readType = readReadType(reader);
            int modelCount = readInt(reader);
			if (modelCount > 0) {
				do  {
					int offset = readInt(reader);
					int length = readInt(reader);
					BookFormat modelReadType = readReadType(reader);
					String modelSite = readString(reader);
					String sourceSite = readString(reader);
					ModelEntry model = null;
					if (offset >= 0 && length > 0) {
						model = new ModelEntry(offset, length, null, modelReadType, modelSite, sourceSite);
					}
					if (model != null && !ShiftPageViewController.isShiftEnabled()) {
						this.addModel(model.start, model.length, model.model, model.readType, model.modelSite, model.sourceSite);
					}
				} while (--modelCount > 0);
			}
		} catch (IOException ex) {
			// UnsupportedEncodingException is an IOException, so every format check in the read
			// helpers ends here as false.
			return false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {}
			}
		}
		return true;
	}

	/**
	 * Parses the protobuf file written by saveToCache, converts it with
	 * BookLookup.parseProtoPlainBook, and applies it through copyFrom. The result is false for a
	 * missing file, an I/O error or a conversion copyFrom rejects.
	 */
	public synchronized boolean restoreFromFile(String bookId, BookFormat readType) {
		String modelListFile = getCacheFilePath(bookId, readType);
		if (TextUtils.isEmpty(modelListFile)) {
			return false;
		}
		File listFile = new File(modelListFile);
		if (!listFile.exists()) {
			return false;
		}
		FileInputStream stream = null;
        boolean succeed = false;
		try {
			stream = new FileInputStream(listFile);
            BookModelProto protoContainer = (BookModelProto) ((WireParser) BookModelProto.PARSER).parseFrom(stream);
			BookModel data = BookLookup.parseProtoPlainBook(protoContainer);
			succeed = this.copyFrom(data);
		} catch (IOException ex) {
			return false;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {}
			}
		}
		return succeed;
	}

	/**
	 * Overwrites the file at getCacheFilePath with the serialized protobuf. Any Throwable, or a
	 * null result from BookLookup.buildProtoChapter, gives false.
	 */
	public synchronized boolean saveToCache(String bookId, BookFormat readType) {
		String cacheFilePath = getCacheFilePath(bookId, readType);
		if (TextUtils.isEmpty(cacheFilePath)) {
			return false;
		}
		File cacheFile = new File(cacheFilePath);
		FileOutputStream stream = null;
		boolean succeed = false;
		try {
			BookModelProto chapter = BookLookup.buildProtoChapter(this);
			if (chapter == null) {
				return false;
			}
			stream = new FileOutputStream(cacheFile);
			stream.write(chapter.toByteArray());
			stream.flush();
			succeed = true;
		} catch (Throwable ignored) {
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {}
			}
		}
		return succeed;
	}

	/**
	 * Returns position divided by total. Under PLAIN_OFFLINE both count text characters: the
	 * lengths of earlier models plus the offset inside the current one, over totalTextLength. In
	 * other formats each directory chapter gets an equal share of Integer.MAX_VALUE.
	 */
	public synchronized float getProgress(int chapterOffset, String paraPosition) {
		int positionProgress, totalProgress;
		if (readType == BookFormat.PLAIN_OFFLINE) {
			positionProgress = 0;
			totalProgress = totalTextLength;
			int index = findModelIndexByOffset(chapterOffset);
			if (index >= 0 && index < modelList.size()) {
				ModelEntry item = modelList.get(index);
				if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null) {
					ZLTextModel mdl = item.model;
					int relativePos = chapterOffset - item.start;
					BookDirectory bd = mdl.getBookDirectory();
					int paraStart = 0;
					if (relativePos > 0 && bd != null && bd.getChapterCount() > 0 && relativePos < bd.getChapterCount()) {
						paraStart = bd.getParagraphIndex(relativePos);
					}
					int paragraphOffset = parseFirstField(paraPosition);
					int elementOffset = parseSecondField(paraPosition);
					if (paragraphOffset >= 0 &&
							paragraphOffset + paraStart < mdl.getParagraphsNumber()) {
						// Inside the paragraph, progress is the element fraction of its length.
						// Example: start 1000, length 200 and element 3 of 12 give 1000 + 50 =
						// 1050.
						int paragraphStart = mdl.getTextLength(paragraphOffset+paraStart);
						int paragraphLength = mdl.getTextLength(paragraphOffset + paraStart + 1) - paragraphStart;
						float elementProgress = 0.0f;
						TextPage page = TextPage.create(mdl, paragraphOffset+paraStart);
						if (page.elements.size() > 0) {
							if (elementOffset >= page.elements.size()) {
								elementProgress = 1.0f;
							} else if (elementOffset >= 0) {
								elementProgress = (float)elementOffset / page.elements.size();
							}
						}
						positionProgress = (int)(paragraphLength * elementProgress + paragraphStart);
					} else {
						positionProgress = mdl.getTextLength(mdl.getParagraphsNumber());
					}
				}
			}
			if (index > modelList.size()) {
				index = modelList.size();
			}
			// Entries before the current one add their full length; unloaded entries add nothing.
			for (int i = 0; i < index; i++) {
				ZLTextModel mdl = modelList.get(i).model;
				if (mdl != null) {
					positionProgress += mdl.getTextLength(mdl.getParagraphsNumber());
				}
			}
		} else {
			int paragraphOffset = parseFirstField(paraPosition);
			int elementOffset = parseSecondField(paraPosition);
			float chapterProgress = -1.0f;
			int inChapterProgress = 0;
			if (bookDirectory != null && bookDirectory.chapterList.size() > 0) {
				// Example: with 10 chapters, being halfway through chapter 3 gives (3 + 0.5) * MAX
				// / 10, which divides back to 0.35.
				chapterProgress = (float) Integer.MAX_VALUE / bookDirectory.chapterList.size();
				int index = findModelIndexByOffset(chapterOffset);
				if (index >= 0 && index < modelList.size()) {
					ModelEntry item = modelList.get(index);
					if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null) {
						ZLTextModel mdl = item.model;
						if (paragraphOffset >= 0 &&
								paragraphOffset < mdl.getParagraphsNumber()) {
							int paragraphStart = mdl.getTextLength(paragraphOffset);
							int paragraphLength = mdl.getTextLength(paragraphOffset + 1) - paragraphStart;
							float elementProgress = 0.0f;
							TextPage page = TextPage.create(mdl, paragraphOffset);
							if (page.elements.size() > 0) {
								if (elementOffset >= page.elements.size()) {
									elementProgress = 1.0f;
								} else if (elementOffset >= 0) {
									elementProgress = (float)elementOffset / page.elements.size();
								}
							}
							inChapterProgress = (int)(paragraphLength * elementProgress + paragraphStart);
						} else {
							inChapterProgress = mdl.getTextLength(mdl.getParagraphsNumber());
						}
					}
				}
			}
			if (chapterProgress < 0) {
				totalProgress = Integer.MAX_VALUE;
				positionProgress = 0;
			} else {
				totalProgress = Integer.MAX_VALUE;
				if (paragraphOffset < 0) {
					// A negative paragraph means the chapter end, so the whole share of that
					// chapter is counted.
					positionProgress = (int)((chapterOffset + 1) * chapterProgress);
				} else {

					int chapterTextLength = getChapterTextLength(chapterOffset);
					float relativeProgress;
					// Clamped so that overshooting the chapter length never spills into the next
					// chapter's share.
					if (chapterTextLength > 0 && inChapterProgress > chapterTextLength) {
						relativeProgress = 1.0f;
					} else {
						if (chapterTextLength > 0) {
							relativeProgress = (float) inChapterProgress / chapterTextLength;
						} else {
							relativeProgress = 0;
						}
					}
					positionProgress = (int)((chapterOffset + relativeProgress) * chapterProgress);
				}
			}
		}

		// A zero total, such as PLAIN_OFFLINE with no text yet, gives 0 rather than dividing by
		// zero.
		if (totalProgress > 0) {
			return (float) positionProgress / totalProgress;
		} else {
			return 0.0f;
		}
	}

	/**
	 * Turns a position string into a PageKey on a page built for the target paragraph, adding the
	 * chapter's first paragraph under PLAIN_OFFLINE. Returns null when no loaded model covers
	 * chapterOffset or the paragraph lies outside the model.
	 */
	public synchronized PageKey findPosition(int chapterOffset, String paraPosition) {
		int paragraphIndex = parseFirstField(paraPosition);
		int elementIndex = parseSecondField(paraPosition);
		int index = findModelIndexByOffset(chapterOffset);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null) {
				ZLTextModel mdl = item.model;
				int relativePos = chapterOffset - item.start;
				BookDirectory bd = mdl.getBookDirectory();
				int paraStart = 0;
				int paraEnd = 0;
				if (this.readType == BookFormat.PLAIN_OFFLINE&&relativePos>=0&&bd!=null&&bd.getChapterCount()>0)  {
					if (relativePos > 0) {
						paraStart = bd.getParagraphIndex(relativePos);
					}
					if (relativePos < bd.getChapterCount() - 1) {
						paraEnd = bd.getParagraphIndex(relativePos + 1);
					} else {
						paraEnd = mdl.getParagraphsNumber();
					}
				}else{
					paraEnd = mdl.getParagraphsNumber();
				}
				// paraEnd turns from an exclusive bound into the chapter's last paragraph.
				paraEnd--;
				// A negative paragraph means the end of the chapter
				if (paragraphIndex < 0 && paraEnd >= 0 && paraEnd < mdl.getParagraphsNumber()) {
					TextPage page = TextPage.create(mdl, paraEnd);
					page.start = item.start;
					page.end = item.length;
					PageKey pageKey = new PageKey();
					pageKey.page = page;
					pageKey.elementIndex = 0;
					pageKey.charIndex = 0;
					// Setting the element index to the element count places the key after the
					// paragraph's last element.
					int elementOffset = page.elements.size();
					int charOffset = 0;
					pageKey.setIndices(elementOffset, charOffset);
					return pageKey;
				} else if (paragraphIndex >= 0 && paragraphIndex + paraStart < mdl.getParagraphsNumber()) {
					TextPage page = TextPage.create(mdl, paragraphIndex+paraStart);
					page.start = item.start;
					page.end = item.length;
					// Element indices are clamped to [0, element count], which allows the position
					// just past the last element.
					if (elementIndex > page.elements.size()) {
						elementIndex = page.elements.size();
					} else if (elementIndex < 0) {
						elementIndex = 0;
					}
					PageKey pageKey = new PageKey();
					pageKey.page = page;
					pageKey.elementIndex = 0;
					pageKey.charIndex = 0;
					pageKey.setIndices(elementIndex, 0);
					return pageKey;
				}
			}
		}
		return null;
	}

	/**
	 * Inverse of findPosition: the key's paragraph minus the chapter's first paragraph, the key's
	 * element index, and always 0 for char. A null or empty key, or no covering model, gives
	 * "0:0:0".
	 */
	public synchronized String getPositionString(int chapterOffset, PageKey pageKey) {
		if (pageKey != null && !pageKey.isEmpty()) {
			int index = findModelIndexByOffset(chapterOffset);
			if (index >= 0 && index < modelList.size()) {
				ModelEntry item = modelList.get(index);
				if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null) {
					ZLTextModel mdl = item.model;
					int relativePos = chapterOffset - item.start;
					BookDirectory bd = mdl.getBookDirectory();
					int paraStart = 0;
					if (this.readType == BookFormat.PLAIN_OFFLINE && relativePos > 0 && bd != null
							&& bd.getChapterCount() > 0 && relativePos < bd.getChapterCount()) {
						paraStart = bd.getParagraphIndex(relativePos);
					}
					return formatPosition(pageKey.getParagraphOffset() - paraStart, pageKey.elementIndex, 0);
				}
			}
			return formatPosition(0, 0, 0);
		}
		return formatPosition(0, 0, 0);
	}

	/**
	 * Maps a character offset inside the chapter to a position string whose element index is
	 * estimated from the offset's share of its paragraph. An offset that is negative or at or past
	 * the chapter end gives "-1:-1:-1", which findPosition reads as the chapter end.
	 */
	public synchronized String getTextOffsetString(int chapterOffset, int offset) {
		int index = findModelIndexByOffset(chapterOffset);
		if (index >= 0 && index < modelList.size()) {
			ModelEntry item = modelList.get(index);
			if (item != null && chapterOffset >= item.start && chapterOffset < item.start + item.length && item.model != null) {
				ZLTextModel mdl = item.model;
				int relativePos = chapterOffset - item.start;
				BookDirectory bd = mdl.getBookDirectory();
				int paraStart = 0;
				int paraEnd = 0;
				if(this.readType==BookFormat.PLAIN_OFFLINE&&relativePos>=0&&bd!=null&&bd.getChapterCount()>0){
					if (relativePos > 0) {
						paraStart = bd.getParagraphIndex(relativePos);
					}
					if (relativePos < bd.getChapterCount() - 1) {
						paraEnd = bd.getParagraphIndex(relativePos + 1);
					} else {
						paraEnd = mdl.getParagraphsNumber();
					}
				}else{
					paraEnd =mdl.getParagraphsNumber();
				}
				if (offset < 0) {
					return formatPosition(-1, -1, -1);
				}
				int chapterTextLength = mdl.getTextLength(paraEnd);
				int paraStartTextLength = mdl.getTextLength(paraStart);
				if (offset >= chapterTextLength - paraStartTextLength) {
					return formatPosition(-1, -1, -1);
				}
				int nextParaIndex = paraStart;
				nextParaIndex++;
				// Example: cumulative lengths 0, 100 and 250 with offset 130 stop at next index 2,
				// so the paragraph is 1, the relative offset is 30 of 150, and 10 elements give
				// element 2, returned as "1:2:0".
				while (nextParaIndex <= paraEnd) {
					if (offset >= mdl.getTextLength(nextParaIndex) - paraStartTextLength) {
						nextParaIndex++;
					} else {
						break;
					}
				}
				int paraIndex = nextParaIndex - 1;
				int paraStartOffset = mdl.getTextLength(paraIndex);
				int paraLength = mdl.getTextLength(nextParaIndex) - paraStartOffset;
				// The offset becomes relative to the found paragraph's start.
				offset -= paraStartOffset - paraStartTextLength;
				int charIndex = 0;
				int paraOffset=paraIndex-paraStart;
				TextPage page = TextPage.create(mdl, paraIndex);
				if(offset>paraLength&&page.elements.size()>0) {
					charIndex=page.elements.size()-1;
				}else if(offset<paraLength&&offset>=0&&page.elements.size()>0){
					charIndex=(int)((float)offset/paraLength*page.elements.size());
					if(charIndex>page.elements.size()){
						charIndex=page.elements.size()-1;
					}
				}
				return formatPosition(paraOffset, charIndex, 0);
			}
		}
		// With no covering model, a positive offset gives the start, and zero or a negative offset
		// gives the chapter-end marker.
		if (offset > 0) {
			return formatPosition(0, 0, 0);
		} else {
			return formatPosition(-1, -1, -1);
		}
	}

	/**
	 * Entries, loadedRanges and totalTextLength are kept; only the models and every style range
	 * are dropped.
	 */
	public synchronized void releaseModels() {
		for (ModelEntry it : modelList) {
			if (it != null) {
				it.model = null;
			}
		}
		styleRanges.clear();
	}

	/**
	 * Only under PLAIN_OFFLINE, and only when an entry matches start and length exactly, is pos
	 * mapped to the model's chapter and shifted by start; otherwise pos is returned unchanged.
	 */
	public synchronized int toAbsoluteIndex(int start, int length, int pos) {
		int paraIndex = pos;
		if (readType == BookFormat.PLAIN_OFFLINE) {
			int index = findModelIndex(start, length);
			if (modelList != null && index >= 0 && index < modelList.size()) {
				ZLTextModel model = modelList.get(index).model;
				if (model != null) {
					paraIndex = model.getCurrentChapterIndex(pos);
					paraIndex += start;
				}
			}
		}
		return paraIndex;
	}

	/**
	 * An int length prefix is followed by that many chars. A length of 0 or less gives null, and a
	 * length over 1024 throws.
	 */
	public final String readString(InputStreamReader reader) throws IOException {
		String string = null;
		if (reader == null) {
			return null;
		}

		int stringLength = readInt(reader);
		if (stringLength > 0) {
			if (stringLength > 1024) {
				throw new UnsupportedEncodingException("decode model list string failed!");
			}
			char[] nameChars = readChars(reader, stringLength);
			if (nameChars != null){
				string = new String(nameChars);
			}
		}

        return string;
	}

	/**
	 * Each int takes 4 chars from the UTF-8 reader and is decoded by BookLookup.bytesToInt.
	 */
	public final int readInt(InputStreamReader reader) throws IOException {
		// readChars returns null only for a null reader, because a short read throws inside it.
		char[] valueChars = readChars(reader, 4);
		if (valueChars == null) {
			throw new UnsupportedEncodingException("decode model list int value failed!");
		}
		return BookLookup.bytesToInt(valueChars);
	}

	/**
	 * A negative code throws; an unknown positive code becomes ORGANIZED_ONLINE through
	 * readTypeFromCode.
	 */
	public final BookFormat readReadType(InputStreamReader reader) throws IOException {
		if (reader == null) {
			return null;
		}
        BookFormat readType = null;
        int readTypeCode = readInt(reader);
		if (readTypeCode < 0) {
			throw new UnsupportedEncodingException("decode model list read type failed!");
		}
		readType = readTypeFromCode(readTypeCode);
		return readType;
	}

	/**
	 * A single read call must fill the array, so a short read fails even if more chars would
	 * follow. Counts of 0 or less give null, and counts over 1024 throw.
	 */
	public final char[] readChars(InputStreamReader reader, int charsCount) throws IOException {
		char[] chars = null;
		if (reader == null) {
			return null;
		}

		if (charsCount > 0) {
			if (charsCount > 1024) {
				throw new UnsupportedEncodingException("decode model list char array failed!");
			}
			chars = new char[charsCount];
			int realCount = reader.read(chars);
			if (realCount != charsCount) {
				throw new UnsupportedEncodingException("decode model list char array failed!");
			}
		}

		return chars;
	}

	@Override
	public String toString() {
		// Entry models are not printed, and formats appear as toReadTypeCode numbers or "null".
		StringBuilder builder = new StringBuilder();
		String modelReadTypeString = "null";

		builder.append(StringUtils3.startBuilder("{Id:").append(bookId).toString());
		builder.append(",Language:" + language);
		if (bookDirectory != null) {
			builder.append(StringUtils3.startBuilder(",BookDirectory:").append(bookDirectory.toString()).toString());
		} else {
			builder.append(",BookDirectory:null");
		}
		builder.append(",ModelList:[");
		for (int i = 0; i < modelList.size(); i++) {
			if (i > 0) {
				builder.append(",");
			}
			ModelEntry item = modelList.get(i);
			String chapterString = "null";
			if (item != null) {
				StringBuilder chapterBuilder = new StringBuilder();
				chapterBuilder.append(StringUtils3.startBuilder("{ChapterOffset:").append(item.start).toString());
				chapterBuilder.append(",ChapterLength:" + item.length);
				chapterBuilder.append(",ModelSite:" + item.modelSite);
				chapterBuilder.append(",SourceSite:" + item.sourceSite);
				if (item.readType != null) {
					chapterBuilder.append(",ReadType:" + toReadTypeCode(item.readType));
				} else {
					chapterBuilder.append(",ReadType:" + modelReadTypeString);
				}
				chapterBuilder.append("}");
				chapterString = chapterBuilder.toString();
			}
			builder.append(chapterString);
		}
		builder.append("]");
		if (readType != null) {
			builder.append(",ReadType:" + toReadTypeCode(readType));
		} else {
			builder.append(",ReadType:" + modelReadTypeString);
		}
		builder.append("}");
		return builder.toString();
	}

}
