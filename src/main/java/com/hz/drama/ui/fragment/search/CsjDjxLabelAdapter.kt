/*
 * Shows search labels as a list of text rows and passes the tapped label string to block. setData
 * only swaps the list contents, so a redraw depends on the caller notifying the adapter
 * afterwards. Each row ignores taps that come less than one second after its last accepted tap.
 */
package com.hz.drama.ui.fragment.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.databinding.ItemCsjDjxLabelBinding
import com.hz.drama.ui.fragment.theater.CsjDjxItemHolder
import com.lanmelor.ClickUtils

/**
 * 头条微短剧搜索标签Adapter
 */
class CsjDjxLabelAdapter(
	val block: (String) -> Unit,
) : RecyclerView.Adapter<CsjDjxItemHolder>() {
	private val labels by lazy { mutableListOf<String>() }

	override fun getItemCount() = labels.size

	/**
	 * Entries are copied into the adapter's own list, so later changes to newData do not reach it.
	 */
	fun setData(newData: MutableList<String>) {
		labels.clear()
		labels.addAll(newData)
	}

	override fun onBindViewHolder(
		holder: CsjDjxItemHolder,
		position: Int,
	) {
		val bind = holder.bindView(ItemCsjDjxLabelBinding::bind)

		val label = labels[position]
		bind.run {
			tvLabel.text = label
			// 距上次点击的时间不少于1秒才响应点击
			root.setOnClickListener {
				val currentTimeMillis = System.currentTimeMillis()
				// Only accepted taps update the stored time. After an accepted tap at 1000 ms, a
				// tap at 1500 ms is ignored and a tap at 2000 ms goes through.
				if (currentTimeMillis - ClickUtils.getLastClickTime(root) >= 1000L) {
					ClickUtils.setLastClickTime(root, currentTimeMillis)
					block(label)
				}
			}
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): CsjDjxItemHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.item_csj_djx_label, parent, false)
		return CsjDjxItemHolder(view)
	}
}
