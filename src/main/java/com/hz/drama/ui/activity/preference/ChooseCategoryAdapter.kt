/*
 * Lists categories whose selection state lives on each CategoryBean; selectAll and cancelAll set
 * every item's flag and redraw the whole list.
 */
package com.hz.drama.ui.activity.preference

import com.hz.drama.R
import com.hz.drama.entity.CategoryBean
import com.hz.wzsdk.common.base.RVAdapter
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView

class ChooseCategoryAdapter : RVAdapter<CategoryBean>(R.layout.item_choose_category) {

    fun cancelAll() {
        mData.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    fun selectAll() {
        mData.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: RVAdapter.ViewHolder?, item: CategoryBean, position: Int) {
        holder?.setText(R.id.tvCategory, item.categoryLevelTwoName)
        // The label's selected state is driven only by the bean's flag, so any state drawable on
        // it follows isSelected.
        holder?.itemView?.findViewById<ShapeTextView>(R.id.tvCategory)?.isSelected = item.isSelected
    }
}
