/*
 * Holds one ad-reporting event and converts it to and from an Android ContentValues row keyed by
 * column names such as "eventId" and "lastAttemptTs". The constructor keeps most fields as its own
 * properties but hands lastAttemptedTime, retryCount, retryInterval and createdTime to the
 * AdEvent2 superclass; toContentValues and toString read them back through the inherited
 * lastTempts, retryCount, retryInterval and eventCreatedTs. fromContentValues and toContentValues
 * use the same keys, so a row written by one can be read by the other. Equality and hashing
 * consider only eventId and requestId.
 */
package com.lanmelor

import android.content.ContentValues
import java.util.UUID

/**
 * Ad event that can be converted to and from [ContentValues].
 */
class AdEvent(
        /**
         * Unique identifier for the event
         */
        val eventId: String? = UUID.randomUUID().toString(),
        /**
         * Type of the event
         */
        val eventType: String? = null,
        /**
         * Unique identifier for the request
         */
        val requestId: String? = null,
        /**
         * URL associated to the event
         */
        var url: String = "",

        lastAttemptedTime: Long = 0,
        retryCount: Int = 3,
        retryInterval: Long = 15000L,

        /**
         * Placement ID
         */
        var placementId: String? = null,
        /**
         * Third party placement ID
         */
        var thirdPartyPlacementId: String? = null,
        /**
         * Network latency time
         */
        var networkLatency: Long = 0,
        /**
         * Whether the event has been successfully sent.
         */
        var hasReported: Int = 0,
        /**
         * Error description if there was an issue with the event.
         */
        var error: String = "",
        /**
         * placement type
         */
        var placementType: Int? = null,
        /**
         * channel name
         */
        var channelName: String? = null,
        /**
         * auction strategy
         */
        var auctionStrategy: Int? = null,
        var pubPrice: Int? = null,
        var advPrice: Int? = null,
        var adnName: String? = null,
        /**
         * Placement group ID
         */
        var placementGroupId: String? = null,
        /**
         * Placement group name
         */
        var placementGroupName: String? = null,
        /**
         * Experiment ID
         */
        var experimentId: Int? = null,
        /**
         * Experiment tag
         */
        var experimentTag: String? = null,
        /**
         * Remark infos
         */
        var remark:String? = "",

        createdTime: Long = System.currentTimeMillis(),
) : AdEvent2(lastAttemptedTime, retryCount, retryInterval, createdTime) {

        /**
         * Builds a new AdEvent from the row without reading or changing this instance. Values are
         * passed by position, so their order must match the constructor's parameter list. Keys for
         * non-null parameters (url, lastAttemptTs, retryCount, retryInterval, networkLatency,
         * hasReported, error, eventCreatedTs) need values, since a missing key gives null where
         * the constructor takes a non-null type.
         */
        fun fromContentValues(contentValues: ContentValues): AdEvent {
                // A null eventId read here stays null, because the random UUID default applies
                // only when the argument is left out. experimentId is read as a string and parsed
                // with toInt. This accepts the Integer written by toContentValues, since
                // getAsString turns it into its decimal text: 42 becomes "42" and then 42 again.
                return AdEvent(
                        contentValues.getAsString("eventId"),
                        contentValues.getAsString("eventType") ,
                        contentValues.getAsString("requestId") ,
                        contentValues.getAsString("url"),
                        contentValues.getAsLong("lastAttemptTs"),
                        contentValues.getAsInteger("retryCount"),
                        contentValues.getAsLong("retryInterval") ,
                        contentValues.getAsString("placementId"),
                        contentValues.getAsString("thirdPartyPlacementId"),
                        contentValues.getAsLong("networkLatency"),
                        contentValues.getAsInteger("hasReported"),
                        contentValues.getAsString("error"),
                        contentValues.getAsInteger("placementType"),
                        contentValues.getAsString("channelName") ,
                        contentValues.getAsInteger("auctionStrategy"),
                        contentValues.getAsInteger("pubPrice"),
                        contentValues.getAsInteger("advPrice"),
                        contentValues.getAsString("adnName"),
                        contentValues.getAsString("placementGroupId"),
                        contentValues.getAsString("placementGroupName"),
                        contentValues.getAsString("experimentId")?.toInt(),
                        contentValues.getAsString("experimentTag"),
                        contentValues.getAsString("remark"),
                        contentValues.getAsLong("eventCreatedTs")
                )
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true

                // Compares exact runtime classes, so an instance of a subclass of AdEvent never
                // equals a plain AdEvent, even with matching ids.
                if (other?.javaClass != AdEvent::class.java) return false

                other as AdEvent

                // Only eventId and requestId decide equality; two events with the same ids but a
                // different url or different retry data are equal.
                if (eventId != other.eventId) return false
                if (requestId != other.requestId) return false

                return true
        }

        override fun hashCode(): Int {
                // Uses Kotlin's nullable hashCode, which gives 0 for null, so with both ids null
                // the result is 31 * 0 + 0 = 0. It hashes the same two fields as equals, so equal
                // events hash alike.
                var result = eventId.hashCode()
                result = 31 * result + requestId.hashCode()
                return result
        }

        fun toContentValues(): ContentValues {

                // Writes each column under the key fromContentValues reads. experimentId goes in
                // as an Integer, and nullable fields are stored as null values rather than left
                // out.
                return ContentValues().apply {
                        put("eventType", eventType)
                        put("requestId", requestId)
                        put("eventId", eventId)
                        put("url", url)
                        // retryCount, retryInterval and lastAttemptedTime are the values the
                        // constructor handed to AdEvent2.
                        put("retryCount", retryCount)
                        put("retryInterval", retryInterval)
                        // The inherited lastTempts is stored under "lastAttemptTs", which
                        // fromContentValues reads into lastAttemptedTime.
                        put("lastAttemptTs", lastTempts)
                        put("hasReported", hasReported)
                        put("networkLatency", networkLatency)
                        put("placementId", placementId)
                        put("thirdPartyPlacementId", thirdPartyPlacementId)
                        put("error", error)
                        put("channelName", channelName)
                        // The inherited eventCreatedTs is stored under the key that
                        // fromContentValues passes as createdTime.
                        put("eventCreatedTs", eventCreatedTs)
                        put("pubPrice", pubPrice)
                        put("advPrice", advPrice)
                        put("placementType", placementType)
                        put("auctionStrategy", auctionStrategy)
                        put("adnName", adnName)
                        put("placementGroupId", placementGroupId)
                        put("placementGroupName", placementGroupName)
                        put("experimentId", experimentId)
                        put("experimentTag", experimentTag)
                        put("remark", remark)
                }
        }

        override fun toString(): String {
                // Labels the output SDKEvent, prints placementType as adType and leaves out
                // pubPrice and advPrice, so it does not show the whole row.
                return "SDKEvent{" +
                        " eventId='$eventId'" +
                        ", eventType='$eventType'"+
                        ", requestId='$requestId'" +
                        ", url='$url'" +
                        ", networkLatency=$networkLatency" +
                        ", hasReported=$hasReported" +
                        ", error='$error'" +
                        ", lastAttemptedTime=$lastTempts" +
                        ", retryCount=$retryCount" +
                        ", retryInterval=$retryInterval" +
                        ", createdTime = $eventCreatedTs"+
                        ", placementId = $placementId"+
                        ", thirdPartyPlacementId = $thirdPartyPlacementId"+
                        ", channelName = $channelName"+
                        ", adType = $placementType"+
                        ", auctionStrategy = $auctionStrategy"+
                        ", adnName = $adnName"+
                        ", placementGroupId = $placementGroupId"+
                        ", placementGroupName = $placementGroupName"+
                        ", experimentId = $experimentId"+
                        ", experimentTag = $experimentTag"+
                        ", remark = $remark"+
                        "}"
        }
}
