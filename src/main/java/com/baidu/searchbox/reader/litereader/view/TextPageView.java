package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanmelor.BookModel;
import com.lanmelor.PiratedBookRepository;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.model.CommentItem;

/**
 * One text page of the scroll reader: the text of its chapter, taken from the loaded book model,
 * paragraph by paragraph.
 */
public class TextPageView extends TextView {
    public CommentItem textPage;

    public TextPageView(Context context) {
        this(context, null);
    }

    public TextPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextPage(CommentItem page) {
        textPage = page;
        setText(page == null ? "" : chapterText(page.chapterIndex));
    }

    /** The loaded text of a chapter of the open book, "" while it is not loaded. */
    public static String chapterText(int chapterIndex) {
        StringBuilder text = new StringBuilder();
        BookModel model = PiratedBookRepository.getInstance().modelList;
        ZLTextModel chapter = model == null ? null : model.getModelAt(chapterIndex, 1);
        if (chapter != null) {
            for (int i = 0; i < chapter.getParagraphsNumber(); i++) {
                text.append(chapter.textAt(i)).append('\n');
            }
        }
        return text.toString();
    }
}
