/*
 * Banner callback for the reading page. The constructor reads the current book, chapter and
 * chapter extra from the shared reader repository and records the banner id. It fills the url, id
 * and type fields sent with every stat, then reports a show event. The close and banner click
 * handlers later send click stats carrying the same fields.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novel.reader.data.model.BookInfo;

public class ReadPageBannerAd implements BannerCallback {
    public String bannerId;
    public boolean isNoAd;
    public String type;
    public String adUrl;
    public String adId;
    public String adType;

    /**
     * Sends show stats during construction, so creating an instance counts as one display.
     */
    public ReadPageBannerAd(boolean adNoAd, String adBannerId) {
        isNoAd = adNoAd;
        bannerId = adBannerId;
        type = NovelAdUtils2.resolveType(isNoAd);
        // When isNoAd is true, adUrl, adId and adType stay null and the stats carry nulls.
        if (!isNoAd) {
            ReaderDataRepository repository = ReaderDataManager.instance;
            BookInfo bookInfo = repository.currentBook;
            if (bookInfo != null) {
                // A pirated book without a url gets an id built from its book id and source id
                // instead.
                if (bookInfo.isPirated && TextUtils.isEmpty(bookInfo.url)) {
                    adUrl = new NovelCoreReaderManagerCallbackImpl(AppContext.getContext())
                            .buildPiratedId(bookInfo.bookId, bookInfo.sourceId);
                } else {
                    adUrl = bookInfo.url;
                }
            }
            ResourceSpec chapterInfo = repository.currentChapter;
            if (chapterInfo != null) {
                // The key comes from the book for pirated books and from the chapter otherwise. A
                // missing chapter leaves adId null even when the book exists.
                adId = bookInfo != null && bookInfo.isPirated ? bookInfo.key : chapterInfo.key;
            }
            if (repository.getCurrentChapterExtra() != null) {
                adType = repository.getCurrentChapterExtra().subtitle;
            }
        }
        CursorUtils.sendBookStat(type, "show", "readpage", "operating",
                "yunying_mobanner", adUrl, adId, adType);
        // The extra close-bar show stat is only sent when NovelAdUtils2 judges the user legal for
        // this no-ad flag.
        if (NovelAdUtils2.isLegalUser(isNoAd)) {
            CursorUtils.sendOptionalStat("novel", "show", "readpage", "noad", "closedibar",
                    adUrl, adId, adType);
        }
    }

    @Override
    public void onCloseClick() {
        ApiClient.reportCloseClick();
        CursorUtils.sendOptionalStat("novel", "click", "readpage", "noad", "closedibar",
                adUrl, adId, adType);
    }

    @Override
    public void onBannerClick() {
        // Opens the banner id as a url in the reader before the click stat is sent.
        NovelUtils.openUrlInReader(bannerId);
        CursorUtils.sendBookStat(type, "click", "readpage", "operating",
                "yunying_mobanner", adUrl, adId, adType);
    }
}
