/*
 * Parses a JSON response body into a response whose data is kept as a string, and reacts on the
 * given view when the server reports an expired session. Malformed JSON throws JSONException
 * before any field is set.
 */
package com.dravedex.simplechat.bean;

import com.dravedex.simplechat.tools.UserManager;
import com.dravedex.simplechat.ui.account.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.privirix.core.base.mvp.BaseView;

public class StringRespond extends HttpRespond<String> {

    public static<V extends BaseView> StringRespond parseFromJsonString(String jsonStr, V view) throws JSONException {
        StringRespond entity = new StringRespond();
        JSONObject jsonObject = new JSONObject(jsonStr);
        // A missing code becomes 1, so a body without one is never treated as OK.
        entity.code = jsonObject.optInt("code", 1);
        entity.msg = jsonObject.optString("msg");
        entity.data = jsonObject.optString("data");
        // Codes 401 and 402 hide the loading indicator, notify the view, log the user out and open
        // the login screen, yet the parsed entity is still returned to the caller.
        if (entity.code == 401 || entity.code == 402) {
            view.hideLoading();
            view.onTimeout();
            UserManager.instance().logout();
            LoginActivity.start(view.getContext());
        }
        return entity;
    }

}
