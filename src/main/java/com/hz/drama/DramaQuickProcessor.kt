package com.hz.drama

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hz.drama.ui.WzDramaActivity
import com.hz.wzsdk.core.bll.quick.BaseQuickProcessor
import com.hz.wzsdk.core.bll.quick.QuickManager

/** Routes the drama app's own key: "DRAMA_THEATER" opens the drama home. */
class DramaQuickProcessor : BaseQuickProcessor() {
    override fun handleQuickAction(context: Context, action: String?, params: String?, callback: QuickManager.QuickCallback?): Boolean {
        if ("DRAMA_THEATER" != action) return false
        val intent = Intent(context, WzDramaActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
