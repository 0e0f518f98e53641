/*
 * Binds the dialog_novice_teach_full_video layout, whose root is a RelativeLayout, to typed fields
 * for its close image, guide animation, player view, top container and go-earn text. Both inflate
 * methods end in bind, which can also be called on a view inflated elsewhere. bind checks the five
 * required children in a fixed order and throws on the first one that is missing, so a returned
 * binding always has every field set.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hz.wzsdk.ui.R;

/**
 * Final with a private constructor, so instances come only from bind.
 */
public final class DialogNoviceTeachFullVideoBinding implements ViewBinding {
    /**
     * The root view of this binding
     */
    @NonNull
    private final RelativeLayout rootView;


    /**
     * The close video image view
     */
    @NonNull
    public final ImageView ivCloseVideo;
    /**
     * The guide animation view
     */
    @NonNull
    public final LottieAnimationView lavAnimGuide;
    /**
     * The play view
     */
    @NonNull
    public final PlayerView playView;
    /**
     * The top layout
     */
    @NonNull
    public final RelativeLayout rlTop;
    /**
     * The go to earn text view
     */
    @NonNull
    public final TextView tvGoEarn;

    /**
     * Called only by bind after all five child views have been found non-null.
     */
    private DialogNoviceTeachFullVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseVideo, @NonNull LottieAnimationView lavAnimGuide, @NonNull PlayerView playView, @NonNull RelativeLayout rlTop, @NonNull TextView tvGoEarn) {
        this.rootView = rootView;
        this.ivCloseVideo = ivCloseVideo;
        this.lavAnimGuide = lavAnimGuide;
        this.playView = playView;
        this.rlTop = rlTop;
        this.tvGoEarn = tvGoEarn;
    }

    /**
     * Return root view
     **/
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @return binding
     */
    @NonNull
    public static DialogNoviceTeachFullVideoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @param container      Container
     * @param attachToRoot   Is attach to container
     * @return binding
     */
    @NonNull
    public static DialogNoviceTeachFullVideoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Inflates without attaching, so the returned view is the layout root; when attachToRoot
        // is true, the root is added to the container on the next step before binding.
        android.view.View rootView = layoutInflater.inflate(R.layout.dialog_novice_teach_full_video, container, false);
        if (attachToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Bind view
     *
     * @param rootView Can not be null
     * @return binding
     */
    @NonNull
    public static DialogNoviceTeachFullVideoBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, control breaks to the code after this block while id still holds the
        // ID that failed.
        missingId:
        {
            // Order decides which ID is reported: with iv_close_video and rl_top both missing, the
            // exception names iv_close_video, because the first break ends the search.
            id = R.id.iv_close_video;
            ImageView ivCloseVideo = ViewBindings.findChildViewById(rootView, id);
            if(ivCloseVideo == null) {
                break missingId;
            }

            id = R.id.lav_anim_guide;
            LottieAnimationView lavAnimGuide = ViewBindings.findChildViewById(rootView, id);
            if(lavAnimGuide == null) {
                break missingId;
            }

            id = R.id.play_view;
            PlayerView playView = ViewBindings.findChildViewById(rootView, id);
            if(playView == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if(rlTop == null) {
                break missingId;
            }

            id = R.id.tv_go_earn;
            TextView tvGoEarn = ViewBindings.findChildViewById(rootView, id);
            if(tvGoEarn == null) {
                break missingId;
            }

            // The cast needs the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new DialogNoviceTeachFullVideoBinding((RelativeLayout) rootView, ivCloseVideo, lavAnimGuide, playView, rlTop, tvGoEarn);
        }
        // getResourceName turns the failed integer ID into its full package:type/entry name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
