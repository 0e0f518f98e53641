package com.lanmelor;

import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeInvoiceBean;

/**
 * The invoice page as InvoicePresenter reports to it: the invoice data, the upload of the
 * invoice file (its stored path) and the commit.
 */
public interface MultiFissionInvoiceView extends BaseView {
    void multiFissionIncomeInvoice(MultiFissionIncomeInvoiceBean bean);

    void multiFissionIncomeInvoiceFail(String msg);

    void uploadSuccess(String filepath);

    void uploadFail(String msg);

    void multiFissionCommitInvoice();

    void multiFissionCommitInvoiceFail(String msg);
}
