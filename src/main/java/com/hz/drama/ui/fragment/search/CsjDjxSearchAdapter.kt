/*
 * Lists drama search results mixed with info-flow ad rows, picking layout and binding from each
 * entry's itemType, where 2 marks an ad. onCreateViewHolder and onBindViewHolder branch on the
 * same value, so the holder's layout always matches the binding used on it. Ad rows get a 10 dp
 * bottom margin and show an ad for the PageCenter place. Drama rows show name, episode count,
 * description and cover, and pass the DramaBean to block on a debounced tap. setData replaces the
 * contents without notifying the adapter.
 */
package com.hz.drama.ui.fragment.search

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.databinding.ItemCsjDjxDramaAdBinding
import com.hz.drama.databinding.ItemCsjDjxSearchBinding
import com.hz.drama.entity.CustomDJXDrama
import com.hz.drama.entity.DramaBean
import com.hz.drama.ui.fragment.theater.CsjDjxItemHolder
import com.hz.wzsdk.common.utils.GlideUtils
import com.hz.wzsdk.core.bll.quick.QuickManager
import com.hz.wzsdk.core.cache.AdPlaceEnum
import com.lanmelor.ClickUtils
import com.lanmelor.DensityUtils

/**
 * 头条微短剧搜索Adapter
 */
class CsjDjxSearchAdapter(
	val activity: Activity,
	val block: (DramaBean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private val djxDramas by lazy { mutableListOf<CustomDJXDrama>() }

	override fun getItemCount() = djxDramas.size

	/**
	 * Any value other than 2 falls through to the drama layout in both create and bind.
	 */
	override fun getItemViewType(position: Int) = djxDramas[position].itemType

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int,
	) {
		// 类型2为信息流广告
		if (getItemViewType(position) == 2) {
			val itemHolder = holder as CsjDjxItemHolder
			val bind = itemHolder.bindView(ItemCsjDjxDramaAdBinding::bind)
			// Holders are recycled, so the container is emptied first to keep an earlier ad view
			// from staying next to the new one.
			bind.searchAdContainer.removeAllViews()
			QuickManager.INSTANCE.showInfoFlow(
				bind.searchAdContainer,
				AdPlaceEnum.PageCenter.key,
				0,
				null,
			)
		} else {
			val itemHolder = holder as CsjDjxItemHolder
			val bind = itemHolder.bindView(ItemCsjDjxSearchBinding::bind)

			// A null drama clears the previously bound contents and returns here.
			val drama = djxDramas[position].drama
			if (drama == null) {
				// Recycled views would otherwise keep the previous drama's text, cover and click
				// action.
				bind.title.text = ""
				bind.tvCount.text = ""
				bind.titleDesc.text = ""
				GlideUtils.with(itemHolder.rootView.context, "", bind.image, 0, R.drawable.ic_default_icon_3)
				bind.root.setOnClickListener(null)
				return
			}
			bind.run {
				title.text = drama.shortPlayName ?: ""
				// For example, an episodesNum of 40 shows "40集全".
				tvCount.text = "${drama.episodesNum}集全"

				titleDesc.text = drama.shortPlayDesc ?: ""
				GlideUtils.with(
					itemHolder.rootView.context,
					drama.coverImage ?: "",
					image,
					0,
					R.drawable.ic_default_icon_3,
				)
				// 距上次点击的时间不少于1秒才响应点击
				root.setOnClickListener {
					val currentTimeMillis = System.currentTimeMillis()
					// The last tap time is kept per row root view, so each row is debounced on its
					// own.
					if (currentTimeMillis - ClickUtils.getLastClickTime(root) >= 1000L) {
						// Stores the timestamp of the moment of the click.
						ClickUtils.setLastClickTime(root, currentTimeMillis)
						block(drama)
					}
				}
			}
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int,
	): RecyclerView.ViewHolder {
		if (viewType == 2) {
			val view =
				LayoutInflater
					.from(parent.context)
					.inflate(R.layout.item_csj_djx_drama_ad, parent, false)
			// Inflating with the parent but without attaching makes RecyclerView create the layout
			// params, which is why this cast holds.
			val layoutParams = view.layoutParams as RecyclerView.LayoutParams
			layoutParams.bottomMargin = DensityUtils.dp2px(parent.context, 10)
			view.layoutParams = layoutParams
			return CsjDjxItemHolder(view)
		}
		val view =
			LayoutInflater
				.from(parent.context)
				.inflate(R.layout.item_csj_djx_search, parent, false)
		return CsjDjxItemHolder(view)
	}

	fun setData(newData: MutableList<CustomDJXDrama>) {
		djxDramas.clear()
		djxDramas.addAll(newData)
	}
}
