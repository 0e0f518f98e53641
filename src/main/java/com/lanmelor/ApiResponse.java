package com.lanmelor;

import com.google.gson.annotations.SerializedName;

/** The backend's reply envelope: error flag, error code and message, and the (maybe encrypted) data. */
public class ApiResponse {
    public boolean error;
    @SerializedName(value = "errorCode", alternate = {"errCode"})
    public String errorCode;
    @SerializedName(value = "errorMessage", alternate = {"msg"})
    public String errorMessage;
    public String data;
}
