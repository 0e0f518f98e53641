/*
 * Presenter for a withdrawal flow that sends each request on an IO thread and reports the result
 * to the view. Each public method builds a CommonObserver, then asks TaskRunner to run a Runnable
 * that builds the service call and subscribes that observer. Every observer adds its Disposable to
 * the shared disposables set. A result whose getError() is false is parsed into the matching bean
 * and passed to a view success callback. A failure, or a server error message, goes to a failure
 * callback instead.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.assets.WithdrawAuthBean;
import com.hz.wzsdk.ui.entity.contract.ContractStateBean;
import com.hz.wzsdk.ui.entity.contract.ContractUrlBean;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses view, disposables, subscribe, createService and showError, which are all inherited from
 * BasePresenter.
 */
public class FissionWithdrawPresenter extends BasePresenter<FissionWithdrawView> {

    /**
     * 获取合同url
     */
    public void getContractUrl(String nickname, String mobile, String noteCode) {
        // The three arguments are captured by the Runnable, so the map is built on the IO thread
        // from the values given at call time.
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("nickname", nickname);
                params.put("mobile", mobile);
                params.put("noteCode", noteCode);
                // The member id is read when the task runs on the IO thread, not when this method
                // is called.
                params.put("memberId", AdUserConfig.getPlatUid());
                params.put("opt", 4);
                // A service instance is created for every request, and the observer is built
                // inline here.
                subscribe(((AppApiService) createService(AppApiService.class)).requestContractUrl(
                        RequestParams.create(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // Unlike the other methods, this path reports failure through showError
                        // and not through a dedicated view callback.
                        showError(error);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the Disposable keeps the request in the presenter's shared
                        // set, so it can be disposed with the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if (!resultBean.getError()) {
                            ContractUrlBean bean = resultBean.getJavaBean(ContractUrlBean.class);
                            // This is the only callback in this method that reaches the view
                            // directly; both failure paths go through showError.
                            view.getContractUrlSuccess(bean);
                        } else {
                            showError(resultBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * The bean is not sent; the request uses default parameters only. The bean is handed back to
     * the view with the result, so the caller can continue with the same withdrawal data. The
     * page calls this before each withdrawal (and with null after the contract page), so it is
     * named as the page calls it.
     */
    public void submitWithdraw(FissionWithdrawRequestBean bean) {
        // The observer is built before the task starts, so the Runnable only has to issue the
        // request. Its callbacks close over the bean argument.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A transport failure and a server error both end in contractStateFail with a
                // message.
                view.contractStateFail(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    ContractStateBean stateBean = resultBean.getJavaBean(ContractStateBean.class);

                    // The bean is returned unchanged. It is never dereferenced in this method, so
                    // a null argument is simply passed back to the view.
                    view.contractStateResult(stateBean, bean);
                } else {
                    view.contractStateFail(resultBean.getMsg());
                }

            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // createDefault means the request carries no fields specific to this call.
                subscribe(((AppApiService) createService(AppApiService.class))
                        .checkWithdrawSign(RequestParams.createDefault()), observer);
            }
        });
    }

    /**
     * 加载提现详情
     */
    public void loadApplyWithdrawDetail() {
        // This method takes no input. Its outcome is either applyWithdrawDetail with the parsed
        // bean or applyWithdrawDetailFail with a message.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String error) {
                super.onFail(error);
                view.applyWithdrawDetailFail(error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    FissionApplyWithdrawBean withdrawBean = resultBean.getJavaBean(FissionApplyWithdrawBean.class);

                    view.applyWithdrawDetail(withdrawBean);
                } else {
                    view.applyWithdrawDetailFail(resultBean.getMsg());
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                subscribe(((AppApiService) createService(AppApiService.class))
                        .requestApplyWithdrawDetail(RequestParams.createDefault()), observer);
            }
        });
    }

    /**
     * Sends the full withdrawal form. The keys must match the server's field names and are the
     * same set that checkWithdrawAuth sends. The page calls it once the contract state allows.
     */
    public void confirmWithdraw(FissionWithdrawRequestBean bean) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String error) {
                super.onFail(error);
                // A transport failure passes an empty string as the error code. Server errors pass
                // the code from getErrCode instead.
                view.withdrawFail("", error);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // Success carries no payload, because the view is only told that the
                    // withdrawal went through.
                    view.withdrawSuccess();
                } else {
                    view.withdrawFail(resultBean.getErrCode(), resultBean.getMsg());
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The bean is first dereferenced here on the IO thread. A null bean therefore
                // throws NullPointerException inside the task, not in the caller.
                HashMap<String, Object> params = new HashMap<>();
                params.put("availableWithdrawal", bean.getAvailableWithdrawal());
                params.put("bankAccount", bean.getBankAccount());
                params.put("bankAccountIdCard", bean.getBankAccountIdCard());
                params.put("bankAccountMobile", bean.getBankAccountMobile());
                params.put("bankAccountNumber", bean.getBankAccountNumber());
                params.put("billingType", bean.getBillingType());
                params.put("companyBankAccount", bean.getCompanyBankAccount());
                params.put("companyBankName", bean.getCompanyBankName());
                params.put("companyBankCode", bean.getCompanyBankCode());
                params.put("companyName", bean.getCompanyName());
                params.put("invoiceId", bean.getInvoiceId());
                params.put("withdrawType", bean.getWithdrawType());
                params.put("withdrawnAmount", bean.getWithdrawnAmount());
                params.put("name", bean.getName());
                params.put("identity", bean.getIdentity());
                params.put("mobile", bean.getMobile());
                params.put("alipayAccount", bean.getAlipayAccount());
                // The form is sent to applyFissionWithdraw, while checkWithdrawAuth sends the same
                // kind of map to requestWithdrawAuth.
                subscribe(((AppApiService) createService(AppApiService.class))
                        .applyFissionWithdraw(RequestParams.create(params)), observer);
            }
        });
    }

    /**
     * 检查是否可以提现
     */
    public void checkWithdrawAuth(FissionWithdrawRequestBean bean) {
        // Every outcome calls checkWithdrawAuthResult and always passes back the original bean. A
        // null auth bean marks either a transport failure or a server error.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String error) {
                super.onFail(error);
                // The error text is dropped. The view only receives null and cannot tell this case
                // from a server error.
                view.checkWithdrawAuthResult(null, bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawAuthBean withdrawAuthBean = resultBean.getJavaBean(WithdrawAuthBean.class);

                    // A successful result parses into a WithdrawAuthBean, which is handed over
                    // together with the same request bean for the next step.
                    view.checkWithdrawAuthResult(withdrawAuthBean, bean);
                } else {
                    // A server error also yields null, so the view treats it the same as a
                    // transport failure.
                    view.checkWithdrawAuthResult(null, bean);
                }
            }
        };
        TaskRunner.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The map is filled from bean getters at run time, so later changes to the bean
                // before the task runs are included.
                Map<String, Object> params = new HashMap<>();
                //提现类型
                params.put("withdrawType", bean.getWithdrawType());

                //可提现金额
                params.put("availableWithdrawal", bean.getAvailableWithdrawal());
                //持卡人银行账号
                params.put("bankAccount", bean.getBankAccount());
                //持卡人身份证号码
                params.put("bankAccountIdCard", bean.getBankAccountIdCard());
                //持卡人银行预留手机号(备案手机号)
                params.put("bankAccountMobile", bean.getBankAccountMobile());
                //持卡人银行账号编码
                params.put("bankAccountNumber", bean.getBankAccountNumber());
                //开票类型
                params.put("billingType", bean.getBillingType());
                //公司银行账号
                params.put("companyBankAccount", bean.getCompanyBankAccount());
                //公司银行名称
                params.put("companyBankName", bean.getCompanyBankName());
                //公司银行编码
                params.put("companyBankCode", bean.getCompanyBankCode());
                //公司名称
                params.put("companyName", bean.getCompanyName());
                //发票抬头
                params.put("invoiceId", bean.getInvoiceId());
                params.put("withdrawType", bean.getWithdrawType());
                //提现金额
                params.put("withdrawnAmount", bean.getWithdrawnAmount());
                //真实姓名
                params.put("name", bean.getName());
                //身份证号码
                params.put("identity", bean.getIdentity());
                //手机号码
                params.put("mobile", bean.getMobile());
                //支付宝账号
                params.put("alipayAccount", bean.getAlipayAccount());
                // The request bean itself is not sent. Only the map built above goes into
                // RequestParams.create.
                subscribe(((AppApiService) createService(AppApiService.class))
                        .requestWithdrawAuth(RequestParams.create(params)), observer);
            }
        });
    }
}
