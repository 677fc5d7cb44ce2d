package com.dravedex.simplechat.widgets.utils;

import android.content.Context;
import android.content.Intent;

import com.dravedex.simplechat.tools.UserManager;

/**
 * Opens a person's home page (behind the login, as PersonHomePageActivity.start does) or a
 * one-to-one chat with them (the IM account is the user id). The screens are named by class name
 * so that the many callers don't depend on those screens' own parts.
 */
public class PersonManagerUtils {

    public static void startHomePersonInfo(Context context, String userId) {
        UserManager.instance().doThingsWidthLogin(context, () -> {
            Intent intent = new Intent().setClassName(context, "com.dravedex.simplechat.ui.user.PersonHomePageActivity");
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        });
    }

    public static void startChatActivity(Context context, String account, String name) {
        Intent intent = new Intent().setClassName(context, "com.dravedex.simplechat.ui.chat.ChatActivity");
        intent.putExtra("sessionId", account);
        intent.putExtra("sessionName", name);
        context.startActivity(intent);
    }
}
