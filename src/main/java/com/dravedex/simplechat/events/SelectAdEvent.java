/*
 * Wraps one MeansAdBean in a public, non-final field; the constructor does not reject null.
 */
package com.dravedex.simplechat.events;

import com.dravedex.simplechat.ui.forum.components.bean.MeansAdBean;

/**
 * 商品手段广告位置
 */
public class SelectAdEvent {
    public MeansAdBean adBean;
    
    public SelectAdEvent(MeansAdBean adBean) {
        this.adBean = adBean;
    }
}
