package com.hz.drama.ui.fragment.theater

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.entity.CategoryBean
import com.hz.drama.entity.CustomDJXDrama
import com.hz.drama.entity.DramaBean
import com.hz.drama.ui.fragment.category.DramaCategoryAdapter
import com.hz.drama.ui.fragment.detail.CsjMustDjxDetailActivity
import com.hz.drama.ui.fragment.search.DramaSearchFragment
import com.hz.wzsdk.core.ui.base.BaseCoreFragment
import com.lanmelor.DramaCategoryPresenter
import com.lanmelor.DramaCategoryView
import com.lanmelor.DramaListPresenter
import com.lanmelor.DramaListView
import com.lanmelor.FieldMarker

/**
 * The drama home: a tab per category the user chose on the first-run guide, listing that
 * category's dramas in a three-column grid; above them the dramas watched (DramaListPresenter, with
 * its ad rows) in the same grid, and the way to the search. A tap on a drama opens the player at
 * the episode last watched.
 */
class DramaTheaterFragment : BaseCoreFragment(), DramaListView, DramaCategoryView {

    @FieldMarker
    var presenter: DramaListPresenter? = null

    @FieldMarker
    var categoryPresenter: DramaCategoryPresenter? = null

    private val adapter by lazy { DramaCategoryAdapter(this) { openDrama(mContext, it) } }
    private val historyAdapter by lazy { DramaCategoryAdapter(this) { openDrama(mContext, it) } }

    override fun getLayoutId(): Int = R.layout.fragment_drama_theater

    override fun initView() {
        showInGrid(findViewById(R.id.rv_drama), adapter)
        showInGrid(findViewById(R.id.rv_history), historyAdapter)
    }

    private fun showInGrid(list: RecyclerView, adapter: DramaCategoryAdapter) {
        val layoutManager = GridLayoutManager(mContext, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = adapter.getSpanSize(position)
        }
        list.layoutManager = layoutManager
        list.adapter = adapter
    }

    override fun initListener() {
        findViewById<View>(R.id.tv_search).setOnClickListener { start(DramaSearchFragment()) }
    }

    override fun initData() {
        categoryPresenter?.loadCategories()
    }

    /** The history is asked again each time the home shows, so a drama just watched is in it. */
    override fun onSupportVisible(isFirst: Boolean) {
        super.onSupportVisible(isFirst)
        presenter?.loadDramaPage(1)
    }

    override fun getDramaListResult(list: List<CustomDJXDrama>?) {
        historyAdapter.setData(list ?: emptyList())
        historyAdapter.notifyDataSetChanged()
        findViewById<View>(R.id.rv_history).visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getCategoriesResult(list: List<CategoryBean>?) {
        val tabs = findViewById<LinearLayout>(R.id.ll_tabs)
        tabs.removeAllViews()
        list?.forEach { category ->
            val tab = TextView(mContext)
            tab.text = category.categoryLevelTwoName
            val padX = mContext.resources.getDimensionPixelSize(R.dimen.dp_12)
            val padY = mContext.resources.getDimensionPixelSize(R.dimen.dp_8)
            tab.setPadding(padX, padY, padX, padY)
            tab.setOnClickListener { selectTab(tabs, tab, category) }
            tabs.addView(tab)
        }
        if (list.isNullOrEmpty()) {
            getDramasResult(null)
        } else {
            selectTab(tabs, tabs.getChildAt(0), list[0])
        }
    }

    private fun selectTab(tabs: LinearLayout, tab: View, category: CategoryBean) {
        for (i in 0 until tabs.childCount) {
            val each = tabs.getChildAt(i) as TextView
            each.isSelected = each === tab
            each.setTextColor(ContextCompat.getColor(mContext,
                if (each.isSelected) R.color.hzwz_color_ff48 else R.color.hzwz_color_666666))
        }
        categoryPresenter?.loadDramas(category.categoryLevelTwoId, 1)
    }

    override fun getDramasResult(list: List<DramaBean>?) {
        adapter.setData(list?.map { CustomDJXDrama(drama = it) } ?: emptyList())
        adapter.notifyDataSetChanged()
        val frame = findViewById<View>(R.id.fl_drama)
        if (list.isNullOrEmpty()) showEmptyView(frame) else hideEmptyView(frame)
    }

    companion object {
        /** Opens the player on the drama, at the episode and position last watched. */
        @JvmStatic
        fun openDrama(context: Context, drama: DramaBean) {
            CsjMustDjxDetailActivity.outerDrama = drama
            context.startActivity(Intent(context, CsjMustDjxDetailActivity::class.java)
                .putExtra(CsjMustDjxDetailActivity.KEY_DRAMA_TOTAL_COUNT, drama.episodesNum)
                .putExtra(CsjMustDjxDetailActivity.KEY_DRAMA_PLAY_DURATION, drama.currentDuration))
        }
    }
}
