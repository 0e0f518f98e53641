package com.lanmelor

import com.hz.drama.entity.CategoryBean
import com.hz.drama.entity.DramaBean

/**
 * A drama page as DramaCategoryPresenter reports to it; each result is null when it could not be
 * loaded. A page overrides the results it asks for.
 */
interface DramaCategoryView : BaseView {
    /** The categories the user chose on the first-run guide (the home's tabs). */
    fun getCategoriesResult(list: List<CategoryBean>?) {}

    /** A page of one category's dramas. */
    fun getDramasResult(list: List<DramaBean>?) {}

    /** The dramas the server recommends. */
    fun getRecommendedResult(list: List<DramaBean>?) {}
}
