/*
 * Shows a non-cancelable, centered teaching dialog for a task, with a banner ad below it. The
 * dialog previews either the task's video or its HTML graphic content, chosen from the TaskInfo.
 * initData binds the views, picks the content branch and wires the player or web view. initViews
 * wires the "go earn" close button and the full-view icon. Tapping the preview opens a full video
 * or graphic dialog that receives the same CloseListener. dismiss releases the player and destroys
 * the web view, and sets both fields to null.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hz.wzsdk.common.utils.LogUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.assets.TaskInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;
import com.lanmelor.LintSuppress;
import com.lanmelor.NoviceCheckManager;
import com.lanmelor.PlayerEventListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/** 新手教学弹窗 */
public class NoviceTeachDialog extends AdDialog {
  private SimpleExoPlayer player;
  private RoundFrameLayout bannerLayout;
  private CustomWebView webView;
  private PlayerView playerView;
  private RelativeLayout videoContainer, webContainer;
  private TextView goEarnText, lookFullText, fullText, playStartText;
  private ImageView fullImage;
  private LottieAnimationView textFullAnimation, lookFullAnimation, playAnimation;
  private float fadeRatio, dimRatio;
  private TaskInfo taskInfo;
  private CloseListener closeListener;

  public NoviceTeachDialog(Activity context, TaskInfo taskInfo, CloseListener closeListener) {
    super(context);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setWindowLayout(Gravity.CENTER, 0.85);
    this.taskInfo = taskInfo;
    this.closeListener = closeListener;
  }

  @Override
  public boolean isCountdownAllowed() {
    return true;
  }

  @Override
  public boolean shouldShowInterval2() {
    return true;
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.dialog_novice_teach;
  }

  @Override
  public void initViews() {
    goEarnText.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // 关闭弹窗
            if (closeListener != null) closeListener.onClose();
            // The listener is called before dismiss, so it runs while the player and web view
            // still exist.
            dismiss();
          }
        });
    fullImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Hiding the hint through setLookFullVisible also marks the video guide as shown, so
            // the playback listener will not show the hint again.
            setLookFullVisible(false);
            showVideoDialog();
          }
        });
  }

  @Override
  public boolean isAnimationEnabled() {
    return true;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // The player is nulled after release so a repeated dismiss skips it; it is only non-null when
    // the video branch ran.
    if (player != null) {
      player.release();
      player = null;
    }
    if (webView != null) {
      // Child views are removed and cache and history cleared before destroy; the field is then
      // nulled so later calls skip this block.
      webView.removeAllViews();
      webView.clearCache(false);
      webView.clearHistory();
      webView.destroy();
      webView = null;
    }
  }

  @Override
  @LintSuppress("ClickableViewAccessibility")
  public void initData() {
    videoContainer = findViewById(R.id.rl_video);
    playerView = findViewById(R.id.play_view);
    fullImage = findViewById(R.id.iv_full);
    webView = findViewById(R.id.web_view);
    fullText = findViewById(R.id.tv_text_full);
    textFullAnimation = findViewById(R.id.lav_text_full);
    goEarnText = findViewById(R.id.tv_go_earn);
    playStartText = findViewById(R.id.tv_play_start);
    playAnimation = findViewById(R.id.lav_anim_play);
    lookFullText = findViewById(R.id.tv_look_full);
    lookFullAnimation = findViewById(R.id.lav_anim_full);
    webContainer = findViewById(R.id.rl_web);

    bannerLayout = findViewById(R.id.bannerLayout);

    // Video takes priority: if both video and graphic content are non-empty, only the video branch
    // runs. If both are empty, neither container's visibility is changed and only the banner is
    // set up.
    if (!TextUtils.isEmpty(taskInfo.getMaterialVideoContent())) {
      videoContainer.setVisibility(View.VISIBLE);
      webContainer.setVisibility(View.GONE);
      // context is a reference held by AdDialog; get() yields the activity used to build the
      // player.
      player = new SimpleExoPlayer.Builder(context.get()).build();
      playerView.setPlayer(player);
      final MediaItem mediaItem =
          MediaItem.fromUri(Uri.parse(taskInfo.getMaterialVideoContent()));
      player.setMediaItem(mediaItem);
      player.prepare();
      player.addListener(
          new PlayerEventListener() {

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
              super.onIsPlayingChanged(isPlaying);
              // Once playback starts, the "look full" hint appears only while NoviceCheckManager
              // reports the video guide as not yet shown.
              if (isPlaying) {
                updateVideoReady(false);
                if (!NoviceCheckManager.getInstance().isVideoGuideShown()) {
                  setLookFullVisible(true);
                }
              }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
              super.onPlaybackStateChanged(playbackState);
              if (playbackState == Player.STATE_READY) {
                updateVideoReady(true);
              }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
              // Both this callback and onPlaybackStateChanged react to STATE_READY; this one acts
              // only while the guide has not been shown.
              super.onPlayerStateChanged(playWhenReady, playbackState);
              if (playbackState == Player.STATE_READY) {
                if (!NoviceCheckManager.getInstance().isVideoGuideShown()) {
                  updateVideoReady(true);
                }
              }
            }
          });
    } else if (!TextUtils.isEmpty(taskInfo.getMaterialGraphicContent())) {
      videoContainer.setVisibility(View.GONE);
      webContainer.setVisibility(View.VISIBLE);
      // The page is made non-interactive, and the touch listener returns true, consuming every
      // event so the page cannot scroll or follow links.
      webView.setFocusable(false);
      webView.setClickable(false);
      webView.setEnabled(false);
      webView.setOnTouchListener(
          new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              // Only ACTION_DOWN opens the full graphic dialog, so one gesture opens it once
              // rather than on every move or up event.
              if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setFullTextVisible(false);
                showGraphicDialog();
              }
              return true;
            }
          });
      webView.setWebViewClient(
          new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
              // getContentHeight is scaled by screen density so it can be compared with the view
              // height in pixels. For example, 600 at density 2.0 gives 1200, and in a 900 px view
              // the "full text" hint is shown.
              final int contentHeight =
                  (int) (webView.getContentHeight()
                      * webView.getResources().getDisplayMetrics().density);
              final int webHeight =
                  webView.getHeight();
              LogUtils.d("NoviceTeach", "contentHeight: " + contentHeight + ", webHeight: " + webHeight);
              if (contentHeight > webHeight) {
                setFullTextVisible(true);
              }
            }
          });
      // JavaScript is turned off, so the content renders as static HTML.
      webView.getSettings().setJavaScriptEnabled(false);

      // The graphic content is URL-decoded before loading, with null base and history URLs.
      webView.loadDataWithBaseURL(
          null,
          Uri.decode(taskInfo.getMaterialGraphicContent()),
          "text/html",
          "UTF-8",
          null);
    }

    // The banner ad is requested in every case, including when neither content branch ran.
    QuickManager.INSTANCE.showBannerAd(context.get(), bannerLayout,
        AdPlaceEnum.DialogCenter.getKey(), 0, null);
  }

  private void setFullTextVisible(boolean show) {
    fullText.setVisibility(show ? View.VISIBLE : View.GONE);
    textFullAnimation.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  private void showGraphicDialog() {
    new GraphicContentDialog(
            context.get(), taskInfo.getMaterialGraphicContent(), closeListener)
        .show();
  }

  private void showVideoDialog() {
    new VideoContentDialog(
            context.get(),
            taskInfo.getMaterialVideoContent(),
            closeListener)
        .show();
  }

  private void setLookFullVisible(boolean show) {
    lookFullText.setVisibility(show ? View.VISIBLE : View.GONE);
    lookFullAnimation.setVisibility(show ? View.VISIBLE : View.GONE);
    // Every call records the guide as shown, including calls that hide the hint.
    NoviceCheckManager.getInstance().setHasShowTeachVideoGuide(true);
  }

  private void updateVideoReady(boolean ready) {}

  /**
   * The same CloseListener instance is passed to the child video and graphic dialogs.
   */
  public interface CloseListener {
    void onClose();
  }
}
