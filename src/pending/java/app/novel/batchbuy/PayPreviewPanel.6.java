package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelUtils;
import com.lanmelor.CursorUtils;
import com.lanmelor.PreviewPanelRunnable;
import com.lanmelor.Product;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StringUtils3;

import app.reader.chapter.BuyInfo;

/**
 * Styles the rows of a batch-buy preview panel. Any view field may be null, and each step skips a
 * view that is missing. The row-style methods pick a day or night look from
 * ServiceLocator.hasPendingEvents().
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {

    public View cell1Row;
    public TextView cell1Text;
    public TextView cell1Price;

    public View bookmarkRow;
    public TextView cell2Price;
    public TextView cell2VipText;
    public TextView buyTextThree;

    public View cell3Row;
    public TextView cell3Price;
    public TextView cell3VipText;
    public TextView cell3SelfRightText;
    public TextView buyTextOne;

    public EditText selfEditText;
    public EditText cell0SelfCenterEdit;

    public TextView buyTextTwo;
    public TextView arrowDiscountSlide;

    public boolean animating = false;

    public ChapterListAdapter2 callback;

    public Context context;

    public TextView[] amountTexts = new TextView[4];

    /**
     * Marks the cell3 row as selected and gives focus to selfEditText. A null detail shows the
     * self-count string resource in place of a title.
     */
    public final void applySelectedStyle(BuyInfo.BuyChapterDetail detail) {
        TextView textView;
        String color;
        // When true, the row uses the _night background and the text uses the night colors.
        // Otherwise the plain drawable and day colors are used.
        if (ServiceLocator.hasPendingEvents()) {
            View view = cell3Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            textView = cell3Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#773214"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            textView = buyTextOne;
            color = "#ff6600";
            if (textView != null) {

                textView.setTextColor(Color.parseColor("#ff6600"));
            }

            EditText editText = selfEditText;
            if (editText != null) {
                editText.setFocusable(true);
                editText.requestFocus();
                // The color is ARGB: alpha 0xcc (204/255, about 80% opaque) over white.
                editText.setTextColor(Color.parseColor("#ccffffff"));
                // Setting the text again moves the cursor to the start, so it is moved back to the
                // end afterwards. An empty field gets selection 0.
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText(editText.getText());
                    StringUtils3.moveCursorToEnd(editText);
                } else {
                    editText.setSelection(0);
                }
            }
            // Uses the same accent as buyTextOne, taken from the color chosen in this branch.
            TextView textView1 = cell3SelfRightText;
            if (textView1 != null) {
                textView1.setTextColor(Color.parseColor(color));
            }
        } else {
            View view = cell3Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            textView = cell3Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff824a"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            textView = buyTextOne;
            color = "#ff5519";
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff5519"));
            }

            EditText editText2 = selfEditText;
            if (editText2 != null) {
                editText2.setFocusable(true);
                editText2.requestFocus();
                editText2.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(editText2.getText())) {
                    editText2.setText(editText2.getText());
                    StringUtils3.moveCursorToEnd(editText2);
                } else {
                    editText2.setSelection(0);
                }
            }
            TextView textView2 = cell3SelfRightText;
            if (textView2 != null) {
                textView2.setTextColor(Color.parseColor(color));
            }
        }
        // Set the same way in day and night, so the skin color NC1 applies in both modes.
        if (cell3VipText != null) {
            cell3VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(cell3VipText, detail);
        }
    }

    /**
     * INVISIBLE keeps the arrow's layout space, so the rows around it do not shift.
     */
    public final void hideArrowDiscountSlide() {
        View view = arrowDiscountSlide;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The price uses the same color as the title text. If cell1Price is null, the method returns
     * before the shared color is applied.
     */
    public final void applyTitleStyle(Product product) {
        TextView textView;
        String color;
        if (ServiceLocator.hasPendingEvents()) {
            View view = cell1Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            textView = cell1Text;
            color = "#773214";
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#773214"));
            }
            textView = cell1Price;
            if (textView == null) {
                return;
            }
        } else {
            View view = cell1Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            textView = cell1Text;
            color = "#ff824a";
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff824a"));
            }
            textView = cell1Price;
            if (textView == null) {
                return;
            }
        }
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * Mirrors applySelectedStyle for bookmarkRow and cell0SelfCenterEdit. Both methods request
     * focus, so whichever is called last keeps it.
     */
    public final void applyBuyStyle(BuyInfo.BuyChapterDetail detail) {
        TextView textView;
        String color;
        if (ServiceLocator.hasPendingEvents()) {
            View view = bookmarkRow;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            textView = cell2Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#773214"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            textView = buyTextThree;
            color = "#ff6600";
            if (textView != null) {

                textView.setTextColor(Color.parseColor("#ff6600"));
            }
            EditText editText = cell0SelfCenterEdit;
            if (editText != null) {
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(editText.getText())) {
                    // Re-setting the text moves the cursor to the start, so it is moved back to
                    // the end.
                    editText.setText(editText.getText());
                    StringUtils3.moveCursorToEnd(editText);
                } else {
                    editText.setSelection(0);
                }
            }
            // Uses the same accent color as buyTextThree.
            TextView textView1 = buyTextTwo;
            if (textView1 != null) {
                textView1.setTextColor(Color.parseColor(color));
            }
        } else {
            View view = bookmarkRow;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            textView = cell2Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff824a"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            textView = buyTextThree;
            color = "#ff5519";
            if (textView != null) {

                textView.setTextColor(Color.parseColor("#ff5519"));
            }

            EditText editText2 = cell0SelfCenterEdit;
            if (editText2 != null) {
                editText2.setFocusable(true);
                editText2.requestFocus();
                editText2.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(editText2.getText())) {
                    editText2.setText(editText2.getText());
                    StringUtils3.moveCursorToEnd(editText2);
                } else {
                    editText2.setSelection(0);
                }
            }

            TextView textView2 = buyTextTwo;
            if (textView2 != null) {
                textView2.setTextColor(Color.parseColor(color));
            }
        }
        // Uses the skin color NC1 in both day and night.
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(cell2VipText, detail);
        }
    }

    /**
     * The flag is cleared at once, not when the posted task runs. It stays false during the 350 ms
     * wait. The task holds a reference to this panel.
     */
    public void resetAnimatingDelayed() {
        animating = false;
        // Runs the follow-up task on the main thread after 350 ms.
        CursorUtils.postDelayedOnMain(new PreviewPanelRunnable(PayPreviewPanel.this), 350L);
    }

}
