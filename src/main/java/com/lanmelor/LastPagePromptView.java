/*
 * Holder for a last-page prompt built from an existing layout. bindViews looks up the child views
 * under the given parent and loads the update animation once. It then marks the prompt visible and
 * applies text colors and backgrounds from resources. container and visible are inherited and set
 * here. The static helper shows a toast through the same container.
 */
package com.lanmelor;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.baidu.searchbox.ui.BdBaseImageView;
import com.example.novelaarmerge.R;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class LastPagePromptView extends AbstractAdView {
    public BdBaseImageView addOneButton;
    public TextView promptNumView;
    public TextView updateButton;
    public BdBaseImageView faceImage;
    public TextView writeCommentButton;
    public View promptContainer;
    public Animation updateAnimation;
    public int updateState = 0;
    public TextView subtitleView;
    public TextView titleView;

    /**
     * Uses host.container for the context, so bindViews must have run first.
     */
    public static void showUpdatePrompt(LastPagePromptView host, int textResId) {
        ToastHelper.makeText(host.container.getContext(), textResId)
                .show(false);
    }

    /**
     * Loads the animation lazily, once, attaching a listener built with this view; later calls
     * reuse the cached instance.
     */
    public final void loadUpdateAnimation() {
        if (updateAnimation == null) {
            updateAnimation = AnimationUtils.loadAnimation(container.getContext(),
                    R.anim.novel_lastpage_prompt_update_anim);
            updateAnimation.setAnimationListener(new VisibilityAnimationListener(this));
        }
    }

    public void bindViews(ViewGroup parent) {
        // A null parent or a parent without a context leaves the prompt invisible and every view
        // field unassigned.
        if ((parent == null) || (parent.getContext() == null)) {
            visible = false;
            return;
        }
        container = parent;
        promptNumView = (TextView) parent.findViewById(R.id.prompt_update_num);
        addOneButton = (BdBaseImageView) parent.findViewById(R.id.prompt_update_add_one);
        faceImage = (BdBaseImageView) parent.findViewById(R.id.novel_prompt_update_face);
        updateButton = (TextView) parent.findViewById(R.id.last_page_prompt_update_button);
        promptContainer = parent.findViewById(R.id.prompt_update_container);
        writeCommentButton = (TextView) parent.findViewById(R.id.write_comment_button);
        subtitleView = (TextView) parent.findViewById(R.id.title_sub);
        titleView = (TextView) parent.findViewById(R.id.title);
        // Must come after container is assigned, because loading reads container.getContext().
        loadUpdateAnimation();
        visible = true;

        // Colors and backgrounds are applied on every bind, after all lookups, so each styled view
        // must exist in the parent layout.
        Resources res = parent.getContext().getResources();
        promptNumView.setTextColor(res.getColor(R.color.novel_color_999999));
        updateButton.setTextColor(res.getColor(R.color.novel_color_333333_title));
        updateButton.setBackground(res.getDrawable(R.drawable.novel_private_prompt_update_bg));
        writeCommentButton.setTextColor(res.getColor(R.color.novel_color_917b5f));
        writeCommentButton.setBackground((res.getDrawable(R.drawable.novel_private_write_comment_button_selector)));
        subtitleView.setTextColor(res.getColor(R.color.novel_color_917b5f));
        titleView.setTextColor(res.getColor(R.color.novel_color_333333_title));
    }
}
