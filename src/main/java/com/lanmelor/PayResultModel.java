package com.lanmelor;

/**
 * A payment's result as the Douyin open API hands it back.
 */
public class PayResultModel {
    public static class Params extends BaseResp {
    }
}
