package novel.data.db.download.schema;

/**
 * Columns of the novel download table "searchboxdownload"; each constant's name is the column name.
 */
public enum DownloadColumns {
    _id,
    download_id,
    is_read,
    gid,
    viewposition,
    booktype,
    bookauthor,
    bookname,
    bookcoverurl,
    booknewchapter,
    bookupdatetime,
    bookneednewtime,
    booksrc,
    bookdownloadinfo,
    bookneednew,
    bookreadtime,
    bookcurrentchapter,
    attachment,
    lastcid,
    lastchapter,
    offlineurl,
    offlineurltime,
    bookfree,
    autobuy,
    viewprogress,
    txtid,
    bookaccesstime,
    uid,
    operatestatus,
    operatetime,
    currentcid,
    chapterprogress,
    contenttype
}
