/*
 * Holds the session_id that ForgetPasswordPresenter reads from the SMS response and saves through
 * UserManager.
 */
package com.dravedex.simplechat.ui.account.components.bean;

public class SessionBean {

    public String session_id;

}
