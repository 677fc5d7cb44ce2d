/*
 * Serializes a burn-after-reading picture's local path and size into a JSON string for the message
 * SDK. Both values come only through the setters.
 */
package com.dravedex.simplechat.ui.chat.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The picture of a burn-after-reading message: the local file and its size.
 */
public class SnapChatAttachment implements MsgAttachment {
    private String path;
    private long size;

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The send flag is ignored; the output is the same for sending and for storing.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            // The fixed type tag is written first so a reader of the JSON can tell this attachment
            // kind apart.
            json.put("type", "snapchat");
            json.put("path", path);
            json.put("size", size);
        } catch (JSONException e) {
            // Turns the checked JSONException into an unchecked one, so toJson never returns a
            // partial string.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
