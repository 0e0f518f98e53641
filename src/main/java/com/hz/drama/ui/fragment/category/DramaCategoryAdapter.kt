/*
 * Renders a list of drama entries mixed with ad slots for a RecyclerView. setData or addData fill
 * one backing list, and each entry's itemType and spanSize decide its layout and width.
 * onCreateViewHolder picks the ad or drama layout by type, and both use CsjDjxItemHolder.
 * onBindViewHolder either asks QuickManager to fill an ad container or shows the drama's title,
 * episode text and cover. A debounced click then hands the drama to block.
 */
package com.hz.drama.ui.fragment.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.databinding.ItemCsjDjxDramaAdBinding
import com.hz.drama.databinding.ItemCsjDjxDramaBinding
import com.hz.drama.entity.CustomDJXDrama
import com.hz.drama.entity.DramaBean
import com.hz.drama.ui.fragment.theater.CsjDjxItemHolder
import com.hz.wzsdk.common.utils.GlideUtils
import com.hz.wzsdk.core.bll.quick.QuickManager
import com.hz.wzsdk.core.cache.AdPlaceEnum
import com.lanmelor.ClickUtils

/**
 * fragment supplies the context for image loading through requireContext, so binding needs it
 * attached; block receives the tapped drama.
 */
class DramaCategoryAdapter constructor(
    val fragment: Fragment,
    val block: (DramaBean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions in this list are the adapter positions.
     */
    private val djxDramas: MutableList<CustomDJXDrama> by lazy {
        arrayListOf()
    }

    /**
     * Replaces all entries, while addData keeps existing ones and appends after them.
     */
    fun setData(newData: List<CustomDJXDrama>) {
        djxDramas.clear()
        djxDramas.addAll(newData)
    }

    fun addData(newData: List<CustomDJXDrama>) {
        djxDramas.addAll(newData)
    }

    /**
     * Returns null when the entry carries no drama; an out-of-range pos throws.
     */
    fun getItem(pos: Int): DramaBean? {
        return djxDramas[pos].drama
    }

    override fun getItemCount(): Int {
        return djxDramas.size
    }

    /**
     * Only TYPE_AD is handled specially; any other value gets the drama layout.
     */
    override fun getItemViewType(position: Int): Int {
        return djxDramas[position].itemType
    }

    fun getSpanSize(position: Int): Int {
        return djxDramas[position].spanSize
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType == TYPE_AD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_csj_djx_drama_ad, parent, false)
            return CsjDjxItemHolder(view)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_csj_djx_drama, parent, false)
        return CsjDjxItemHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (TYPE_AD == getItemViewType(position)) {
            holder as CsjDjxItemHolder
            val binding = holder.bindView(ItemCsjDjxDramaAdBinding::bind)
            val customAdBean = djxDramas[position]
            // Clearing and hiding the container first stops a recycled holder from keeping the
            // previous row's ad views.
            binding.searchAdContainer.removeAllViews()
            binding.searchAdContainer.visibility = View.GONE
            QuickManager.INSTANCE.showInfoFlow(
                binding.searchAdContainer,
                AdPlaceEnum.PageCenter.key,
                0,
                null,
            )
        } else {
            holder as CsjDjxItemHolder
            val binding = holder.bindView(ItemCsjDjxDramaBinding::bind)
            // An entry without a drama clears the previously bound row and returns here.
            val drama = djxDramas[position].drama
            if (drama == null) {
                binding.title.text = ""
                binding.titleDesc.text = ""
                GlideUtils.with(fragment.requireContext(), "", binding.image, 8, R.drawable.ic_default_icon_3)
                binding.root.setOnClickListener(null)
                return
            }

            binding.title.text = drama.shortPlayName ?: ""
            // For a history entry with category "X" and 80 episodes this gives "X·80集全", otherwise
            // "80集全".
            binding.titleDesc.text = if (drama.isFromHistory) {
                "${drama.categoryLevelTwoName}·${drama.episodesNum}集全"
            } else {
                "${drama.episodesNum}集全"
            }

            // A null cover is passed as an empty path, and ic_default_icon_3 is given as the
            // placeholder.
            GlideUtils.with(
                fragment.requireContext(),
                drama.coverImage ?: "",
                binding.image,
                8,
                R.drawable.ic_default_icon_3
            )
            val root = binding.root
            // A click only acts when the last recorded click on this view is at least 1s old
            root.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // With a last click at 5000 ms, a click at 5600 gives 600 and is ignored; one at
                // 6000 passes and becomes the new last time.
                if (currentTimeMillis - ClickUtils.getLastClickTime(root) >= 1000L) {
                    ClickUtils.setLastClickTime(root, currentTimeMillis)
                    root as ConstraintLayout
                    block(drama)
                }
            }
        }
    }

    companion object {
        /**
         * View type that selects the ad layout and ad binding.
         */
        const val TYPE_AD = 2
    }
}
