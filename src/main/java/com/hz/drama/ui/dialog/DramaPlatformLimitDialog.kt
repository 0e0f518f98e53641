/*
 * A modal, non-cancellable dialog with one button and a banner ad. It consumes the back key and
 * blocks outside taps. The button's click listener is attached only if ClickUtils shows no click
 * on that view within the last second. dismiss destroys the banner before closing.
 */
package com.hz.drama.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.util.Size
import android.view.Gravity
import android.view.KeyEvent
import com.hz.drama.R
import com.hz.drama.databinding.DialogDramaPlatformLimitBinding
import com.hz.wzsdk.core.bll.quick.QuickManager
import com.hz.wzsdk.core.cache.AdPlaceEnum
import com.hz.wzsdk.core.ui.dialog.AdDialog
import com.lanmelor.ClickUtils

class DramaPlatformLimitDialog(activity: Activity): AdDialog(activity) {

    lateinit var binding: DialogDramaPlatformLimitBinding

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setGravityAndWidthRatio(Gravity.CENTER, 0.74)
        setOnKeyListener(this::isBackKey)
    }

    private fun isBackKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return event.keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_drama_platform_limit
    }

    override fun initViews() {
        val tvKnown = binding.tvKnown
        // Example: if the last recorded click was at 5000 ms and now is 5800 ms, the gap is 800
        // ms, which is under 1000, so no listener is attached.
        val currentTimeMillis = System.currentTimeMillis()
        // Only attach the listener when at least one second has passed since the view's last click
        if (currentTimeMillis - ClickUtils.getLastClickTime(tvKnown) >= 1000L) {
            // The listener gets this build-time timestamp, not the time of the actual click.
            tvKnown.setOnClickListener(ThrottledClickListener(tvKnown, currentTimeMillis, this))
        }
    }

    override fun dismiss() {
        QuickManager.INSTANCE.destroyBanner(binding.bannerLayout)
        super.dismiss()
    }

    override fun initData() {
        // Binds the layout for the button lookup in initViews and the banner teardown in dismiss.
        binding = DialogDramaPlatformLimitBinding.bind(customView)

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
