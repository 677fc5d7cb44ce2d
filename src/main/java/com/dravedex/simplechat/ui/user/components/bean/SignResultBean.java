/*
 * Groups the gold limit, the sign-in config and the task list of one sign-in result.
 */
package com.dravedex.simplechat.ui.user.components.bean;

import java.util.List;

public class SignResultBean {

    public String limit_gold;
    public SignDataBean sign_config;
    public List<SignTaskBean> task;
}
