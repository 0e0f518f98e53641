package com.lanmelor

/**
 * Told once how the mediation SDK start ended.
 */
interface InitCallback {
    fun onInitComplete(message: String?)

    fun onInitFailure(error: Error?)
}
