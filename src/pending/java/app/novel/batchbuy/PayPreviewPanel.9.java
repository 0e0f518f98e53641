package app.novel.batchbuy;

import com.lanmelor.CatalogItem;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.reader.chapter.BuyInfo;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.lanmelor.MembershipBanner;
import com.lanmelor.MinWidthRunnable;
import com.lanmelor.MinWidthRunnable2;
import com.lanmelor.MinWidthRunnable3;
import com.lanmelor.MinWidthRunnable4;
import com.lanmelor.MinWidthRunnable5;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.ViewHelper;
import com.lanmelor.ViewListener;
import java.util.List;

// Members used here and declared elsewhere in this class:
//   bindOptionalText, setChapterRange, setRangeText, setRangeValue
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {

    public View actionBar;
    public View bottomSheet;
    /**
     * -1 means no range type is chosen. bindBatchInfo then passes 0 to setChapterRange.
     */
    public int chapterRangeType = -1;
    public View cell0SelfArea;
    public TextView cell0TagText;
    public NovelContainerImageView cell0TagIcon2;
    public TextView cell0Text;
    public TextView cell0Text2;
    /**
     * -1 means unset. Only a value of 0 or more below the bound batch's startIndex is sent to the
     * listener.
     */
    public int endIndex = -1;
    public ChapterSelectListener listener;
    public BuyInfo batchInfo;
    public BatchBuyPopup popup;
    public ViewGroup popupParent;
    public int selectedIndex;
    public View bottomViewA;
    public View buyContainer;
    public View bookmarkRow;
    public TextView cell1Text2;
    public View cell2Row;
    public View cell2TextContainer;
    public TextView cell2VipText;
    public View cell3TextContainer;
    public TextView cell3VipText;
    public View cell4TextContainer;
    public View cell0TextContainer;
    public View cell2SelfArea;
    public View cell4SelfArea;

    public View cell3Row;
    public TextView cell3Text;
    public View cell4Row;
    public TextView cell2Text;
    public TextView balanceText2;
    public View cell3SelfArea;
    public View cell0TagContainer2;
    public View cell2TagContainer;
    public TextView cell2TagText;
    public NovelContainerImageView cell2TagIcon;
    public NovelContainerImageView cell3TagIcon;
    public View cell3TagContainer2;
    public TextView cell3TagText2;
    public TextView cell4TagText;
    public NovelContainerImageView cell4TagIcon;
    public View cell4TagContainer2;
    public NovelContainerImageView cell1TagIcon;
    public TextView cell1TagText;
    public View chapterRangeView;

    /**
     * Fills the option rows, their titles and tags, the selected chapter range and the membership
     * popup from batchInfo. A null batchInfo changes nothing. A non-null one is stored for every
     * buy type, but views are touched only for MUTIBUY.
     */
    public void bindBatchInfo(BuyInfo batchInfo, BatchBuyType batchBuyType) {
        if (batchInfo != null) {
            this.batchInfo = batchInfo;
            if (batchBuyType == BatchBuyType.MUTIBUY) {
                List<BuyInfo.BuyChapterDetail> chapters = batchInfo.chapters;
                if (chapters != null && chapters.size() > 0) {
                    final int size = batchInfo.chapters.size();
                    final List<BuyInfo.BuyChapterDetail> list = batchInfo.chapters;
                    // Range passed to setChapterRange when chapterRangeType is negative.
                    int i = 0;
                    // One option row per chapter-count choice; rows not offered stay invisible.
                    if (size != 1) {
                        if (size != 2) {
                            if (size != 3) {
                                // Only one to four entries match a branch here; with five or more,
                                // no row visibility is changed and the rows keep whatever an
                                // earlier call left. The loops below still run for those lists.
                                if (size == 4) {
                                    // Four entries show five rows. The last one, cell4Row, is the
                                    // user-defined range row. Its stats label moves with the list
                                    // size, so the same view can report "100_chapters" here and
                                    // "left_chapters" or "userdefined_chapters" in the smaller
                                    // branches.
                                    View view = this.bookmarkRow;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "10_chapters");
                                        View view2 = this.cell0TextContainer;
                                        if (view2 != null) {
                                            view2.setVisibility(View.VISIBLE);
                                        }
                                        View view3 = this.cell0SelfArea;
                                        if (view3 != null) {
                                            view3.setVisibility(View.GONE);
                                        }
                                    }

                                    // In every size branch, showing buyContainer also shows
                                    // bottomSheet and hides actionBar. Both views are changed only
                                    // when buyContainer itself is non-null.
                                    View view4 = this.buyContainer;
                                    if (view4 != null) {
                                        view4.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "50_chapters");
                                        View buttonContainer = this.bottomSheet;
                                        if (buttonContainer != null) {
                                            buttonContainer.setVisibility(View.VISIBLE);
                                        }
                                        View actionBar2 = this.actionBar;
                                        if (actionBar2 != null) {
                                            actionBar2.setVisibility(View.GONE);
                                        }
                                    }

                                    View view5 = this.cell2Row;
                                    if (view5 != null) {
                                        view5.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "100_chapters");
                                        View view6 = this.cell2TextContainer;
                                        if (view6 != null) {
                                            view6.setVisibility(View.VISIBLE);
                                        }
                                        View view7 = this.cell2SelfArea;
                                        if (view7 != null) {
                                            view7.setVisibility(View.GONE);
                                        }
                                    }

                                    View view8 = this.cell3Row;
                                    if (view8 != null) {
                                        view8.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "left_chapters");
                                        View view9 = this.cell3TextContainer;
                                        if (view9 != null) {
                                            view9.setVisibility(View.VISIBLE);
                                        }
                                        View view10 = this.cell3SelfArea;
                                        if (view10 != null) {
                                            view10.setVisibility(View.GONE);
                                        }
                                    }

                                    View view11 = this.cell4Row;
                                    if (view11 != null) {
                                        view11.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                                        View view12 = this.cell4TextContainer;
                                        if (view12 != null) {
                                            view12.setVisibility(View.VISIBLE);
                                        }
                                        View view13 = this.cell4SelfArea;
                                        if (view13 != null) {
                                            view13.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // Three entries show four rows, with cell3Row as the user-defined
                                // row and cell2Row reported as "left_chapters". For any size, the
                                // visible row count is the size plus one.
                                View view14 = this.bookmarkRow;
                                if (view14 != null) {
                                    view14.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "10_chapters");
                                    View view15 = this.cell0TextContainer;
                                    if (view15 != null) {
                                        view15.setVisibility(View.VISIBLE);
                                    }
                                    View view16 = this.cell0SelfArea;
                                    if (view16 != null) {
                                        view16.setVisibility(View.GONE);
                                    }
                                }

                                View view17 = this.buyContainer;
                                if (view17 != null) {
                                    view17.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "50_chapters");
                                    View buttonContainer = this.bottomSheet;
                                    if (buttonContainer != null) {
                                        buttonContainer.setVisibility(View.VISIBLE);
                                    }
                                    View actionBar2 = this.actionBar;
                                    if (actionBar2 != null) {
                                        actionBar2.setVisibility(View.GONE);
                                    }
                                }

                                View view18 = this.cell2Row;
                                if (view18 != null) {
                                    view18.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "left_chapters");
                                    View view19 = this.cell2TextContainer;
                                    if (view19 != null) {
                                        view19.setVisibility(View.VISIBLE);
                                    }
                                    View view20 = this.cell2SelfArea;
                                    if (view20 != null) {
                                        view20.setVisibility(View.GONE);
                                    }
                                }

                                View view21 = this.cell3Row;
                                if (view21 != null) {
                                    view21.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                                    View view22 = this.cell3TextContainer;
                                    if (view22 != null) {
                                        view22.setVisibility(View.VISIBLE);
                                    }
                                    View view23 = this.cell3SelfArea;
                                    if (view23 != null) {
                                        view23.setVisibility(View.GONE);
                                    }
                                }

                                View view24 = this.cell4Row;
                                if (view24 != null) {
                                    // INVISIBLE, not GONE, so the unused row still takes up its
                                    // layout space.
                                    view24.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // Two entries show three rows: the first count, "left_chapters" on
                            // buyContainer, and the user-defined row on cell2Row.
                            View view25 = this.bookmarkRow;
                            if (view25 != null) {
                                view25.setVisibility(View.VISIBLE);
                                View view26 = this.cell0TextContainer;
                                if (view26 != null) {
                                    view26.setVisibility(View.VISIBLE);
                                    // In this branch only, the "10_chapters" event fires only if
                                    // cell0TextContainer exists, not merely bookmarkRow.
                                    NovelStatsReporter.reportEvent("show", "10_chapters");
                                }
                                View view27 = this.cell0SelfArea;
                                if (view27 != null) {
                                    view27.setVisibility(View.GONE);
                                }
                            }

                            View view28 = this.buyContainer;
                            if (view28 != null) {
                                view28.setVisibility(View.VISIBLE);
                                NovelStatsReporter.reportEvent("show", "left_chapters");
                                View buttonContainer = this.bottomSheet;
                                if (buttonContainer != null) {
                                    buttonContainer.setVisibility(View.VISIBLE);
                                }
                                View actionBar2 = this.actionBar;
                                if (actionBar2 != null) {
                                    actionBar2.setVisibility(View.GONE);
                                }
                            }

                            View view29 = this.cell2Row;
                            if (view29 != null) {
                                view29.setVisibility(View.VISIBLE);
                                NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                                View view30 = this.cell2TextContainer;
                                if (view30 != null) {
                                    view30.setVisibility(View.VISIBLE);
                                }
                                View view31 = this.cell2SelfArea;
                                if (view31 != null) {
                                    view31.setVisibility(View.GONE);
                                }
                            }

                            View view32 = this.cell3Row;
                            if (view32 != null) {
                                view32.setVisibility(View.INVISIBLE);
                            }

                            View view33 = this.cell4Row;
                            if (view33 != null) {
                                view33.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // One entry shows two rows: the first count and the user-defined row on
                        // buyContainer.
                        View view34 = this.bookmarkRow;
                        if (view34 != null) {
                            view34.setVisibility(View.VISIBLE);
                            NovelStatsReporter.reportEvent("show", "10_chapters");
                            View view35 = this.cell0TextContainer;
                            if (view35 != null) {
                                view35.setVisibility(View.VISIBLE);
                            }
                            View view36 = this.cell0SelfArea;
                            if (view36 != null) {
                                view36.setVisibility(View.GONE);
                            }
                        }

                        View view37 = this.buyContainer;
                        if (view37 != null) {
                            view37.setVisibility(View.VISIBLE);
                            NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                            View buttonContainer = this.bottomSheet;
                            if (buttonContainer != null) {
                                buttonContainer.setVisibility(View.VISIBLE);
                            }
                            View actionBar2 = this.actionBar;
                            if (actionBar2 != null) {
                                actionBar2.setVisibility(View.GONE);
                            }
                        }

                        View view38 = this.cell2Row;
                        if (view38 != null) {
                            view38.setVisibility(View.INVISIBLE);
                        }

                        View view39 = this.cell3Row;
                        if (view39 != null) {
                            view39.setVisibility(View.INVISIBLE);
                        }

                        View view40 = this.cell4Row;
                        if (view40 != null) {
                            view40.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Entries map to rows by list position: index 0 goes to cell0, index 1 to
                    // cell1, and so on. A null entry leaves its row's text as it was.
                    for(int i11 = 0; i11 < size; i11++) {
                        final BuyInfo.BuyChapterDetail chapterDetailVar = list.get(i11);
                        if (chapterDetailVar != null) {
                            TextView titleTextView;
                            TextView vipTextView;
                            if (i11 == 0) {
                                titleTextView = this.cell0Text;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.cell0Text2;
                            } else if (i11 == 1) {
                                // The second entry's title and optional text go to cell1Text2 and
                                // balanceText2.
                                titleTextView = this.cell1Text2;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.balanceText2;
                            } else if (i11 == 2) {
                                titleTextView = this.cell2Text;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.cell2VipText;
                            } else {
                                // Only the first four entries get a title and optional text; any
                                // entry at index 4 or beyond is skipped.
                                if (i11 != 3) {
                                    continue;
                                }
                                titleTextView = this.cell3Text;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.cell3VipText;
                            }

                            bindOptionalText(vipTextView, chapterDetailVar);
                        }
                    }

                    // A second pass over the same list sets the optional tag of each row. It uses
                    // the same index-to-row mapping as the title loop, extended to index 4.
                    for(int i12 = 0; i12 < size; i12++) {
                        final BuyInfo.BuyChapterDetail chapterDetailVar = list.get(i12);
                        if (chapterDetailVar != null) {
                            final CatalogItem aux = chapterDetailVar.content;

                            // A tag is drawn only when content and all five of its strings are
                            // non-empty. If any is missing, that row's tag views are left
                            // untouched rather than hidden.
                            if (aux != null && !TextUtils.isEmpty(aux.fallbackColor) && !TextUtils.isEmpty(chapterDetailVar.content.text) && !TextUtils.isEmpty(chapterDetailVar.content.primaryColor) && !TextUtils.isEmpty(chapterDetailVar.content.primaryImage) && !TextUtils.isEmpty(chapterDetailVar.content.fallbackImage)) {
                                if (i12 == 0) {
                                    this.cell0TagContainer2.setVisibility(View.VISIBLE);
                                    if (this.cell0TagText != null) {
                                        this.cell0TagText.setText(list.get(i12).content.text);
                                        // Color.parseColor throws IllegalArgumentException on a
                                        // string it cannot parse, so a malformed color from the
                                        // data ends this call here. Any later steps, including the
                                        // range and popup setup, are then skipped.
                                        this.cell0TagText.setTextColor(Color.parseColor((ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryColor
                                                : list.get(i12).content.fallbackColor)));
                                    }

                                    if (this.cell0TagIcon2 != null) {
                                        // ViewListener.hasPendingEvents() picks the pair. When it
                                        // is true, primaryColor and primaryImage are used;
                                        // otherwise fallbackColor and fallbackImage are used. Text
                                        // color and icon always come from the same side.
                                        this.cell0TagIcon2.setImageURI(ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryImage
                                                : list.get(i12).content.fallbackImage);

                                        // View.post defers the runnable to the UI thread's queue,
                                        // so it runs after the text and image set above instead of
                                        // during this call.
                                        this.cell0TagIcon2.post(new MinWidthRunnable(this));
                                    }
                                } else if (i12 == 1) {
                                    this.bottomViewA.setVisibility(View.VISIBLE);
                                    if (this.cell1TagText != null) {
                                        this.cell1TagText.setText(list.get(i12).content.text);
                                        this.cell1TagText.setTextColor(Color.parseColor((ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryColor
                                                : list.get(i12).content.fallbackColor)));
                                    }

                                    if (this.cell1TagIcon != null) {
                                        this.cell1TagIcon.setImageURI(ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryImage
                                                : list.get(i12).content.fallbackImage);

                                        this.cell1TagIcon.post(new MinWidthRunnable2(this));
                                    }
                                } else if (i12 == 2) {
                                    this.cell2TagContainer.setVisibility(View.VISIBLE);
                                    if (this.cell2TagText != null) {
                                        this.cell2TagText.setText(list.get(i12).content.text);
                                        this.cell2TagText.setTextColor(Color.parseColor((ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryColor
                                                : list.get(i12).content.fallbackColor)));
                                    }

                                    if (this.cell2TagIcon != null) {
                                        this.cell2TagIcon.setImageURI(ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryImage
                                                : list.get(i12).content.fallbackImage);

                                        this.cell2TagIcon.post(new MinWidthRunnable3(this));
                                    }
                                } else if (i12 == 3) {
                                    this.cell3TagContainer2.setVisibility(View.VISIBLE);
                                    if (this.cell3TagText2 != null) {
                                        this.cell3TagText2.setText(list.get(i12).content.text);
                                        this.cell3TagText2.setTextColor(Color.parseColor((ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryColor
                                                : list.get(i12).content.fallbackColor)));
                                    }

                                    if (this.cell3TagIcon != null) {
                                        this.cell3TagIcon.setImageURI(ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryImage
                                                : list.get(i12).content.fallbackImage);

                                        this.cell3TagIcon.post(new MinWidthRunnable4(this));
                                    }
                                } else if (i12 == 4) {
                                    this.cell4TagContainer2.setVisibility(View.VISIBLE);
                                    if (this.cell4TagText != null) {
                                        this.cell4TagText.setText(list.get(i12).content.text);
                                        this.cell4TagText.setTextColor(Color.parseColor((ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryColor
                                                : list.get(i12).content.fallbackColor)));
                                    }

                                    if (this.cell4TagIcon != null) {
                                        this.cell4TagIcon.setImageURI(ViewListener.hasPendingEvents()
                                                ? list.get(i12).content.primaryImage
                                                : list.get(i12).content.fallbackImage);

                                        this.cell4TagIcon.post(new MinWidthRunnable5(this));
                                    }
                                }
                            }
                        }
                    }

                    // A negative chapterRangeType means no range type has been chosen. In that
                    // case i stays 0 and setChapterRange(0) is called.
                    int i5 = this.chapterRangeType;
                    if (i5 >= 0) {
                        // An endIndex below the new batch's startIndex is pushed to the listener.
                        // For example, endIndex 3 with startIndex 10 sets the range text to "--",
                        // writes "3" as the range value and selects index 3. An endIndex of -1 is
                        // treated as unset and skipped.
                        if (this.endIndex >= 0 && this.endIndex < batchInfo.startIndex) {
                            setRangeText("--");
                            setRangeValue(i5, String.valueOf(this.endIndex));
                            ChapterSelectListener chapterSelectListener = this.listener;
                            if (chapterSelectListener != null) {
                                // selectedIndex changes only when a listener exists, so without
                                // one the stored selection stays as before.
                                this.selectedIndex = this.endIndex;
                                chapterSelectListener.onChapterSelected(this.selectedIndex);
                            }
                        }
                        i = i5;
                    }
                    // setChapterRange runs only for a non-empty chapter list. An empty or null
                    // list leaves the range state as it was.
                    setChapterRange(i);
                }

                MembershipBanner membershipBanner = batchInfo.payInfo;
                // A payInfo of type 1 neither creates nor refreshes the popup. An existing popup
                // then keeps its previous payInfo.
                if (membershipBanner != null && membershipBanner.type != 1) {
                    BatchBuyPopup popup = this.popup;
                    // The popup is built once, on the first call that passes the type check. Later
                    // calls reuse it, swapping in the new payInfo and refreshing.
                    if (popup == null) {
                        BatchBuyPopup newPopup = new BatchBuyPopup(this.popupParent, membershipBanner, this);
                        this.popup = newPopup;
                        View contentView = newPopup.contentView;
                        if (contentView != null) {
                            ViewGroup container = newPopup.container;
                            if (container != null) {
                                // The content view is attached only when both the content view and
                                // the container exist.
                                ViewHelper.attachView(container, contentView);
                            }
                        }
                        // The banner "show" event fires only when the popup is created, not on
                        // later refreshes.
                        NovelStatsReporter.reportBannerEvent("show", newPopup.getStatsSource());
                    } else {
                        popup.payInfo = membershipBanner;
                        popup.refresh();
                    }
                }
            }
        }
    }
}
