package com.hz.drama.ui.fragment.theater

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The drama lists' holder: one item view, bound by the caller's ViewBinding bind function.
 */
class CsjDjxItemHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun <T : ViewBinding> bindView(bind: (View) -> T): T = bind(rootView)
}
