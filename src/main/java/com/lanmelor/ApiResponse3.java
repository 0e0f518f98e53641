/*
 * Holds the result of one request: the status code plus an error message, a parsed JSON body or
 * raw bytes, depending on which constructor built it.
 */
package com.lanmelor;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class ApiResponse3 {

    public final int statusCode;

    public String errorMessage;

    public JSONObject jsonBody;

    public byte[] rawBody;

    public ApiResponse3(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Returns true for every status except 207, so a 200 or a 404 both give true.
     */
    public boolean isNotMultiStatus() {
        return statusCode != 207;
    }

    public @Nullable
    byte[] getRawBody() {
        return rawBody;
    }

    public ApiResponse3(int statusCode, Throwable error) {
        this.statusCode = statusCode;
        // A null error leaves errorMessage null.
        if (error != null) {
            this.errorMessage = error.getMessage();
        }
    }

    public ApiResponse3(int statusCode, JSONObject body) {
        this.statusCode = statusCode;
        this.jsonBody = body;
    }

    public ApiResponse3(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.rawBody = body;
    }
}
