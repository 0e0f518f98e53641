package com.lanmelor;

/**
 * A share's result as the Douyin open API hands it back.
 */
public class ShareResultModel {
    public static class Params extends BaseResp {
    }
}
