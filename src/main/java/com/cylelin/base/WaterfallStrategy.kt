/*
 * Runs a waterfall of ad adapters: the items are split into groups, the groups are loaded one
 * after another, and the items within a group load concurrently. loadLineItems reads its settings
 * from the first item's config and builds groupedItems through groupItems. It then starts a timer
 * for the whole waterfall and launches launchGroupLoop, which bounds each group by lineTimeOut.
 * After a group finishes, the first item in list order whose state is "loaded" goes to the result
 * callback, and the finished flag stops any later groups. Adapter state lives in the shared
 * mAdapterMap, where shouldSlide and updateAdapterState mark timed-out items as failed.
 */
package com.cylelin.base

import android.os.SystemClock
import com.lanmelor.AdapterConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.lanmelor.InternalAdapterInfo
import kotlinx.coroutines.Job
import com.lanmelor.ListUtils
import com.lanmelor.Logger
import com.lanmelor.MPBaseAdAdapter
import com.lanmelor.SdkLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import com.cylelin.ads.MPAdRequestStatus
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.GlobalScope

class WaterfallStrategy<T>(val mListOfItems: ArrayList<PassiveBidderAdapters<T>>) :
	SlidingWindowManager.ItemWorker<WaterfallStrategy.PassiveBidderAdapters<T>> {

	companion object {
		private var TAG = "WaterfallStrategy"
	}

	/**
	 * Equality and hash depend only on adapter, so two entries that wrap the same adapter compare
	 * equal whatever their config or timeout.
	 */
	class PassiveBidderAdapters<T>(
		val adapterConfig: AdapterConfig,
		val adapter: T,
		val timeOut: Long,
		val loadAdapter: suspend (AdapterConfig, T) -> Boolean,
		val mAdapterMap: Map<MPBaseAdAdapter<*>, InternalAdapterInfo>
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (javaClass != other?.javaClass) return false

			other as PassiveBidderAdapters<*>

			if (adapter != other.adapter) return false

			return true
		}

		override fun hashCode(): Int {
			return adapter.hashCode()
		}
	}

	private fun log(msg: String) {
		SdkLogger.DEV("WaterfallParallelStrategy PosBidFlow", msg)
	}

	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
	var groupedItems: ArrayList<ArrayList<PassiveBidderAdapters<T>>>? = null
	private val timeoutRunner = TimeoutManager()
	/**
	 * cleanUp clears this, so no winner is reported after the whole-waterfall timeout has fired.
	 */
	private var resultCallback: (suspend (PassiveBidderAdapters<T>?) -> Unit)? = null
	/**
	 * loadLineItems overwrites this from the first item's timeOut, and it bounds the whole
	 * waterfall rather than one group.
	 */
	var groupTimeOut = 3000L
	var concurrentNum = 1
	var requestMode = 0
	/**
	 * This is the per-group limit in launchGroupLoop and the per-item default in shouldSlide when
	 * an item's config has no waterfallGroupTimeOut.
	 */
	var lineTimeOut = 1500
	var finished = false

	suspend fun loadLineItems(autionResultCallback: suspend (PassiveBidderAdapters<T>?) -> Unit) {
		try {
			finished = false
			resultCallback = autionResultCallback
			// An empty list throws here, and the catch below only logs it, so nothing loads and
			// the callback is never invoked.
			groupTimeOut = mListOfItems[0].timeOut
			requestMode = mListOfItems[0].adapterConfig.waterfallRequestMode ?: 0
			concurrentNum = mListOfItems[0].adapterConfig.waterfallConcurrentNum ?: 1
			lineTimeOut = mListOfItems[0].adapterConfig.waterfallGroupTimeOut ?: 1500

			Logger.INFO(TAG, "loadLineItems  waterfallRequestMode: $requestMode   waterfallConcurrentNum: $concurrentNum  waterfallGroupTimeOut: $lineTimeOut")

			// Zero or negative config values fall back, giving a concurrency of 1 and a group
			// timeout of 1500 ms.
			if (concurrentNum <= 0) {
				concurrentNum = 1
			}

			if (lineTimeOut <= 0) {
				lineTimeOut = 1500
			}

			groupItems(mListOfItems)
			Logger.INFO(TAG, "loadLineItems  mListOfItems size : ${mListOfItems.size}   mListByGroupsize size : ${groupedItems?.size} ")

			groupedItems?.let {
				if (it.size > 0) {
					// When the whole waterfall times out, every pending adapter is failed and no winner is reported
					timeoutRunner.startTimer(
						"WATERFALL_GROUP_AUCTION",
						groupTimeOut
					) {
						// The timer can still fire after a winner was reported, and this check
						// keeps a second, null result from being sent.
						if (finished) return@startTimer
						Logger.INFO(
							TAG,
							"waterfall group time over.  timeOut: $groupTimeOut  mListOfItems.size: ${mListOfItems.size}"
						)

						// cleanUp runs after this and empties mListOfItems, so shouldSlide calls
						// that are still in flight see an empty list and drop their result.
						mListOfItems.forEach {
							updateAdapterState(it)
						}
						autionResultCallback(null)
						cleanUp()
					}

					launchGroupLoop(lineTimeOut, it)
				}
			}

		} catch (e: Throwable) {
			Logger.ERROR(TAG, "loadLineItems error ", e)
		}
	}


	/**
	 * The groupTimeOut parameter shadows the field and is the per-group limit. With lineTimeOut
	 * 1500, a group still loading after 1500 ms yields null and the loop moves to the next group.
	 */
	fun launchGroupLoop(groupTimeOut: Int, list: ArrayList<ArrayList<PassiveBidderAdapters<T>>>) {
		GlobalScope.launch {
			var index = 0
			while (index < list.size) {
				// Set once a winner is reported or by cleanUp after the whole-waterfall timeout, so no further groups start.
				if (finished) {
					Logger.W(TAG, "----------loadLineItems index:$index   isCleanUp   break  ")
					break
				}
				// A timeout gives null, and a group that ends with no loaded item gives false, so
				// either case advances index.
				val result = withTimeoutOrNull(groupTimeOut.toLong()) {
					loadGroupItems(index, list[index])
				}
				if (result == true) {
					Logger.INFO(TAG, "----------loadLineItems index:$index   break  ")
					break
				} else {
					Logger.INFO(TAG, "----------loadLineItems result:$result -----------")
					index++
				}
			}
		}
	}

	/**
	 * Only items whose state is neither "loaded" nor "failed" are marked failed with
	 * LineItemTimeOut, and an adapter missing from the map is left untouched because each write is
	 * null-safe.
	 */
	suspend fun updateAdapterState(waterfallItem: PassiveBidderAdapters<T>) {
		Logger.INFO(
			TAG,
			"WaterfallStrategy  updateAdapterState  ADN: ${waterfallItem.adapterConfig.adnName}  adapterState: ${waterfallItem.mAdapterMap[waterfallItem.adapter as MPBaseAdAdapter<*>]?.adapterState}"
		)
		if (waterfallItem.mAdapterMap[waterfallItem.adapter as MPBaseAdAdapter<*>]?.adapterState != "loaded"               && waterfallItem.mAdapterMap[waterfallItem.adapter]?.adapterState != "failed"){

			waterfallItem.mAdapterMap[waterfallItem.adapter as MPBaseAdAdapter<*>]?.channelName = waterfallItem.adapterConfig.adnName
			waterfallItem.mAdapterMap[waterfallItem.adapter]?.adnName = waterfallItem.adapterConfig.adnName
			waterfallItem.mAdapterMap[waterfallItem.adapter]?.adapterState = "failed"

			// The stored value is replaced by elapsedRealtime minus that value, so a stored 10000
			// read at 10800 becomes 800, and a null counts as 0.
			waterfallItem.mAdapterMap[waterfallItem.adapter]?.networkLatency = SystemClock.elapsedRealtime() - (waterfallItem.mAdapterMap[waterfallItem.adapter]?.networkLatency
				?: 0L)
			waterfallItem.mAdapterMap[waterfallItem.adapter]?.errorCode = MPAdRequestStatus.AdapterAdRequestStatus.LineItemTimeOut
		}
	}

	/**
	 * A child coroutine is launched per item, all of them are joined, and the items are then
	 * scanned in list order. The method returns true only if some item ended in the "loaded"
	 * state.
	 */
	private suspend fun loadGroupItems(groupIndex: Int, items: ArrayList<PassiveBidderAdapters<T>>): Boolean {
		var iscontinue = false

		val job = scope.launch {
			for (index in 0 until items.size) {
				Logger.INFO(
					TAG,
					"loadGroupItems ----processItem--- groupIndex:$groupIndex index:$index  start "
				)
				val item = items[index]
				launch {
					val result = shouldSlide(item)
					Logger.INFO(
						TAG,
						"loadGroupItems ----processItem--- groupIndex:$groupIndex index:$index r: $result  end "
					)
				}
			}
			// Wait until every item of the group has finished loading
			val childJobs = coroutineContext[Job]?.children
			childJobs?.forEach { childJob ->
				childJob.join()
			}

			for (index in 0 until items.size) {
				val item = items[index]
				Logger.INFO(
					TAG,
					"loadGroupItems check reslt  groupIndex:$groupIndex  index:$index  item:${item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.adnName}    adapterState:${item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.adapterState}"
				)
				// The first loaded item in list order wins, even when a later item finished
				// loading sooner.
				if (item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.adapterState == "loaded") {
					// finished is checked and set on the main dispatcher before the callback runs,
					// so a winner is reported once.
					withContext(Dispatchers.Main.immediate){
						if (!finished) {
							finished = true
							resultCallback?.let { it(item) }
						}
					}
					iscontinue = true
					break
				}
			}
		}

		job.join()

		return iscontinue
	}

	// Mode 1 splits into tiers of concurrentNum items, mode 2 groups items by price, any other mode loads one item per group
	fun groupItems(mLists: ArrayList<PassiveBidderAdapters<T>>) {
		groupedItems = ArrayList<ArrayList<PassiveBidderAdapters<T>>>()
		if (requestMode == 1) {
			groupedItems = ListUtils.partition(mLists, concurrentNum)
		} else if (requestMode == 2) {
			val tierList: ArrayList<Int?> = ArrayList()

			for (i in 0 until mLists.size) {
				val value = mLists[i].mAdapterMap[mLists[i].adapter as MPBaseAdAdapter<*>]?.price
				// Tiers follow first-seen price order and items with a null price join no
				// tier, so they are never loaded: prices 5, 3, 5, null give groups [5, 5] and [3].
				if (!tierList.contains(value) && value != null) {
					tierList.add(value)
				}
			}

			for (i in 0 until tierList.size) {
				val ruleList = ArrayList<PassiveBidderAdapters<T>>()

				for (wd in mLists) {
					if (wd.mAdapterMap[wd.adapter as MPBaseAdAdapter<*>]?.price == tierList[i]) {
						ruleList.add(wd)
					}
				}

				groupedItems?.add(ruleList)
			}
		} else {
			// Any other mode forces concurrentNum to 1, so items A, B and C become the groups [A],
			// [B] and [C].
			concurrentNum = 1

			for (kotlin in 0 until mLists.size) {
				val groupList = ArrayList<PassiveBidderAdapters<T>>()
				groupList.add(mLists[kotlin])
				groupedItems?.add(groupList)
			}
		}
	}

	/**
	 * Emptying mListOfItems is what shouldSlide checks after a load. It is also the list passed to
	 * the constructor, so the caller's list is emptied too.
	 */
	fun cleanUp() {
		resultCallback = null
		finished = true
		mListOfItems.clear()
	}

	/**
	 * Only "loaded" gives true, while "failed" and every other state give false, with "failed"
	 * just adding a log line.
	 */
	private fun computeResult(state: String, item: PassiveBidderAdapters<T>): Boolean {
		if (state == "loaded") {
			log("computing result for Success- ${item.adapter}")
			return true
		}
		if (state == "failed") {
			log("computing result for failure- ${item.adapter}")
		}
		return false
	}

	override suspend fun shouldSlide(item: PassiveBidderAdapters<T>): Boolean =
		withContext(Dispatchers.Main.immediate) {
			log("ProcessItem ===== ${item.adapterConfig.adnName} in waterfall group")

			// An entry that already has a non-null state is not loaded again and counts as not
			// loaded.
			if (item.mAdapterMap[item.adapter as MPBaseAdAdapter<*>]?.adapterState != null) {
				SdkLogger.DEV(
					TAG,
					"Adapter is in an inconsistent state, therefore skipping it."
				)
				return@withContext false
			}

			// Load the adapter within the line item timeout; null means it timed out
			val lineResult = withTimeoutOrNull((item.adapterConfig.waterfallGroupTimeOut ?: lineTimeOut).toLong()) {
				SdkLogger.DEV(TAG, "Loading the adapter - ${item.adapter}," + item.adapterConfig.adnName)
				val r = item.loadAdapter(item.adapterConfig, item.adapter)
				SdkLogger.DEV(TAG, "Loading the adapter - ${item.adapter} $r")
				// The block yields the stored state rather than r, so a load that left the state
				// null is also treated as a timeout below.
				item.mAdapterMap[item.adapter]?.adapterState
			}

			// After the whole-waterfall timeout, the state stays as updateAdapterState set it, and
			// this item is not reported.
			if (mListOfItems.isEmpty()) {
				log("Processing cancelled elsewhere probably due to auctionTimeOut.")
				return@withContext false
			}

			if (lineResult == null) {
				log("${item.mAdapterMap[item.adapter]?.channelName} , ${item.mAdapterMap[item.adapter]?.networkLatency}")

				item.mAdapterMap[item.adapter]?.channelName = item.adapterConfig.adnName
				item.mAdapterMap[item.adapter]?.adnName = item.adapterConfig.adnName
				item.mAdapterMap[item.adapter]?.adapterState = "failed"

				item.mAdapterMap[item.adapter]?.let { it.networkLatency = SystemClock.elapsedRealtime() - (item.mAdapterMap[item.adapter]?.networkLatency
					?: 0L) }
				item.mAdapterMap[item.adapter]?.errorCode = MPAdRequestStatus.AdapterAdRequestStatus.LineItemTimeOut

				AdTracker.trackEvent(
					item.mAdapterMap[item.adapter],
					"networkNoFill"
				)
				AdTracker.trackEvent(
					item.mAdapterMap[item.adapter],
					"networkTimeOut"
				)
			}
			// The result comes from the stored state, so the value the adapter returned from
			// loading plays no part in picking the winner.
			computeResult(item.mAdapterMap[item.adapter]?.adapterState!!, item)
		}
}
