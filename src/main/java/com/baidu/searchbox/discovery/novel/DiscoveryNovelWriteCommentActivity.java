package com.baidu.searchbox.discovery.novel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.base.SwipeBackActivity;
import app.reader.chapter.CommentInfo;

import com.lanmelor.CommentHideRunnable;
import com.lanmelor.CommentResponse;
import com.lanmelor.CommentSentRunnable;
import com.lanmelor.CommentTask;
import com.lanmelor.NovelUtility;
import com.lanmelor.ResultCallback;

/**
 * Writes a comment on a book ("gid"): the text is sent as CommentTask sub type 1 under the saved
 * user name; once the server took it, CommentSentRunnable hands the comment back to the caller.
 */
public class DiscoveryNovelWriteCommentActivity extends SwipeBackActivity {
    public long gid;
    public EditText inputView;
    public View sendProgressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gid = getIntent().getLongExtra("gid", 0L);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        inputView = new EditText(this);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> sendComment(inputView.getText().toString()));
        sendProgressView = new ProgressBar(this);
        sendProgressView.setVisibility(View.GONE);
        root.addView(inputView);
        root.addView(send);
        root.addView(sendProgressView);
        setContentView(root);
    }

    public void sendComment(String content) {
        if (TextUtils.isEmpty(content) || gid == 0) {
            return;
        }
        sendProgressView.setVisibility(View.VISIBLE);
        CommentTask task = new CommentTask(gid, 1);
        task.content = content;
        task.userName = NovelUtility.getSavedUserName(this);
        task.cache = new ResultCallback<CommentResponse>() {
            @Override
            public void onResult(CommentResponse result) {
                CommentInfo comment = new CommentInfo(task.userName, content, 0, null, null);
                if (result.comments != null && !result.comments.isEmpty()) {
                    comment.commentId = result.comments.get(0).commentId;
                }
                runOnUiThread(new CommentSentRunnable(DiscoveryNovelWriteCommentActivity.this, comment));
            }

            @Override
            public void onFinished() {
                runOnUiThread(new CommentHideRunnable(DiscoveryNovelWriteCommentActivity.this,
                        getString(com.example.novelaarmerge.R.string.novel_net_error)));
            }
        };
        task.execute();
    }

    public static View getSendProgressView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.sendProgressView;
    }
}
