package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.nodes.NodesInfo;

/**
 * Title bar of an activity page opened by a route key: back, optional icon, title and a rule entry
 * on the right. Back (the button or the page's back key through performBack) closes the page
 * through the callback's onClose; a tap on the title reports the page's key.
 */
public class NodeHeadView extends LinearLayout {
    private ImageView mIvBack;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvRight;
    private String mModOpt;
    private NodeHeadCallback mCallback;

    public NodeHeadView(Context context) {
        this(context, null);
    }

    public NodeHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_node_head, this, true);
        mIvBack = findViewById(R.id.iv_node_head_back);
        mIvIcon = findViewById(R.id.iv_node_head_icon);
        mTvTitle = findViewById(R.id.tv_node_head_title);
        mTvRight = findViewById(R.id.tv_node_head_right);
        mIvBack.setOnClickListener(v -> {
            if (!ClickUtils.isFastDoubleClick(v)) {
                performBack();
            }
        });
        mTvTitle.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onTitleClick(mModOpt);
            }
        });
        mTvRight.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onRightClick();
            }
        });
    }

    /**
     * Binds the head to the page of route key modOpt: an icon resource (0 for none), a title (empty
     * keeps the bar without one) and the callback of the page.
     */
    public void setHeadDefault(String modOpt, Activity activity, int iconRes, String title, NodeHeadCallback callback) {
        mModOpt = modOpt;
        mCallback = callback;
        if (iconRes != 0) {
            mIvIcon.setImageResource(iconRes);
            mIvIcon.setVisibility(View.VISIBLE);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // without a title there is nothing to tap: the space stays, the right entry keeps its place
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
    }

    /** Binds the head to a node (product): its name as the title, its id reported on title taps. */
    public void setNodeInfo(Activity activity, NodesInfo nodesInfo, NodeHeadCallback callback) {
        setHeadDefault(nodesInfo.getAppId(), activity, 0, nodesInfo.getAppName(), callback);
    }

    /** The page's back: closes it through the callback. */
    public void performBack() {
        if (mCallback != null) {
            mCallback.onClose();
        }
    }


    public interface NodeHeadCallback {
        void onClose();

        void onTitleClick(String prodId);

        void onRightClick();
    }
}
