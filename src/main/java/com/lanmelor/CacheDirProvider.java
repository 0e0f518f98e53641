package com.lanmelor;

import java.io.File;

/**
 * A Provider cache directory
 */
public interface CacheDirProvider {
    /**
     * Get cache directory.
     *
     * @return cache directory
     */
    File getDirectory();
}
