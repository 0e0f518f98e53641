/*
 * Finds each entry of a shared word list in paragraph text, stores the matching spans by page, and
 * answers position and word lookups against them. findAll scans a paragraph and tags each span
 * with its word's position in the static words list. addLink stores each span under its page and
 * attaches it to a CommentItem. merge orders two span lists by that tag, uniqueByWord trims a list
 * to maxResults, and collectWords hands out an item's words. The enabled flag, maxResults and
 * words list are static, so every instance shares them.
 */
package org.geometerplus.fbreader.fbreader;

import com.lanmelor.ReaderHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lanmelor.HostBridge;
import com.lanmelor.TextPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import reader.controller.ReaderController;
import app.reader.model.CommentItem;
import reader.ui.text.view.model.TextLocator;

public class HyperLinkTextManager {

	/**
	 * Stamped only when shouldRefresh consumes the dirty flag, not on the time-based path.
	 */
	public long lastTime;
	public boolean dirty;
	/**
	 * Defaults to 0, and with 0 uniqueByWord returns an empty list.
	 */
	public static int		 				maxResults;
	public static  boolean enabled = true;

	// {page index, Hypertext}
	public final SparseArray<HashMap<String, Hypertext>> hyperlinksByPage = new SparseArray<>();
	public final static List<String> words = new ArrayList<>(1000);

	public final ReaderController controller;

	public static class Hypertext {
		public TextPosition start;
		public TextPosition end;
		public String word;
		public boolean reported;
		/**
		 * Position of this span's word in the words list, set by findAll and compared by merge.
		 */
		public int index;

		public Hypertext(TextPosition start, TextPosition end, String word) {
			this.start = start;
			this.end = end;
			this.word = word;
		}

		@Override
		public String toString() {
			return "Hypertext{" +
					"start=" + start +
					", end=" + end +
					", word='" + word + '\'' +
					'}';
		}
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case, so null or any other
	 * text turns highlighting off for every instance.
	 */
	public static void setEnabled(String text) {
		enabled = Boolean.parseBoolean(text);
	}

	public HyperLinkTextManager(final Context context) {
		// The controller may be null, and canHighlight and isAllowedBasic then fall back to the
		// enabled flag alone.
		controller = (ReaderController) ReaderHolder.instance;
	}

	public boolean canHighlight() {
		if (controller == null) {
			return enabled;
		}
		final boolean isBusy = controller.isVoiceBusy();
		final boolean isAppDebuggable = controller.isAppDebuggable();
		final boolean isFullscreen = controller.isFullScreen();
		return enabled && !isBusy && !isAppDebuggable && !isFullscreen;
	}

	public boolean isAllowedBasic() {
		if (controller == null) {
			return enabled;
		}
		final boolean isBusy = controller.isVoiceBusy();
		final boolean isAppDebuggable = controller.isAppDebuggable();
		return enabled && !isBusy && !isAppDebuggable;
	}

	public void reset() {
		dirty = true;
		hyperlinksByPage.clear();
	}

	/**
	 * A pending reset always wins once and clears the flag. Otherwise the result depends only on
	 * whether more than 200 ms have passed since that last reset was consumed.
	 */
	public boolean shouldRefresh() {
		if (dirty) {
			dirty = false;
			lastTime = System.currentTimeMillis();
			return true;
		}
		return (System.currentTimeMillis() - lastTime) > 200;
	}

	public void addToItem(final CommentItem item, final Hypertext link) {
		if (item == null) {
			return;
		}
		final List<Hypertext> items = item.hypertexts;
		// Hypertext does not override equals, so this compares references and only blocks adding
		// the same object twice.
		if (!items.contains(link)) {
			items.add(link);
		}
	}

	public void addLink(final int pageIndex, final Hypertext link, final CommentItem item) {
		// Page 3, paragraph 5, offsets 10 to 14, word "foo" gives "3:5:10-14, word=foo". An
		// identical span is therefore ignored and not attached to the item again.
		final String key = pageIndex + ":" + link.start.paragraph + ':' + link.start.offset + '-' + link.end.offset + ", word=" + link.word;
		HashMap<String, Hypertext> pageMap = hyperlinksByPage.get(pageIndex);
		if (pageMap == null) {
			pageMap = new HashMap<>();
			hyperlinksByPage.put(pageIndex, pageMap);
		}
		if (!pageMap.containsKey(key)) {
			pageMap.put(key, link);
			addToItem(item, link);
		}
	}

	public boolean containsPosition(final int pageIndex, final int paragraphIndex, final int elementIndex) {
		final Map<String, Hypertext> links = hyperlinksByPage.get(pageIndex);
		if (links == null) {
			return false;
		}
		for (Hypertext link : links.values()) {
			final TextPosition startPosition = link.start;
			final TextPosition endPosition = link.end;

			// Offsets are inclusive at both ends, and a link whose start and end lie in different
			// paragraphs never matches.
			final boolean check = paragraphIndex == startPosition.paragraph && paragraphIndex == endPosition.paragraph &&
					elementIndex >= startPosition.offset && elementIndex <= endPosition.offset;
			if (check) {
				return true;
			}
		}
		return false;
	}

	public String findWordAt(int pageIndex, TextLocator locator) {
		final Map<String, Hypertext> links = hyperlinksByPage.get(pageIndex);
		if (links == null)
			return null;
		// HashMap iteration order is unspecified, so when spans overlap the locator, which word is
		// returned is not fixed.
		for (final Hypertext link: links.values()) {
			final int compareStart = locator.comparePosition(link.start);
			final int compareEnd = locator.comparePosition(link.end);
			if (compareStart >= 0 && compareEnd <= 0) {
				return link.word;
			}
		}
		return null;
	}

	public String[] collectWords(final CommentItem item) {
		if (item == null) {
			return null;
		}

		final List<Hypertext> hypertexts = item.hypertexts;
		if (hypertexts.isEmpty()) {
			return null;
		}
		final int size = hypertexts.size();
		String[] result = new String[size];
		Hypertext hypertext;
		for (int i = 0; i < size; i++) {
			hypertext = hypertexts.get(i);

			// Marking happens as the loop runs, so entries before the first already-reported one
			// stay marked even though null is returned. Entries with an empty word leave a null
			// slot.
			if (hypertext.reported) {
				return null;
			}
			if (!TextUtils.isEmpty(hypertext.word)) {
				result[i] = hypertext.word;
				hypertext.reported = true;
			}
		}
		return result;
	}

	public void clearAll() {
		hyperlinksByPage.clear();
		words.clear();
		enabled = true;
	}

	public int getMaxResults() {
		return maxResults;
	}

	public List<Hypertext> merge(final List<Hypertext> manualLinks, final List<Hypertext> autoLinks) {
		// An empty or null side returns the other list object itself, not a copy.
		if (manualLinks == null || manualLinks.isEmpty()) {
			return autoLinks;
		}
		if (autoLinks == null || autoLinks.isEmpty()) {
			return manualLinks;
		}

		int autoCounter = 0;
		int maxCounterAuto = manualLinks.size();

		int manualCounter = 0;
		int maxCounterManual = autoLinks.size();

		final List<Hypertext> result = new ArrayList<>();
		while (autoCounter < maxCounterAuto && manualCounter < maxCounterManual) {
			final Hypertext auto = manualLinks.get(autoCounter);
			final Hypertext manual = autoLinks.get(manualCounter);
			// Ties and any negative index decide the pick: ties take from manualLinks, and a
			// negative index on either side takes from autoLinks. For manualLinks indices [1,4]
			// and autoLinks [2,3], the result is 1,2,3,4.
			if (auto.index >= 0 && manual != null && manual.index >= 0 && auto.index <= manual.index) {
				// The sum of the two counters equals result.size(), so each add appends.
				result.add(autoCounter + manualCounter, manualLinks.get(autoCounter));
				autoCounter++;
			} else {
				result.add(autoCounter + manualCounter, autoLinks.get(manualCounter));
				manualCounter++;
			}
		}

		while (autoCounter < maxCounterAuto) {
			result.add(autoCounter + manualCounter, manualLinks.get(autoCounter));
			autoCounter++;
		}
		while (manualCounter < maxCounterManual) {
			result.add(autoCounter + manualCounter, autoLinks.get(manualCounter));
			manualCounter++;
		}

		return result;
	}

	public List<Hypertext> uniqueByWord(final List<Hypertext> links) {
		final List<Hypertext> result = new ArrayList<>();
		final Map<String, Hypertext> map = new LinkedHashMap<>();
		final List<Integer> duplicates = new ArrayList<>();
		for (int i = 0; i < links.size(); i++) {
			final Hypertext link = links.get(i);
			if (!map.containsKey(link.word)) {
				map.put(link.word, link);
			} else {
				duplicates.add(i);
			}
		}

		// For words [a,b,a,c,b] and maxResults 2 this returns a,b. With maxResults 5 it returns
		// a,b,c, then pads with the repeats a,b.
		if (map.size() >= maxResults) {
			int counter = 0;
			for (Map.Entry<String, Hypertext> entry : map.entrySet()) {
				if (counter >= maxResults) {
					break;
				}
				counter++;
				result.add(entry.getValue());
			}
			return result;
		}

		for (Map.Entry<String, Hypertext> entry : map.entrySet()) {
			result.add(entry.getValue());
		}

		// fill the remaining slots with repeated words
		for (int i = 0, max = maxResults - result.size(); i < max && i < duplicates.size(); i++) {
			final int index = duplicates.get(i);
			result.add(links.get(index));
		}
		return result;
	}

	/**
	 * Writes the static flag, so this affects every instance.
	 */
	public void setEnabled(final boolean highLightingEnabled) {
		enabled = highLightingEnabled;
	}

	public static LinkedList<Hypertext> findAll(final String text, final int paragraphIndex) {
		final LinkedList<Hypertext> result = new LinkedList<>();
		String pattern;
		final int size = words.size();
		for (int i = 0; i < size; i++) {
			pattern = words.get(i);
			if (TextUtils.isEmpty(pattern))
				continue;

			int start = 0;
			int pos = -1;
			final List<Hypertext> singles = new ArrayList<>(4);
			int counter = 0;
			// Matches do not overlap because the search resumes after each one. The counter allows
			// at most 11 matches per word.
			while ((pos = text.indexOf(pattern, start)) != -1 && counter <= 10) {
				final TextPosition startPosition = new TextPosition(paragraphIndex, pos, 0);
				// The end offset is inclusive. For "ab" in "abcab" the spans are 0-1 and 3-4.
				final TextPosition endPosition = new TextPosition(paragraphIndex, pattern.length() + pos - 1, 0);

				final Hypertext hypertext = new Hypertext(startPosition, endPosition, pattern);
				hypertext.index = i;
				singles.add(hypertext);
				start = pos + pattern.length();
				counter++;
			}
			if (!singles.isEmpty()) {
				result.addAll(singles);
			}
		}
		return result;
	}


}
