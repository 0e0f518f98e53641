package com.lanmelor;

public interface CancelListener {

    void onCancel();
}
