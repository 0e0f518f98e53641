/*
 * Binds the views of the dialog_novice_teach layout to typed fields, so dialog code can reach the
 * banner, full-screen image, three Lottie animations, player, video and web containers, five text
 * views and the web view without repeated lookups. Both inflate methods end in bind, and bind can
 * also be called directly on a view that was inflated elsewhere. bind looks up each required child
 * by ID in a fixed order. It either builds the binding with all of them or throws an exception
 * that names the first ID it could not find. Fields are final, so an instance never changes after
 * construction.
 */
package com.hz.wzsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;

/**
 * Implements ViewBinding so that getRoot returns the inflated root. The class is final and its
 * constructor is private, so bind is the only way to get an instance.
 */
public final class DialogNoviceTeachBinding implements ViewBinding {
    /**
     * The root view of this binding
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * The banner layout
     */
    @NonNull
    public final RoundFrameLayout bannerLayout;
    /**
     * The full screen image view
     */
    @NonNull
    public final ImageView ivFull;
    /**
     * The full screen animation view
     */
    @NonNull
    public final LottieAnimationView lavAnimFull;
    /**
     * The play animation view
     */
    @NonNull
    public final LottieAnimationView lavAnimPlay;
    /**
     * The full screen text animation view
     */
    @NonNull
    public final LottieAnimationView lavTextFull;
    /**
     * The play view
     */
    @NonNull
    public final PlayerView playView;
    /**
     * The video layout
     */
    @NonNull
    public final RelativeLayout rlVideo;
    /**
     * The web layout
     */
    @NonNull
    public final RelativeLayout rlWeb;
    /**
     * The go to earn text view
     */
    @NonNull
    public final TextView tvGoEarn;
    /**
     * The look full screen text view
     */
    @NonNull
    public final TextView tvLookFull;
    /**
     * The play start text view
     */
    @NonNull
    public final TextView tvPlayStart;
    /**
     * The full screen text view
     */
    @NonNull
    public final TextView tvTextFull;
    /**
     * The title text view
     */
    @NonNull
    public final TextView tvTitle;
    /**
     * The web view
     */
    @NonNull
    public final CustomWebView webView;

    /**
     * Only bind calls this, and only after every child view passed in has been checked non-null,
     * so no public field of a returned binding is ever null.
     */
    private DialogNoviceTeachBinding(@NonNull LinearLayout rootView, @NonNull RoundFrameLayout bannerLayout, @NonNull ImageView ivFull, @NonNull LottieAnimationView lavAnimFull, @NonNull LottieAnimationView lavAnimPlay, @NonNull LottieAnimationView lavTextFull, @NonNull PlayerView playView, @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlWeb, @NonNull TextView tvGoEarn, @NonNull TextView tvLookFull, @NonNull TextView tvPlayStart, @NonNull TextView tvTextFull, @NonNull TextView tvTitle, @NonNull CustomWebView webView) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.ivFull = ivFull;
        this.lavAnimFull = lavAnimFull;
        this.lavAnimPlay = lavAnimPlay;
        this.lavTextFull = lavTextFull;
        this.playView = playView;
        this.rlVideo = rlVideo;
        this.rlWeb = rlWeb;
        this.tvGoEarn = tvGoEarn;
        this.tvLookFull = tvLookFull;
        this.tvPlayStart = tvPlayStart;
        this.tvTextFull = tvTextFull;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    /**
     * Return root view
     **/
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, already typed as LinearLayout, so callers can
        // use it without a cast.
        return rootView;
    }

    /**
     * Inflate and create binding
     *
     * @param layoutInflater Can not be null
     * @return binding
     */
    @NonNull
    public static DialogNoviceTeachBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null container and false, so the root is inflated with no parent and its own
        // layout_ attributes get no parent layout params; the caller must attach getRoot itself.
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
    public static DialogNoviceTeachBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than the container; a non-null container is still used to build layout params for
        // that root.
        android.view.View rootView = layoutInflater.inflate(R.layout.dialog_novice_teach, container, false);
        // Adding the root by hand after inflation means bind receives the layout root whether or
        // not it was attached.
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
    public static DialogNoviceTeachBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that it still holds the ID of the failed
        // lookup when control breaks out to the error path below.
        int id;
        // Each lookup either stores its view and continues or breaks out of this block; reaching
        // the end of the block means every required view was found.
        missingId:
        {
            // The lookups run in this order, so only the earliest missing view is reported: if
            // both iv_full and web_view are absent, the break happens while id is still
            // R.id.iv_full.
            id = R.id.bannerLayout;
            RoundFrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if(bannerLayout == null) {
                break missingId;
            }

            id = R.id.iv_full;
            ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
            if(ivFull == null) {
                break missingId;
            }

            id = R.id.lav_anim_full;
            LottieAnimationView lavAnimFull = ViewBindings.findChildViewById(rootView, id);
            if(lavAnimFull == null) {
                break missingId;
            }

            id = R.id.lav_anim_play;
            LottieAnimationView lavAnimPlay = ViewBindings.findChildViewById(rootView, id);
            if(lavAnimPlay == null) {
                break missingId;
            }

            id = R.id.lav_text_full;
            LottieAnimationView lavTextFull = ViewBindings.findChildViewById(rootView, id);
            if(lavTextFull == null) {
                break missingId;
            }

            id = R.id.play_view;
            PlayerView playView = ViewBindings.findChildViewById(rootView, id);
            if(playView == null) {
                break missingId;
            }

            id = R.id.rl_video;
            RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
            if(rlVideo == null) {
                break missingId;
            }

            id = R.id.rl_web;
            RelativeLayout rlWeb = ViewBindings.findChildViewById(rootView, id);
            if(rlWeb == null) {
                break missingId;
            }

            id = R.id.tv_go_earn;
            TextView tvGoEarn = ViewBindings.findChildViewById(rootView, id);
            if(tvGoEarn == null) {
                break missingId;
            }

            id = R.id.tv_look_full;
            TextView tvLookFull = ViewBindings.findChildViewById(rootView, id);
            if(tvLookFull == null) {
                break missingId;
            }

            id = R.id.tv_play_start;
            TextView tvPlayStart = ViewBindings.findChildViewById(rootView, id);
            if(tvPlayStart == null) {
                break missingId;
            }

            id = R.id.tv_text_full;
            TextView tvTextFull = ViewBindings.findChildViewById(rootView, id);
            if(tvTextFull == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if(tvTitle == null) {
                break missingId;
            }

            // web_view is the last required view, so a layout that lacks only this view fails
            // after all thirteen earlier lookups have succeeded.
            id = R.id.web_view;
            CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
            if(webView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of another type throws
            // ClassCastException here even when every child was found.
            return new DialogNoviceTeachBinding((LinearLayout) rootView, bannerLayout, ivFull, lavAnimFull, lavAnimPlay, lavTextFull, playView, rlVideo, rlWeb, tvGoEarn, tvLookFull, tvPlayStart, tvTextFull, tvTitle, webView);
        }
        // Reached only through a break; getResourceName turns the stored integer ID into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object;
        // the message carries only the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
