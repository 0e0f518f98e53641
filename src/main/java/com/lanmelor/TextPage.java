package com.lanmelor;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One paragraph of a text model split into its word elements, and the element areas of the part
 * shown on a page. start and end are the book offsets of the model part the paragraph came from.
 */
public class TextPage {
    public final ZLTextModel model;
    public final int paragraphIndex;
    public final ArrayList<TextElement> elements = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public int start;
    public int end;

    public TextPage(ZLTextModel model, int paragraphIndex) {
        this.model = model;
        this.paragraphIndex = paragraphIndex;
    }

    public static TextPage create(ZLTextModel model, int paragraphIndex) {
        TextPage page = new TextPage(model, paragraphIndex);
        if (paragraphIndex >= 0 && paragraphIndex < model.getParagraphsNumber()) {
            for (String word : model.textAt(paragraphIndex).split("\\s+")) {
                if (!word.isEmpty()) {
                    page.elements.add(new WordElement(word));
                }
            }
        }
        return page;
    }

    public TextElement getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    /** The first laid-out element area, null before layout. */
    public Area getStart() {
        return areas.isEmpty() ? null : areas.get(0);
    }

    public Area getEnd() {
        return areas.isEmpty() ? null : areas.get(areas.size() - 1);
    }
}
