package com.lanmelor;

import com.google.gson.reflect.TypeToken;
import com.hz.drama.entity.CategoryParentBean;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;

import java.util.List;
import java.util.Map;

/**
 * Loads the drama category tree and saves the user's choice (ShortPlayApi).
 */
public class CategoryPresenter extends BasePresenter<CategoryView> {

    public void loadCategories() {
        subscribe(getApi(ShortPlayApi.class).getAllCategories(RequestParams.create()), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                List<CategoryParentBean> list = result.getError() ? null
                        : result.getJavaBean(new TypeToken<List<CategoryParentBean>>() {
                        });
                view.getCategoryListResult(list);
            }

            @Override
            public void onFail(String msg) {
                view.getCategoryListResult(null);
            }
        });
    }

    /**
     * Saves the choice: mode 0 the given level-two ids under the level-one id, 1 all categories,
     * 2 skipped without a gender, 3 the whole level-one (gender) category.
     */
    public void saveCategory(Integer categoryLevelOneId, List<Integer> categoryLevelTwoIds, int mode) {
        Map<String, Object> params = RequestParams.create();
        params.put("mode", mode);
        if (categoryLevelOneId != null) {
            params.put("categoryLevelOneId", categoryLevelOneId);
        }
        if (categoryLevelTwoIds != null) {
            params.put("categoryLevelTwoIds", categoryLevelTwoIds);
        }
        subscribe(getApi(ShortPlayApi.class).chooseCategory(params), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                if (result.getError()) {
                    showMessage(result.getMsg());
                } else {
                    view.chooseCategoryResult();
                }
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }
}
