package com.lanmelor;

import app.novel.bonus.NewUserBonusView;

/**
 * A login started from the bonus popup that fails is reported as aborted.
 */
public class LoginFailureHandler implements EventListener<LoginEvent> {
    public final NewUserBonusView view;

    public LoginFailureHandler(NewUserBonusView view) {
        this.view = view;
    }

    @Override
    public void onEvent(LoginEvent event) {
        if (event != null && !event.success) {
            view.onLoginFailed(null);
        }
    }
}
