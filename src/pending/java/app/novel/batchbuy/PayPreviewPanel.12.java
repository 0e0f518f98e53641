package app.novel.batchbuy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelStatsReporter;

/**
 * Batch-buy preview panel. Its public view fields stay null until bindBuyView() has run, so
 * anything that reads them must run after binding.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {
    public EditText cell0SelfCenterEdit;
    public EditText cell1SelfCenterEdit;
    public View cell2Row;
    public TextView cell3SelfRightText;
    public TextView totalCountView;
    public View cell2TagContainer;
    public View cell3SelfArea;
    public View cell0TextContainer;
    public View cell4Row;
    public TextView cell4VipText;
    public View actionBar;
    public TextView bottomTextView;
    public View beanInfoGroup;
    public TextView cell0TagText;
    public TextView cell0VipSelfText;
    public TextView cell1TagText;
    public View accessoryView;
    public TextView cell4TagText;
    public TextView buyTextOne;
    public NovelContainerImageView cell4TagIcon;
    public TextView cell3VipText;
    public EditText cell3SelfCenterEdit;
    public TextView cell1SelfRightText;
    public Button buyButton;
    public View bottomViewA;
    public View bottomRow;
    public TextView autoBuyText;
    public TextView buyCountText;
    public TextView cell1Text2;
    public View.OnClickListener cellClickListener;
    public View cell3Row;
    public View cell2TextContainer;
    public View cell0SelfArea;
    public EditText activeInput;
    public TextView cell3VipSelfText;
    public TextView bonusText;
    public TextView inputClearView;
    public View cell3TextContainer;
    public TextView cell1SelfLeftText;
    public View cell4TextContainer;
    public TextView cell0VipText;
    public TextView cell1VipSelfText;
    public TextView buyTextTwo;
    public TextView cell0Text;
    public TextView countHintView;
    public NovelContainerImageView cell3TagIcon;
    public NovelContainerImageView cell0TagIcon2;
    public NovelContainerImageView cell2TagIcon;
    public View bottomSheet;
    public View buyContainer;
    public TextView cell2VipText;
    public TextView couponDetailTip;
    public View cell0TagContainer2;
    public View bookmarkRow;
    public View rootView;
    public View cell4SelfArea;
    public TextView arrowDiscountSlide;
    public TextView buyHintText;
    public TextView cell2TagText;
    public View cell2SelfArea;
    public TextView hintText;
    public TextView cell3TagText2;
    public TextView cell2VipSelfText;
    public TextView cell3Text;
    public TextView balanceText2;
    public NovelContainerImageView cell1TagIcon;
    public TextView totalSelfText;
    public TextView buyTextThree;
    public View cell4TagContainer2;
    public TextView countLabel;
    public ImageView closeIcon;
    public ImageView closeIconImage;
    public EditText cell2SelfCenterEdit;
    public ViewGroup contentContainer2;

    public final void bindBuyView() {
        // Requires rootView and contentContainer2 to be set first. If rootView has no
        // buy_muti_chapters_view, the next line throws a NullPointerException. The view is
        // detached from any current parent before being added to contentContainer2, because
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent.
        // This also lets a second call move the view without crashing.
        accessoryView = rootView.findViewById(R.id.buy_muti_chapters_view);
        accessoryView.setOnClickListener(this);
        //移除自身
        if (accessoryView.getParent() != null) {
            ((ViewGroup) accessoryView.getParent()).removeView(accessoryView);
        }
        // 添加自身
        contentContainer2.addView(accessoryView);
        // All lookups from here on search inside accessoryView, not rootView. They still work
        // after the view has been moved.
        closeIcon = (ImageView) accessoryView.findViewById(R.id.image_buy_muti_close_icon);
        countHintView = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_title);
        closeIcon.setOnClickListener(this);

        totalCountView = (TextView) accessoryView.findViewById(R.id.tv_buy_mutichapters_total_price);
        // The coupon tip text and its arrow image both send clicks to this panel's onClick, so
        // tapping either one takes the same path.
        couponDetailTip = (TextView) accessoryView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponDetailTip.setOnClickListener(this);
        closeIconImage = (ImageView) accessoryView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        closeIconImage.setOnClickListener(this);
        beanInfoGroup = accessoryView.findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        totalSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_mutichapters_self_total);
        inputClearView = (TextView) accessoryView.findViewById(R.id.tv_buy_mutichapters_self_charge);

        // The five cells 0 to 4 each bind the same set of views: row, text container, text, vip
        // text, self area, self left/right text, vip self text, center edit, tag text, tag icon
        // and tag container. Several field names don't match the cell or role in their id
        // (bottomSheet, actionBar and bottomViewA belong to cell 1; bottomRow to cell 3;
        // activeInput to cell 4). The id decides which view a field holds. Each cast throws
        // ClassCastException if the layout uses a different view type for that id.
        bookmarkRow = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        // setOnClickListener stores whatever cellClickListener holds right now. It must be
        // assigned before this method runs; if it is null here, the rows and the pay button get no
        // listener, and assigning it later does not reach them.
        bookmarkRow.setOnClickListener(cellClickListener);
        cell0TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        cell0Text = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        cell0VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        cell0SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_0);
        buyTextThree = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        buyTextTwo = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        cell0VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        cell0SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        cell0TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        cell0TagIcon2 = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        cell0TagContainer2 = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        buyContainer = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        buyContainer.setOnClickListener(cellClickListener);
        bottomSheet = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        cell1Text2 = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        balanceText2 = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        actionBar = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeftText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRightText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        bottomViewA = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        cell2Row = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2Row.setOnClickListener(cellClickListener);
        cell2TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        countLabel = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        cell2VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        cell2SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_2);
        bonusText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        hintText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        cell2VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        cell2SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        cell2TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        cell2TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        cell2TagContainer = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        cell3Row = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        cell3Row.setOnClickListener(cellClickListener);
        cell3TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        cell3SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        buyTextOne = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        cell3SelfRightText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        cell3SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText2 = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        cell3TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        bottomRow = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        cell4Row = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4Row.setOnClickListener(cellClickListener);
        cell4TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        buyCountText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        cell4VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        cell4SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_4);
        autoBuyText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        buyHintText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        bottomTextView = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        activeInput = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        cell4TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer2 = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);

        // The pay button shares cellClickListener with the five cell rows, not this panel's
        // listener.
        buyButton = (Button) accessoryView.findViewById(R.id.bt_pay_submit);
        buyButton.setOnClickListener(cellClickListener);

        // Gets no listener here. The show event below is sent only once every lookup that sets a
        // listener has succeeded. It is sent again on every call, so binding twice reports twice.
        arrowDiscountSlide = (TextView) accessoryView.findViewById(R.id.tv_pay_preview_pay_button_coupon);
        // report that the batch-buy page was shown
        NovelStatsReporter.reportImage("show", "page");
    }

}
