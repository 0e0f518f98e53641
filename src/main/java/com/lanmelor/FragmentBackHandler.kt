/*
 * Adds or removes one back-press callback for a fragment and tracks whether it is currently added.
 */
package com.lanmelor

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class FragmentBackHandler(
        private val fragment: Fragment,
        private val backCallback: OnBackPressedCallback
) {

        private var registered = false
        /**
         * Only register checks this; setting it false does not remove a callback already added.
         */
        var enabled = true

        /** 解注册进行管理 */
        fun unregister() {
                if (registered) {
                        backCallback.remove()
                        registered = false
                }
        }

        /** 注册进行管理 */
        fun register() {
                if (!registered && enabled) {
                        // With no attached activity it returns without setting registered, so a
                        // later call can try again.
                        val dispatcher = fragment.activity?.onBackPressedDispatcher ?: return
                        dispatcher.addCallback(fragment, backCallback)
                        registered = true
                }
        }
}
