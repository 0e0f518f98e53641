package com.lanmelor

/** The CyleLin SDK's logger, by level. */
class Web {
    fun info(msg: String) = Logger4.log(2, TagProvider.instance.getTag(), msg)
    fun warning(msg: String) = Logger4.log(3, TagProvider.instance.getTag(), msg)
    fun debug(msg: String) = Logger4.log(1, TagProvider.instance.getTag(), msg)
    fun error(msg: String) = Logger4.log(4, TagProvider.instance.getTag(), msg)

    companion object {
        val instance = Web()
    }
}
