/*
 * Plain holder for one carousel app, with getters only, so every value stays as it was filled.
 */
package com.garrilix.common.bean.walk;

/** An app that the home header's carousel recommends. */
public class JumpAppDataBean {
    /**
     * Typed Object, so the shape of the logo is not fixed here and a reader must check its type
     * before using it.
     */
    private Object logo;
    private String desc;
    private String btn_text;
    private String down_link;
    private String pkg_name;
    /**
     * The id and the four store flags are boxed, so each is null when the value is absent;
     * unboxing one, as in an if test or an int assignment, then throws NullPointerException.
     */
    private Integer yd_app_id;
    private Boolean online_xiaomi;
    private Boolean online_huawei;
    private Boolean online_oppo;
    private Boolean online_vivo;

    public Object getLogo() { return logo; }
    public String getDesc() { return desc; }
    public String getBtn_text() { return btn_text; }
    public String getDown_link() { return down_link; }
    public String getPkg_name() { return pkg_name; }
    public Integer getYd_app_id() { return yd_app_id; }
    public Boolean getOnline_xiaomi() { return online_xiaomi; }
    public Boolean getOnline_huawei() { return online_huawei; }
    public Boolean getOnline_oppo() { return online_oppo; }
    public Boolean getOnline_vivo() { return online_vivo; }
}
