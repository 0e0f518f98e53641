package com.lanmelor

import android.content.Context
import com.google.gson.Gson
import com.hz.drama.entity.DramaBean

/** The drama being watched, and its watch progress kept on the device per drama. */
object DramaCacheHelper {
    var currentDrama: DramaBean? = null

    fun setDrama(drama: DramaBean) {
        currentDrama = drama
    }

    fun saveDrama(context: Context, drama: DramaBean) {
        currentDrama = drama
        context.getSharedPreferences("drama_cache", Context.MODE_PRIVATE).edit()
            .putString("drama_${drama.shortPlayId}", Gson().toJson(drama)).apply()
    }
}
