/*
 * Feeds group and child rows to an ExpandableListView from a list of ExpandableGroup entries, each
 * giving a MenuItem2 header and MenuItem2 children. The list view asks for counts, then for
 * getGroupView and getChildView. Those inflate a layout only for a new row, cache its subviews in
 * a holder stored as the view tag, and rebind the title, icon and indicator on every call.
 * Indicator icons are read at each bind, while the child indent is applied only when a child row
 * is first inflated. Setters return this for chaining.
 */
package com.lanmelor;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.hz.lib.xui.R;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * # ExpandableAdapter
 *
 * `ExpandableAdapter` 是一个用于`ExpandableListView`的适配器实现，支持单级分组展开收缩功能，
 * 数据源由`ExpandableGroup列表`表示，每个分组包含一个分组项和若干子项。
 *
 * 使用`(ExpandableGroup...)`和`(List<ExpandableGroup>)`构造方法均可创建`ExpandableAdapter`。
 *
 * 创建后可使用`setIndentPx`、`setIndentDp`调整子项缩进大小，`setIndicatorIcons`可以设置分组指示器图标。
 * 缩进为0时子项内容居中显示。
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * When null, every count is zero and every lookup returns null.
     */
    public List<ExpandableGroup> groups;

    public int expandedIconRes = R.drawable.xui_ic_expand_arrow_up;
    public int collapsedIconRes = R.drawable.xui_ic_expand_arrow_down;

    /**
     * Child start padding in pixels, read only when a child row is inflated, so recycled rows keep
     * the indent they were built with.
     */
    public int indentStart = 0;

    /**
     * 旧的设置子项缩进API。
     * @param indentStart px
     * @return Self
     */
    @Deprecated
    public ExpandableAdapter setLegacyIndentPx(int indentStart) {
        // Same effect as setIndentPx: the value is stored as pixels unchanged.
        this.indentStart = indentStart;
        return this;
    }

    /**
     * 获取分组内的单个子项
     */
    @Override
    public MenuItem2 getChild(int groupPosition, int childPosition) {
        // Null only when groups is null; an out-of-range groupPosition still fails inside
        // List.get.
        return groups != null ? (groups.get(groupPosition)).getChild(childPosition): null;
    }

    /**
     * IDs are plain positions, consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.xui_layout_expand_child_item, parent, false);
            viewHolder = new ChildViewHolder();
            viewHolder.contentLayout = convertView.findViewById(R.id.ll_content);
            viewHolder.iconView = convertView.findViewById(R.id.iv_icon);
            viewHolder.titleView = convertView.findViewById(R.id.tv_child_name);
            // With a nonzero indent, start padding is the indent and the other three sides take
            // the theme's vertical content spacing; e.g. indent 48 and spacing 16 give padding 48,
            // 16, 16, 16.
            if (indentStart != 0) {
                int paddingEnd = ThemeUtils.resolveDimension(parent.getContext(),
                        R.attr.xui_config_content_spacing_vertical);
                viewHolder.contentLayout.setPaddingRelative(indentStart, paddingEnd, paddingEnd, paddingEnd);
                viewHolder.contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
            else {
                viewHolder.contentLayout.setGravity(Gravity.CENTER);
            }
            convertView.setTag(viewHolder);
        }
        else {
            // Assumes convertView was built by this method and carries a ChildViewHolder tag.
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        MenuItem2 item = getChild(groupPosition, childPosition);
        // When the child is null nothing is rebound, so a recycled row keeps its previous title
        // and icon.
        if (item != null) {
            viewHolder.titleView.setText(item.getTitle());
            // Visibility is set in both branches so a reused row never shows another item's icon.
            if (item.getIcon() != null) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageDrawable(item.getIcon());
            }
            else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups != null ? (groups.get(groupPosition)).getChildCount(): 0;
    }

    @Override
    public ExpandableGroup getGroup(int groupPosition) {
        return groups != null ? groups.get(groupPosition): null;
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size(): 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.xui_layout_expand_group_item, parent, false);
            viewHolder = new GroupViewHolder();
            viewHolder.iconView = convertView.findViewById(R.id.iv_icon);
            viewHolder.titleView = convertView.findViewById(R.id.tv_group_name);
            viewHolder.indicatorView = convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The indicator is updated only inside the item check, so it follows isExpanded only for
        // groups that have a menu item.
        MenuItem2 item = getGroup(groupPosition).getMenuItem();
        if (item != null) {
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.indicatorView.setImageResource(isExpanded ? expandedIconRes: collapsedIconRes);
            if (item.getIcon() != null) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageDrawable(item.getIcon());
            }
            else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so child clicks are delivered to the list's child
        // click listener.
        return true;
    }

    public ExpandableAdapter(ExpandableGroup... groups) {
        // Copies the varargs into a new ArrayList, so the adapter holds a resizable list separate
        // from the caller's array.
        this.groups = new ArrayList<>(Arrays.asList(groups));
    }

    public ExpandableAdapter(List<ExpandableGroup> groups) {
        // Keeps the given list itself, possibly null, so the caller and the adapter share it.
        this.groups = groups;
    }

    public ExpandableAdapter setIndentDp(int indentDpVal) {
        // Converts with DensityUtils.dip2px before storing; only child rows inflated afterward get
        // the new indent.
        indentStart = DensityUtils.dip2px(indentDpVal);
        return this;
    }

    public ExpandableAdapter setIndentPx(int indentPxVal) {
        // Stored as given; zero makes newly inflated child rows center their content.
        indentStart = indentPxVal;
        return this;
    }

    /**
     * 旧的设置子项缩进API。
     * @param indentDpVal dp
     * @return Self
     */
    @Deprecated
    public ExpandableAdapter setLegacyIndentDp(int indentDpVal) {
        indentStart = DensityUtils.dip2px(indentDpVal);
        return this;
    }

    /**
     * Arguments come collapsed first, then expanded; both take effect at the next group bind.
     */
    public ExpandableAdapter setIndicatorIcons(@DrawableRes int collapsedIcon, @DrawableRes int expandedIcon) {
        collapsedIconRes = collapsedIcon;
        expandedIconRes = expandedIcon;

        return this;
    }

    /**
     * Caches group row subviews in the row's tag so a reused row skips findViewById.
     */
    public static class GroupViewHolder {

        public AppCompatImageView iconView;
        public TextView titleView;
        public AppCompatImageView indicatorView;

        public GroupViewHolder() {
        }

    }

    /**
     * Keeps contentLayout so the indent padding and gravity can be applied when the child row is
     * created.
     */
    public static class ChildViewHolder {

        public LinearLayout contentLayout;
        public AppCompatImageView iconView;
        public TextView titleView;

        public ChildViewHolder() {
        }

    }

}
