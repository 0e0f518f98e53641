package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.ExchangeGoldBean;
import com.hz.wzsdk.ui.entity.assets.ExchangeConfigBean;
import com.hz.wzsdk.ui.entity.assets.GoldExchangeRecordListBean;

/**
 * The gold exchange page as ExchangePresenter reports to it.
 */
public interface ExchangeView extends BaseView {
    void onExchangePageDataResult(MineInfo mineInfo, ExchangeConfigBean config);

    void onExchangePageDataError();

    void onExchangeGold(ExchangeGoldBean bean);

    void onExchangeRecord(GoldExchangeRecordListBean recordList);
}
