/*
 * Builds the online-status text shown for an account. It returns empty for null or the logged-in
 * account, and "在线" when subscribeFilter matches the account. Otherwise it makes sure a
 * subscription exists and formats the cached OnlineState. The simple form wraps any non-empty
 * result in brackets.
 */
package com.dravedex.simplechat.ui.chat.event;

import android.text.TextUtils;

import com.dravedex.simplechat.widgets.chatutils.DemoCache;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * 在线状态内容展示提供者
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        String content = getDisplayContent(account, true);
        if (!TextUtils.isEmpty(content)) {
            // For example, "在线" becomes "[在线]", while empty text stays empty so no bare brackets
            // appear.
            content = "[" + content + "]";
        }
        return content;
    }

    @Override
    public String getDetailDisplay(String account) {
        // The detail form passes false for simple mode and adds no brackets.
        return getDisplayContent(account, false);
    }

    private String getDisplayContent(String account, boolean isSimpleMode) {
        if (account == null || account.equals(DemoCache.getAccount())) {
            return "";
        }

        if (OnlineStateEventSubscribe.subscribeFilter(account)) {
            return "在线";
        }

        OnlineStateEventManager.checkSubscribe(account);
        OnlineState os = OnlineStateEventCache.getOnlineState(account);
        return OnlineStateEventManager.getOnlineClientContent(DemoCache.getContext(),os,isSimpleMode);
    }
}
