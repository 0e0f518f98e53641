package com.cylelin.ads

/**
 * Told how the SDK start goes: the config fetch, each ad network's init and the end of the start.
 */
interface InternalSdkInitialListener {
    fun onSDKInitFailure(error: Error?)

    fun onFetchConfigsComplete(isSuccessful: Boolean, msg: String?, adnCount: Int = 0)

    fun onInitComplete(adnCount: Int, msg: String?)

    fun onADNInitComplete(adnName: String?, error: Error?)
}
