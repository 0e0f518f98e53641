/*
 * Feeds a ListView of book chapters from a list of CatalogItem entries, shown either in stored
 * order or reversed. getView creates or reuses a row, maps the row position to an index into
 * chapters, and hands both to bindView, which sets the title, status label, offline label, colors
 * and click handling. All rows share one click delegate that forwards to whichever
 * itemClickListener is set at click time. Each row also carries its data index as a tag, so the
 * listener can find the chapter. The setters only store values, so the caller must call
 * notifyDataSetChanged for a change to show.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.CatalogItem;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelUtility;
import com.lanmelor.NovelUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailChapterAdapter extends BaseAdapter {

	public Context context;

	public LayoutInflater inflater;

	public final DetailChapterClickDelegate clickDelegate = new DetailChapterClickDelegate();

	public View.OnClickListener itemClickListener;

	/**
	 * bindView compares this against the data index, not the on-screen row, so when ascending is
	 * false the caller must pass an index into chapters.
	 */
	public int selectedPosition = 0;

	public List<CatalogItem> chapters = new ArrayList<CatalogItem>();

	public boolean ascending = true;

	public boolean showChapterFreeText = false;

	public boolean showFreeIcon = false;

	public void setShowChapterFreeText(boolean showChapterFreeText) {
		this.showChapterFreeText = showChapterFreeText;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public void setChapters(List<CatalogItem> chapters) {
		this.chapters = chapters;
	}
	
	/**
	 * Expects position to be an index into chapters that is already mapped for sort order, and
	 * expects view to carry the DetailChapterViewHolder tag set in getView.
	 */
	@LintSuppress("PrivateResource")
	public final void bindView(int position, View view) {
		DetailChapterViewHolder holder = (DetailChapterViewHolder) view.getTag();
		CatalogItem catalogItem = this.chapters.get(position);

		String title = catalogItem.getTitle();

		// A title over 19 characters is cut to 19, trimmed and given "...", so a 25-character
		// title becomes at most 22 characters.
		if(TextUtils.isEmpty(title)) {
			title = "";
		} else if (title.length() > 19) {
			title = title.substring(0, 19).trim() + "...";
		}
		holder.nameText.setText(title);

		Resources res = context.getResources();
		int clickColor = NovelUtils.getSkinColor(R.color.GC5);
		int selectedColor = NovelUtils.getSkinColor(R.color.GC1);
		int normalColor = NovelUtils.getSkinColor(R.color.NC1);

		// status 2 and 3 mark a chapter that has been taken down
		if (catalogItem.getPublicStatus() == 2 ||
				catalogItem.getPublicStatus() == 3) {

			holder.nameText.setTextColor(clickColor);
			holder.freeText.setTextColor(clickColor);
			holder.freeText.setText("已下架");
			holder.freeText.setVisibility(View.VISIBLE);

		} else {
			holder.nameText.setTextColor(selectedColor);
			holder.freeText.setTextColor(normalColor);
			
			// Every branch here and in the taken-down case sets freeText visibility, so a recycled
			// row never keeps the label state of its previous chapter.
			if (showFreeIcon && catalogItem.isFree()) {
				holder.freeText.setText(this.context.getString(R.string.novel_chapter_free));
				holder.freeText.setVisibility(View.VISIBLE);
			}else{
				holder.freeText.setVisibility(View.GONE);
			}
			// This runs after the free-icon check and overrides it: the label is always shown,
			// reading free or limited-free.
			if (showChapterFreeText) {
				holder.freeText.setVisibility(View.VISIBLE);
				if (catalogItem.isFree()) {
					holder.freeText.setText(this.context.getString(R.string.novel_chapter_free));
				} else {
					holder.freeText.setText(this.context.getString(R.string.novel_chapter_limit_free));
				}
			}
		}
		if (NovelUtility.checkCatalogItemKey(catalogItem)) {
			holder.offlineText.setText(R.string.novel_chapter_offline);
		} else {
			holder.offlineText.setText(R.string.novel_chapter_unoffline);
		}
		
		// add the key to the view
		view.setTag(R.id.novel_chapter_detail_item_id, position);
		// The shared delegate reads itemClickListener only when a row is clicked, so a listener
		// set after rows are bound still takes effect.
		view.setOnClickListener(this.clickDelegate);
		
		// The selected chapter's name takes normalColor, overriding the earlier color even for a
		// taken-down chapter; other taken-down chapters keep clickColor.
		if (selectedPosition == position) {
			holder.nameText.setTextColor(normalColor);
		} else {
            if (catalogItem.getPublicStatus() == 2 ||
                catalogItem.getPublicStatus() == 3) {
                holder.nameText.setTextColor(clickColor);
            }
                
		}
		holder.offlineText.setTextColor(clickColor);
		
		view.setBackground(res.getDrawable(R.drawable.novel_chapter_list_item_selector));
	}

	public static class DetailChapterViewHolder {
		public TextView nameText;
		public TextView freeText;
		public TextView offlineText;
	}

	public DetailChapterAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public class DetailChapterClickDelegate implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				itemClickListener.onClick(v);
			}
		}
	}

	public void setShowFreeIcon(boolean showFreeIcon) {
		this.showFreeIcon = showFreeIcon;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int position) {
		// When descending, row p maps to index size - p - 1; with 10 chapters, row 0 returns
		// chapters[9] and row 9 returns chapters[0].
		return chapters.get(!ascending ? chapters.size() - position - 1 : position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the row position, not the mapped data index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.novel_chapter_list_item, parent, false);
			DetailChapterViewHolder holder = new DetailChapterViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.chapter_name);
			holder.freeText = (TextView) convertView.findViewById(R.id.chapter_free);
			holder.offlineText = (TextView) convertView.findViewById(R.id.chapter_offline);
			// Hidden once at inflation; bindView sets this view's text and color but never its
			// visibility.
			holder.offlineText.setVisibility(View.GONE);
			convertView.setTag(holder);
		}

		bindView(!ascending ? chapters.size() - position - 1 : position, convertView);

		return convertView;
	}

}
