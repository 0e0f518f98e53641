/*
 * A modal dialog that advertises one app and shows a banner ad beneath it. Outside taps, cancel
 * and the back key are all blocked, so code must call dismiss to close it. initData binds the
 * layout, fills in the app row and requests the banner. dismiss destroys that banner before
 * closing.
 */
package com.hz.drama.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.util.Size
import android.view.Gravity
import android.view.KeyEvent
import com.hz.drama.R
import com.hz.drama.databinding.DialogDramaAppLimitBinding
import com.hz.wzsdk.common.utils.GlideUtils
import com.hz.wzsdk.core.bll.quick.QuickManager
import com.hz.wzsdk.core.cache.AdPlaceEnum
import com.hz.wzsdk.core.entity.RecommendNodesBean
import com.hz.wzsdk.core.ui.dialog.AdDialog
import com.lanmelor.DensityUtils

class DramaAppLimitDialog(activity: Activity,
                          private val bean: RecommendNodesBean.ListBean?) : AdDialog(activity) {

    lateinit var binding: DialogDramaAppLimitBinding

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setGravityAndWidthRatio(Gravity.CENTER, 0.74)
        // The listener returns true for every event with the back key code, on both key down and
        // key up, so the back key is consumed.
        setOnKeyListener(this::isBackKey)
    }

    private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return event.keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_drama_app_limit
    }

    override fun initViews() {

    }

    override fun dismiss() {
        // Reads the lateinit binding, so dismiss must not run before initData has bound it.
        QuickManager.INSTANCE.destroyBanner(binding.bannerLayout)
        super.dismiss()
    }

    override fun initData() {
        binding = DialogDramaAppLimitBinding.bind(customView)
        // With a null bean the app row keeps its layout defaults, but the banner is still
        // requested.
        bean?.let {
            GlideUtils.with(getContext(), it.appIcon, binding.ivAppLogo, DensityUtils.dp2px(getContext(), 10))
            binding.tvAppName.text = it.appName
            binding.tvAppDownload.bindAppInfo(it.appId,
                    it.packageName,
                    it.appVersionCode,
                    it.appName,
                    it.appIcon,
                    it.appDownUrl,
                    -1)
        }

        QuickManager.INSTANCE.showBannerAd(
                activityRef.get(),
                binding.bannerLayout,
                AdPlaceEnum.DialogCenter.key,
                Size((contentView.resources.getDimensionPixelSize(R.dimen.dp_42) * 6.4F).toInt(),
                        contentView.resources.getDimensionPixelSize(R.dimen.dp_42)),
                0,
                null)
    }
}
