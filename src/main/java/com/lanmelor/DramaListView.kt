package com.lanmelor

import com.hz.drama.entity.CustomDJXDrama

/** A drama list page (DramaListPresenter); null when the page could not be loaded or is empty. */
interface DramaListView : BaseView {
    fun getDramaListResult(list: List<CustomDJXDrama>?)
}
