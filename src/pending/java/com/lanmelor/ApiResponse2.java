package com.lanmelor;

/**
 * API 응답 데이터 형식
 */

public class ApiResponse2<T> {
    /**
     * 오류 코드
     */
    @gw7(value = "errno")
    public int errorCode;
    /**
     * 에러 메시지
     */
    @gw7(value = "errmsg")
    public String errorMessage;
    /**
     * 반환 데이터
     */
    @gw7(value = "data")
    public T data;
}
