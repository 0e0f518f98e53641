/*
 * Supplies a content loader; implementations promise a non-null result.
 */
package com.lanmelor;

import androidx.annotation.NonNull;

public interface AdLoaderProvider {
    @NonNull
    ContentLoader getLoader();
}
