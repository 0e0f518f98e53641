package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

/**
 * Host of the reward ("encourage") video that unlocks a paid chapter: the pay page starts it with
 * the book and chapter ids, the reward, the chapter price and the video info; the video view
 * fills the screen.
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
