package app.reader.list;

import android.content.Context;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.lanmelor.ReaderUtil;

import BookReadType.lite.reader.page.model.CommentItem;

/**
 * 布局完成后，把屏幕上可见的每一项通知给阅读视图
 **/
public class SafeReaderLayoutManager extends LiteReaderView.LinearLayoutManagerSafe {


    public final LiteReaderView readerView;

    public SafeReaderLayoutManager(LiteReaderView rv, Context context) {
        super(context);
        this.readerView = rv;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int firstVisiblePosition = ReaderUtil.getLayoutManagerPosition(this);
        int lastVisiblePosition = ReaderUtil.getLastVisiblePosition(this);
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return;
        }
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            CommentItem item = LiteReaderView.tiqJńtiqJ༠ń(readerView).getItem(i);
            LiteReaderView.jqnsc4Ĳjqnsc4னĲ(readerView, item);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return !LiteReaderView.gadsbľgadsbݘľ(readerView);
    }
}
