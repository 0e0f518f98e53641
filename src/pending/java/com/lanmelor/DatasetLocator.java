package com.lanmelor;

public class DatasetLocator {
    @JsonKey("novel")
    public DatasetLocator.NovelHolder novel;

    /**
     * Walks novel, then chapter, then dataset, and returns null if any link in that chain is null.
     */
    public ManifestConfig getDataset() {
        if (this.novel != null && this.novel.chapter != null && this.novel.chapter.dataset !=
                null) {
            return this.novel.chapter.dataset;
        }

        return null;
    }

    public class NovelHolder {
        @JsonKey("piratedchapter")
        public DatasetLocator.ChapterHolder chapter;
    }

    public class ChapterHolder {
        @JsonKey("dataset")
        public ManifestConfig dataset;
    }
}
