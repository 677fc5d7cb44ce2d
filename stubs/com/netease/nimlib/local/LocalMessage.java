// Stand-in for the NetEase IM SDK: the message object the in-process IM keeps.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

public class LocalMessage implements IMMessage {
    String uuid = UUID.randomUUID().toString();
    long serverId;
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgTypeEnum msgType;
    MsgStatusEnum status = MsgStatusEnum.sending;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    String content;
    MsgAttachment attachment;
    long time = System.currentTimeMillis();
    CustomMessageConfig config;
    String pushContent;
    Map<String, Object> pushPayload;
    boolean remoteRead;

    /** A new outgoing message of the logged-in account. */
    public LocalMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = LocalIm.get().currentAccount();
    }

    public static LocalMessage anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        LocalMessage m = new LocalMessage(sessionId, sessionType, MsgTypeEnum.undef);
        m.time = time;
        return m;
    }

    /** The receiver's copy: same uuid, seen from the other side. */
    LocalMessage receivedCopy(String receiver) {
        LocalMessage m = copy();
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.unread;
        if (sessionType == SessionTypeEnum.P2P) {
            m.sessionId = fromAccount;
        }
        return m;
    }

    LocalMessage copy() {
        LocalMessage m = new LocalMessage(sessionId, sessionType, msgType);
        m.uuid = uuid;
        m.serverId = serverId;
        m.fromAccount = fromAccount;
        m.direct = direct;
        m.status = status;
        m.attachStatus = attachStatus;
        m.content = content;
        m.attachment = attachment;
        m.time = time;
        m.config = config;
        m.pushContent = pushContent;
        m.pushPayload = pushPayload;
        return m;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    /**
     * Nothing in this stub ever sets remoteRead, so this always returns false, whereas the real
     * SDK reports whether the other side of a one-to-one chat has read an outgoing message.
     */
    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }

    /**
     * This stub always returns null, whereas the real SDK returns the extension text that the
     * app's third-party callback server attached to the message.
     */
    @Override
    public String getCallbackExtension() {
        return null;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }
}
