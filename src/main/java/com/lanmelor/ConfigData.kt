package com.lanmelor

/**
 * A mutable holder with no behaviour: every property has a default, so a no-argument instance is
 * valid and is then filled by assignment.
 */
class ConfigData {
    var timestamp: Long = 0
    var duration: Long = 0
    var title: String? = null
    var count: Int = 0
    var ratio: Double = 0.0
    var label: String? = null
    var level: Int = 0
    var index: Int = 0
    var offset: Int = 0
    var subtitle: String? = null
    var size: Int = 0
    var score: Double = 0.0
    var category: String? = null
    var weight: Double = 0.0
    var step: Int = 0
    var description: String? = null
    var note: String? = null
    /**
     * code starts as null, while total, low, high and bonus are nullable but start at 0.
     */
    var code: Int? = null
    var factor: Double = 0.0
    var prefix: String = ""
    /**
     * limit (2) and priority (1) are the only non-zero numeric defaults.
     */
    var limit: Int = 2
    var priority: Int = 1
    var total: Int? = 0
    var low: Int? = 0
    var high: Int? = 0
    var bonus: Int? = 0
    var template: Int = 0
    var type: Int = 0
    var br: Int = 0
    var isReport: Int = 0
    var experimentId: Int? = null
    var experimentTag: String? = null
    var placementGroupId: String? = null
    var placementGroupName: String? = null
}
