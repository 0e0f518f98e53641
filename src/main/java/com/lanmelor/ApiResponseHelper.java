/*
 * Turns a JSON envelope from the server into its data payload. parseResponse and
 * parsePlainResponse parse the envelope into ApiResponse, throw when parsing fails or the error
 * flag is set, and return the data field, which parseResponse also decrypts. One error code starts
 * a user info request that stores a returned hzToken. The static userRequested flag stops that
 * request from starting again while one is running, and it is cleared when the request finishes or
 * fails to start.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONObject;

public class ApiResponseHelper {
    /**
     * True while a user info request is running; set by requestUserInfo and reset through
     * setUserRequested.
     */
    public static boolean userRequested = false;

    public static String parseResponse(String content, String keyCipher, boolean isCrypt) throws Throwable {
        HzLogger.debug("<HTTP> parse response :" + content);
        ApiResponse response = JsonParser2.fromJson(content, ApiResponse.class);
        if (response == null) {
            throw new Throwable("<HTTP> parse response fail, response info parse fail");
        }
        if (response.error) {
            // This error code triggers a fresh user info request before failing
            if ("100001".equals(response.errorCode)) {
                requestUserInfo();
            }
            // The error is still thrown after the user request starts, so the current call fails
            // either way.
            throw new Throwable(response.errorMessage);
        }
        // An empty data field returns an empty string without any decryption.
        if (TextUtils.isEmpty(response.data)) {
            return "";
        }
        // isCrypt chooses decryptPayload (CryptoUtils, with a key-type switch) over decrypt
        // (CryptoUtil); both return null when the content or the key is empty.
        return isCrypt ? decryptPayload(response.data, keyCipher) : decrypt(response.data, keyCipher);
    }

    public static void requestUserInfo() {
        if (userRequested) {
            return;
        }
        userRequested = true;
        try {
            new UserInfoRequest().request("YOUR_APP_ID", new ResponseCallback3() {

                @Override
                public void onSuccess(String response) throws Throwable {
                    HzLogger.debug("[user] user response, success: " + response);
                    if (TextUtils.isEmpty(response)) {
                        ApiResponseHelper.setUserRequested(false);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    // The token is saved only when the response JSON has a non-empty hzToken; the
                    // flag is cleared in both cases once a response arrives.
                    if (jsonObject.has("hzToken") && !TextUtils.isEmpty(jsonObject.getString("hzToken"))) {
                        AdUserConfig.saveToken(jsonObject.getString("hzToken"));
                    }
                    ApiResponseHelper.setUserRequested(false);
                }
            });
        } catch (Throwable throwable) {
            HzLogger.logError("[user] request user info fail", throwable);
            throwable.printStackTrace();
            // Clearing the flag here lets a later error code try the request again.
            userRequested = false;
        }
    }

    public static String parsePlainResponse(String content) throws Throwable {
        HzLogger.debug("<HTTP> parse response :" + content);
        ApiResponse response = JsonParser2.fromJson(content, ApiResponse.class);
        if (response == null) {
            throw new Throwable("<HTTP> parse response fail, response info parse fail");
        }
        if (response.error) {
            throw new Throwable(response.errorMessage);
        }
        // Unlike parseResponse, the data is returned as it is, with no decryption and no user info
        // request on error.
        return TextUtils.isEmpty(response.data) ? "" : response.data;
    }

    public static String decrypt(String content, String keyCipher) throws Throwable {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyCipher)) {
            return null;
        }
        return CryptoUtil.decrypt(content, keyCipher);
    }

    public static boolean setUserRequested(boolean requested) {
        userRequested = requested;
        return requested;
    }

    public static String decryptPayload(String content, String keyCipher) throws Throwable {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyCipher)) {
            return null;
        }
        // When getSkType returns 2, the keyCipher argument is ignored and two cached values from
        // CryptoUtils are used as the key material.
        if (BaseApiClient.getSkType() == 2) {
            return CryptoUtils.aesDecryptWithKey(content, CryptoUtils.encryptedCache, CryptoUtils.encryptedCache2);
        }
        return CryptoUtils.aesDecrypt(content, keyCipher);
    }

    public static final int TIMEOUT_MS = 30000;

    public static final String CHARSET = "UTF-8";

    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/29.0.1547.66 Safari/537.36";
}
