package com.library.common.http;

/**
 * The server's answer around every payload: errorCode "0" is success, any other code comes with
 * errorMsg.
 */
public class BaseResponse<T> {
    public String errorCode;
    public String errorMsg;
    public T data;

    public boolean isSuccess() {
        return "0".equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
