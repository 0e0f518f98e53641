package com.lanmelor;

/**
 * A task's answer: resultCode and type are "1" on success; data is the payload.
 */
public class ResultData {
    public String resultCode;
    public String type;
    public Object data;

    public Object getData() {
        return data;
    }
}
