package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoRuleBean;

/**
 * A page showing the user's fission level and rules.
 */
public interface MultiFissionInfoView extends BaseView {
    void multiFissionInfoRule(MultiFissionInfoRuleBean bean);

    void multiFissionInfoRuleFail(String msg);
}
