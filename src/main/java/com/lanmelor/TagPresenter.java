/*
 * Runs four tag-related server requests for a TagView: fetching selectable tags, paging liked
 * recommendations, submitting a chosen tag list and changing one tag. Each call moves its work
 * onto TaskRunner's IO executor and subscribes the ApiService2 call with an observer that records
 * its Disposable in disposables. The observer then reports the outcome to view through a matching
 * callback. Failures arrive as null or false results, except a network failure of the
 * recommendation list, which goes to view.onError.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.home.HomeRecLikeBean;
import com.hz.wzsdk.ui.entity.tag.TagListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TagPresenter extends BasePresenter<TagView> {

    /**
     * 加载可以选择的标签列表
     */
    public void loadTagList(){
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // This request has no parameters, so RequestParams.toBody receives null.
                subscribe(getService(ApiService2.class).getTagList(RequestParams.toBody(null)), new CommonObserver<ResultBean>(){

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // A network failure and an error-flagged response both reach the view as a
                        // null tag list.
                        view.onTagListResult(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);

                        if(!resultBean.getError()){
                            //返回标签列表成功
                            TagListBean tagListBean = resultBean.getJavaBean(TagListBean.class);
                            view.onTagListResult(tagListBean);

                        }else{
                            view.onTagListResult(null);
                        }
                    }
                });
            }
        });

    }

    /**
     * 加载喜欢推荐列表
     */
    public void loadLikeRecList(final int pageSize, final int pageNum){
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // pageSize and pageNum are passed through to the server without any range check.
                Map<String, Object> allParams = new HashMap<>();
                allParams.put("pageSize", pageSize);
                allParams.put("pageNum", pageNum);
                subscribe(getService(ApiService2.class).getLoveList(RequestParams.toBody(allParams)), new CommonObserver<ResultBean>(){

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // Unlike the other requests, a network failure here goes to onError with
                        // the message rather than to a result callback.
                        view.onError(errorMsg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if(!resultBean.getError()){
                            HomeRecLikeBean tagListBean = resultBean.getJavaBean(HomeRecLikeBean.class);
                            // Only a non-error response with at least one item reaches the filter;
                            // a null bean, a null list or an empty list falls through to
                            // onLikeRecListResult(null, true).
                            if(tagListBean != null && tagListBean.getList() != null && tagListBean.getList().size()>0){


                                //过滤风控拦截的产品
                                Iterator<HomeRecLikeBean.LikeBean> likeBeanList = tagListBean.getList().listIterator();
                                // Items are removed through the iterator so that the list can
                                // change while it is walked. Each app id is turned into a string
                                // for the risk check. If every item is blocked, the view still
                                // receives the bean, now with an empty list, and false.
                                while (likeBeanList.hasNext()){
                                    HomeRecLikeBean.LikeBean ict = likeBeanList.next();
                                    if(RiskControlManager.getInstance().isItemBlocked(String.valueOf(ict.getAppId()))){
                                        likeBeanList.remove();
                                    }
                                }
                                view.onLikeRecListResult(tagListBean, false);
                                // Returning here skips the fallback call below, so the view gets
                                // one result per response.
                                return;
                            }

                        }
                        // Reached for an error response and for an empty result, which are
                        // reported the same way.
                        view.onLikeRecListResult(null, true);

                    }
                });
            }
        });

    }
    /**
     * 提交已经选择的标签数据
     */
    public void addTags(final List<Integer> tagsId){

        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> allParams = new HashMap<>();
                // The whole id list is sent under tagList in one request; its contents are not
                // checked here.
                allParams.put("tagList", tagsId);
                subscribe(getService(ApiService2.class).updateTag(RequestParams.toBody(allParams)), new CommonObserver<ResultBean>(){

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        view.onTagListAdd(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if(!resultBean.getError()){
                            view.onTagListAdd(true);

                        }else{
                            view.onTagListAdd(false);
                        }
                    }
                });
            }
        });


    }

    /**
     * 修改指定标签数据
     */
    public void modifyTag(final int tagId, final boolean addTag){
        // Here the work is packaged as a ModifyTagTask, whose observer reports through
        // onTagListModifyResult instead of an inline callback.
        TaskRunner.getInstance().executeIo(new ModifyTagTask(this, tagId, addTag));

    }


}
