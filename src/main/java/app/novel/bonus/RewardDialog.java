/*
 * Shows a reward summary dialog inside a host Activity from a JSON string. The constructor
 * inflates the layout, caches its views and wires the click and scroll listeners, then loadRewards
 * parses the JSON into labels and list items. Each reward becomes a StringPair2 in the
 * RewardListAdapter, and the list height is capped once there are more than three. applyTheme then
 * colors the views from skin resources. Either button, or an empty or unparsable JSON string,
 * finishes the host Activity; the more button opens moreUrl first.
 */
package app.novel.bonus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.BookLookup;
import com.lanmelor.NovelUtility;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelUtils;
import com.lanmelor.RewardListAdapter;
import com.lanmelor.RewardScrollListener;
import com.lanmelor.StatsReporter;
import com.lanmelor.StringPair2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@LintSuppress("ViewConstructor")
public class RewardDialog extends FrameLayout implements View.OnClickListener {
    public RewardListAdapter adapter;
    public Context context;
    public View gradientBottom;
    public View gradientTop;
    public View horizontalDivider;
    public TextView knownButton;
    public String moreUrl;
    public TextView moreButton;
    public ListView rewardList;
    public String rewardJson;
    public View rootView;
    public TextView subtitleView;
    public TextView titleView;
    public View verticalDivider;

    /**
     * These static accessors expose the adapter, the list and both gradient views to code outside
     * this class.
     */
    public static RewardListAdapter getAdapter(RewardDialog dialog) {
        return dialog.adapter;
    }

    public static ListView getRewardList(RewardDialog dialog) {
        return dialog.rewardList;
    }

    public static View getGradientBottom(RewardDialog dialog) {
        return dialog.gradientBottom;
    }

    public static View getGradientTop(RewardDialog dialog) {
        return dialog.gradientTop;
    }

    /**
     * context and rewardJson must be stored before loadRewards runs, since it reads both. The
     * listeners are attached earlier, so the list already has them when it is bound.
     */
    public RewardDialog(Activity context, String rewardJson) {
        super(context);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.novel_new_act_adopt_dlg_layout, this, true);
        this.rootView = view.findViewById(R.id.new_act_dlg_root);
        this.titleView = (TextView) view.findViewById(R.id.new_act_title);
        this.subtitleView = (TextView) view.findViewById(R.id.new_act_subtitle);
        this.rewardList = (ListView) view.findViewById(R.id.new_act_reward_list);
        this.gradientTop = view.findViewById(R.id.new_act_list_gradient_top);
        this.gradientBottom = view.findViewById(R.id.new_act_list_gradient_bottom);
        // The list shows no overscroll effect.
        this.rewardList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.moreButton = (TextView) view.findViewById(R.id.new_act_reward_more);
        this.moreButton.setOnClickListener(this);
        this.knownButton = (TextView) view.findViewById(R.id.new_act_reward_known);
        this.knownButton.setOnClickListener(this);
        this.horizontalDivider = view.findViewById(R.id.new_act_div_line);
        this.verticalDivider = view.findViewById(R.id.new_act_div_line_ver);
        this.rewardList.setOnScrollListener(new RewardScrollListener(this));
        this.context = context;
        this.rewardJson = rewardJson;
        loadRewards();
    }

    /**
     * An empty or null rewardJson finishes the Activity and returns before any adapter is set.
     */
    public void loadRewards() {
        if (TextUtils.isEmpty(this.rewardJson)) {
            ((Activity) this.context).finish();
            return;
        }
        List<StringPair2> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(this.rewardJson);
            // optString yields an empty string for a missing key, so absent labels show as blank
            // text and a missing moreUrl becomes empty.
            this.titleView.setText(json.optString("title"));
            this.subtitleView.setText(json.optString("totalRewardsText"));
            this.moreButton.setText(json.optString("leftBtnText"));
            this.knownButton.setText(json.optString("rightBtnText"));
            this.moreUrl = json.optString("moreUrl");
            // A missing or non-array rewards key leaves the list empty. Each element supplies text
            // as the item title and subtext as its subtitle.
            JSONArray rewards = json.optJSONArray("rewards");
            if (rewards != null) {
                for (int i = 0; i < rewards.length(); i++) {
                    JSONObject item = rewards.getJSONObject(i);
                    StringPair2 reward = new StringPair2(this, null);
                    reward.title = item.optString("text");
                    reward.subtitle = item.optString("subtext");
                    list.add(reward);
                }
            }
        } catch (Exception e) {
            ((Activity) this.context).finish();
            e.printStackTrace();
        }
        this.adapter = new RewardListAdapter(this);
        // With four or more items the list gets the fixed novel_dimens_175dp height and scrolls
        // instead of growing; with three or fewer it keeps its layout height. The cast assumes the
        // list sits in a RelativeLayout.
        if (list.size() > 3) {
            int dimension = (int) getResources().getDimension(R.dimen.novel_dimens_175dp);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rewardList.getLayoutParams();
            layoutParams.height = dimension;
            this.rewardList.setLayoutParams(layoutParams);
        }
        this.adapter.items = list;
        this.rewardList.setAdapter(this.adapter);
        applyTheme();
        StatsReporter.logNovelEvent("835", "show", "view_rewards", "");
    }

    /**
     * Each view is null-checked before styling. The title and both buttons share one skin text
     * color, the subtitle uses the ee6420 day color, and both dividers share one background color.
     */
    public void applyTheme() {
        if (this.rootView != null) {
            this.rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_reward_dlg_bg));
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_000000));
        }
        if (this.moreButton != null) {
            this.moreButton.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_000000));
        }
        if (this.knownButton != null) {
            this.knownButton.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_000000));
        }
        if (this.subtitleView != null) {
            this.subtitleView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_ee6420_day));
        }
        if (this.gradientBottom != null) {
            this.gradientBottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_reward_list_gradient_bottom));
        }
        if (this.gradientTop != null) {
            this.gradientTop.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_reward_list_gradient_top));
        }
        if (this.horizontalDivider != null) {
            this.horizontalDivider.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_e6e6e6));
        }
        if (this.verticalDivider != null) {
            this.verticalDivider.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_e6e6e6));
        }
    }

    /**
     * Dispatches by view id, and the more branch replaces moreUrl with its BookLookup.decodeUrl
     * result before opening it. Any click, including one from neither button, ends with the
     * Activity finished.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.new_act_reward_more) {
            this.moreUrl = BookLookup.decodeUrl(this.moreUrl);
            NovelUtility.openUrlCompat(this.context, this.moreUrl);
            StatsReporter.logNovelEvent("835", "click", "view_rewards", "view_details");
        } else if (view.getId() == R.id.new_act_reward_known) {
            StatsReporter.logNovelEvent("835", "click", "view_rewards", "close");
        }
        if (this.context != null && (this.context instanceof Activity)) {
            ((Activity) this.context).finish();
        }
    }
}
