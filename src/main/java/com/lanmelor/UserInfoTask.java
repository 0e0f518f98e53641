/*
 * Gives the view the cached user info. When nothing is cached, it gives the view null and then
 * asks UserManager to refresh.
 */
package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;

public class UserInfoTask extends BasePresenter<UserInfoView> {
    public void loadUserInfo() {
        MineInfo info = UserManager.getInstance().getMineInfo();
        if (info != null) {
            view.getUserInfoResult(info);
        } else {
            view.getUserInfoResult(null);
            UserManager.getInstance().refreshUserInfo();
        }
    }
}
