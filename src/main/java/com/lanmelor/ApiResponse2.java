package com.lanmelor;

import com.google.gson.annotations.SerializedName;

/**
 * API 응답 데이터 형식
 */

public class ApiResponse2<T> {
    /**
     * 오류 코드
     */
    @SerializedName(value = "errno")
    public int errorCode;
    /**
     * 에러 메시지
     */
    @SerializedName(value = "errmsg")
    public String errorMessage;
    /**
     * 반환 데이터
     */
    @SerializedName(value = "data")
    public T data;
}
