package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;

/**
 * A page that shows the user's info as UserInfoTask loads it (null while a fresh copy is fetched).
 */
public interface UserInfoView extends BaseView {
    void getUserInfoResult(MineInfo mineInfo);

    void getUserInfoFailed();
}
