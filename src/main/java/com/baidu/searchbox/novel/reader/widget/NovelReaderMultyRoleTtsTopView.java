/*
 * Builds the header of a multi-role text-to-speech panel. initView runs from every constructor,
 * inflating the portrait or landscape layout by NovelUtils.isPortrait at that moment, so the
 * orientation is fixed per instance. It keeps references to the voice animation, VIP charge area,
 * role switch and subtitle, applies two VIP backgrounds, gives views string tags and wires two
 * click listeners. refreshByTheme reapplies only the switch's skin drawable.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.BdReaderlLottieView;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelUtils;
import com.lanmelor.ChargeVipClickListener;
import com.lanmelor.VipBackgroundHelper;
import com.lanmelor.ThemeAware;
import com.lanmelor.OnReaderTtsClickListener;

public class NovelReaderMultyRoleTtsTopView extends LinearLayout implements ThemeAware {
    public NovelReaderMultyRoleTtsTopView(Context context) {
        super(context);
        initView();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NovelReaderMultyRoleTtsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflated with attachToRoot true, so the layout's views become children of this view;
        // both layouts must contain every id looked up below, since the results are used without
        // null checks.
        LayoutInflater.from(getContext()).inflate(NovelUtils.isPortrait() ? R.layout.bdreader_novel_multy_user_tts : R.layout.bdreader_novel_multy_user_tts_land, this, true);
        voiceAnimView = (BdReaderlLottieView) findViewById(R.id.image_voice_anim);
        chargeVipLayout = findViewById(R.id.layout_charge_vip);
        nightMaskView = findViewById(R.id.v_night_mask);
        chargeVipText = (TextView) findViewById(R.id.text_charge_vip);
        multiRoleSwitch = (CheckBox) findViewById(R.id.checkbox_muti_role_switch);
        subTitleText = (TextView) findViewById(R.id.text_sub_title);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_container);
        VipBackgroundHelper backgroundHelper = new VipBackgroundHelper();
        backgroundHelper.applyBackground(getContext(), getResources(), linearLayout, "bg_charge_vip");
        backgroundHelper.applyBackground(getContext(), getResources(), chargeVipText, "bg_round_buttong");
        View mrtRoot = findViewById(R.id.layout_mrt_root);
        View v_line = findViewById(R.id.view_line);
        View rl_view_line_layout = findViewById(R.id.rl_view_line_layout);
        View text_title = findViewById(R.id.text_title);
        // Each view gets a fixed string tag, so View.findViewWithTag with these strings returns
        // these views; renaming a string changes that lookup.
        mrtRoot.setTag("layoutMRTRoot");
        v_line.setTag("viewLine");
        text_title.setTag("textTitle");
        nightMaskView.setTag("vNightMask");
        ImageView v_tag = (ImageView) findViewById(R.id.image_user_vip_tag);
        ImageView tipImage = (ImageView) findViewById(R.id.image_muti_role_tips);
        TextView tvTryListen = (TextView) findViewById(R.id.text_try_listen);
        tipImage.setTag("image_muti_role_tips");
        tvTryListen.setTag("text_try_listen");
        rl_view_line_layout.setTag("rlViewLineLayout");
        voiceAnimView.setTag("image_voice_anim");
        chargeVipLayout.setTag("layout_charge_vip");
        chargeVipText.setTag("text_charge_vip");
        tipImage.setTag("image_muti_role_tips");
        // The switch's skin drawable is set here and again in refreshByTheme, so a theme change
        // only needs that call.
        multiRoleSwitch.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));
        multiRoleSwitch.setTag("checkbox_muti_role_switch");
        subTitleText.setTag("text_sub_title");
        v_tag.setTag("image_user_vip_tag");
        // The VIP tag is made visible whatever the layout XML sets.
        v_tag.setVisibility(View.VISIBLE);
        // Both listeners receive this view, not the clicked child.
        v_tag.setOnClickListener(new OnReaderTtsClickListener(this));
        chargeVipLayout.setOnClickListener(new ChargeVipClickListener(this));
    }

    /**
     * Assigned by initView during construction; the fields have no initializers, so those values
     * are kept.
     */
    public BdReaderlLottieView voiceAnimView;
    public TextView chargeVipText;
    public CheckBox multiRoleSwitch;
    public TextView subTitleText;
    public View chargeVipLayout;
    public View nightMaskView;

    @Override
    public void refreshByTheme() {
        if (multiRoleSwitch != null) {
            multiRoleSwitch.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_reader_set_preference_checkbox_selector));
        }
    }
}
