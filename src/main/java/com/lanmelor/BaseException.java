package com.lanmelor;

/**
 * An error with a numeric code, an error key and the parameters that go with it.
 */
public class BaseException extends RuntimeException {
    public final int code;
    public final String errorCode;
    public final Object params;

    public BaseException(int code, String errorCode, Object params) {
        super(errorCode);
        this.code = code;
        this.errorCode = errorCode;
        this.params = params;
    }

    public BaseException(int code, String errorCode, Object params, Throwable cause) {
        super(errorCode, cause);
        this.code = code;
        this.errorCode = errorCode;
        this.params = params;
    }
}
