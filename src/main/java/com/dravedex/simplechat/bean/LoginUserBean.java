/*
 * Public-field holder for the logged-in user's uid, display fields, signature and the token and
 * im_token strings.
 */
package com.dravedex.simplechat.bean;

public class LoginUserBean {

    public String uid;
    public String nickname;
    public String avatar;
    public String im_token;
    public String token;
    public String personal_sign;
    public String set_img;
}
