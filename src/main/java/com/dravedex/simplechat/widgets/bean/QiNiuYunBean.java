package com.dravedex.simplechat.widgets.bean;

/**
 * A Qiniu upload token and the domain the uploaded keys are served from.
 */
public class QiNiuYunBean {
    private String token;
    private String domain_name;

    public String getToken() {
        return token;
    }

    public String getDomain_name() {
        return domain_name;
    }
}
