package com.lanmelor;

import com.hz.wzsdk.core.entity.config.ContactServiceBean;

/**
 * The group-password page's view of ValidationPresenter: the password check and the service contact.
 */
public interface ValidationView extends BaseView {
    void validatePasswordSuccess();

    void validatePasswordFail(String msg);

    void customerServiceSuccess(ContactServiceBean bean);

    void customerServiceFail(String msg);
}
