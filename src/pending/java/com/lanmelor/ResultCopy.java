package com.lanmelor;

public class ResultCopy extends BookInfo {
    public long longValue;

    /**
     * With a null source every field keeps its default value. Otherwise all fields are copied by
     * reference, so views, the adapter and the bitmap are shared with the source. longValue is
     * never set here.
     */
    public ResultCopy(BookInfo result) {
        if (result == null) {
            return;
        }
        this.listView = result.listView;
        this.bottomView = result.bottomView;
        this.bookmarkView = result.bookmarkView;
        this.footerView = result.footerView;
        this.adapter = result.adapter;
        this.pageState = result.pageState;
        this.context = result.context;
        this.discountPanel = result.discountPanel;
        this.progress = result.progress;
        this.overscrollOffset = result.overscrollOffset;
        this.dividerView = result.dividerView;
        this.closeIcon = result.closeIcon;
        this.menuView = result.menuView;
        this.detailIcon = result.detailIcon;
        this.lastCheckTime = result.lastCheckTime;
        this.lastAdPosition = result.lastAdPosition;
        this.cachedBitmap = result.cachedBitmap;
        this.contentView = result.contentView;
        this.lastScrollTime = result.lastScrollTime;
        this.headerState = result.headerState;
        this.velocityPageIndex = result.velocityPageIndex;
        this.velocityStartTime = result.velocityStartTime;
        this.scrollTopOffset = result.scrollTopOffset;
        this.lastEndPosition = result.lastEndPosition;
        this.accountPanel = result.accountPanel;
        this.lastBackwardPosition = result.lastBackwardPosition;
        this.isSuspended = result.isSuspended;
        // The chapter and uid are read through their getters rather than the fields.
        this.currentChapter = result.getCurrentChapter();
        this.uid = result.getUid();
        this.bgColor = result.bgColor;
        this.titleView = result.titleView;
        this.mutiChaptersView = result.mutiChaptersView;
        this.iconView = result.iconView;
        this.operateTime = result.operateTime;
        this.currentCid = result.currentCid;
        this.rootView = result.rootView;
        // For a BookEntry, its entryChapter replaces the chapter copied just above.
        if (result instanceof BookEntry) {
            this.currentChapter = ((BookEntry) result).entryChapter;
        }
    }
}
