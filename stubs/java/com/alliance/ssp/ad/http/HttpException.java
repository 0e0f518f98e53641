// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls. A failed ad-server request.
package com.alliance.ssp.ad.http;

public class HttpException extends Exception {
    private final int errorCode;

    public HttpException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
