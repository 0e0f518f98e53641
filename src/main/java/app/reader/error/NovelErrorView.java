/*
 * Shows a reader error page: a layout with one image, one hint line and one button, whose icon,
 * text and label are chosen from a bitmask that joins one error kind with a day or night flag.
 * applyErrorType is the single redraw path. The constructor, setNightMode and reloadView all go
 * through it, and it reads the drawables and strings that loadResources must fill first. A click
 * on the button is mapped through the same bitmask to one method of ErrorRetryListener. webMode,
 * fixed at construction, makes content and web-browser errors lead back to the source web page
 * instead of retrying.
 */
package app.reader.error;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.AppLog2;
import com.lanmelor.LintSuppress;

/**
 * The only constructor takes an extra webMode argument, so this view has no standard (Context,
 * AttributeSet) constructor for inflation from XML.
 */
@LintSuppress(value = "ViewConstructor")
public class NovelErrorView extends FrameLayout implements View.OnClickListener {

    /**
     * 错误类型及日间/夜间模式的标志位
     */
    private static final int ERROR_NETWORK = 1;
    /**
     * Each flag is a distinct bit, so one kind and one mode can be ORed together; for example
     * ERROR_DAY_MODE | ERROR_BOOK is 8 | 2 = 10.
     */
    private static final int ERROR_BOOK = 1 << 1;
    private static final int ERROR_CONTENT = 1 << 2;
    private static final int ERROR_DAY_MODE = 1 << 3;
    private static final int ERROR_NIGHT_MODE = 1 << 4;
    private static final int ERROR_WEB_BROWSER = 1 << 5;

    /**
     * Starts at 8 | 1 = 9, a network error in day mode, which is what the constructor draws first.
     */
    public int errorType = ERROR_DAY_MODE | ERROR_NETWORK;
    public int hintTextColor;
    public Drawable errorIcon;
    public String bookErrorText;
    public String networkErrorText;

    public Drawable emptyIcon;

    public Drawable errorIconNight;
    public Drawable emptyIconNight;
    public Drawable jumpButtonBackground;

    public Drawable jumpButtonBackgroundNight;
    public String bcJumpText;
    public String refreshJumpText;
    public String reloadText;
    public String contentErrorText;
    public String contentSubtext;
    public String back2feJumpText;

    public ImageView errorImage;
    public TextView errorHintText;
    public TextView jumpButton;
    /**
     * Set once in the constructor. It decides whether content and web-browser errors offer a way
     * back to the web page.
     */
    public boolean webMode;
    /**
     * Stays null until setOnErrorRetryListener is called. Until then, button clicks do nothing.
     */
    public ErrorRetryListener retryListener;
    public Context context;

    public NovelErrorView(Context context, boolean webMode) {
        super(context);
        this.webMode = webMode;
        this.context = context;
        // Passing attachToRoot as true makes the layout's children children of this view, so the
        // findViewById calls below find them on this.
        LayoutInflater.from(context).inflate(R.layout.na_reader_error_page, this, true);
        errorImage = findViewById(R.id.na_error_view);
        errorHintText = findViewById(R.id.na_error_hint_text);
        jumpButton = findViewById(R.id.na_error_jump);
        // Must run before applyErrorType, which reads the drawables, strings and color that this
        // call fills in.
        loadResources();
        applyErrorType(errorType);
    }

    /**
     * Checks the mode bit first. If neither the day bit nor the night bit is set, only the text
     * colors, container background and click listener are updated, and the image and texts stay as
     * they were. The kind bits are tried in the order network, book, content, web browser, and the
     * first match wins; for example 8 | 1 | 2 shows the network error.
     */
    public final void applyErrorType(int type) {
        errorType = type;
        errorHintText.setTextColor(hintTextColor);
        jumpButton.setTextColor(hintTextColor);
        // With a single-bit mask, comparing (type & bit) to the bit is the same as testing that
        // bit for nonzero.
        if ((type & ERROR_DAY_MODE) == ERROR_DAY_MODE) {
            jumpButton.setBackground(jumpButtonBackground);
            if ((type & ERROR_NETWORK) == ERROR_NETWORK) { //网络错误
                errorImage.setImageDrawable(emptyIcon);
                errorHintText.setText(networkErrorText);
                jumpButton.setText(reloadText);
            } else if ((type & ERROR_BOOK) == ERROR_BOOK) {
                errorImage.setImageDrawable(errorIcon);
                errorHintText.setText(bookErrorText);
                jumpButton.setText(refreshJumpText);
            } else if ((type & ERROR_CONTENT) == ERROR_CONTENT) {
                errorImage.setImageDrawable(errorIcon);
                if (webMode) {
                    errorHintText.setText(contentErrorText);
                    jumpButton.setText(back2feJumpText);
                } else {
                    errorHintText.setText("非常抱歉，该章节已下架");
                    jumpButton.setText("立即刷新");
                }
            } else if ((type & ERROR_WEB_BROWSER) == ERROR_WEB_BROWSER) {
                errorImage.setImageDrawable(errorIcon);
                if (webMode) {
                    errorHintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpButton.setText("返回原网页");
                }
            }
        } else if ((type & ERROR_NIGHT_MODE) == ERROR_NIGHT_MODE) {
            jumpButton.setBackground(jumpButtonBackgroundNight);
            if ((type & ERROR_NETWORK) == ERROR_NETWORK) { //网络错误
                errorImage.setImageDrawable(emptyIconNight);
                errorHintText.setText(networkErrorText);
                jumpButton.setText(reloadText);
            } else if ((type & ERROR_BOOK) == ERROR_BOOK) {
                errorImage.setImageDrawable(errorIconNight);
                errorHintText.setText(bookErrorText);
                jumpButton.setText(bcJumpText);
            } else if ((type & ERROR_CONTENT) == ERROR_CONTENT) {
                errorImage.setImageDrawable(errorIconNight);
                if (webMode) {
                    errorHintText.setText(contentErrorText);
                    jumpButton.setText(back2feJumpText);
                } else {
                    errorHintText.setText("非常抱歉，该章节已下架");
                    jumpButton.setText("立即刷新");
                }
            } else if ((type & ERROR_WEB_BROWSER) == ERROR_WEB_BROWSER) {
                errorImage.setImageDrawable(errorIconNight);
                if (webMode) {
                    errorHintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpButton.setText("返回原网页");
                }
            }
        }
        // getRootView gives the top of the attached hierarchy, so the lookup for
        // lite_error_container can reach a container outside this view and paint it with the theme
        // background.
        View webView = getRootView();
        if (webView != null) {
            ViewGroup container = (ViewGroup) webView.findViewById(R.id.lite_error_container);
            if (container != null && context != null) {
                container.setBackgroundColor(AdUtils.getThemeBackgroundColor(context));
            }
        }

        // setOnClickListener replaces the previous listener, so calling it on every redraw still
        // leaves a single registration.
        jumpButton.setOnClickListener(this);
    }

    /**
     * Clears both mode bits before setting one, so the mask never holds both and the kind bits
     * survive; for example 9 with nightMode true gives 9 & ~24 = 1, then 1 | 16 = 17.
     */
    public void setNightMode(boolean nightMode) {
        errorType &= ~(ERROR_NIGHT_MODE | ERROR_DAY_MODE);
        errorType |= nightMode ? ERROR_NIGHT_MODE : ERROR_DAY_MODE;
        applyErrorType(errorType);
    }

    /**
     * Pulls every icon, text, color and button frame from app resources into fields.
     * applyErrorType only reads these fields and never touches resources itself.
     */
    public final void loadResources() {
        Resources res = getResources();
        int pageBg = res.getColor(R.color.ffffff);
        int nightPageBg = res.getColor(R.color.ff191919);
        errorIcon = res.getDrawable(R.drawable.na_from_sale_error);
        errorIconNight = res.getDrawable(R.drawable.na_from_sale_error_night);

        emptyIcon = res.getDrawable(R.drawable.empty_icon_network);
        emptyIconNight = res.getDrawable(R.drawable.empty_icon_network);

        bookErrorText = res.getString(R.string.novel_native_book_error);
        networkErrorText = res.getString(R.string.novel_native_network_error);
        bcJumpText = res.getString(R.string.novel_native_bc_jump_text);
        refreshJumpText = res.getString(R.string.novel_native_refresh_jump_text);
        back2feJumpText = res.getString(R.string.novel_native_back2fe_jump_text);
        reloadText = res.getString(R.string.bdreader_emptyview_reload);
        contentErrorText = res.getString(R.string.bdreader_webnovel_load_content_error);
        contentSubtext = res.getString(R.string.bdreader_webnovel_load_content_subtext);
        // One hint color serves both modes. applyErrorType applies it to the hint and the button
        // whatever the mode bit is.
        hintTextColor = res.getColor(R.color.ff666666);

        jumpButtonBackground = res.getDrawable(R.drawable.na_error_jump_button_frame);
        jumpButtonBackgroundNight = res.getDrawable(R.drawable.na_error_jump_button_frame_night);
    }

    /**
     * Logs the reload, then redraws through applyErrorType. The given mask replaces errorType as a
     * whole, mode bit included.
     */
    public void reloadView(int newErrorType) {
        AppLog2.log("reload view");
        if (newErrorType == (newErrorType & (ERROR_DAY_MODE | ERROR_NETWORK))
                || newErrorType == (newErrorType & (ERROR_DAY_MODE | ERROR_CONTENT))
                || newErrorType == (newErrorType & (ERROR_DAY_MODE | ERROR_WEB_BROWSER))) {
            // 无额外处理
        } else if (newErrorType == (newErrorType & (ERROR_DAY_MODE | ERROR_BOOK))) {

        }
        applyErrorType(newErrorType);
    }

    @Override
    public void onClick(View v) {
        // Only the button reacts, and only once a listener is present.
        if (v.equals(jumpButton) && retryListener != null) {
            // Uses the same kind priority as applyErrorType, so the action matches the label that
            // is shown; for example mask 10 (day | book) logs booklost and calls onBookRetry.
            if ((errorType & ERROR_NETWORK) == ERROR_NETWORK) {
                BookLookup.logClickEvent("networklost", "networklost");
                retryListener.onNetworkRetry();
            } else if ((errorType & ERROR_BOOK) == ERROR_BOOK) {
                BookLookup.logClickEvent("booklost", "booklost");
                retryListener.onBookRetry();
            } else if ((errorType & ERROR_CONTENT) == ERROR_CONTENT) {
                BookLookup.logClickEvent("chapterlost", "chapterlost");
                // In webMode the button reads back2feJumpText, so it returns to the web page
                // instead of reloading the chapter.
                if (webMode) {
                    retryListener.onBackToWebPage();
                } else {
                    retryListener.onChapterRetry();
                }
            } else if ((errorType & ERROR_WEB_BROWSER) == ERROR_WEB_BROWSER) {
                // Outside webMode a web-browser error click does nothing. In webMode the error is
                // reported first and the page is returned to second.
                if (webMode) {
                    retryListener.onWebContentError();
                    retryListener.onBackToWebPage();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes clicks do nothing again.
     */
    public void setOnErrorRetryListener(ErrorRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Receives the button actions. onClick calls exactly one method per click, except a
     * web-browser error in webMode, which calls onWebContentError and then onBackToWebPage.
     */
    public interface ErrorRetryListener {

        /**
         * 网络已断开时点击按钮
         */
        void onNetworkRetry();

        /**
         * 网页模式下返回原网页
         */
        void onBackToWebPage();

        /**
         * 章节已下架时点击刷新
         */
        void onChapterRetry();

        /**
         * 书籍拉取失败时点击按钮
         */
        void onBookRetry();

        /**
         * 网页模式下正文拉取异常时点击按钮
         */
        void onWebContentError();
    }
}
