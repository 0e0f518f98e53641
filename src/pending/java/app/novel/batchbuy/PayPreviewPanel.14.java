package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.example.novelaarmerge.R;
import com.lanmelor.Product;
import com.lanmelor.ReaderBridge;
import com.lanmelor.StringBuilderUtils;

import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;

public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {

    public Context context;
    public View mContainerView;
    public BuyInfo mBatchInfo;

    public TextView cell0Title, cell0Price;
    public View cell0View;
    public Button mBuyButton;
    public TextView mTotalCountView;
    public BuyInfo.BuyChapterDetail payCallback;
    public ChapterBuyInfo mChapterBuyInfo;



    /**
     * The night and day branches must style the same three views; each view is optional and
     * skipped when null.
     */
    public final void applySelectedTheme(Product book) {
        boolean isNight = ReaderBridge.hasPendingEvents();
        if (isNight) {
            if (cell0View != null) {
                cell0View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell0Title != null) {
                String color = "#773214";
                cell0Title.setTextColor(Color.parseColor(color));
            }
            if (cell0Price != null) {

                String color = "#773214";
                cell0Price.setTextColor(Color.parseColor(color));
            }

        } else {
            if (cell0View != null) {
                cell0View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell0Title != null) {
                String color = "#ff824a";
                cell0Title.setTextColor(Color.parseColor(color));
            }
            if (cell0Price != null) {
                String color = "#ff824a";
                cell0Price.setTextColor(Color.parseColor(color));
            }
        }
    }

    /**
     * Precedence is fixed: no batch info yields 0 even when a detail or chapter info is set, and a
     * set detail wins over chapter info.
     */
    public int getPayCount() {
        if (mBatchInfo == null)
            return 0;

        if (payCallback != null)
            return payCallback.details;
        if (mChapterBuyInfo != null) {
            return mChapterBuyInfo.freeBeans;
        }
        return 0;
    }


    /**
     * The parameter shadows the payCallback field; only the argument is read here.
     */
    public final void showPayCount(BuyInfo.BuyChapterDetail payCallback) {
        // With no detail the raw Integer 0 is passed to the format, otherwise the formatted count
        Object totalCount = payCallback == null ? Integer.valueOf(0) : StringBuilderUtils.formatCount(new StringBuilder(), payCallback.details, "");
        // Both mBatchInfo and context are dereferenced here, so the panel must hold them before
        // this runs. The book id is placed in front of the formatted count text.
        String firstLine = mBatchInfo.bookId + String.format(context.getString(R.string.novel_pay_preview_total_pay_count), totalCount);
        if (mTotalCountView != null) {
            mTotalCountView.setText(firstLine);
        }
        if (mBuyButton != null) {
            mBuyButton.setVisibility(View.VISIBLE);
        }
    }
}
