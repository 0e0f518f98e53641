package com.lanmelor;

import app.novel.bonus.NewUserBonusView;

/**
 * After a login started from the bonus popup succeeds, the guest coupon is claimed.
 */
public class LoginSuccessHandler implements EventListener<LoginEvent> {
    public final NewUserBonusView view;

    public LoginSuccessHandler(NewUserBonusView view) {
        this.view = view;
    }

    @Override
    public void onEvent(LoginEvent event) {
        if (event != null && event.success && view.loginPending) {
            view.loginPending = false;
            new AddGuestCouponTask(true).execute();
        }
    }
}
