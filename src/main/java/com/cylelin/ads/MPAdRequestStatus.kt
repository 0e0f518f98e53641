package com.cylelin.ads

/**
 * Why an ad request failed: the SDK's own states, and AdapterAdRequestStatus for what a network
 * adapter reports.
 */
open class MPAdRequestStatus(val message: String?) {

    object InternalError : MPAdRequestStatus("Internal error")
    object InvalidResponseError : MPAdRequestStatus("Invalid response: no waterfall or bidding line item")
    object OSNotSupported : MPAdRequestStatus("The OS version is not supported")
    object FetchTimeout : MPAdRequestStatus("Ad config fetch timed out")
    object AuctionTimeOut : MPAdRequestStatus("Auction timed out")

    open class AdapterAdRequestStatus(message: String?) : MPAdRequestStatus(message) {
        enum class KEYNAMESTATUS(val text: String) {
            CUSTOM_MESSAGE(""),
            INVALID_KEY(" is invalid"),
            INVALID_KEY_FORMAT(" has an invalid format")
        }

        class AdapterError(message: String?) : AdapterAdRequestStatus(message)

        class InvalidAdapterConfig(key: String, status: KEYNAMESTATUS) :
            AdapterAdRequestStatus("Invalid adapter config: $key${status.text}")

        class AdapterInitializationFailed(key: String, status: KEYNAMESTATUS) :
            AdapterAdRequestStatus("Adapter initialization failed: $key${status.text}")

        object LineItemTimeOut : AdapterAdRequestStatus("Line item timed out")
    }
}
