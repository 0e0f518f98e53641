/*
 * Sends two requests for the contract-signing screen, each built as a parameter map inside a task
 * handed to TaskExecutor2.executeIo and subscribed with a CommonObserver. requestSmsCode asks for
 * a verification code for a mobile number; requestContractUrl sends the nickname, mobile, code and
 * the id from AdUserConfig to get a signing URL. Each subscription is added to disposables, and
 * results reach the ContractView held in view: success callbacks, resetLoadingState on failure,
 * and showMessage for server text.
 */
package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.contract.ContractUrlBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ContractPresenter extends BasePresenter<ContractView> {

    /**
     * The three arguments go into the request as given; memberId is read when the task runs, not
     * when this method is called.
     */
    public void requestContractUrl(final String nickname, final String mobile, final String noteCode){
        TaskExecutor2.getInstance().executeIo(new Runnable(){
            @Override
            public void run(){
                Map<String, Object> param = new HashMap<>();
                param.put("nickname", nickname);
                param.put("mobile", mobile);
                param.put("noteCode", noteCode);
                param.put("memberId", AdUserConfig.getPlatUid());
                param.put("opt", 4);
                subscribe(((ApiService2)getService(ApiService2.class)).getSignContractUrl(RequestBodies.fromMap(param)),new CommonObserver<ResultBean>(){
                    @Override
                    public void onFail(String message){
                        super.onFail(message);
                        ((ContractView)view).resetLoadingState();
                        showMessage(message);
                    }
                    @Override
                    public void onSubscribe(Disposable disposable){
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // A reply can arrive without a transport failure yet have getError() true;
                        // that case is handled like onFail, resetting the loading state and
                        // showing the server's message.
                        if (!resultBean.getError()){
                            ContractUrlBean contractUrlBean = resultBean.getJavaBean(ContractUrlBean.class);
                            ((ContractView)view).getContractUrlSuccess(contractUrlBean);
                            return;
                        }
                        ((ContractView)view).resetLoadingState();
                        showMessage(resultBean.getMsg());
                    }
                });
            }
        });
    }

    public void requestSmsCode(final String mobile){
        TaskExecutor2.getInstance().executeIo(new Runnable(){
            @Override
            public void run(){
                Map<String, Object> param = new HashMap<>();
                param.put("mobile", mobile);
                param.put("opt", 4);
                subscribe(((ApiService2)getService(ApiService2.class)).sendCode(RequestBodies.fromMap(param)),new CommonObserver<ResultBean>(){
                    @Override
                    public void onFail(String message){
                        super.onFail(message);
                        showMessage(message);
                    }
                    @Override
                    public void onSubscribe(Disposable disposable){
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // Unlike the contract request, the server message is shown on success too,
                        // and an error reply only shows the message without resetting any loading
                        // state.
                        if (!resultBean.getError()){
                            showMessage(resultBean.getMsg());
                            ((ContractView)view).getSmsCodeSuccess();
                            return;
                        }
                        showMessage(resultBean.getMsg());
                    }
                });
            }
        });
    }
}
