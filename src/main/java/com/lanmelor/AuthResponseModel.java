package com.lanmelor;

/**
 * An authorization's response as the Douyin open API hands it back.
 */
public class AuthResponseModel {
    public static class Params extends BaseResp {
    }
}
