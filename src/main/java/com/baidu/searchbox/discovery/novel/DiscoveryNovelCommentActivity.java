package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmelor.CommentLoadListener;
import com.lanmelor.CommentTask;
import com.lanmelor.CommentResponse;
import com.lanmelor.NovelUtility;
import com.lanmelor.ResultCallback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.reader.chapter.CommentInfo;

/**
 * The comments of a book ("gid"): pages of 20 (CommentTask sub type 0) loaded through
 * CommentLoadListener, newest first, a "load more" entry while full pages come, and a box to post
 * a comment (sub type 1) under the saved user name.
 */
public class DiscoveryNovelCommentActivity extends Activity implements View.OnClickListener {
    public static final int PAGE_SIZE = 20;
    public static final int MSG_SHOW_LIST = 0;
    public static final int MSG_LOAD_FAILED = 2;

    public long gid;
    public final List<CommentInfo> commentList = new ArrayList<>();
    public final Set<String> loadedIds = new HashSet<>();
    public int maxCommentId;
    public String nextCursor;
    public int pageNum;
    public ListView listView;
    public TextView countView;
    public TextView loadMoreView;
    public EditText inputView;
    public NovelCommentAdapter adapter;
    public final Comparator<CommentInfo> commentComparator = new Comparator<CommentInfo>() {
        @Override
        public int compare(CommentInfo a, CommentInfo b) {
            return Long.compare(idOf(b), idOf(a));
        }
    };
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_LIST) {
                showList();
            } else if (msg.what == MSG_LOAD_FAILED) {
                countView.setText(android.R.string.httpErrorBadUrl);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gid = getIntent().getLongExtra("gid", 0L);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(this);
        listView = new ListView(this);
        loadMoreView = new TextView(this);
        loadMoreView.setText("...");
        loadMoreView.setOnClickListener(this);
        listView.addFooterView(loadMoreView);
        adapter = new NovelCommentAdapter(this);
        adapter.setLikedIds(new HashSet<String>());
        adapter.setCurrentUsername(NovelUtility.getSavedUserName(this));
        listView.setAdapter(adapter);
        inputView = new EditText(this);
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment(inputView.getText().toString());
            }
        });
        root.addView(countView);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(inputView);
        root.addView(send);
        setContentView(root);
        loadPage();
    }

    public void loadPage() {
        CommentTask task = new CommentTask(gid, 0);
        task.count = PAGE_SIZE;
        task.pageNum = pageNum++;
        task.fromAction = "reader";
        task.cache = new CommentLoadListener(this);
        task.execute();
    }

    public void postComment(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CommentTask task = new CommentTask(gid, 1);
        task.content = content;
        task.userName = NovelUtility.getSavedUserName(this);
        task.cache = new ResultCallback<CommentResponse>() {
            @Override
            public void onResult(CommentResponse result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputView.setText("");
                        pageNum = 0;
                        loadPage();
                    }
                });
            }
        };
        task.execute();
    }

    public final void showList() {
        adapter.setComments(new ArrayList<>(commentList)); // the list the request thread fills, as it stands
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == loadMoreView && loadMoreView.isEnabled()) {
            loadPage();
        }
    }

    public static long idOf(CommentInfo info) {
        try {
            return Long.parseLong(info.commentId);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static List<CommentInfo> getCommentList(DiscoveryNovelCommentActivity a) {
        return a.commentList;
    }

    public static Set<String> getLoadedIds(DiscoveryNovelCommentActivity a) {
        return a.loadedIds;
    }

    public static int getMaxCommentId(DiscoveryNovelCommentActivity a) {
        return a.maxCommentId;
    }

    public static void setMaxCommentId(DiscoveryNovelCommentActivity a, int id) {
        a.maxCommentId = id;
    }

    public static void setNextCursor(DiscoveryNovelCommentActivity a, String cursor) {
        a.nextCursor = cursor;
    }

    public static Handler getHandler(DiscoveryNovelCommentActivity a) {
        return a.handler;
    }

    public static Comparator<CommentInfo> getCommentComparator(DiscoveryNovelCommentActivity a) {
        return a.commentComparator;
    }

    public static View getLoadMoreView(DiscoveryNovelCommentActivity a) {
        return a.loadMoreView;
    }

    public static void setLoadMoreVisible(DiscoveryNovelCommentActivity a, final View view, final boolean visible) {
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void setLoadMoreEnabled(DiscoveryNovelCommentActivity a, final View view, final boolean enabled) {
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(enabled);
            }
        });
    }

    /** A visible load-more entry can be clicked again. */
    public static void updateLoadMoreState(DiscoveryNovelCommentActivity a, final View view) {
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(view.getVisibility() == View.VISIBLE);
            }
        });
    }

    public static void refreshCommentCount(final DiscoveryNovelCommentActivity a) {
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a.countView.setText(String.valueOf(a.commentList.size()));
            }
        });
    }

    public static void scrollToTop(final DiscoveryNovelCommentActivity a) {
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a.listView.setSelection(0);
            }
        });
    }
}
