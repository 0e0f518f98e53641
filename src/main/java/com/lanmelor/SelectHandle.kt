package com.lanmelor

import kotlinx.coroutines.DisposableHandle

/** The handle a select clause holds once it is disposed (SelectKt's disposedHandle): disposing it again does nothing. */
class SelectHandle : DisposableHandle {
    override fun dispose() {
    }
}
