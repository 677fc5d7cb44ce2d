/*
 * Serializable user address record with a default flag and a one-line display form.
 */
package com.dravedex.simplechat.ui.home.components.bean.goods;

import java.io.Serializable;

public class UserAddressBean implements Serializable {
    public String id;
    public String province;
    public String city;
    public String area;
    public String real_name;
    public String phone;
    public String detail;
    public int is_default;

    public boolean isDefault() {
        // Only is_default equal to 1 counts as default, so 0 or any other value gives false.
        return is_default == 1;
    }

    public CharSequence getCompletelyAddressString() {
        // Joins the four parts with single spaces; a null part shows up as the text null, because
        // string concatenation converts it.
        return province + " " + city + " " + area + " " + detail;
    }
}
