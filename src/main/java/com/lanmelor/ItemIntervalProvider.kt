/*
 * Computes the list's ad spacing as the configured interval number times three.
 */
package com.lanmelor

/**
 * Implementing () -> Int lets this object serve directly as a lazy initializer.
 */
internal object ItemIntervalProvider : () -> Int {

    override fun invoke(): Int {
        // Fallback 3 gives 9; configured 2 gives 6.
        return DynamicConfigManager.getInstance().getConfig()?.appIn?.itemIntervalNum.orDefault(3) * 3
    }
}
