package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.Host;
import com.lanmelor.KeyboardHelper;
import com.lanmelor.Product;

import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;

/**
 * Panel for choosing how many chapters to buy. The static accessors let callbacks that hold only a
 * panel reference read fields and call private-style helpers.
 */
public class PayPreviewPanel implements BatchBuyCallback, ChapterDataListener, android.view.View.OnClickListener {

    public View bookmarkRow;
    public EditText cell1SelfCenterEdit;
    public View cell2Row;
    public TextView selectedText;
    public TextView discountLabel;
    public View cell2TagContainer;
    public View cell3SelfArea;
    public TextWatcher inputWatcher;
    public View cell4Row;
    public View actionBar;
    public TextView bannerTextView;
    public TextView cell1Text;
    public TextView nameView;
    public NovelContainerImageView bookCover;
    public NovelContainerImageView cell4TagIcon;
    public EditText cell3Input;
    public TextView buyTextThree;
    public ChapterBuyInfo chapterBuyInfo;
    public Button buyButton;
    public View bottomViewA;
    public View bottomRow;
    public TextView buyTextTwo;
    public View cell4View;
    public View cell3Row;
    public View cell2TextContainer;
    public EditText cell4Input;
    public TextView balanceText;
    public View cell3TextContainer;
    public View cell4TextContainer;
    public View bannerView;
    public BuyInfo batchInfo;
    public NovelContainerImageView cell3TagIcon;
    public TextView balanceText2;
    public NovelContainerImageView adImage;
    public TextView selfTitle;
    public NovelContainerImageView cell2TagIcon;
    public View bottomSheet;
    public View buyContainer;
    public View cell2View;
    public TextView cell4Text;
    public TextView chapterRangeText;
    public View cell0View;
    public NovelContainerImageView cell0TagIcon;
    public View cell5View;
    public View cell4SelfArea;
    public TextView arrowDiscountSlide;
    public View chapterGroupRow;
    public TextView availableText;
    public View cell2SelfArea;
    public TextView cell3TagText;
    public TextView noteText;
    public ImageView closeIconImage;
    public TextView balanceRow;
    public NovelContainerImageView cell1TagIcon;
    public TextView cell2Price;
    public View discountPanel;
    public TextView quantityCard;
    public BuyInfo.BuyChapterDetail discountItem;
    public TextView cell4Discount;
    public View cell4TagContainer;
    public TextView countLabel;
    public ImageView bookIcon;
    public ImageView detailIcon;
    public EditText cell2Input;
    /**
     * Fixed at four slots, one per option cell. Code indexing these arrays must stay within 0-3.
     */
    public TextView[] tagTexts = new TextView[4];
    public TextView[] amountTexts = new TextView[4];
    public boolean checked = false;
    /**
     * -1 means no input cell has been activated yet. showInput overwrites it with the cell number.
     */
    public int chapterRangeType = -1;
    /**
     * -1 until a position is assigned through setCurrentPosition.
     */
    public int currentPosition = -1;
    public Context context;
    public ChapterSelectListener listener;
    public ViewGroup contentContainer;
    public ViewGroup contentContainer2;
    public ChapterListAdapter2 callback;

    public static ChapterBuyInfo getChapterBuyInfo(PayPreviewPanel panel) {
        return panel.chapterBuyInfo;
    }

    public static ChapterSelectListener getListener(PayPreviewPanel panel) {
        return panel.listener;
    }

    public static void invokeSelectOption(PayPreviewPanel panel, int i) {
        panel.selectOption(i);
    }

    public static NovelContainerImageView getBookCover(PayPreviewPanel panel) {
        return panel.bookCover;
    }

    public static TextView getBuyTextThree(PayPreviewPanel panel) {
        return panel.buyTextThree;
    }

    public static Button getBuyButton(PayPreviewPanel panel) {
        return panel.buyButton;
    }

    public static BuyInfo.BuyChapterDetail getDiscountItem(PayPreviewPanel panel) {
        return panel.discountItem;
    }

    public static TextView getNameView(PayPreviewPanel panel) {
        return panel.nameView;
    }

    public static View getCell4View(PayPreviewPanel panel) {
        return panel.cell4View;
    }

    public static ChapterListAdapter2 getCallback(PayPreviewPanel panel) {
        return panel.callback;
    }

    /**
     * Returns the value it stored, so a caller can assign and use the position in one expression.
     */
    public static int setCurrentPosition(PayPreviewPanel panel, int currentPosition) {
        panel.currentPosition = currentPosition;
        return currentPosition;
    }

    public static ViewGroup getContentContainer(PayPreviewPanel panel) {
        return panel.contentContainer;
    }

    public static View getCell3Row(PayPreviewPanel panel) {
        return panel.cell3Row;
    }

    public static void invokeUpdatePanel(PayPreviewPanel panel) {
        panel.updatePanel();
    }

    public static TextView getCell3TagText(PayPreviewPanel panel) {
        return panel.cell3TagText;
    }

    public static TextView getBalanceText2(PayPreviewPanel panel) {
        return panel.balanceText2;
    }

    public static BuyInfo getBatchInfo(PayPreviewPanel panel) {
        return panel.batchInfo;
    }

    public static View getCell2Row(PayPreviewPanel panel) {
        return panel.cell2Row;
    }

    public static boolean isChecked(PayPreviewPanel panel) {
        return panel.checked;
    }

    public static View getCell5View(PayPreviewPanel panel) {
        return panel.cell5View;
    }

    public static void invokeUpdateSelection(PayPreviewPanel panel, int i) {
        panel.updateSelection(i);
    }

    public static void invokeItemSelected(PayPreviewPanel panel, int i) {
        panel.onItemSelected(i);
    }

    public static TextView getSelfTitle(PayPreviewPanel panel) {
        return panel.selfTitle;
    }

    public static View getBookmarkRow(PayPreviewPanel panel) {
        return panel.bookmarkRow;
    }

    public static View getCell2View(PayPreviewPanel panel) {
        return panel.cell2View;
    }

    public static TextView[] getAmountTexts(PayPreviewPanel panel) {
        return panel.amountTexts;
    }

    public static NovelContainerImageView getCell0TagIcon(PayPreviewPanel panel) {
        return panel.cell0TagIcon;
    }

    public static TextView getBalanceText(PayPreviewPanel panel) {
        return panel.balanceText;
    }

    /**
     * Restyles cell 2 as the selected option. Night mode uses the darker orange #773214 and the
     * night background drawable. Day mode uses #ff824a. Each view is null-checked, so a layout
     * without it is skipped silently.
     */
    public final void applyTheme(Product bridge) {
        if (Host.isNightMode()) {

            if (cell2View != null) {
                cell2View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (selectedText != null) {
                selectedText.setTextColor(Color.parseColor("#773214"));
            }
            if (cell2Price != null) {
                cell2Price.setTextColor(Color.parseColor("#773214"));
            }

        } else {
            if (cell2View != null) {
                cell2View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (selectedText != null) {
                selectedText.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell2Price != null) {
                cell2Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    // 检查必要参数是否存在
    public final boolean hasRequiredFields(Product product) {
        // A null product counts as incomplete. Otherwise title, tagImage, subtitle, tagBgColor and
        // tagText must all be non-empty.
        if (product == null) {
            return false;
        }

        // 检查必要字段
        return !(TextUtils.isEmpty(product.title)
                || TextUtils.isEmpty(product.tagImage)
                || TextUtils.isEmpty(product.subtitle)
                || TextUtils.isEmpty(product.tagBgColor)
                || TextUtils.isEmpty(product.tagText));
    }

    // Shows the input area of the given cell (1-4) and makes it the active one.
    public final void showInput(int type, String preInputContent) {
        // Types other than 1-4 change no views, but chapterRangeType still records them.
        switch (type) {
            case 1:
                if (buyContainer != null) {
                    if (bottomSheet != null) {
                        bottomSheet.setVisibility(View.GONE);
                    }

                    if (actionBar != null) {
                        actionBar.setVisibility(View.VISIBLE);
                        // bannerView, bannerTextView and adImage are repointed at the active
                        // cell's views. Anything updating the banner afterwards writes to
                        // whichever cell was opened last.
                        this.bannerView = bottomViewA;
                        this.bannerTextView = cell1Text;
                        this.adImage = cell1TagIcon;

                        if (cell1SelfCenterEdit != null) {
                            // The watcher is removed before it is added. Without this, reopening
                            // the same cell would register it again and each edit would fire it
                            // more than once.
                            cell1SelfCenterEdit.removeTextChangedListener(inputWatcher);
                            cell1SelfCenterEdit.addTextChangedListener(inputWatcher);
                            cell1SelfCenterEdit.setFocusable(true);

                            // A null or empty preInputContent leaves the field's current text
                            // alone.
                            if (!TextUtils.isEmpty(preInputContent)) {
                                // The watcher is already attached here, so this setText fires it
                                // just like user typing.
                                cell1SelfCenterEdit.setText(preInputContent);
                            }

                            cell1SelfCenterEdit.requestFocus();
                            KeyboardHelper.showKeyboard(cell1SelfCenterEdit.getContext(), cell1SelfCenterEdit);
                        }
                    }
                }
                break;
            case 2:
                if (cell2Row != null) {
                    if (cell2TextContainer != null) {
                        cell2TextContainer.setVisibility(View.GONE);
                    }

                    if (cell2SelfArea != null) {
                        cell2SelfArea.setVisibility(View.VISIBLE);
                        this.bannerView = cell2TagContainer;
                        this.bannerTextView = availableText;
                        this.adImage = cell2TagIcon;
                        // Cell 2's editor is set up only when countLabel also exists. If
                        // countLabel is null, the area is shown but gets no watcher, focus or
                        // keyboard.
                        if (cell2Input != null && countLabel != null) {
                            cell2Input.removeTextChangedListener(inputWatcher);
                            cell2Input.addTextChangedListener(inputWatcher);
                            cell2Input.setFocusable(true);

                            // Cells 2-4 take focus before the preset text is applied, while cell 1
                            // applies the text first. Either way the keyboard opens last, on a
                            // field that already has focus.
                            cell2Input.requestFocus();
                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell2Input.setText(preInputContent);
                            }
                            KeyboardHelper.showKeyboard(cell2Input.getContext(), cell2Input);
                        }
                    }
                }
                break;
            case 3:
                if (cell3Row != null) {
                    if (cell3TextContainer != null) {
                        cell3TextContainer.setVisibility(View.GONE);
                    }

                    if (cell3SelfArea != null) {
                        cell3SelfArea.setVisibility(View.VISIBLE);
                        this.bannerView = bottomRow;
                        this.bannerTextView = cell3TagText;
                        this.adImage = cell3TagIcon;

                        if (cell3Input != null) {
                            cell3Input.removeTextChangedListener(inputWatcher);
                            cell3Input.addTextChangedListener(inputWatcher);
                            cell3Input.setFocusable(true);
                            cell3Input.requestFocus();
                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell3Input.setText(preInputContent);
                            }
                            KeyboardHelper.showKeyboard(cell3Input.getContext(), cell3Input);
                        }
                    }
                }
                break;
            case 4:
                if (cell4Row != null) {
                    if (cell4TextContainer != null) {
                        cell4TextContainer.setVisibility(View.GONE);
                    }

                    if (cell4SelfArea != null) {
                        cell4SelfArea.setVisibility(View.VISIBLE);
                        this.bannerView = cell4TagContainer;
                        this.bannerTextView = nameView;
                        this.adImage = cell4TagIcon;
                        if (cell4Input != null) {
                            cell4Input.removeTextChangedListener(inputWatcher);
                            cell4Input.addTextChangedListener(inputWatcher);
                            cell4Input.setFocusable(true);
                            cell4Input.requestFocus();

                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell4Input.setText(preInputContent);
                            }

                            KeyboardHelper.showKeyboard(cell4Input.getContext(), cell4Input);
                        }
                    }
                }
                break;
        }
        // Recorded even when the matching views were null and nothing was shown.
        this.chapterRangeType = type;
    }

    /**
     * Same selected styling as applyTheme, applied to cell 4 and buyTextTwo: #773214 at night,
     * #ff824a by day.
     */
    public final void applyPriceTheme(Product product) {
        if (Host.isNightMode()) {
            if (cell4View != null) {
                cell4View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#773214"));
            }
            if (buyTextTwo != null) {
                buyTextTwo.setTextColor(Color.parseColor("#773214"));
            }

        } else {
            if (cell4View != null) {
                cell4View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#ff824a"));
            }
            if (buyTextTwo != null) {
                buyTextTwo.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }

    /**
     * Hides the row and then detaches it from its parent. A second call finds no parent and only
     * sets GONE again.
     */
    public void removeChapterGroupRow() {
        if (chapterGroupRow != null) {
            chapterGroupRow.setVisibility(View.GONE);
            ViewParent parent = chapterGroupRow.getParent();
            if (parent != null) {
                // Assumes the row's parent is a ViewGroup, as it is for a view inflated into a
                // layout.
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(chapterGroupRow);
            }
        }
    }

    /**
     * Non-empty text is shown in arrowDiscountSlide. Null or empty text hides the discount arrow
     * instead, so passing "" is the way to clear the message.
     */
    public final void showErrorText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (arrowDiscountSlide != null) {
                arrowDiscountSlide.setVisibility(View.VISIBLE);
                arrowDiscountSlide.setText(text);
            }
        } else {
            hideDiscountArrow();
        }
    }

}
