package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import java.io.Serializable;
import sdk.novel.business.ad.data.bean.AdInfo;

/**
 * Host of the reward ("encourage") video: the pay page starts it with the book and chapter ids, the
 * reward, the chapter price and the video info; the reader's reward text with the ad
 * ("no_ad_invoke_encourage_video_data_info"), which the video view shows as an ad of the caller's
 * source. The video view fills the screen.
 */
public class NovelAdJiliVideoActivity extends Activity {
    public NovelAdJiliVideoView videoView;
    public String bookId;
    public String chapterId;
    public int reward;
    public int chapterPrice;
    public int sourceInvoke;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookid");
        chapterId = intent.getStringExtra("chapterID");
        reward = intent.getIntExtra("reward", 0);
        chapterPrice = intent.getIntExtra("chapter_price", 0);
        sourceInvoke = intent.getIntExtra("source_invoke_encourage_video", 0);
        videoView = new NovelAdJiliVideoView(this);
        setContentView(videoView);
        Serializable adInfo = intent.getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        if (adInfo instanceof AdInfo) {
            ((AdInfo) adInfo).adPosition = sourceInvoke;
            videoView.setNovelAdDataInfo((AdInfo) adInfo);
        }
        videoView.onShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.releasePlayer();
        }
    }
}
