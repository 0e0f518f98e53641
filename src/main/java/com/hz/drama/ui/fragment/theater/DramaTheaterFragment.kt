package com.hz.drama.ui.fragment.theater

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.entity.CustomDJXDrama
import com.hz.drama.entity.DramaBean
import com.hz.drama.ui.fragment.category.DramaCategoryAdapter
import com.hz.drama.ui.fragment.detail.CsjMustDjxDetailActivity
import com.hz.wzsdk.core.ui.base.BaseCoreFragment
import com.lanmelor.DramaListPresenter
import com.lanmelor.DramaListView
import com.lanmelor.FieldMarker

/**
 * The drama home: the user's dramas (DramaListPresenter, with an ad row after every few) in a
 * three-column grid; a tap opens the player at the episode last watched.
 */
class DramaTheaterFragment : BaseCoreFragment(), DramaListView {

    @FieldMarker
    var presenter: DramaListPresenter? = null

    private val adapter by lazy { DramaCategoryAdapter(this) { openDrama(it) } }

    override fun getLayoutId(): Int = R.layout.fragment_drama_theater

    override fun initView() {
        val layoutManager = GridLayoutManager(mContext, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = adapter.getSpanSize(position)
        }
        val list = findViewById<RecyclerView>(R.id.rv_drama)
        list.layoutManager = layoutManager
        list.adapter = adapter
    }

    override fun initData() {
        presenter?.loadDramaPage(1)
    }

    override fun getDramaListResult(list: List<CustomDJXDrama>?) {
        adapter.setData(list ?: emptyList())
        adapter.notifyDataSetChanged()
        if (list == null) showEmptyView() else hideEmptyView()
    }

    private fun openDrama(drama: DramaBean) {
        CsjMustDjxDetailActivity.outerDrama = drama
        startActivity(Intent(mContext, CsjMustDjxDetailActivity::class.java)
            .putExtra(CsjMustDjxDetailActivity.KEY_DRAMA_TOTAL_COUNT, drama.episodesNum)
            .putExtra(CsjMustDjxDetailActivity.KEY_DRAMA_PLAY_DURATION, drama.currentDuration))
    }
}
