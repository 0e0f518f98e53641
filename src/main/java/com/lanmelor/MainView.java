package com.lanmelor;

import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.hz.wzsdk.ui.entity.home.CheckBean;

/**
 * The earn home's view of MainPresenter: the look check and the level-hide settings.
 */
public interface MainView extends BaseView {
    void checkSuccess(CheckBean checkBean);

    void checkFail(String error);

    void onLevelHideSuccess(LevelHideBean levelHideBean);

    void onLevelHideFail(String error);
}
