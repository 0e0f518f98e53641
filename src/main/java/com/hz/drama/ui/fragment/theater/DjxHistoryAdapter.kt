package com.hz.drama.ui.fragment.theater

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.databinding.ItemDjxHistoryBinding
import com.hz.drama.entity.DramaBean
import com.hz.wzsdk.common.utils.GlideUtils

/**
 * The watched dramas (item_djx_history): cover, name and the episode reached; a tap gives the drama.
 */
class DjxHistoryAdapter(
    val block: (DramaBean) -> Unit,
) : RecyclerView.Adapter<CsjDjxItemHolder>() {
    private val dramas = mutableListOf<DramaBean>()

    /** Replaces the list without notifying the adapter; the caller refreshes it. */
    fun setData(newData: List<DramaBean>) {
        dramas.clear()
        dramas.addAll(newData)
    }

    override fun getItemCount() = dramas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CsjDjxItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_djx_history, parent, false))

    override fun onBindViewHolder(holder: CsjDjxItemHolder, position: Int) {
        val binding = holder.bindView(ItemDjxHistoryBinding::bind)
        val drama = dramas[position]
        binding.title.text = drama.shortPlayName ?: ""
        binding.tvCount.text = "看到第${drama.currentWatchEpisodes}集"
        GlideUtils.with(holder.rootView.context, drama.coverImage ?: "", binding.image, 8, R.drawable.ic_default_icon_3)
        binding.root.setOnClickListener { block(drama) }
    }
}
