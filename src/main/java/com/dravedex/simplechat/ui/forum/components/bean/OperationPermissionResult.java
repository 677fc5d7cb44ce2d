/*
 * Holds the conditions for rewards and for ad posting; an operation is allowed only when every
 * condition in its list is met.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

import java.util.List;

public class OperationPermissionResult {

    public List<OperationPermissionBean> reward;
    public List<OperationPermissionBean> post_ad;

    public boolean isRewardAllowed() {
        // An empty list returns true. A null list throws NullPointerException.
        for (OperationPermissionBean permission : reward) {
            if (!permission.isCompleted()) return false;
        }
        return true;
    }

    public boolean isAdvertisementAllowed() {
        for (OperationPermissionBean permission : post_ad) {
            if (!permission.isCompleted()) return false;
        }
        return true;
    }

}
