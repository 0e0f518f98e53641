package com.lanmelor;

import android.view.View;

/** A tap on a toast's jump area goes to the toast's jump action. */
public class JumpClickListener implements View.OnClickListener {
    public final ToastJumpCallback jumpAction;

    public JumpClickListener(ToastJumpCallback jumpAction) {
        this.jumpAction = jumpAction;
    }

    @Override
    public void onClick(View v) {
        if (jumpAction != null) {
            jumpAction.onJump();
        }
    }
}
