package engine.text.page.model.state;

/**
 * Load state of one chapter of the open book. PageAdapter and the voice controller switch on the
 * ordinals (2 downloads, 3 to 5 show the error page, 6 login, 7 pay, 8 the introduction), and
 * CommentType mirrors the first nine constants.
 */
public enum ChapterLoadState {
    READY,
    PREPARING,
    EMPTY,
    FAILED_NETWORK_DATA_ERROR,
    FAILED_NETWORK_SITE_ERROR,
    FAILED_OTHER_ERROR,
    FAILED_LOGIN_ERROR,
    FAILED_PAY_ERROR,
    FAILED_INTRODUCE_ERROR
}
