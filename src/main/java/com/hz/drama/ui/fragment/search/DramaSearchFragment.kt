package com.hz.drama.ui.fragment.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hz.drama.R
import com.hz.drama.entity.CustomDJXDrama
import com.hz.drama.entity.DramaBean
import com.hz.drama.ui.fragment.theater.DramaTheaterFragment
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.core.ui.base.BaseCoreFragment
import com.lanmelor.DramaCategoryPresenter
import com.lanmelor.DramaCategoryView
import com.lanmelor.FieldMarker

/**
 * The drama search: the recommended dramas' names as labels; a keyword (typed, or a tapped label)
 * lists the recommended dramas whose name or description holds it. A tap on a result opens the
 * player.
 */
class DramaSearchFragment : BaseCoreFragment(), DramaCategoryView {

    @FieldMarker
    var presenter: DramaCategoryPresenter? = null

    private var dramas: List<DramaBean> = emptyList()
    private lateinit var input: EditText
    private lateinit var results: RecyclerView
    private val labelAdapter by lazy { CsjDjxLabelAdapter { input.setText(it); search(it) } }
    private val searchAdapter by lazy { CsjDjxSearchAdapter(_mActivity) { DramaTheaterFragment.openDrama(mContext, it) } }

    override fun getLayoutId(): Int = R.layout.fragment_drama_search

    override fun initView() {
        input = findViewById(R.id.et_search)
        val labels = findViewById<RecyclerView>(R.id.rv_label)
        labels.layoutManager = GridLayoutManager(mContext, 3)
        labels.adapter = labelAdapter
        results = findViewById(R.id.rv_result)
        results.layoutManager = LinearLayoutManager(mContext)
        results.adapter = searchAdapter
    }

    override fun initListener() {
        findViewById<View>(R.id.tv_search).setOnClickListener { search(input.text.toString().trim()) }
    }

    override fun initData() {
        presenter?.loadRecommended()
    }

    override fun getRecommendedResult(list: List<DramaBean>?) {
        dramas = list ?: emptyList()
        labelAdapter.setData(dramas.mapNotNull { it.shortPlayName }.toMutableList())
        labelAdapter.notifyDataSetChanged()
    }

    private fun search(keyword: String) {
        if (keyword.isEmpty()) {
            ToastUtils.toast("请输入剧名")
            return
        }
        val found = dramas.filter {
            it.shortPlayName?.contains(keyword) == true || it.shortPlayDesc?.contains(keyword) == true
        }
        searchAdapter.setData(found.map { CustomDJXDrama(drama = it) }.toMutableList())
        searchAdapter.notifyDataSetChanged()
        if (found.isEmpty()) ToastUtils.toast("没有找到相关短剧")
    }
}
