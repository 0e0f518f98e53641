package jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.quadalio.searchlibrary.search.SearchFeedbackActivity;

/** The search feedback page's JS interface: the search page's calls plus submit, which closes the page as sent. */
public class FeedbackJsApi extends SearchJsApi {

    public FeedbackJsApi(Context context) {
        super(context);
    }

    @JavascriptInterface
    public void submit() {
        if (getListener() instanceof SearchFeedbackActivity.FeedbackBridgeListener) {
            ((SearchFeedbackActivity.FeedbackBridgeListener) getListener()).submitAndClose();
        }
    }
}
