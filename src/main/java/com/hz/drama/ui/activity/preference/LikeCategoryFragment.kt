/*
 * Drives the liked-category picker: the presenter loads the category tree, and
 * getCategoryListResult stores it and shows either an empty view or the gender group. Picking male
 * or female sets parentCategory to 1 or 2, and showCategoryView fills a three-column grid with
 * that parent's sub-categories, plus a leading "全部" entry. Submit, quick-enter and "all" clicks
 * call presenter.saveCategory with different arguments. When the presenter reports success through
 * chooseCategoryResult, a preference flag is written and WzDramaActivity replaces the host
 * activity. categoryParentList, parentCategory and the adapter's data are shared between the click
 * handlers and the view-switching methods.
 */
package com.hz.drama.ui.activity.preference

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.hz.drama.R
import com.hz.drama.databinding.ActivityChooseCategoryBinding
import com.hz.drama.entity.CategoryBean
import com.hz.drama.entity.CategoryParentBean
import com.hz.drama.ui.WzDramaActivity
import com.hz.drama.widget.SpaceDecoration
import com.hz.lib.xutil.data.SPUtils
import com.hz.wzsdk.core.ui.base.BaseCoreFragment
import com.lanmelor.CategoryPresenter
import com.lanmelor.CategoryView
import com.lanmelor.ClickUtils
import com.lanmelor.DensityUtils
import com.lanmelor.FieldMarker

/**
 * 喜欢分类页面
 */
class LikeCategoryFragment : BaseCoreFragment(), CategoryView {

    /**
     * Assigned in initView, so every listener and view-switching method relies on initView having
     * run first.
     */
    lateinit var binding: ActivityChooseCategoryBinding

    /**
     * Every use goes through a safe call, so while this is null, loading and saving silently do
     * nothing.
     */
    @FieldMarker
    var presenter: CategoryPresenter? = null

    private val adapter: ChooseCategoryAdapter by lazy {
        ChooseCategoryAdapter()
    }

    private val space: SpaceDecoration by lazy {
        // The 10 dp gap is converted to pixels once, on first use.
        SpaceDecoration(DensityUtils.dp2px(this, 10))
    }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Null until getCategoryListResult receives a non-null list; while null, showCategoryView
     * finds no parent and leaves the grid untouched.
     */
    private var categoryParentList: MutableList<CategoryParentBean>? = null
    /**
     * Null while the gender group is showing, 1 after a male click and 2 after a female click; it
     * becomes the first argument of saveCategory.
     */
    private var parentCategory: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_category
    }

    override fun initData() {
        // The loaded list arrives later through getCategoryListResult.
        presenter?.loadCategories()
    }

    override fun initListener() {
        // Each click only acts when at least 1000 ms have passed since the view's last recorded click
        val ivBack = binding.ivBack
        // Going back clears parentCategory, so quick-enter takes the no-parent branch again.
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickUtils.getLastClickTime(ivBack) >= 1000L) {
                ClickUtils.setLastClickTime(ivBack, currentTimeMillis)
                showParentCategory()
                binding.ivBack.visibility = View.GONE
                parentCategory = null
            }
        }

        val emptyView = binding.emptyView
        emptyView.setOnClickListener {
            val currentTimeMillis1 = System.currentTimeMillis()
            if (currentTimeMillis1 - ClickUtils.getLastClickTime(emptyView) >= 1000L) {
                ClickUtils.setLastClickTime(emptyView, currentTimeMillis1)
                // Tapping the empty view retries the same load as initData.
                presenter?.loadCategories()
            }
        }

        val tvQuickEnter = binding.tvQuickEnter
        tvQuickEnter.setOnClickListener {
            val currentTimeMillis2 = System.currentTimeMillis()
            if (currentTimeMillis2 - ClickUtils.getLastClickTime(tvQuickEnter) >= 1000L) {
                ClickUtils.setLastClickTime(tvQuickEnter, currentTimeMillis2)
                // No sub-category list is sent here: with no gender chosen the code is 2,
                // otherwise the chosen parent is sent with code 3.
                if (parentCategory == null) {
                    presenter?.saveCategory(null, null, 2)
                } else {
                    presenter?.saveCategory(parentCategory, null, 3)
                }
            }
        }

        val tvAction = binding.tvAction
        tvAction.setOnClickListener {
            val currentTimeMillis3 = System.currentTimeMillis()
            if (currentTimeMillis3 - ClickUtils.getLastClickTime(tvAction) >= 1000L) {
                ClickUtils.setLastClickTime(tvAction, currentTimeMillis3)
                reportSelectCategory()
            }
        }

        val llAll = binding.llAll
        llAll.setOnClickListener {
            val currentTimeMillis4 = System.currentTimeMillis()
            if (currentTimeMillis4 - ClickUtils.getLastClickTime(llAll) >= 1000L) {
                ClickUtils.setLastClickTime(llAll, currentTimeMillis4)
                binding.llAll.isSelected = true
                binding.llMale.isSelected = false
                binding.llFemale.isSelected = false
                // Choosing "all" saves at once with code 1, without opening the sub-category grid.
                presenter?.saveCategory(null, null, 1)
            }
        }

        val llMale = binding.llMale
        llMale.setOnClickListener {
            val currentTimeMillis5 = System.currentTimeMillis()
            if (currentTimeMillis5 - ClickUtils.getLastClickTime(llMale) >= 1000L) {
                ClickUtils.setLastClickTime(llMale, currentTimeMillis5)
                binding.llAll.isSelected = false
                binding.llMale.isSelected = true
                binding.llFemale.isSelected = false
                parentCategory = 1
                showCategoryView()
            }
        }

        val llFemale = binding.llFemale
        llFemale.setOnClickListener {
            val currentTimeMillis6 = System.currentTimeMillis()
            if (currentTimeMillis6 - ClickUtils.getLastClickTime(llFemale) >= 1000L) {
                ClickUtils.setLastClickTime(llFemale, currentTimeMillis6)
                binding.llAll.isSelected = false
                binding.llMale.isSelected = false
                binding.llFemale.isSelected = true
                parentCategory = 2
                showCategoryView()
            }
        }
    }

    override fun initView() {
        binding = ActivityChooseCategoryBinding.bind(mContentView)

        val categoryRecycler = binding.categoryRecycler
        categoryRecycler.layoutManager = layoutManager
        categoryRecycler.adapter = adapter
        categoryRecycler.addItemDecoration(space)

        // categoryLevelTwoId 0 marks the prepended "全部" entry, which selects or clears every item;
        // any other item toggles alone and only its own position is redrawn.
        adapter.setOnItemClickListener { view, item, i ->
            if (item.categoryLevelTwoId == 0) {
                if (item.isSelected) adapter.cancelAll()
                else adapter.selectAll()
            } else {
                if (item.isSelected) {
                    item.isSelected = false
                    adapter.notifyItemChanged(i)
                } else {
                    item.isSelected = true
                    adapter.notifyItemChanged(i)
                }
            }
        }
        // Listeners are attached only after binding has been assigned above.
        initListener()
    }

    /**
     * 显示分类界面
     */
    private fun showCategoryView() {
        // Does nothing when no gender has been chosen.
        parentCategory?.let {
            binding.emptyView.visibility = View.GONE
            binding.categoryRecycler.visibility = View.VISIBLE
            binding.groupCategory.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
            // Matches on level-one id, e.g. a male click (1) picks the parent whose
            // categoryLevelOneId is 1.
            val first = categoryParentList?.find { parent ->
                parent.categoryLevelOneId == it
            }
            first?.let {
                val categoryLevelTwoList = it.categoryLevelTwoList
                // If the parent has no sub-categories, the adapter keeps whatever it showed
                // before.
                if (categoryLevelTwoList != null && categoryLevelTwoList.isNotEmpty()) {
                    // The synthetic entry has id 0 and level-two id 0 and is always at position 0,
                    // which the click handler and reportSelectCategory rely on.
                    val newList = mutableListOf(CategoryBean(0, 0, "全部", it.categoryLevelOneId, it.categoryLevelOneName))
                    newList.addAll(categoryLevelTwoList)
                    adapter.replaceAll(newList)
                }
            }
            binding.tvAction.visibility = View.VISIBLE
        }
    }

    private fun showEmptyDataView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.categoryRecycler.visibility = View.GONE
        binding.groupCategory.visibility = View.GONE
    }

    /**
     * 显示性别界面
     */
    private fun showParentCategory() {
        binding.emptyView.visibility = View.GONE
        binding.categoryRecycler.visibility = View.GONE
        binding.groupCategory.visibility = View.VISIBLE
    }

    override fun chooseCategoryResult() {
        // The flag is written before the next activity starts; finishing the host activity removes
        // this picker from the back stack.
        SPUtils.putBoolean("sp_drama_guide_page", true)
        startActivity(Intent(_mActivity, WzDramaActivity::class.java))
        _mActivity.finish()
    }

    override fun getCategoryListResult(categoryParentList: MutableList<CategoryParentBean>?) {
        // A null list is not stored, so any previously loaded list stays in categoryParentList.
        if (categoryParentList == null) {
            showEmptyDataView()
            return
        }
        this.categoryParentList = categoryParentList
        if (categoryParentList.isEmpty()) {
            showEmptyDataView()
        } else {
            showParentCategory()
        }
    }

    /**
     * 提交选择的分类
     */
    private fun reportSelectCategory() {
        // Copies the data so that removeAt below does not change the adapter's own list.
        val dataList = ArrayList(adapter.getData())
        if (dataList.isNotEmpty()) {
            if (dataList[0].isSelected) { //第一个是全部选项，就直接保存一级ID
                presenter?.saveCategory(parentCategory, null, 3)
            } else {
                // Drops the "全部" entry so only real sub-categories are considered.
                dataList.removeAt(0)
                val selectCategoryList = dataList.filter {
                    it.isSelected
                }
                // Example: entries A (id 5, selected) and B (id 7, not selected) give [5]; with
                // nothing selected, every id is sent, [5, 7].
                val subCategories = selectCategoryList.map {
                    it.id
                }.ifEmpty {
                    dataList.map {
                        it.id
                    }
                }
                // Specific sub-categories are saved with code 0, alongside the chosen parent.
                presenter?.saveCategory(parentCategory, subCategories, 0)
            }
        }
    }
}
