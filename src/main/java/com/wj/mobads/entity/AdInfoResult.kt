/*
 * Generic response wrapper: code defaults to -1, while msg and data default to null.
 */
package com.wj.mobads.entity

data class AdInfoResult<T>(var code:Int = -1
                           ,var msg:String? = null
                           ,var data:T? = null)
