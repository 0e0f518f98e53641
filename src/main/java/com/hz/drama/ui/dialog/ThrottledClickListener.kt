/*
 * On click, stores the timestamp given at construction as the view's last click time, then
 * dismisses the platform-limit dialog, which also destroys its banner.
 */
package com.hz.drama.ui.dialog

import android.view.View
import android.widget.TextView
import com.lanmelor.ClickUtils

class ThrottledClickListener(
        private val targetView: View,
        private val clickTime: Long,
        private val dialog: DramaPlatformLimitDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickUtils.setLastClickTime(targetView, clickTime)
        // 执行点击事件逻辑
        (targetView as TextView)
        dialog.dismiss()
    }
}
