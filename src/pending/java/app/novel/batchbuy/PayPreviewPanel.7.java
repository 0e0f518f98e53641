package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.BeanProduct;
import com.lanmelor.Cell1ImageUpdater;
import com.lanmelor.Cell2ImageUpdater;
import com.lanmelor.Cell3ImageUpdater;
import com.lanmelor.Cell4ImageUpdater;
import com.lanmelor.Cell5ImageUpdater;
import com.lanmelor.MinWidthUpdater;
import com.lanmelor.Logger3;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StringUtils3;

/**
 * Shows up to six price cells, indexed 0 to 5, from beanProduct.products. The field names are
 * irregular: cell1Container is cell 1 itself, while cell2Container is cell 2's tag container and
 * cell2View is the cell. badgeImage, cell3Image and bookCover are the tag icons of cells 1, 3 and
 * 4.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {
    public Context context;
    public TextView[] chapterSubtitleViews = new TextView[4];
    public Button buttonHalfBuy;
    public TextView balanceText;

    public BeanProduct beanProduct;
    /**
     * Starts at 0 and changes only in balance selection. It is set to Integer.MAX_VALUE when every
     * entry is cheaper than the balance.
     */
    public int pageIndex = 0;

    public View pageContainer;
    public TextView topOperationText;
    public View actionRow;
    public TextView bottomOperationText;
    public View buyAccountContainer;

    public View cell0View;
    public TextView cell0Text;
    public View cell0TagContainer;
    public TextView cell0TagText2;
    public NovelContainerImageView cell0TagIcon;
    public TextView cell0Price;

    public View cell1Container;
    public TextView cell1Text;
    public View cell1TagContainer;
    public TextView cell1TagText;
    public NovelContainerImageView badgeImage;
    public TextView cell1Price;


    public TextView cell2Text;
    public View cell2Container;
    public TextView cell2TagText;
    public TextView cell2Price;
    public View cell2View;
    public NovelContainerImageView cell2TagIcon;

    public TextView cell3Text;
    public View cell3View;
    public View cell3TagContainer;
    public TextView cell3TagText;
    public TextView cell3Price;
    public NovelContainerImageView cell3Image;

    public View cell4View;
    public TextView cell4Text;
    public NovelContainerImageView bookCover;
    public TextView cell4Price;
    public View cell4TagContainer;
    public TextView cell4TagText;


    public View cell5Container;
    public TextView cell5Text;
    public View cell5TagContainer;
    public TextView cell5TagText;
    public TextView cell5Price;
    public NovelContainerImageView cell5TagIcon;
    public View hintContainer;

    /**
     * 填充半价购买面板，并按余额选中档位
     */
    public final void showHalfBuyPreview(int balance) {
        // Without a product nothing is shown or changed, including pageIndex.
        if (beanProduct == null) {
            return;
        }

        if (pageContainer != null) {
            pageContainer.setVisibility(View.VISIBLE);
        }

        if (hintContainer != null) {
            hintContainer.setVisibility(View.VISIBLE);
        }


        if (topOperationText != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default
            // top string.
            topOperationText.setText(TextUtils.isEmpty(beanProduct.topTip) ? context.getResources().getString(R.string.novel_pay_preview_half_buy_top_operation) : beanProduct.topTip);
        }

        if (actionRow != null) {
            actionRow.setVisibility(View.VISIBLE);
        }

        if (bottomOperationText != null) {
            bottomOperationText.setText(beanProduct.chargeText);
        }

        if (buyAccountContainer != null) {
            buyAccountContainer.setVisibility(View.VISIBLE);
        }

        if (buttonHalfBuy != null) {
            buttonHalfBuy.setVisibility(View.VISIBLE);
        }

        if (balanceText != null) {
            // The bean balance and the coupon count are formatted from separate strings and joined
            // into one line.
            String text = StringUtils3.newBuilder(String.format(context.getString(R.string.novel_pay_preview_half_buy_balance_bean), beanProduct.rechargeBeans))
                    .append(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_balance_coupon), beanProduct.coupons))
                    .toString();
            balanceText.setText(text);
        }

        if (beanProduct.products != null && beanProduct.products.size() > 0) {

            // This method only ever sets views to VISIBLE. Cells or tags shown by an earlier call
            // stay visible even if the new list is shorter or the tag fields fail
            // hasRequiredFields.
            if (cell0View != null) {
                cell0View.setVisibility(View.VISIBLE);
            }

            if (cell0Text != null) {
                cell0Text.setText(beanProduct.products.get(0).desc);
            }

            if (cell0Price != null) {
                cell0Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(0).price));
            }

            // Entries flagged "1" are highlighted in index order as their cells are filled. Any
            // balance-based highlightPage call comes after all of them.
            if (TextUtils.equals("1", beanProduct.products.get(0).isInitDefault)) {
                highlightPage(0);
            }

            if (hasRequiredFields(beanProduct.products.get(0))) {
                if (cell0TagContainer != null) {
                    cell0TagContainer.setVisibility(View.VISIBLE);
                }

                if (cell0TagText2 != null) {
                    cell0TagText2.setText(beanProduct.products.get(0).tagText);
                    // hasPendingEvents switches the tag text color from tagTextColor to tagBgColor
                    // and the icon from tagImage to subtitle, and every cell repeats the same
                    // choice. Color.parseColor throws IllegalArgumentException on a string it
                    // cannot parse, and this method does not catch it.
                    cell0TagText2.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                            beanProduct.products.get(0).tagBgColor :
                            beanProduct.products.get(0).tagTextColor));
                }

                if (cell0TagIcon != null) {
                    cell0TagIcon.setImageURI(ServiceLocator.hasPendingEvents() ?
                            beanProduct.products.get(0).subtitle :
                            beanProduct.products.get(0).tagImage);
                    // post queues the runnable on the view's message queue, so it runs after this
                    // method returns rather than inline.
                    cell0TagIcon.post(new MinWidthUpdater(this));
                }
            }

            // Each further cell is filled only when the list reaches its index, and entries past
            // index 5 get no cell.
            if (beanProduct.products.size() > 1) {
                if (cell1Container != null) {
                    cell1Container.setVisibility(View.VISIBLE);
                }

                if (cell1Text != null) {
                    cell1Text.setText(beanProduct.products.get(1).desc);
                }

                if (cell1Price != null) {
                    cell1Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(1).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(1).isInitDefault)) {
                    highlightPage(1);
                }

                if (hasRequiredFields(beanProduct.products.get(1))) {
                    if (cell1TagContainer != null) {
                        cell1TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell1TagText != null) {
                        cell1TagText.setText(beanProduct.products.get(1).tagText);
                        cell1TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(1).tagBgColor :
                                beanProduct.products.get(1).tagTextColor));
                    }

                    if (badgeImage != null) {
                        badgeImage.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(1).subtitle :
                                beanProduct.products.get(1).tagImage);
                        badgeImage.post(new Cell1ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 2) {
                if (cell2View != null) {
                    cell2View.setVisibility(View.VISIBLE);
                }

                if (cell2Text != null) {
                    cell2Text.setText(beanProduct.products.get(2).desc);
                }

                if (cell2Price != null) {
                    cell2Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(2).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(2).isInitDefault)) {
                    highlightPage(2);
                }

                if (hasRequiredFields(beanProduct.products.get(2))) {
                    // For cell 2 this is the tag container; the cell itself is cell2View.
                    if (cell2Container != null) {
                        cell2Container.setVisibility(View.VISIBLE);
                    }

                    if (cell2TagText != null) {
                        cell2TagText.setText(beanProduct.products.get(2).tagText);
                        cell2TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(2).tagBgColor :
                                beanProduct.products.get(2).tagTextColor));
                    }

                    if (cell2TagIcon != null) {
                        cell2TagIcon.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(2).subtitle :
                                beanProduct.products.get(2).tagImage);
                        cell2TagIcon.post(new Cell2ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 3) {
                if (cell3View != null) {
                    cell3View.setVisibility(View.VISIBLE);
                }

                if (cell3Text != null) {
                    cell3Text.setText(beanProduct.products.get(3).desc);
                }

                if (cell3Price != null) {
                    cell3Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(3).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(3).isInitDefault)) {
                    highlightPage(3);
                }

                if (hasRequiredFields(beanProduct.products.get(3))) {
                    if (cell3TagContainer != null) {
                        cell3TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell3TagText != null) {
                        cell3TagText.setText(beanProduct.products.get(3).tagText);
                        cell3TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(3).tagBgColor :
                                beanProduct.products.get(3).tagTextColor));
                    }

                    if (cell3Image != null) {
                        cell3Image.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(3).subtitle :
                                beanProduct.products.get(3).tagImage);
                        cell3Image.post(new Cell3ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 4) {
                if (cell4View != null) {
                    cell4View.setVisibility(View.VISIBLE);
                }

                if (cell4Text != null) {
                    cell4Text.setText(beanProduct.products.get(4).desc);
                }

                if (cell4Price != null) {
                    cell4Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(4).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(4).isInitDefault)) {
                    highlightPage(4);
                }

                if (hasRequiredFields(beanProduct.products.get(4))) {
                    if (cell4TagContainer != null) {
                        cell4TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell4TagText != null) {
                        cell4TagText.setText(beanProduct.products.get(4).tagText);
                        cell4TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(4).tagBgColor :
                                beanProduct.products.get(4).tagTextColor));
                    }

                    if (bookCover != null) {
                        bookCover.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(4).subtitle :
                                beanProduct.products.get(4).tagImage);
                        bookCover.post(new Cell4ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 5) {
                if (cell5Container != null) {
                    cell5Container.setVisibility(View.VISIBLE);
                }

                if (cell5Text != null) {
                    cell5Text.setText(beanProduct.products.get(5).desc);
                }

                if (cell5Price != null) {
                    cell5Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(5).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(5).isInitDefault)) {
                    highlightPage(5);
                }


                if (hasRequiredFields(beanProduct.products.get(5))) {
                    if (cell5TagContainer != null) {
                        cell5TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell5TagText != null) {
                        cell5TagText.setText(beanProduct.products.get(5).tagText);
                        cell5TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(5).tagBgColor :
                                beanProduct.products.get(5).tagTextColor));
                    }

                    if (cell5TagIcon != null) {
                        cell5TagIcon.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(5).subtitle :
                                beanProduct.products.get(5).tagImage);
                        cell5TagIcon.post(new Cell5ImageUpdater(this));
                    }
                }

                // This subtraction and the balance selection below sit inside the size > 5 branch,
                // so they run only when there are at least six entries. If rechargeBeans is null
                // or not an integer, the error is logged and balance stays as passed in.
                try {
                    balance -= Integer.parseInt(beanProduct.rechargeBeans);
                } catch (Exception ex) {
                    Logger3.logError(ex.toString());
                }

                // Balance selection counts the leading entries whose price times 100 is strictly
                // below the balance and highlights the first entry that is not, so balance is in
                // hundredths of a price unit. Example: balance 1000 with prices "3", "8", "12"
                // gives 300 and 800 below and 1200 not below, so idx is 2. A price that is not a
                // plain integer throws NumberFormatException here, and nothing catches it. When
                // balance is zero or less, nothing is reselected and pageIndex keeps its old
                // value.
                if (balance > 0) {
                    int idx = 0;
                    // The loop runs over the whole list, not just the six shown cells, so idx can
                    // point past cell 5 when the list is longer.
                    for (int i = 0; i < beanProduct.products.size(); i++) {
                        if (balance > (Integer.parseInt(beanProduct.products.get(i).price) * 100)) {
                            idx++;
                            continue;
                        }
                        break;
                    }
                    // When every entry is cheaper than the balance, cell 0 is highlighted but
                    // pageIndex becomes Integer.MAX_VALUE. This is the only case where pageIndex
                    // and the highlighted cell differ.
                    if (idx >= beanProduct.products.size()) {
                        idx = 0;
                        pageIndex = Integer.MAX_VALUE;
                    } else {
                        pageIndex = idx;
                    }
                    highlightPage(idx);
                }
            }
        }
    }
}
