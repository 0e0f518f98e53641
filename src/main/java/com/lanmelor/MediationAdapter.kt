package com.lanmelor

/**
 * One ad network's adapter inside the mediation: it loads one ad for the given line item,
 * reports through its listener and takes the auction's win/loss notices.
 */
interface MediationAdapter<L> {
    var adapterListener: L?

    fun load(adapterConfig: AdapterConfig, listener: L)

    fun getEcpm(): Int = 0

    fun notifyWinPrice(secondPrice: Int, winPrice: Int) {}

    fun notifyWinLoss(price: Int, lossReason: Int?) {}

    fun destroy() {}
}

typealias MPBaseAdAdapter<L> = MediationAdapter<L>
typealias AdapterKey<L> = MediationAdapter<L>
typealias AdSession = InternalAdapterInfo
