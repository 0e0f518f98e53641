package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.ui.R;

/**
 * The teaching video of a newcomer task in full; closing stops it, "go earn" closes it and hands
 * on to the task.
 */
public class VideoContentDialog extends BaseDialog {
    private final SimpleExoPlayer player;

    public VideoContentDialog(Activity activity, String videoUrl, final NoviceTeachDialog.CloseListener closeListener) {
        super(activity);
        setContentView(R.layout.dialog_novice_teach_full_video);
        setWindowLayout(Gravity.CENTER, 1.0);
        player = new SimpleExoPlayer.Builder(activity).build();
        ((PlayerView) findViewById(R.id.play_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)));
        player.setPlayWhenReady(true);
        player.prepare();
        findViewById(R.id.iv_close_video).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_go_earn).setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    @Override
    public void dismiss() {
        player.release();
        super.dismiss();
    }
}
