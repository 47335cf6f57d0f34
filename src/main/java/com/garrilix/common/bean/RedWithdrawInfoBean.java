package com.garrilix.common.bean;

/**
 * A withdrawal that the red-envelope rain offers (Gson bean): its money (yuan) and id, whether the
 * user's Alipay and WeChat accounts are bound, and whether a captcha or a phone check must pass
 * first.
 */
public class RedWithdrawInfoBean {
    private String money;
    private String tid;
    private String type;
    private Boolean isZf;
    private Boolean isWx;
    private Boolean isVerifyCaptcha;
    private Boolean isVerifyPhone;
    private String captchaId;
    private String verifyMode;

    public String getMoney() {
        return money;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public Boolean getIsZf() {
        return isZf;
    }

    public void setIsZf(Boolean isZf) {
        this.isZf = isZf;
    }

    public Boolean getIsWx() {
        return isWx;
    }

    public void setIsWx(Boolean isWx) {
        this.isWx = isWx;
    }

    public Boolean getIsVerifyCaptcha() {
        return isVerifyCaptcha;
    }

    public void setIsVerifyCaptcha(Boolean isVerifyCaptcha) {
        this.isVerifyCaptcha = isVerifyCaptcha;
    }

    public Boolean getIsVerifyPhone() {
        return isVerifyPhone;
    }

    public void setIsVerifyPhone(Boolean isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public String getVerifyMode() {
        return verifyMode;
    }
}
