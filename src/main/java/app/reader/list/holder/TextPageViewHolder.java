/*
 * Inflates the text page layout once and, on each bind, hands the CommentItem to its TextPageView
 * to render, then logs the position and chapter index.
 */
package app.reader.list.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppLog2;

import app.reader.model.CommentItem;

public class TextPageViewHolder extends BaseViewHolder<Object> {

    public TextPageView textPageView;

    public TextPageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_itemview_content, parent, false));
        // Looked up once here, so bind needs no view search.
        textPageView = findView(R.id.textPageView);
    }

    @Override
    public void bind(Object data, int pos) {
        CommentItem pageView = (CommentItem) data;
        textPageView.setTextPage(pageView);
        AppLog2.log("TextPageViewHolder", "bindData: pos:" + pos + "-ZLTextPage:" + pageView.chapterIndex);
    }

}
