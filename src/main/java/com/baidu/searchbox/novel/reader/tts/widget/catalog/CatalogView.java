/*
 * Builds the chapter catalogue panel, a horizontal LinearLayout that inflates the chapter-menu
 * layout into itself and binds a CatalogChapterAdapter to its list. loadChapters reads the chapter
 * list from PlayerState and, unless PayDownloadCoreStoryActivity.sEnabled is set, sends message 0
 * to the handler. The handler then shows the list, fills in the chapter-count title and scrolls
 * near the current chapter through setChapterIndex and a posted ScrollTask. Tapping a row may
 * start speech from that chapter; it then forwards to the listener given to setOnClickListener and
 * reports the click to TingRoleManager.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.story.PayDownloadCoreStoryActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.AppUtils2;
import com.lanmelor.ChapterEntry;
import com.lanmelor.ChapterItemListener;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelUtils;
import com.lanmelor.CursorUtils;
import com.lanmelor.OrderClickListener;
import com.lanmelor.PlayerState;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StartSpeechTask;
import com.lanmelor.StringUtils3;
import com.lanmelor.TingRoleManager;

import java.util.List;

public class CatalogView extends LinearLayout {

    public TextView titleView;

    public ImageView orderImage;

    public TextView orderView;

    public ViewGroup listContainer;

    public ViewGroup titleContainer;

    public LinearLayout emptyContainer;

    public TextView emptyText;

    public View loadingView;

    public View errorView;

    public ListView chapterList;

    /**
     * True means chapters run first to last, and the order label shows orderTip. When false,
     * setChapterIndex mirrors the current position.
     */
    public boolean ascending = true;

    public String orderText;

    public String orderTip;

    public CatalogChapterAdapter adapter = null;

    public List<ChapterEntry> chapters;

    /**
     * Keeps the listener passed to setOnClickListener so that row taps can call it as well.
     */
    public View.OnClickListener clickListener;

    /**
     * 目录监听器
     */
    public final ChapterItemListener chapterClickListener = new ChapterItemListener() {

        @Override
        public void onItemClick(View view, int position) {
            final ReaderVoiceManager manager = ReaderVoiceManager.getInstance();
            // Speech restarts from the tapped chapter only when ensureNetworkAvailable accepts
            // that position.
            if (manager.ensureNetworkAvailable(position)) {
                manager.markRefreshing();
                CursorUtils.postTask(new StartSpeechTask(manager, position),
                        "START_SPEECH_CHAPTER_INDEX", 3);

            }
            // This runs whether or not speech was started, so the host reacts to every row tap;
            // the catalogue popup hides itself here.
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            TingRoleManager.getInstance().clickCatalogItem();
        }
    };

    @LintSuppress({"", "HandlerLeak"})
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what selects the state: 0 is loaded, 1 is loading and 2 is error. Each case sets the
            // visibility of the loading, list, title and error views, so nothing from an earlier
            // state stays visible.
            switch (msg.what) {
                case 0:
                    loadingView.setVisibility(GONE);
                    listContainer.setVisibility(VISIBLE);
                    titleContainer.setVisibility(VISIBLE);
                    errorView.setVisibility(GONE);
                    setChapterIndex(true);
                    // A null chapter list counts as zero chapters in the title.
                    int num = chapters != null ? chapters.size() : 0;
                    titleView.setText(getContext().getString(R.string.bdreader_interface_pager_chapter_size,
                            StringUtils3.formatNumber(num, "")));
                    break;
                case 2:
                    loadingView.setVisibility(GONE);
                    listContainer.setVisibility(GONE);
                    errorView.setVisibility(VISIBLE);
                    titleContainer.setVisibility(GONE);
                    break;
                case 1:
                    loadingView.setVisibility(VISIBLE);
                    errorView.setVisibility(GONE);
                    listContainer.setVisibility(GONE);
                    titleContainer.setVisibility(GONE);
                    break;
            }
        }
    };

    public CatalogView(Context context) {
        this(context, null);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        initView();
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is kept as well as passed on, because row taps go through the adapter and
        // would not reach a listener set only on this view.
        this.clickListener = l;
        super.setOnClickListener(l);
    }

    public void loadChapters() {
        chapters = PlayerState.getInstance().getChapterList();
        // While sEnabled is set, no message is sent, so the panel keeps its current visibility and
        // the list is not refreshed.
        if (!PayDownloadCoreStoryActivity.sEnabled) {
            Message message = Message.obtain();
            message.what = 0;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    }

    public final void initView() {
        setBackgroundColor(NovelUtils.getSkinColor(R.color.GC18));
        getChapterContentView();
        if (adapter != null) {
            adapter.setShowFreeTag(false);
        }
    }

    public final View inflateView(boolean isAttached,
            ViewGroup root) {
        LayoutInflater inflater = AppUtils2.createThemedInflater(
                getContext(), isAttached);
        // Falls back to the context's plain inflater when no themed inflater is returned.
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // With attachToRoot true, inflate adds the layout to root and returns root itself. The
        // lookups that follow therefore search the whole of this view.
        View view = inflater.inflate(R.layout.novel_detail_chapter_menu,
                root, true);
        return view;
    }

    private void getChapterContentView() {
        orderText = getResources().getString(
                R.string.bdreader_interface_pager_tab_order);
        orderTip = getResources().getString(
                R.string.bdreader_interface_pager_tab_order_tip);
        View view = inflateView(ServiceLocator.hasPendingEvents(), this);
        ViewStub titleStub = (ViewStub) view.findViewById(R.id.title_stub);
        // A ViewStub removes itself once inflated, so the title layout is inflated only while the
        // stub is still present.
        if (titleStub != null) {
            titleStub.setLayoutResource(R.layout.novel_detail_title_catalog);
            titleStub.inflate();
        }

        titleContainer = (ViewGroup) view.findViewById(R.id.title_container);
        titleView = (TextView) view.findViewById(R.id.chapter_title);
        titleView.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        orderImage = (ImageView) view.findViewById(R.id.left_order_img);
        orderImage.setImageDrawable(NovelUtils.getSkinDrawable(
                R.drawable.novel_chapter_sort_n));
        orderView = (TextView) view.findViewById(R.id.order);
        orderView.setText(ascending ? orderTip : orderText);
        orderView.setOnClickListener(new OrderClickListener(this));
        listContainer = (ViewGroup) view
                .findViewById(R.id.listview_group);
        emptyContainer = (LinearLayout) view
                .findViewById(R.id.chapter_empty);
        emptyText = (TextView) view.findViewById(R.id.chapter_empty_text);
        Drawable drawable = NovelUtils.getSkinDrawable(
                R.drawable.novel_chapter_empty);
        // setCompoundDrawables uses the bounds exactly as set. The empty-state icon is sized here
        // to a 69 dp square and drawn above the text with 14 dp of padding.
        drawable.setBounds(
                0,
                0,
                getResources().getDimensionPixelOffset(
                        R.dimen.novel_dimens_69dp),
                getResources().getDimensionPixelOffset(
                        R.dimen.novel_dimens_69dp));
        emptyText
                .setCompoundDrawablePadding(getResources()
                        .getDimensionPixelOffset(
                                R.dimen.novel_dimens_14dp));
        emptyText.setCompoundDrawables(null, drawable, null, null);

        LinearLayout chaperParent = (LinearLayout)view
                .findViewById(R.id.chapter_list_container);
        chaperParent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = view.findViewById(R.id.chapter_error);
        // A clickable view consumes taps on itself, so touches on the error view do not fall
        // through to the views behind it.
        errorView.setClickable(true);
        loadingView = view.findViewById(R.id.loading);
        chapterList = (ListView) view
                .findViewById(R.id.chapterList);
        if (chapterList != null) {
            chapterList.setBackgroundColor(Color.TRANSPARENT);
            if (emptyContainer != null) {
                // The ListView shows emptyContainer instead of rows whenever the adapter has no
                // items.
                chapterList.setEmptyView(emptyContainer);
            }
        }

        // The adapter is always created on first build, which is why the later null check in
        // initView finds it.
        if (adapter == null) {
            adapter = new CatalogChapterAdapter(getContext());
        }
        adapter.setChapterListener(chapterClickListener);
        chapterList.setAdapter(adapter);
        chapterList.postInvalidate();
    }

    /**
     * Converts the player's current chapter into a list row and scrolls there. A negative current
     * index is treated as chapter 0.
     */
    private void setChapterIndex(boolean flag) {
        int currentPos = PlayerState.getInstance().getCurrentIndex();
        if (currentPos < 0) {
            currentPos = 0;
        }
        int index = currentPos;
        // In descending order the row is counted from the end. With 100 chapters and current
        // chapter 10, the row is 100 - 10 - 1 = 89.
        if (!ascending) {
            index = (chapters != null ? chapters.size() : 0) - currentPos - 1;
        }
        // The scroll target is three rows above the current one, so the current chapter is not
        // pinned at the top. Row 89 gives 86, while rows 0 to 3 are used unchanged.
        int position = index > 3 ? index - 3 : index;
        adapter.setSelectedPosition(currentPos);
        adapter.setChapters(chapters);
        adapter.setShowPaidMark(true);
        adapter.notifyDataSetChanged();
        // When flag is false, the list scrolls to row 0 instead.
        final int tempPosition = flag ? position : 0;
        // Posted so that setSelection runs after the current message, once the list has handled
        // the data change.
        chapterList.post(new ScrollTask(this, tempPosition));

    }


    /** Scrolls the catalogue list to a row once the adapter change is laid out (the page list's ScrollTask is another type). */
    public static class ScrollTask implements Runnable {
        /**
         * Holds the catalogue whose chapterList is scrolled and the row to select.
         */
        public final CatalogView view;
        public final int position;

        public ScrollTask(CatalogView view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void run() {
            view.chapterList.setSelection(position);
        }
    }
}
