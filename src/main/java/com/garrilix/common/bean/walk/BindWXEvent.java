package com.garrilix.common.bean.walk;

/**
 * WeChat answered a sign-in for binding with code; position is what the asking page put after
 * "wechat_sdk_bind_" in the request's state, so that only that page acts on it.
 */
public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() { return code; }
    public String getPosition() { return position; }
}
