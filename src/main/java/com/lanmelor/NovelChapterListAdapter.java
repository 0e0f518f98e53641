/*
 * Adapts a book's chapter catalog, kept in a shared repository as groups of chapters, to a
 * header-fixed expandable list in the reader menu. The constructor attaches click listeners and a
 * header view to the list, then loads the groups, colors and indicator drawables. getGroupView and
 * getChildView draw the rows and highlight the chapter that matches the stored search keyword.
 * locateChapter and reload find a chapter by its exact name and post scroll or refresh tasks to
 * MainHandler2. The static accessors let those listener and task classes read and set the shared
 * selection state, where -1 in both selectedGroup and selectedChild means nothing is selected.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.litereader.view.litemenu.HeaderFixedExpandableListView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.example.novelaarmerge.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;

/**
 * Also acts as the list's header adapter: resolveChildType reports which header state applies to
 * the first visible row.
 */
public class NovelChapterListAdapter extends BaseExpandableListAdapter
    implements HeaderFixedExpandableListView.HeaderAdapter {

  public Drawable expandedIndicator;
  public Drawable collapsedIndicator;
  public int normalTextColor;
  public int selectedTextColor;
  public int dimTextColor;
  /**
   * Together with selectedChild, -1 means no selection; reload only retries selection when both
   * are -1.
   */
  public int selectedGroup = -1;
  public int selectedChild = -1;

  /**
   * Rows left in the group from the header's position onward, set by resolveChildType and read by
   * handleGroupClick to scroll back after an expand.
   */
  public int groupOffset;
  /**
   * Group of the first visible row, refreshed on each resolveChildType call and restored by
   * handleGroupClick when other groups were collapsed.
   */
  public int firstVisibleGroup = 0;

  public Context context;
  public HeaderFixedExpandableListView listView;
  /**
   * Indicator image per group position, overwritten whenever getGroupView binds that group.
   */
  public SparseArray<ImageView> indicatorViews;
  public List<ChapterGroup> groups;

  public boolean collapsedOthers = false;
  public String searchKeyword;
  public ChapterMenuListener menuListener;

  /**
   * With a null list view the listeners and header are never installed, but groups and resources
   * still load.
   */
  public NovelChapterListAdapter(final Context context, HeaderFixedExpandableListView listView) {
    this.context = context;
    this.listView = listView;
    if (this.listView != null) {
      initListView();
    }
    this.indicatorViews = new SparseArray<ImageView>();

    loadGroups();
    loadResources();
  }

  /**
   * 组点击处理：收起其他已展开的组，并展开或收起当前组
   */
  public static void handleGroupClick(NovelChapterListAdapter adapter, ExpandableListView parent, View v,
                                      int groupPosition, long id) {
    // Example: clicking group 5 with groupOffset 3 gives target 2, so after expanding the list
    // selects group 2; a target of 0 or less selects group 0.
    int offset = adapter.groupOffset;
    int target = groupPosition - offset;
    // collapsedOthers is reset here and set only if some other group was open, which decides the
    // firstVisibleGroup restore below.
    adapter.collapsedOthers = false;
    int groupCount = adapter.listView.getExpandableListAdapter().getGroupCount();
    for (int i = 0; i < groupCount; i++) {
      if (i != groupPosition && adapter.listView.isGroupExpanded(i)) {
        adapter.listView.collapseGroup(i);
        adapter.collapsedOthers = true;
      }
    }
    if (adapter.listView.isGroupExpanded(groupPosition)) {
      parent.collapseGroup(groupPosition);
    } else {
      parent.expandGroup(groupPosition, false);
      // A nonzero offset means the header sat inside an expanded group, so the computed target is
      // used instead of firstVisibleGroup.
      if (offset != 0) {
        ExpandableListView list = adapter.listView;
        if (target > 0) {
          list.setSelectedGroup(target);
        } else {
          list.setSelectedGroup(0);
        }
      } else if (adapter.collapsedOthers) {
        adapter.listView.setSelectedGroup(adapter.firstVisibleGroup);
      }
    }
  }

  // 供监听器与任务类访问的方法
  public static ChapterMenuListener getMenuListener(NovelChapterListAdapter adapter) {
    return adapter.menuListener;
  }

  /**
   * These setters return the value they store, so a caller can assign and use it in one
   * expression.
   */
  public static int setSelectedGroup(NovelChapterListAdapter adapter, int groupPosition) {
    adapter.selectedGroup = groupPosition;
    return groupPosition;
  }

  public static int findChapterIndex(NovelChapterListAdapter adapter, CatalogItem entity) {
    return adapter.indexOfChapter(entity);
  }

  public static int getChapterCount(NovelChapterListAdapter adapter, int groupPosition) {
    return adapter.countChildren(groupPosition);
  }

  public static String getSearchKeyword(NovelChapterListAdapter adapter) {
    return adapter.searchKeyword;
  }

  public static HeaderFixedExpandableListView getListView(NovelChapterListAdapter adapter) {
    return adapter.listView;
  }

  public static String setSearchKeyword(NovelChapterListAdapter adapter, String keyword) {
    adapter.searchKeyword = keyword;
    return keyword;
  }

  public static int setSelectedChild(NovelChapterListAdapter adapter, int childPosition) {
    adapter.selectedChild = childPosition;
    return childPosition;
  }

  /**
   * 绑定固定头部view
   */
  public void bindSearchResultView(View view, int groupPosition, int childPosition, int offset) {
    // The ViewHolder3 is cached in the view tag; only the first bind looks up the indicator, text
    // and background views. childPosition and offset are not read.
    ViewHolder3 holder = null;
    Object tag = view.getTag();
    if (tag == null) {
      holder = new ViewHolder3(this, null);
      holder.indicator = (ImageView) view.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
      holder.text = (TextView) view.findViewById(R.id.na_novel_chapter_list_item_text);

      holder.background = view.findViewById(R.id.ll_na_novel_chapter_list_item_bg);

      view.setTag(holder);
    } else {
      holder = (ViewHolder3) tag;
    }

    // groupPosition must be in range, because getGroup returns null otherwise and groupName is
    // read without a check.
    ChapterGroup itemGroup = getGroup(groupPosition);
    String text = itemGroup.groupName;

    holder.text.setText(text);
    holder.text.setTextColor(normalTextColor);
    holder.indicator.setImageDrawable(expandedIndicator);
    holder.background.setBackgroundColor(AdUtils.getNovelResColor("NC81"));
  }

  public void locateChapter(String chapter, String url) {
    // An empty name leaves the current selection and keyword untouched.
    if (TextUtils.isEmpty(chapter)) {
      return;
    }

    this.searchKeyword = chapter;

    // Cleared before searching so a name that matches nothing leaves both at -1.
    selectedGroup = -1;
    selectedChild = -1;

    try {
      int groupCount = (groups != null ? groups.size() : 0);
      if (menuListener != null) {
        ((NADefaultMenuView.ChapterMenuHandler) menuListener).setGroupCount(groupCount);
      }

      // The labeled break leaves both loops at the first exact match, so the earliest group and
      // child with that name win.
      search:
      for (int i = 0; i < groupCount; i++) {
        ChapterGroup group = getGroup(i);

        List<CatalogItem> chapters = group.chapters;
        if (chapters == null || chapters.size() <= 0) {
          continue;
        }

        int childrenCount = chapters.size();

        for (int j = 0; j < childrenCount; j++) {
          CatalogItem child = chapters.get(j);
          if (child == null) {
            continue;
          }

          if (chapter.equals(child.chapterName)) {
            selectedGroup = i;
            selectedChild = j;
            //此时若完全生成，则直接触发滚动，不必执行下面的notifyDataSetChanged刷新
            break search;
          }
        }
      }

      // On a match, a ScrollToSelectionTask is posted 200 ms later, but only with a list view and
      // a non-empty group; ShowChaptersTask follows and the URL message is skipped.
      if (selectedGroup != -1 && selectedChild != -1) {   // 该section已经生成
        int grp = selectedGroup;
        int child = selectedChild;
        int chds = countChildren(grp);

        if (listView != null && chds > 0) {
          MainHandler2.postDelayed(new ScrollToSelectionTask(this, grp, child), 200);
        }

        MainHandler2.post(new ShowChaptersTask(this));
        return;
      } else {                         // 该section未生成
        // With no match, a refresh is posted; getChildView can then set the selection when it
        // draws the row named by searchKeyword.
        MainHandler2.post(new AdapterRefreshRunnable(this));
      }

      // Sends a JSON message of type pirated_reader_map_url_to_menu carrying data.url over the
      // config's message channel, if one is set.
      if (!TextUtils.isEmpty(url)) {
        JSONObject message = new JSONObject();
        message.put("type", "pirated_reader_map_url_to_menu");
        JSONObject dataJSON = new JSONObject();
        dataJSON.put("url", url);
        message.put("data", dataJSON);
        ConfigReader config = ConfigReader.getInstance(null);
        MessageChannel messageChannel = config.messageChannel;
        if (messageChannel != null) {
          messageChannel.send(message.toString());
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void reload() {
    boolean reselectAgain = false;
    // Only a fully cleared selection triggers a retry after the new data is shown.
    if (selectedGroup == -1 && selectedChild == -1) {
      reselectAgain = true;
    }
    loadGroups();
    /// I.加入新内容，刷新菜单
    notifyDataSetChanged();

    /// II.若需要重新选中，则在刷新完毕之后，重新选中一次
    if (reselectAgain && !TextUtils.isEmpty(searchKeyword)) {
      // Queued with zero delay so it runs after notifyDataSetChanged returns, and only when a
      // keyword exists.
      MainHandler2.runDelayed(new ActionRunnable(this), 0);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ChapterGroup getGroup(int groupPosition) {
    // Returns null when groups are not loaded or the index is out of range.
    if (groups != null && groupPosition >= 0 && groupPosition < groups.size()) {
      return groups.get(groupPosition);
    }

    return null;
  }

  /**
   * When the repository has no directory, the previous groups are kept, so groups stays null only
   * until a directory first appears.
   */
  public final void loadGroups() {
    ChapterList chapterList = PiratedBookRepository.getInstance().modelList.bookDirectory;
    if (chapterList != null) {
      this.groups = chapterList.segments;
    }
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v,
                           ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // A group without chapters gets one placeholder row: the loading footer with an empty message
    // and 60 dp width. This matches getChildrenCount, which reports 1 in that case.
    final int offset = countChildren(groupPosition);
    if (offset <= 0) {
      View offsetView = inflater
          .inflate(R.layout.bdreader_listview_loading_footer, parent, false);
      TextView textView = (TextView) offsetView.findViewById(R.id.footer_message);
      textView.setText("");
      offsetView.getLayoutParams().width = BookLookup.dpToPx(context, 60.0f);
      return offsetView;
    }

    // A recycled placeholder is recognised by its progress view and dropped, since it has no
    // ViewHolder3 tag.
    if (v != null && v.findViewById(R.id.footer_loading_progress) != null) {
      v = null;
    }

    ViewHolder3 holder;
    if (v == null) {
      v = inflater
          .inflate(R.layout.na_novel_chapter_list_item, parent, false);
      holder = new ViewHolder3(this, null);
      holder.indicator = (ImageView) v.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
      holder.text = (TextView) v.findViewById(R.id.na_novel_chapter_list_item_text);
      holder.postfix = (TextView) v.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
      // Child rows keep the indicator's space but hide it, so their text lines up with group rows.
      holder.indicator.setVisibility(View.INVISIBLE);
      v.setTag(holder);
    } else {
      holder = (ViewHolder3) v.getTag();
    }

    holder.text.setTextColor(normalTextColor);
    holder.postfix.setTextColor(dimTextColor);

    CatalogItem info = getChild(groupPosition, childPosition);
    if (info != null) {
      String text = info.chapterName;
      boolean isChapterOffline = false;
      if (!TextUtils.isEmpty(text)) {
        // Names containing ##已下架## are dimmed, shown without the marker and given the 已下架 postfix;
        // isChildSelectable rejects the same rows.
        if (text.contains("##已下架##")) {
          holder.text.setTextColor(dimTextColor);
          text = text.replace("##已下架##", "");
          isChapterOffline = true;
        }
      } else {
        holder.text.setTextColor(normalTextColor);
      }
      // An exact stored selection wins. Otherwise a row whose cleaned name equals searchKeyword
      // becomes the selection while it is being drawn.
      if (selectedGroup == groupPosition && selectedChild == childPosition) {
        holder.text.setTextColor(selectedTextColor);
      } else if (searchKeyword != null && searchKeyword.equals(text)) {
        selectedGroup = groupPosition;
        selectedChild = childPosition;
        holder.text.setTextColor(selectedTextColor);
      }
      holder.postfix.setText(isChapterOffline ? "已下架" : "");
      holder.text.setText(text);
    }
    return v;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    int offset = countChildren(groupPosition);
    return (offset > 0 ? offset : 1);
  }

  @Override
  public int getGroupCount() {
    // Each call also passes the count to the menu listener, which must be a
    // NADefaultMenuView.ChapterMenuHandler because of the cast.
    int gc = (groups != null ? groups.size() : 0);
    if (menuListener != null) {
      ((NADefaultMenuView.ChapterMenuHandler) menuListener).setGroupCount(gc);
    }
    return gc;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    ViewHolder3 holder;

    if (v == null) {
      v = inflater
          .inflate(R.layout.na_novel_chapter_list_item, parent, false);
      holder = new ViewHolder3(this, null);
      holder.indicator = (ImageView) v.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
      holder.text = (TextView) v.findViewById(R.id.na_novel_chapter_list_item_text);
      holder.postfix = (TextView) v.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
      holder.indicator.setVisibility(View.VISIBLE);
      v.setTag(holder);
    } else {
      holder = (ViewHolder3) v.getTag();
    }

    holder.text.setTextColor(normalTextColor);
    holder.postfix.setTextColor(dimTextColor);
    // The cache entry for this position is replaced on every bind, since recycled views move
    // between groups.
    indicatorViews.put(groupPosition, holder.indicator);

    // If the drawable failed to load, the image already on the recycled view stays as it is.
    Drawable indicator = (isExpanded ? expandedIndicator : collapsedIndicator);
    if (indicator != null) {
      indicatorViews.get(groupPosition).setImageDrawable(indicator);
    }

    ChapterGroup group = getGroup(groupPosition);
    if (group != null) {
      String text = group.groupName;

      holder.postfix.setText("");
      holder.text.setText(text);
    }

    return v;
  }

  @Override
  public boolean hasStableIds() {
    // IDs are plain positions, so they change whenever groups are reloaded.
    return false;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    try {
      // A missing chapter counts as selectable, and any exception is printed and also treated as
      // selectable.
      CatalogItem info = getChild(groupPosition, childPosition);
      if (info == null) {
        return true;
      }

      String text = info.chapterName;
      if (!TextUtils.isEmpty(text)) {
        if (text.contains("##已下架##")) {
          return false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Installs the group and child click listeners and inflates the fixed header layout into the
   * list.
   */
  public final void initListView() {
    if (listView == null) {
      return;
    }

    // 组监听
    listView.setOnGroupClickListener(new GroupClickListener(this));

    //章节监听
    listView.setOnChildClickListener(new ChildClickListener(this));

    LayoutInflater inflater = LayoutInflater.from(context);
    listView.setHeaderView(inflater.inflate(R.layout.na_novel_chapter_list_item_title, listView, false));
  }

  /**
   * 关闭其他已展开的组
   */
  @Override
  public void onGroupExpanded(int groupPosition) {
    // After this loop only groupPosition stays expanded.
    int groupCount = listView.getExpandableListAdapter().getGroupCount();
    for (int i = 0; i < groupCount; i++) {
      if (i != groupPosition && listView.isGroupExpanded(i)) {
        listView.collapseGroup(i);
      }
    }
  }

  public final void loadResources() {
    // Colors come from two sources: the novel resource color NC3 and the skin colors GC5 and GC7.
    normalTextColor = AdUtils.getNovelResColor("NC3");
    dimTextColor = NovelUtils.getSkinColor(R.color.GC5);
    selectedTextColor = NovelUtils.getSkinColor(R.color.GC7);
    expandedIndicator = AdUtils.getNovelResDrawable("bdreader_chapter_list_group_item_indicator_expand");
    collapsedIndicator = AdUtils.getNovelResDrawable("bdreader_chapter_list_group_item_indicator_normal");
  }

  /**
   * Unlike getGroup there is no range check, so groupPosition must be valid once groups are
   * loaded. It returns 0 when groups or a group's chapter list is missing.
   */
  public final int countChildren(int groupPosition) {
    if (groups != null) {
      List<CatalogItem> chapters = groups.get(groupPosition).chapters;
      if (chapters != null) {
        return chapters.size();
      }

    }

    return 0;
  }

  /*
      头部状态：
      0 :    位于组行且该组未展开
      1 :    位于组内章节
      2 :    位于组内最后一项
   */
  public int resolveChildType(int groupPosition, int childPosition) {
    // Records firstVisibleGroup from the first visible row as a side effect before classifying.
    int selected = listView.getFirstVisiblePosition();
    long packed = listView.getExpandableListPosition(selected);
    firstVisibleGroup = ExpandableListView.getPackedPositionGroup(packed);

    // An empty group counts as 1 child, its placeholder. Example with 10 chapters: childPosition 9
    // returns 2; -1 on a collapsed group returns 0; 3 returns 1 with groupOffset 7.
    int chds = countChildren(groupPosition);
    int count = (chds > 0 ? chds : 1);
    if (childPosition == count - 1) {
      groupOffset = 0;
      return 2;

    } else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
      groupOffset = 0;
      return 0;

    } else {
      // For childPosition -1 on an expanded group this gives count + 1, for example 11 with 10
      // chapters.
      groupOffset = count - childPosition;
      return 1;
    }
  }

  @Override
  public CatalogItem getChild(int groupPosition, int childPosition) {
    // Null or empty chapter lists yield null; for non-empty lists childPosition must be in range.
    if (groups != null) {
      ChapterGroup gr = groups.get(groupPosition);
      List<CatalogItem> chapters = gr.chapters;
      if (chapters != null && chapters.size() > 0) {
        return chapters.get(childPosition);
      }
    }
    return null;
  }

  /**
   * Searches the flat chapterList rather than the grouped segments, matching by chapterId, which
   * must be non-null on entity. A miss also returns 0, the same value as a match at the first
   * chapter.
   */
  public final int indexOfChapter(CatalogItem entity) {
    int position = 0;
    ChapterList chapterList = PiratedBookRepository.getInstance().modelList.bookDirectory;
    if (chapterList != null) {
      List<CatalogItem> chapters = chapterList.chapterList;
      if (chapters != null && entity != null) {
        int size = chapters.size();
        for (int i = 0; i < size; i++) {
          CatalogItem item = chapters.get(i);
          if (entity.chapterId.equals(item.chapterId)) {
            position = i;
            break;
          }
        }
      }
    }

    return position;
  }
}
