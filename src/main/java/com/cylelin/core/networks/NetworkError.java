package com.cylelin.core.networks;

/** The error a network request met before or during its call (see NetworkResponse.getError). */
public class NetworkError extends Exception {
    public final int code;

    public NetworkError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
