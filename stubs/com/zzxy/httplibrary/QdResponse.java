/*
 * Stand-in for the app maker's HTTP library (com.zzxy.httplibrary), which no registry serves: the
 * envelope that every backend answer comes in. status 200 means success; the payload is in
 * result or data, as parsed JSON (maps, lists, strings, numbers).
 */
package com.zzxy.httplibrary;

public class QdResponse {
    public static final int SUCCESS = 200;

    private int status;
    private String msg;
    private Object data;
    private Object result;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Object getResult() {
        return result;
    }
}
