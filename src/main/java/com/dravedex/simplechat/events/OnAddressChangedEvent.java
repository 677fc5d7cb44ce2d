package com.dravedex.simplechat.events;

import com.dravedex.simplechat.ui.home.components.bean.goods.UserAddressBean;

/**
 * Pairs a Type tag with an optional UserAddressBean, so one class covers all four kinds of address
 * change.
 */
public class OnAddressChangedEvent {
    
    public UserAddressBean data;
    public Type type;
    
    /**
     * Leaves data null, so handlers must not assume that a bean is present.
     */
    public OnAddressChangedEvent(Type type) {
        this.type = type;
    }
    
    public OnAddressChangedEvent(Type type, UserAddressBean data) {
        this.type = type;
        this.data = data;
    }
    
    public enum Type {
        created, modified, deleted, selected
    }
    
}
