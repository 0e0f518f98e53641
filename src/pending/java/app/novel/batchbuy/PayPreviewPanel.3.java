package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.AnalyticsTracker;
import com.lanmelor.ReaderBridge;
import com.lanmelor.StringUtils3;

import app.reader.chapter.BuyInfo;

/**
 * Pay preview panel for batch chapter buying; dismissView() detaches it and clears the selected
 * range.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback,
        ChapterDataListener {

    public Context context;
    public View accessoryView;
    /**
     * -1 means no range is selected; dismissView() sets it back to -1.
     */
    public int chapterRangeType = -1;
    public TextView[] chapterTitleViews = new TextView[4];
    public int endIndex = -1;
    public TextView totalCountView;
    public Button buyButton;
    public ChapterSelectListener listener;
    public BuyInfo batchInfo;
    public View buyContainer;
    public TextView cell1SelfLeftText;
    public TextView cell1SelfRightText;
    public EditText cell1SelfCenterEdit;
    public TextView cell1Text2;
    public TextView balanceText2;

    public ViewGroup contentContainer;

    public final void updateBuySelection(BuyInfo.BuyChapterDetail selectedDetail) {

        // The two branches must stay in step: same title fallback and focus handling, differing
        // only in drawable and colors.
        if (ReaderBridge.hasPendingEvents()) {
            if (buyContainer != null) {
                buyContainer
                        .setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell1Text2 != null) {
                cell1Text2.setTextColor(Color.parseColor("#773214"));
                // A null detail shows the self-count label instead of a chapter title.
                cell1Text2.setText(selectedDetail != null ? String
                        .valueOf(selectedDetail.title) : context
                        .getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeftText != null) {
                cell1SelfLeftText.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell1SelfCenterEdit != null) {
                cell1SelfCenterEdit.setFocusable(true);
                cell1SelfCenterEdit.requestFocus();
                cell1SelfCenterEdit.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell1SelfCenterEdit.getText())) {
                    // Setting the text again resets the cursor, so it is then moved to the end and
                    // typing appends to the existing count.
                    cell1SelfCenterEdit.setText(cell1SelfCenterEdit.getText());
                    StringUtils3.moveCursorToEnd(cell1SelfCenterEdit);
                } else {
                    // With empty text, 0 is the only valid cursor position.
                    cell1SelfCenterEdit.setSelection(0);
                }

            }
            if (cell1SelfRightText != null) {
                cell1SelfRightText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (buyContainer != null) {
                buyContainer
                        .setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell1Text2 != null) {
                cell1Text2.setTextColor(Color.parseColor("#ff824a"));
                cell1Text2.setText(selectedDetail != null ? String
                        .valueOf(selectedDetail.title) : context
                        .getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeftText != null) {
                cell1SelfLeftText.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell1SelfCenterEdit != null) {
                cell1SelfCenterEdit.setFocusable(true);
                cell1SelfCenterEdit.requestFocus();
                cell1SelfCenterEdit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell1SelfCenterEdit.getText())) {
                    cell1SelfCenterEdit.setText(cell1SelfCenterEdit.getText());
                    StringUtils3.moveCursorToEnd(cell1SelfCenterEdit);
                } else {
                    cell1SelfCenterEdit.setSelection(0);
                }
            }
            if (cell1SelfRightText != null) {
                cell1SelfRightText.setTextColor(Color.parseColor("#ff5519"));
            }
        }

        // This runs in both branches, so the balance line always gets the skin color and the
        // detail text.
        if (balanceText2 != null) {
            balanceText2.setTextColor(AdNavigator.getSkinColor(R.color.NC1));
            bindOptionalText(balanceText2, selectedDetail);
        }

    }

    public void dismissView() {
        if (accessoryView != null) {
            accessoryView.setVisibility(View.GONE);
            endIndex = -1;
            chapterRangeType = -1;
            // An Android view that still has a parent cannot be added to another one, so it is
            // detached for later reuse.
            if (accessoryView.getParent() != null) {
                ((ViewGroup) accessoryView.getParent()).removeView(accessoryView);
            }
        }
    }

    // Reports a "show" event for the newly selected pay button label, unless it is unchanged.
    public final void onPayTypeSelected(String selectType) {

        // buyButton must be set before this is called; an unchanged label logs nothing.
        if (TextUtils.equals(selectType, buyButton.getText())) {
            return;
        }
        String type = "";
        // Only these two exact labels are tracked; any other label is dropped.
        if (TextUtils.equals(selectType, "购买所选章节")) {
            type = "buy_chapters";
        } else if (TextUtils.equals(selectType, "充值并购买")) {
            type = "charge_buy";
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        AnalyticsTracker.trackEvent("show", type);
    }

    public final void refreshTotalPayCount(String tip) {
        // batchInfo and context are read before the view null check, so both must be set even when
        // totalCountView is null.
        String content = batchInfo.bookId
                + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                        StringUtils3.valueOrDefault(tip, ""));
        if (totalCountView != null) {
            totalCountView.setText(content);
        }

    }

}
