package com.lanmelor;

import core.core.sdk.api.model.LoadType;

public class LoadResult {
    public Object bookInfo;
    public CatalogInfo catalog;
    public CatalogInfo catalogInfo;
    public boolean isFree;
    public LockHolder lockHolder;
    public Object membership;

    public void load(int arg0, String arg1, LoadType arg2, LoadOnlineChapterTask arg3, boolean arg4) {
    }

    public void release() {
    }
}
