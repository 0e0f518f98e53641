/*
 * Adds extension functions that show a DramaAppLimitDialog for a possibly null
 * RecommendNodesBean.ListBean, from either an activity or a fragment.
 */
package com.lanmelor

import com.hz.drama.ui.dialog.DramaAppLimitDialog
import com.hz.wzsdk.common.base.activity.BaseActivity
import com.hz.wzsdk.common.fragmentation.SupportFragment
import com.hz.wzsdk.core.entity.RecommendNodesBean

//应用权限弹窗
fun BaseActivity.showDialogForActivity(bean: RecommendNodesBean.ListBean?){
    DramaAppLimitDialog(
        this, bean
    ).show()
}
fun SupportFragment.showDialogForFragment(bean: RecommendNodesBean.ListBean?){
    // requireActivity throws when the fragment is not attached.
    DramaAppLimitDialog(
        requireActivity(), bean
    ).show()
}
