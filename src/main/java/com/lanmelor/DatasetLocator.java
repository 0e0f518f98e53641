/*
 * Gson-mapped wrapper that reaches a ManifestConfig nested under the JSON keys novel,
 * piratedchapter and dataset.
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;

public class DatasetLocator {
    @SerializedName("novel")
    public DatasetLocator.NovelHolder novel;

    public ManifestConfig getDataset() {
        // Returns null when any level of the nesting is absent, so callers need only one null
        // check.
        if (this.novel != null && this.novel.chapter != null && this.novel.chapter.dataset !=
                null) {
            return this.novel.chapter.dataset;
        }

        return null;
    }

    public class NovelHolder {
        @SerializedName("piratedchapter")
        public DatasetLocator.ChapterHolder chapter;
    }

    public class ChapterHolder {
        @SerializedName("dataset")
        public ManifestConfig dataset;
    }
}
