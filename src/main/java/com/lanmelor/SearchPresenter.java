/*
 * Runs node search for a search view. Each search posts the keyword on an IO task and removes
 * results whose app id or function option is blocked by risk control. If an ad-collection entry is
 * left, it asks the server, then the local black-list settings, whether to keep it before handing
 * the list to the view. Search history is kept newest first and saved as JSON. Each subscription's
 * disposable goes into the presenter's disposables, and every view call casts the inherited view
 * to SearchView2.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.utils.JsonUtils;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.nodes.common.entity.AdCollectResultBean;
import com.hz.wzsdk.nodes.common.ui.search.entry.NodesSearchBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchView2>{
    /**
     * Decides whether the ad-collection entry may be shown and reports the answer through the
     * callback. Every path (early return, failure, and each success branch) calls it exactly once.
     */
    private void notifyAdCollect(BooleanCallback booleanCallback) {
        //檢查是否顯示廣告收集
        if(BlackManager.getInstance().getBlackInfo() != null && BlackManager.getInstance().getBlackInfo().getIsShowAdCollect()==2){
            // A black-list flag of 2 hides the entry at once, with no network request.
            booleanCallback.onResult(false);
            return;
        }
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(getApi(LookAroundApi.class).fetchAdCollect(RequestBodies.getAdCollectBody()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onFail(String reason) {
                        super.onFail(reason);
                        if(BlackManager.getInstance().getBlackInfo() != null){
                            // Local fallback: hide only when black-list info exists, its flag is 0
                            // and the showAdvertisingResearch item is not blocked. With no
                            // black-list info, or any other flag, the entry is shown. The same
                            // rule is repeated in each branch below.
                            if(BlackManager.getInstance().getBlackInfo().getIsShowAdCollect()==0
                                    && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")){
                                booleanCallback.onResult(false);
                            }else{
                                booleanCallback.onResult(true);
                            }
                        }else{
                            booleanCallback.onResult(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            AdCollectResultBean resultBean = bean.getJavaBean(AdCollectResultBean.class);
                            if (null != resultBean) {
                                // Server status 0 hides the entry, whatever the local settings
                                // say.
                                if (resultBean.getStatus() == 0) {
                                    booleanCallback.onResult(false);
                                } else {
                                    // Product type 1 forces the entry to show; any other type
                                    // falls back to the local rule.
                                    if (resultBean.getProductType() == 1) {
                                        booleanCallback.onResult(true);
                                    } else {
                                        if(BlackManager.getInstance().getBlackInfo() != null){
                                            if(BlackManager.getInstance().getBlackInfo().getIsShowAdCollect()==0
                                                    && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")){
                                                booleanCallback.onResult(false);
                                            }else{
                                                booleanCallback.onResult(true);
                                            }
                                        }else{
                                            booleanCallback.onResult(true);
                                        }
                                    }
                                }
                            } else {
                                // A body that does not parse into AdCollectResultBean uses the
                                // local fallback.
                                if(BlackManager.getInstance().getBlackInfo() != null){
                                    if(BlackManager.getInstance().getBlackInfo().getIsShowAdCollect()==0
                                            && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")){
                                        booleanCallback.onResult(false);
                                    }else{
                                        booleanCallback.onResult(true);
                                    }
                                }else{
                                    booleanCallback.onResult(true);
                                }
                            }
                        } else {
                            // An error result also uses the local fallback instead of hiding the
                            // entry.
                            if(BlackManager.getInstance().getBlackInfo() != null){
                                if(BlackManager.getInstance().getBlackInfo().getIsShowAdCollect()==0
                                        && !RiskControlManager.getInstance().isItemBlocked("showAdvertisingResearch")){
                                    booleanCallback.onResult(false);
                                }else{
                                    booleanCallback.onResult(true);
                                }
                            }else{
                                booleanCallback.onResult(true);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Changes the caller's list in place, so it must support add and set. An empty key only pushes
     * the list to the view, without saving. A non-empty key is moved or inserted to the front,
     * then saved and shown.
     */
    public void saveSearchHistory(List<String> searchHistories, String key) {
        if (TextUtils.isEmpty(key)) {
            ((SearchView2) view).addSearchHistory(searchHistories);
        } else {
            if (!searchHistories.contains(key)) {
                // A new key is inserted at the front: [a, b, c] with key d becomes [d, a, b, c].
                searchHistories.add(0, key);
            } else {
                // 匹配key存在的历史记录在searchHistories中存在的索引
                int index = searchHistories.indexOf(key);
                // Shifts the earlier entries right by one, overwriting the key's old slot, then
                // puts the key first. For example, [a, b, c] with key c gives [a, b, b], then [a,
                // a, b], then [c, a, b].
                if (index != 0) {
                    // 最新的历史搜索记录key值应放在列表的第一位，如果key没有放在第一位，直接将key所在位置的前面搜索历史记录向后移动
                    for (int i = index; i > 0; i--) {
                        searchHistories.set(i, searchHistories.get(i - 1));
                    }
                    searchHistories.set(0, key);
                }
            }
            // The saved value is the whole list serialized as JSON under nodesSearch.
            SPUtils.put("nodesSearch", JsonUtils.parseObj2Json(searchHistories));
            ((SearchView2) view).addSearchHistory(searchHistories);
        }
    }

    //判断是否包含广告收集
    public final boolean containsAdCollect(NodesSearchBean nodesSearchBean) {
        // A null bean, a null list or an empty list gives false. Otherwise the loop returns true
        // at the first item whose function option equals Open_ad_collection.
        if (nodesSearchBean != null && nodesSearchBean.getList() != null && !nodesSearchBean.getList().isEmpty()) {
            for (NodesSearchBean.ListBean nodesSearchItem : nodesSearchBean.getList()) {
                if ("Open_ad_collection".equals(nodesSearchItem.getFuncOpt())) {
                    return true;
                }
            }
        }
        return false;
    }

    //检索数据
    public void search(String key) {
        // Both a failed request and an error result send null to the view's searchResult, so the
        // view must handle null.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("keyword", key);
                subscribe(getApi(LookAroundApi.class).searchNodes(RequestBodies.searchBody(params)), new CommonObserver<ResultBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onFail(String reason) {
                        super.onFail(reason);
                        ((SearchView2) view).searchResult(null);
                    }

                    @Override
                    public void onSuccess(ResultBean bean) {
                        super.onSuccess(bean);
                        if (!bean.getError()) {
                            NodesSearchBean nodesSearchBean = bean.getJavaBean(NodesSearchBean.class);

                            if (nodesSearchBean != null && nodesSearchBean.getList() != null && nodesSearchBean.getList().size() > 0) {

                                // Removes blocked items in place through the iterator, so the list
                                // must support removal. Both ids are checked as strings, so a null
                                // function option is looked up as the string null.
                                for (Iterator<NodesSearchBean.ListBean> iterator = nodesSearchBean.getList().listIterator(); iterator.hasNext();) {
                                    NodesSearchBean.ListBean nodesInfoBeanModel = iterator.next();

                                    if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(nodesInfoBeanModel.getAppId())) || RiskControlManager.getInstance().isItemBlocked(String.valueOf(nodesInfoBeanModel.getFuncOpt()))) {
                                        iterator.remove();
                                    }
                                }

                            }
                            // The ad-collection check runs after blocking, so a removed entry
                            // triggers no extra request. A null bean fails this check and reaches
                            // the view as null.
                            if (containsAdCollect(nodesSearchBean)) {
                                notifyAdCollect(new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean show) {
                                        // When the answer is to hide, every Open_ad_collection
                                        // item is removed before the list goes to the view. The
                                        // bean cannot be null here, because containsAdCollect has
                                        // already found an item in it.
                                        if (!show) {
                                            for (Iterator<NodesSearchBean.ListBean> iterator = nodesSearchBean.getList().listIterator(); iterator.hasNext();) {
                                                NodesSearchBean.ListBean item = iterator.next();
                                                String funcOpt = item.getFuncOpt();
                                                if ("Open_ad_collection".equals(funcOpt)) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        ((SearchView2) view).searchResult(nodesSearchBean);
                                    }
                                });
                            } else {
                                ((SearchView2) view).searchResult(nodesSearchBean);
                            }
                        } else {
                            ((SearchView2) view).searchResult(null);
                        }
                    }
                });
            }
        });
    }
}
