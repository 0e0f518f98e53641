package com.lanmelor

/** The mediation SDK's database file. */
object DatabaseConfig {
    fun getName(): String = "mp_sdk.db"
}
