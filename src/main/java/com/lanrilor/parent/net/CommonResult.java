package com.lanrilor.parent.net;

/**
 * The envelope of every server answer: status "y" means success, errorCode and errorMsg tell what
 * went wrong otherwise, and data holds the payload.
 */
public class CommonResult<T> {
    private String status;
    private String errorCode;
    private String errorMsg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
