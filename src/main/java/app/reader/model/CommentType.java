package app.reader.model;

/**
 * What a page item shows: a text page in one of its load states, an ad, a recommendation, a
 * chapter-end or book-tail block, or a loading row of the scroll reader. LoadingViewHolder switches
 * on the ordinals 16 to 19, so the loading rows stay last and in this order.
 */
public enum CommentType {
    Ready,
    Preparing,
    Empty,
    Failed_Data,
    Failed_Site,
    Failed_Other,
    Failed_Login,
    Failed_Pay,
    Failed_Introduce,
    AD,
    BOOKS_RECOMMEND,
    OPERATE_BANNER,
    CHAPTER_TITLE_HAS_FILTER,
    CHAPTER_END_COMMENT,
    BOOK_TAIL_THANKS,
    UNSHELVE,
    LOADING_TOP,
    LOADING_BOTTOM,
    LOADING_BOTTOM_ERROR,
    LOADING_TOP_ERROR
}
