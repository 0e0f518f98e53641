package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterInfo;
import com.lanmelor.CellClickListener;
import com.lanmelor.CloseClickListener;
import com.lanmelor.GroupTouchListener;
import com.lanmelor.InputWatcher;
import com.lanmelor.MoveTouchListener;
import com.lanmelor.MoveTouchListener2;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.NovelUtils;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StringUtils3;
import java.util.HashMap;

public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {
    public View discountPanel;//折扣购买面板
    public TextView accountRightBottom;
    public TextView sumUpValueText;
    public TextView accountTitle;
    public TextView totalCountView;
    public TextView scrollTopOffset;
    public TextWatcher inputWatcher;
    public View cell4Row;
    public TextView discountLabel;
    public TextView accountLeftUp;
    public View panelView;
    public TextView bottomDetailText;
    public View accessoryView;
    public View.OnClickListener closeClickListener;
    public TextView autoBuyText;
    public TextView buyCountText;
    public View.OnClickListener cellClickListener;
    public View accountInfoView;
    public EditText activeInput;
    public TextView inputClearView;
    public TextView tipTextView;
    public TextView saveAllView;
    public TextView accountHintText;
    public BuyInfo batchInfo;  // 下单信息
    public TextView detailTextView;
    public TextView accountLeftBottom;
    public View contentView;
    public View rootView; // 整个预览面板的根布局
    public View chapterGroupRow;
    public TextView buyHintText;
    public TextView accountRightUp;
    public TextView[] chapterTitleViews = new TextView[4];
    public TextView[] chapterSubtitleViews = new TextView[4];
    public TextView[] chapterTagViews = new TextView[4];
    public TextView[] chapterTagViews2 = new TextView[4];
    public TextView[] amountTexts = new TextView[4];
    public NovelContainerImageView[] chapterImageViews = new NovelContainerImageView[4];
    public boolean isPanelVisible = false;
    public boolean halfBuyOpened = false;
    public Animation showAnimation;  //显示动画
    public Animation dialogShowAnimation;
    public Animation hideAnimation;
    public Context context;
    public ViewGroup contentContainer;  //其他类型的面板父布局
    public ChapterListAdapter2 callback;
    public ViewGroup contentContainer2;
    public ChapterSelectListener listener;

    /**
     * Chooses the night or day look for the multi-chapter buy cell: when
     * ServiceLocator.hasPendingEvents() is true it uses the night drawable and darker colours,
     * otherwise the day drawable and orange. A null details falls back to the self-count string
     * resource.
     */
    public final void applyMutiChaptersStyle(BuyInfo.BuyChapterDetail details) {
        int color1;
        int color2;
        if (ServiceLocator.hasPendingEvents()) {
            View view = cell4Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            color1 =       Color.parseColor("#773214");

            TextView textView = buyCountText;
            if (textView != null) {
                textView.setTextColor(color1);
                buyCountText.setText(details != null ? String.valueOf(details.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            int color4 = color1;
            TextView textView2 = autoBuyText;
            if (textView2 != null) {
                textView2.setTextColor(color4);
            }
            if (activeInput != null) {
                activeInput.setFocusable(true);
                activeInput.requestFocus();
                activeInput.setTextColor(Color.parseColor("#666666"));
                // Setting the input's own text again resets its selection, so the cursor is moved
                // to the end afterwards. An empty input instead keeps the cursor at 0, hides the
                // clear button and hides the half-buy icons.
                if (!TextUtils.isEmpty(activeInput.getText())) {
                    EditText editText = activeInput;
                    editText.setText(editText.getText());
                    StringUtils3.moveCursorToEnd(activeInput);
                } else {
                    activeInput.setSelection(0);
                    View view2 = inputClearView;
                    if (view2 != null) {
                        view2.setVisibility(View.INVISIBLE);
                    }
                    hideHalfBuyIcons();
                }
            }

            TextView textView3 = buyHintText;
            if (textView3 != null) {
                textView3.setTextColor(Color.parseColor("#773214"));
            }
        } else {

            View view3 = cell4Row;
            if (view3 != null) {
                view3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            color2 = Color.parseColor("#ff824a");
            TextView textView4 = buyCountText;
            if (textView4 != null) {
                textView4.setTextColor(color2);
                buyCountText.setText(details != null ? String.valueOf(details.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            TextView textView5 = autoBuyText;
            if (textView5 != null) {
                textView5.setTextColor(color2);
            }

            if (activeInput != null) {
                activeInput.setFocusable(true);
                activeInput.requestFocus();
                activeInput.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(activeInput.getText())) {
                    EditText editText2 = activeInput;
                    editText2.setText(editText2.getText());
                    StringUtils3.moveCursorToEnd(activeInput);
                } else {
                    activeInput.setSelection(0);

                    View view4 = inputClearView;
                    if (view4 != null) {
                        view4.setVisibility(View.INVISIBLE);
                    }

                    hideHalfBuyIcons();

                }
            }

            TextView textView6 = buyHintText;
            if (textView6 != null) {
                textView6.setTextColor(color2);
            }
        }

        TextView textView6 = discountLabel;
        if (textView6 != null) {
            textView6.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            // This runs in both themes, after the branch-specific colours are set.
            bindOptionalText(discountLabel, details);

        }
    }


    /**
     * batchInfo must be set before this call, since bookId is read without a null check. The id is
     * put directly in front of the formatted count text.
     */
    public final void updateTotalPayCount(int i) {
        String str = batchInfo.bookId + String.format(context.getString(R.string.novel_pay_preview_total_pay_count), StringUtils3.formatCount(i, ""));
        TextView textView = totalCountView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * The switch uses the enum ordinal, so reordering the BatchBuyType constants changes which
     * layout each type gets. With a null contentContainer nothing is inflated and rootView keeps
     * its old value.
     */
    public final void inflateTypeLayout(BatchBuyType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (type.ordinal()) {
            case 0: // 折扣详情
                if (contentContainer != null) {
                    // With attachToRoot true, inflate returns contentContainer itself, so rootView
                    // refers to the container with the new layout added as its child. Each call
                    // adds another child.
                    rootView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, contentContainer, true);
                    inflateDiscountView();
                }
                break;

            case 1: // 账户详情
                if (contentContainer != null) {
                    rootView = inflater.inflate(R.layout.novel_pay_preview_account_detail, contentContainer, true);
                    initAccountInfoView();
                }
                break;

            case 2: // 多章购买
                if (contentContainer != null) {
                    rootView = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters, contentContainer, true);
                    // Both listeners are created before bindBuyView runs, so they already exist
                    // during binding.
                    this.cellClickListener = new CellClickListener(this);
                    this.inputWatcher = new InputWatcher(this);
                    bindBuyView();
                }
                break;

            case 3: // 半章购买
                if (contentContainer != null) {
                    rootView = inflater.inflate(R.layout.novel_pay_preview_half_buy, contentContainer, true);
                    this.closeClickListener = new CloseClickListener(this);
                    initHalfBuyView();
                }
                break;
        }
    }


    /**
     * buyInfo must be non-null. For types 0 and 1 the detail text views are used without null
     * checks, so contentContainer must be present for the layout to inflate.
     */
    public void bindBuyInfo(BatchBuyType type, ChapterInfo.PreviewInfo buyInfo) {
        if (type == BatchBuyType.MUTIBUY && this.listener != null) {
            this.listener.onMutiBuySelected();
        }
        if (type == BatchBuyType.HALFBUY && this.listener != null) {
            this.listener.onHalfBuySelected();
        }
        // The selection listener is notified before the layout for the type is inflated. Touch
        // listeners are then attached only to the views that inflation actually created.
        inflateTypeLayout(type);
        if (this.discountPanel != null) {
            this.discountPanel.setOnTouchListener(new MoveTouchListener(this));
        }
        if (this.accessoryView != null) {
            this.accessoryView.setOnTouchListener(new MoveTouchListener2(this));
        }
        if (this.chapterGroupRow != null) {
            this.chapterGroupRow.setOnTouchListener(new GroupTouchListener(this));
        }
        if (!ServiceLocator.hasPendingEvents()) {
            applyTheme(false, type);
        } else {
            applyTheme(true, type);
        }
        switch (type.ordinal()) {
            case 0: // 折扣详情
                if (buyInfo.discount != null) {
                    this.bottomDetailText.setText(buyInfo.discount.title);
                    if (buyInfo.discount.details != null) {
                        // Each row is a string array read by position: 0 title, 1 subtitle, 2 and
                        // 3 optional tags. Rows beyond the four view slots are ignored.
                        for (int i = 0; i < buyInfo.discount.details.length; i++) {
                            if (i < this.chapterTitleViews.length) {
                                this.chapterTitleViews[i].setVisibility(View.VISIBLE);
                                this.chapterSubtitleViews[i].setVisibility(View.VISIBLE);
                                if (buyInfo.discount.details[i].length > 0) {
                                    this.chapterTitleViews[i].setText(buyInfo.discount.details[i][0]);
                                }
                                if (buyInfo.discount.details[i].length > 1) {
                                    this.chapterSubtitleViews[i].setText(buyInfo.discount.details[i][1]);
                                }
                                if (buyInfo.discount.details[i].length > 2) {
                                    String chapterTagStr = buyInfo.discount.details[i][2];
                                    // An empty or missing tag leaves the tag view untouched rather
                                    // than hiding it.
                                    if (!TextUtils.isEmpty(chapterTagStr) && this.chapterTagViews[i] != null) {
                                        this.chapterTagViews[i].setVisibility(View.VISIBLE);
                                        this.chapterTagViews[i].setText(chapterTagStr);
                                    }
                                }
                                if (buyInfo.discount.details[i].length > 3) {
                                    String chapterTagStr = buyInfo.discount.details[i][3];
                                    if (!TextUtils.isEmpty(chapterTagStr) && this.chapterTagViews2[i] != null) {
                                        this.chapterTagViews2[i].setVisibility(View.VISIBLE);
                                        this.chapterTagViews2[i].setText(chapterTagStr);
                                    }
                                }
                                // 9 项时带日/夜间颜色和图标
                                if (buyInfo.discount.details[i].length == 9
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][4])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][5])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][6])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][7])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][8])) {
                                    // Index 4 is the day colour and 7 the night colour, 6 the day
                                    // image and 8 the night image, and 5 is the amount text. A
                                    // colour string that Color.parseColor cannot read throws
                                    // IllegalArgumentException.
                                    this.amountTexts[i].setVisibility(View.VISIBLE);
                                    this.chapterImageViews[i].setVisibility(View.VISIBLE);
                                    this.amountTexts[i].setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ? buyInfo.discount.details[i][7] : buyInfo.discount.details[i][4]));
                                    this.amountTexts[i].setText(buyInfo.discount.details[i][5]);
                                    this.chapterImageViews[i].setImageURI(ServiceLocator.hasPendingEvents() ? buyInfo.discount.details[i][8] : buyInfo.discount.details[i][6]);
                                    // Posted rather than run directly, so it runs on the view's
                                    // message queue after this binding has finished.
                                    this.chapterImageViews[i].post(new WidthSyncTask(this, i));
                                }
                            }
                        }
                    }
                    // sumUp and saveAll are optional. When they are absent, their text views keep
                    // whatever they showed before.
                    if (buyInfo.discount.sumUp != null) {
                        this.scrollTopOffset.setText(buyInfo.discount.sumUp.desc);
                        this.sumUpValueText.setText(buyInfo.discount.sumUp.value);
                    }
                    if (buyInfo.discount.saveAll != null) {
                        this.saveAllView.setText(buyInfo.discount.saveAll.desc);
                    }
                }
                break;
            case 1: // 账户详情
                if (buyInfo.accountInfo != null) {
                    this.accountTitle.setText(buyInfo.accountInfo.title);
                    HashMap<String, String> details = buyInfo.accountInfo.details;
                    if (details != null) {
                        // A missing key gives null from the map.
                        this.accountLeftUp.setText(details.get("left-up"));
                        this.accountLeftBottom.setText(buyInfo.accountInfo.details.get("left-bottom"));
                        this.accountRightUp.setText(buyInfo.accountInfo.details.get("right-up"));
                        this.accountRightBottom.setText(buyInfo.accountInfo.details.get("right-bottom"));
                    }
                    if (buyInfo.accountInfo.hint != null) {
                        this.accountHintText.setText(buyInfo.accountInfo.hint);
                    }
                }
                break;

        }
        switch (type.ordinal()) {
            case 0:
                this.discountPanel.setVisibility(View.VISIBLE);
                // An already visible discount panel plays the hide animation, and otherwise the
                // show animation. The half-buy row below follows the same rule with halfBuyOpened.
                this.discountPanel.startAnimation(isPanelVisible == true ? this.hideAnimation : this.showAnimation);
                break;
            case 1:
                this.accountInfoView.setVisibility(View.VISIBLE);
                this.accountInfoView.startAnimation(this.showAnimation);
                break;
            case 2:
                this.accessoryView.setVisibility(View.VISIBLE);
                this.accessoryView.startAnimation(this.showAnimation);
                // Only the multi-chapter panel reports a "show" event.
                NovelStatsReporter.reportEvent("show");
                break;

            case 3:
                this.chapterGroupRow.setVisibility(View.VISIBLE);
                this.chapterGroupRow.startAnimation(halfBuyOpened == true ? this.hideAnimation : this.showAnimation);
                break;
        }
        // When the discount panel or the half-buy row is already open, the popup and dialog steps
        // below are skipped. They therefore run only on the first show.
        if (isPanelVisible || halfBuyOpened) {
            return;
        }

        if (callback != null) {
            // footerView is cast to PayPreviewPanel, so any other BatchBuyCallback implementation
            // there would throw ClassCastException.
            BatchBuyCallback cb = callback.footerView;
            if (cb != null) {
                ((PayPreviewPanel) cb).onShow();
            }
            if (!callback.isShowing()) {
                // 80 is Gravity.BOTTOM. The popup is shown at the bottom of bottomView only if it
                // is not already showing.
                callback.showAtLocation(callback.bottomView, 80, 0, 0);
            }
        }

        if (contentContainer2 != null) {
            contentContainer2.startAnimation(dialogShowAnimation);
        }

    }

    public void onShow() {

    }
}
