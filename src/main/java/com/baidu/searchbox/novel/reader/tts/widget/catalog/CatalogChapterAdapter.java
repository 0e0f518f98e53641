/*
 * List adapter for the voice player's chapter catalogue. Chapters stay in their stored order. When
 * ascendingOrder is false, each list position maps to the mirrored index, so the list shows
 * reversed without a copy. getView inflates or reuses a row, and bindItem fills the title, a
 * status or free label, a click listener carrying the data index, and the playing animation for
 * the selected index. The setters only store values and trigger no redraw.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import com.lanmelor.ReaderVoiceManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.ChapterClickListener;
import com.lanmelor.ChapterEntry;
import com.lanmelor.ChapterItemListener;
import com.lanmelor.ServiceLocator;

import java.util.List;

public class CatalogChapterAdapter extends BaseAdapter {
    public List<ChapterEntry> chapters;
    public Context context;
    public ChapterItemListener chapterListener;
    public LayoutInflater inflater;
    public int selectedPosition = 0;
    public boolean ascendingOrder = true;
    public boolean showFreeTag = false;
    public boolean showPaidMark = false;

    public CatalogChapterAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setChapters(List<ChapterEntry> chapters) {
        this.chapters = chapters;
    }

    public void setShowFreeTag(boolean showFreeTag) {
        this.showFreeTag = showFreeTag;
    }

    public void setChapterListener(ChapterItemListener chapterListener) {
        this.chapterListener = chapterListener;
    }

    public void setShowPaidMark(boolean showPaidMark) {
        this.showPaidMark = showPaidMark;
    }

    public void setAscending(boolean ascendingOrder) {
        this.ascendingOrder = ascendingOrder;
    }

    @Override
    public int getCount() {
        return chapters != null ? chapters.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (chapters == null) {
            return null;
        }

        // Mirrors the position. With 10 chapters, position 0 reads index 9 and position 9 reads
        // index 0.
        if (!ascendingOrder) {
            position = chapters.size() - position - 1;
        }
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the list position, not the mirrored data index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A holder is built only for a freshly inflated row; a recycled row already carries one in
        // its tag, which bindItem reads.
        if (view == null) {
            view = inflater.inflate(R.layout.novel_tts_chapter_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.chapter_name);
            holder.freeText = (TextView) view.findViewById(R.id.chapter_free);
            holder.lottieView = (CatalogItemLottieView) view.findViewById(R.id.image_voice_anim);
            view.setTag(holder);
        }
        // The same mirroring as getItem, so bindItem, the selection check and the click listener
        // all work with the data index.
        if (!ascendingOrder) {
            position = chapters.size() - position - 1;
        }
        bindItem(position, view);
        return view;
    }

    public final void bindItem(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        ChapterEntry item = chapters.get(position);
        String title = item.title;
        // A null or empty title shows nothing. Titles longer than 19 characters are cut to 19,
        // trimmed and given "...", so a 25-character title shows as at most 22 characters.
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > 19) {
            title = title.substring(0, 19).trim() + "...";
        }
        holder.nameText.setText(title);

        Resources resources = context.getResources();
        int normalTextColor = AdNavigator.getSkinColor(R.color.GC5);
        int novelTextColor = AdNavigator.getSkinColor(R.color.GC1);
        int freeTextColor = AdNavigator.getSkinColor(R.color.NC1);

        // Status 2 or 3 greys both texts and shows the off-shelf label, ignoring the free flags.
        if (item.status == 2 || item.status == 3) {
            holder.nameText.setTextColor(normalTextColor);
            holder.freeText.setTextColor(normalTextColor);
            holder.freeText.setText("已下架");
            holder.freeText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(novelTextColor);
            holder.freeText.setTextColor(freeTextColor);
            // With showPaidMark, freeType "1" shows the free label; any other case hides it.
            if (showPaidMark && "1".equals(item.freeType)) {
                holder.freeText.setText(context.getString(R.string.novel_chapter_free));
                holder.freeText.setVisibility(View.VISIBLE);
            } else {
                holder.freeText.setVisibility(View.GONE);
            }

            // showFreeTag overrides the result above. The label is always shown: the free text for
            // "1", and the limited-free text for any other value, including null.
            if (showFreeTag) {
                holder.freeText.setVisibility(View.VISIBLE);
                //免费
                if ("1".equals(item.freeType)) {
                    holder.freeText.setText(context.getString(R.string.novel_chapter_free));
                } else {//限免
                    holder.freeText.setText(context.getString(R.string.novel_chapter_limit_free));
                }
            }
        }

        // A new listener is made on every bind, so a recycled row never keeps a stale index.
        view.setOnClickListener(new ChapterClickListener(this, position));

        // selectedPosition is compared with the data index, so it must be given in stored order.
        // The animation type is 1 when ServiceLocator reports pending events and 0 otherwise. It
        // starts only once loading is complete; before that it is hidden and reset.
        if (position == selectedPosition) {
            holder.lottieView.setVisibility(View.VISIBLE);
            if (ReaderVoiceManager.getInstance().isLoadingComplete()) {
                holder.lottieView.onIndexSelected(ServiceLocator.hasPendingEvents() ? 1 : 0);
            } else {
                holder.lottieView.setVisibility(View.GONE);
                holder.lottieView.onIndexChanged(ServiceLocator.hasPendingEvents() ? 1 : 0);
            }
            // The selected row's title takes the free-label colour, replacing the colour chosen
            // earlier.
            novelTextColor = freeTextColor;
        } else {
            holder.lottieView.setVisibility(View.GONE);
            holder.lottieView.onIndexChanged(ServiceLocator.hasPendingEvents() ? 1 : 0);
            // This repeats the status check, so for unselected rows the final setTextColor keeps
            // the colour chosen at the top.
            if (item.status == 2 || item.status == 3) {
                novelTextColor = normalTextColor;
            }
        }
        holder.nameText.setTextColor(novelTextColor);

        view.setBackground(resources.getDrawable(R.drawable.novel_tts_chapter_list_item_selector));
    }

    public static class ViewHolder {
        public TextView nameText;
        public TextView freeText;
        public CatalogItemLottieView lottieView;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public static ChapterItemListener getChapterListener(CatalogChapterAdapter adapter) {
        return adapter.chapterListener;
    }
}
