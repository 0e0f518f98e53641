/*
 * Drives a paged list of recommended novels for the book held in PlayerState: it first shows any
 * items already in the static items list, then requests a page keyed by the book's gid and hands
 * the reply to RecommendResultHandler. Tapping an entry opens the novel detail screen by
 * describing a POST request in intent extras, and loading more bumps pageNumber before the next
 * request.
 */
package com.lanmelor;

import android.content.Intent;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.reader.tts.widget.VoicePlayerAdView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

public class NovelBoxController implements VoicePlayerAdView.AdActionListener {
    public static final String detailUrl = HashUtils.getBoxnovelUrl() + "/detail?action=novel&type=detail";
    /**
     * Static, so a later controller's notifyResult can show items fetched earlier.
     */
    public static List<AdItem> items;
    public NovelListCallback callback;
    /**
     * Starts at page 1; only loadNextPage advances it, and nothing here resets it.
     */
    public int pageNumber = 1;


    public NovelBoxController(NovelListCallback callback) {
        this.callback = callback;
    }
    public void notifyResult(){
        // Known items are shown before the request, so the list is not empty while a fresh page
        // loads.
        if (items != null && items.size() > 0 && callback != null) {
            callback.show();
            callback.updateItems(items);
        }
        fetchNovels(false);
    }

    public final void fetchNovels(final boolean isLoadMore) {
        // With no current book there is no gid to key the request, so nothing is fetched.
        if(PlayerState.getInstance().bookInfo==null){
           return;
        }
        String token = PlayerState.getInstance().bookInfo.gid;


        NovelBaseTask request = new RecommendRequest(token, pageNumber);
        request.cache = new RecommendResultHandler(this, isLoadMore);
        request.execute();
    }

    public final void postRefresh() {
        // The refresh runs on the main thread through BoxRefreshTask, which receives this
        // controller.
        CursorUtils.postToMainThread(new BoxRefreshTask(this));
    }

    public void loadNextPage() {
        TingRoleManager.getInstance().clickRecommend();
        // The page is advanced before the request, so the first call asks for page 2.
        pageNumber++;
        fetchNovels(true);
    }

    public void openNovel(int index) {
        // Out-of-range or negative indexes do nothing; a null item at a valid index still triggers
        // the onItemOpened calls below.
        if (items != null && index < items.size() && index >= 0) {
            TingRoleManager.getInstance().clickRecommend();

            AdItem item = items.get(index);
            if (item != null) {
                String title = item.title;
                Intent intent = new Intent(AppContext.getContext(), DiscoveryNovelDetailActivity.class);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("gid", item.bookId);
                    jsonObject.put("fromaction", NovelHomeActivity.sFromAction);
                    jsonObject.put("frombox", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Form-style body whose data value is the JSON object, carrying gid, fromaction
                // and frombox true.
                String postData = "data=" + jsonObject.toString();
                intent.putExtra("key_request_url", detailUrl);
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", postData);
                intent.putExtra("key_novel_title", title);
                intent.putExtra("key_need_params", true);
                JSONObject toolbar = new JSONObject();
                JSONArray array = new JSONArray();
                array.put("3");
                try {
                    toolbar.put("toolids", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent.putExtra("toolbaricons", toolbar.toString());
                // NEW_TASK is required when the starting context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
            }
            PlayerState.getInstance().onItemOpened();
            PlaybackCoordinator.getInstance().onItemOpened();
        }
    }
}
