// Stand-in for the NetEase IM SDK: the IM run inside the app's process; it keeps every account's
// messages, system messages and friends, and delivers what is sent to an account when it is the one logged in.
// Whether a P2P message may pass (friends, blacklist) it asks the app's server, as the real IM server knows
// what the app's server keeps in sync with it: the backend stand-in's imRelation at the simplechat.server setting.
// From its imUser it takes each account's profile (name, avatar) and, at login, the friend requests made to the
// account through the app's server, which reach it as verify requests from their senders.
package com.netease.nimlib.local;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import com.netease.nimlib.sdk.team.TeamService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.privirix.core.network.RetrofitUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class LocalIm implements AuthService, MsgService, MsgServiceObserve, SystemMessageService,
        SystemMessageObserver, FriendService, TeamService, SuperTeamService, MixPushService {
    /** A sent message can be revoked for this long. */
    static final long REVOKE_LIMIT_MS = 2 * 60 * 1000;

    private static LocalIm instance;
    private static Handler main;
    /** Asks the app's server, one send after another so messages keep their order. */
    private static final ExecutorService relations = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-relations");
        t.setDaemon(true);
        return t;
    });
    private static final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();

    private String current;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    private long lastId;
    /** Each account's kept messages, oldest first. */
    private final Map<String, List<IMMessage>> local = new HashMap<>();
    /** Each account's history as the IM keeps it (pullMessageHistory), oldest first. */
    private final Map<String, List<IMMessage>> history = new HashMap<>();
    /** Messages that reached an account while it was not logged in. */
    private final Map<String, List<IMMessage>> undelivered = new HashMap<>();
    /** Other events for an account that is not logged in. */
    private final Map<String, List<Runnable>> waiting = new HashMap<>();
    /** Each account's system messages, newest first. */
    private final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    /** account -> the accounts whose friend request it has not answered yet. */
    private final Map<String, Set<String>> requests = new HashMap<>();
    /** Each account's imUser data from the app's server (name, avatar), once asked for. */
    private final Map<String, JSONObject> profiles = new HashMap<>();

    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> deleteSelfObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<SystemMessage>> systemObservers = new ArrayList<>();
    private final List<Observer<Integer>> systemUnreadObservers = new ArrayList<>();

    public static synchronized LocalIm get() {
        if (instance == null) {
            instance = new LocalIm();
        }
        return instance;
    }

    /** A fresh, empty IM: the app's process has just started. */
    public static synchronized void restart() {
        // Every message, friend and system message is dropped here, as this stub keeps them only
        // in memory; the IM SDK keeps messages in a local database that outlives the process.
        instance = new LocalIm();
        main = null;
    }

    /** Runs on the main thread after the current work, as the IM's answers arrive. */
    static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    public String currentAccount() {
        return current;
    }

    /** The account's profile (name, avatar) as last heard from the app's server, or null. */
    public JSONObject profile(String account) {
        return profiles.get(account);
    }

    /** Asks the app's server for the accounts' imUser data off the main thread, keeps it, then hands it on. */
    public void askServer(final List<String> asked, final Observer<Map<String, JSONObject>> then) {
        relations.execute(() -> {
            final Map<String, JSONObject> found = new HashMap<>();
            for (String account : asked) {
                JSONObject data = imUser(account);
                if (data != null) {
                    found.put(account, data);
                }
            }
            post(() -> {
                profiles.putAll(found);
                if (then != null) {
                    then.onEvent(found);
                }
            });
        });
    }

    /** The app's server's imUser data of the account, or null when it knows none or gives no answer. */
    private static JSONObject imUser(String account) {
        return serverData("imUser", new FormBody.Builder().add("accid", account).build());
    }

    /** The data of the app's server's answer to endpoint, or null when it refuses or gives no answer. */
    private static JSONObject serverData(String endpoint, FormBody form) {
        Request request = new Request.Builder().url(RetrofitUtil.serverUrl() + endpoint).post(form).build();
        try (Response response = http.newCall(request).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            return reply.optInt("code") == 200 ? reply.getJSONObject("data") : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> List<T> listOf(Map<String, List<T>> map, String account) {
        List<T> list = map.get(account);
        if (list == null) {
            list = new ArrayList<>();
            map.put(account, list);
        }
        return list;
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String account) {
        Set<String> set = map.get(account);
        if (set == null) {
            set = new HashSet<>();
            map.put(account, set);
        }
        return set;
    }

    private static <T> void register(List<T> observers, T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private static <T> void notify(List<Observer<T>> observers, final T event) {
        final List<Observer<T>> copy = new ArrayList<>(observers);
        post(() -> {
            for (Observer<T> o : copy) {
                o.onEvent(event);
            }
        });
    }

    /** Runs the event now if the account is logged in, else when it logs in. */
    private void toAccount(String account, Runnable event) {
        if (account.equals(current)) {
            event.run();
        } else {
            listOf(waiting, account).add(event);
        }
    }

    private long nextId() {
        return ++lastId;
    }

    /** Inserts by time, after messages of the same time. */
    private static void insert(List<IMMessage> list, IMMessage m) {
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > m.getTime()) {
            i--;
        }
        list.add(i, m);
    }

    private static int indexOf(List<IMMessage> list, String uuid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private static IMMessage removeByUuid(List<IMMessage> list, String uuid) {
        int i = indexOf(list, uuid);
        return i < 0 ? null : list.remove(i);
    }

    private static List<IMMessage> session(List<IMMessage> all, String sessionId, SessionTypeEnum type) {
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : all) {
            if (TextUtils.equals(m.getSessionId(), sessionId) && m.getSessionType() == type) {
                result.add(m);
            }
        }
        return result;
    }

    private static boolean countsUnread(IMMessage m) {
        return m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread
                && (m.getConfig() == null || m.getConfig().enableUnreadCount);
    }

    private static boolean inHistory(IMMessage m) {
        return m.getConfig() == null || m.getConfig().enableHistory;
    }

    private boolean isChatting(IMMessage m) {
        return TextUtils.equals(chattingAccount, m.getSessionId()) && chattingType == m.getSessionType();
    }

    /** Tells the recent-contact observers how the logged-in account's conversations now stand. */
    private void conversationsChanged(List<IMMessage> changed) {
        List<RecentContact> contacts = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (IMMessage m : changed) {
            if (seen.add(m.getSessionType() + "/" + m.getSessionId())) {
                List<IMMessage> all = session(listOf(local, current), m.getSessionId(), m.getSessionType());
                contacts.add(new LocalRecentContact(m.getSessionId(), m.getSessionType(),
                        getUnreadCount(m.getSessionId(), m.getSessionType()), all.isEmpty() ? null : all.get(all.size() - 1)));
            }
        }
        if (!contacts.isEmpty()) {
            notify(recentObservers, contacts);
        }
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty token is accepted and login succeeds at once in this stub; the IM SDK has
        // the IM server verify the token and fails the login when it does not match.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return LocalFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        String account = info.getAccount();
        current = account;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        LocalFuture<LoginInfo> future = LocalFuture.success(info);
        List<IMMessage> arrived = undelivered.remove(account);
        if (arrived != null) {
            arrived.retainAll(listOf(local, account));
            if (!arrived.isEmpty()) {
                notify(receiveObservers, arrived);
                conversationsChanged(arrived);
            }
        }
        List<Runnable> events = waiting.remove(account);
        if (events != null) {
            for (Runnable e : events) {
                e.run();
            }
        }
        // Requests made through the app's server that the account has not had yet arrive as verify requests.
        askServer(Collections.singletonList(account), found -> {
            JSONArray asking = found.containsKey(account) ? found.get(account).optJSONArray("requests") : null;
            for (int i = 0; asking != null && i < asking.length(); i++) {
                String from = asking.optString(i);
                if (setOf(requests, account).add(from)) {
                    sendSystemMessage(from, account, SystemMessageType.AddFriend, null,
                            new AddFriendNotify(from, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, null));
                }
            }
        });
        return future;
    }

    @Override
    public void logout() {
        current = null;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final LocalMessage m = (LocalMessage) message;
        if (current == null) {
            m.status = MsgStatusEnum.fail;
            notify(statusObservers, m);
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        m.fromAccount = current;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        if (m.attachment instanceof FileAttachment) {
            m.attachStatus = AttachStatusEnum.transferring;
        }
        final String sender = current;
        List<IMMessage> mine = listOf(local, sender);
        if (indexOf(mine, m.uuid) < 0) {
            insert(mine, m);
        }
        final LocalFuture<Void> future = new LocalFuture<>();
        final String peer = m.sessionId;
        if (m.sessionType == SessionTypeEnum.P2P && !TextUtils.isEmpty(peer) && !peer.equals(sender)) {
            relations.execute(() -> {
                int refusal = refusal(sender, peer);
                post(() -> finishSend(sender, m, future, refusal));
            });
        } else {
            post(() -> finishSend(sender, m, future, 0));
        }
        return future;
    }

    /** What the app's server says of sender writing to peer: 0 may pass, 7101 blocked, 403 not friends, 408 no answer. */
    private static int refusal(String sender, String peer) {
        JSONObject data = serverData("imRelation", new FormBody.Builder().add("from", sender).add("to", peer).build());
        if (data == null) {
            return ResponseCode.RES_ETIMEOUT;
        }
        return data.optInt("is_black") == 1 ? ResponseCode.RES_IN_BLACK_LIST
                : data.optInt("is_friend") == 1 ? 0 : ResponseCode.RES_FORBIDDEN;
    }

    private void finishSend(String sender, LocalMessage m, LocalFuture<Void> future, int refusal) {
        if (m.status != MsgStatusEnum.sending) {
            future.complete(null, ResponseCode.RES_EXCEPTION);
            return;
        }
        // Friends added through the IM itself (the customer-service chat adds its peer directly) count too.
        if (refusal == ResponseCode.RES_FORBIDDEN && setOf(friends, sender).contains(m.sessionId)) {
            refusal = 0;
        }
        if (refusal != 0) {
            m.status = MsgStatusEnum.fail;
            if (m.attachment instanceof FileAttachment) {
                m.attachStatus = AttachStatusEnum.fail;
            }
            future.complete(null, refusal);
            notify(statusObservers, m);
            return;
        }
        m.serverId = nextId();
        m.status = MsgStatusEnum.success;
        // No file is uploaded in this stub: the attachment is marked transferred as soon as the
        // send passes, whereas the IM SDK uploads it before the message goes out.
        if (m.attachment instanceof FileAttachment) {
            m.attachStatus = AttachStatusEnum.transferred;
        }
        if (inHistory(m)) {
            insert(listOf(history, sender), m);
        }
        String peer = m.sessionId;
        // Only P2P messages to another account get a copy, so a team message succeeds here but
        // reaches no other account, unlike the IM SDK, which delivers it to the team's members.
        if (m.sessionType == SessionTypeEnum.P2P && !TextUtils.isEmpty(peer) && !peer.equals(sender)) {
            // The copy lives only in this process, so the peer gets it only by logging in on this
            // same app; the IM SDK relays messages through its server to the peer's own devices.
            LocalMessage copy = m.receivedCopy(peer);
            insert(listOf(local, peer), copy);
            if (inHistory(copy)) {
                insert(listOf(history, peer), copy);
            }
            receive(peer, copy);
        }
        future.complete(null, 0);
        notify(statusObservers, m);
        if (sender.equals(current)) {
            conversationsChanged(Collections.<IMMessage>singletonList(m));
        }
    }

    /** A message reached the account: observers hear of it now if it is logged in, else at its login. */
    private void receive(String account, IMMessage m) {
        if (account.equals(current)) {
            if (isChatting(m) || MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
                m.setStatus(MsgStatusEnum.read);
            }
            notify(receiveObservers, Collections.singletonList(m));
            conversationsChanged(Collections.singletonList(m));
        } else {
            listOf(undelivered, account).add(m);
        }
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        LocalMessage m = (LocalMessage) message;
        if (m.fromAccount == null) {
            m.fromAccount = current;
        }
        List<IMMessage> mine = listOf(local, current);
        if (indexOf(mine, m.uuid) < 0) {
            insert(mine, m);
        }
        if (notify) {
            notify(receiveObservers, Collections.singletonList((IMMessage) m));
        }
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<IMMessage> all = session(listOf(local, current), anchor.getSessionId(), anchor.getSessionType());
        return LocalFuture.success(page(all, anchor, direction, limit, asc));
    }

    /** Up to limit messages before (QUERY_OLD) or after (QUERY_NEW) the anchor; an anchor of time 0 is now. */
    private static List<IMMessage> page(List<IMMessage> all, IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        int at = indexOf(all, anchor.getUuid());
        List<IMMessage> result;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            int end = at;
            if (end < 0) {
                long t = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
                end = 0;
                while (end < all.size() && all.get(end).getTime() < t) {
                    end++;
                }
            }
            result = new ArrayList<>(all.subList(Math.max(0, end - limit), end));
        } else {
            int start = at + 1;
            if (at < 0) {
                start = 0;
                while (start < all.size() && all.get(start).getTime() <= anchor.getTime()) {
                    start++;
                }
            }
            result = new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit)));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return result;
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<IMMessage> all = session(listOf(history, current), anchor.getSessionId(), anchor.getSessionType());
        List<IMMessage> result = page(all, anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
        if (persist) {
            List<IMMessage> mine = listOf(local, current);
            for (IMMessage m : result) {
                if (indexOf(mine, m.getUuid()) < 0) {
                    insert(mine, m);
                }
            }
        }
        return LocalFuture.success(result);
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        FileAttachment a = (FileAttachment) message.getAttachment();
        // Nothing is downloaded in this stub: success only means the file is already on this
        // device at its path, while the IM SDK fetches the attachment from its server.
        String path = thumb && a.getThumbPath() != null ? a.getThumbPath() : a.getPath();
        boolean there = path != null && new File(path).exists();
        message.setAttachStatus(there ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        notify(statusObservers, message);
        return there ? LocalFuture.<Void>success(null) : LocalFuture.<Void>failed(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public InvocationFuture<Void> cancelUploadAttachment(IMMessage message) {
        if (message.getStatus() != MsgStatusEnum.sending || message.getAttachStatus() != AttachStatusEnum.transferring) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        message.setStatus(MsgStatusEnum.fail);
        message.setAttachStatus(AttachStatusEnum.fail);
        notify(statusObservers, message);
        return LocalFuture.success(null);
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        if (current != null) {
            removeByUuid(listOf(local, current), message.getUuid());
        }
    }

    @Override
    public InvocationFuture<Long> deleteMsgSelf(IMMessage message, String ext) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        removeByUuid(listOf(local, current), message.getUuid());
        removeByUuid(listOf(history, current), message.getUuid());
        return LocalFuture.success(System.currentTimeMillis());
    }

    @Override
    public InvocationFuture<Void> revokeMessageEx(IMMessage message, String postscript, Map<String, Object> pushPayload) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        if (message.getDirect() != MsgDirectionEnum.Out || message.getStatus() != MsgStatusEnum.success) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (System.currentTimeMillis() - message.getTime() > REVOKE_LIMIT_MS) {
            return LocalFuture.failed(ResponseCode.RES_OVERDUE);
        }
        final String revoker = current;
        removeByUuid(listOf(local, revoker), message.getUuid());
        removeByUuid(listOf(history, revoker), message.getUuid());
        String peer = message.getSessionId();
        if (message.getSessionType() == SessionTypeEnum.P2P && peer != null && !peer.equals(revoker)) {
            final IMMessage theirs = removeByUuid(listOf(local, peer), message.getUuid());
            removeByUuid(listOf(history, peer), message.getUuid());
            List<IMMessage> notYet = undelivered.get(peer);
            boolean wasDelivered = notYet == null || !notYet.remove(theirs);
            if (theirs != null && wasDelivered) {
                toAccount(peer, () -> notify(revokeObservers, new RevokeMsgNotification(theirs, revoker)));
            }
        }
        return LocalFuture.success(null);
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        if (current == null) {
            return;
        }
        List<IMMessage> mine = listOf(local, current);
        int i = indexOf(mine, message.getUuid());
        if (i >= 0) {
            mine.get(i).setStatus(message.getStatus());
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        if (current == null || account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account)
                || MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            return;
        }
        if (sessionType == SessionTypeEnum.P2P) {
            // The chat screen shows the peer: its profile is brought up to date, as the UIKit asks for it there.
            askServer(Collections.singletonList(account), null);
        }
        List<IMMessage> read = new ArrayList<>();
        for (IMMessage m : session(listOf(local, current), account, sessionType)) {
            if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) {
                m.setStatus(MsgStatusEnum.read);
                read.add(m);
            }
        }
        conversationsChanged(read);
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        final String reader = current;
        final long time = message.getTime();
        for (IMMessage m : listOf(local, sessionId)) {
            if (reader.equals(m.getSessionId()) && m.getSessionType() == SessionTypeEnum.P2P
                    && m.getDirect() == MsgDirectionEnum.Out && m.getTime() <= time) {
                ((LocalMessage) m).remoteRead = true;
            }
        }
        toAccount(sessionId, () -> notify(receiptObservers, Collections.singletonList(new MessageReceipt(reader, time))));
        return LocalFuture.success(null);
    }

    @Override
    public int getTotalUnreadCount() {
        int n = 0;
        if (current != null) {
            for (IMMessage m : listOf(local, current)) {
                if (countsUnread(m)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Override
    public int getUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        int n = 0;
        if (current != null) {
            for (IMMessage m : session(listOf(local, current), sessionId, sessionType)) {
                if (countsUnread(m)) {
                    n++;
                }
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        // Observers registered here are never called, as this stub delivers no custom
        // notifications; the IM SDK passes on those sent to the logged-in account.
        register(notificationObservers, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        register(revokeObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeDeleteMsgSelf(Observer<IMMessage> observer, boolean register) {
        register(deleteSelfObservers, observer, register);
    }

    // ---------------------------------------------------------------- system messages

    private List<SystemMessage> mySystemMessages() {
        return current == null ? new ArrayList<SystemMessage>() : listOf(systemMessages, current);
    }

    private void sendSystemMessage(String from, String to, SystemMessageType type, String content, Object attach) {
        final SystemMessage m = new SystemMessage(nextId(), type, from, to, content, attach, System.currentTimeMillis());
        listOf(systemMessages, to).add(0, m);
        toAccount(to, () -> {
            notify(systemObservers, m);
            systemUnreadChanged();
        });
    }

    private void systemUnreadChanged() {
        notify(systemUnreadObservers, querySystemMessageUnreadCountBlock());
    }

    @Override
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        List<SystemMessage> all = mySystemMessages();
        int from = Math.min(Math.max(0, offset), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    @Override
    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        for (SystemMessage m : mySystemMessages()) {
            if (m.getMessageId() == messageId) {
                m.setStatus(status);
            }
        }
    }

    @Override
    public void deleteSystemMessage(long messageId) {
        Iterator<SystemMessage> it = mySystemMessages().iterator();
        while (it.hasNext()) {
            SystemMessage m = it.next();
            if (m.getMessageId() == messageId) {
                it.remove();
                if (m.isUnread()) {
                    systemUnreadChanged();
                }
            }
        }
    }

    @Override
    public int querySystemMessageUnreadCountBlock() {
        int n = 0;
        for (SystemMessage m : mySystemMessages()) {
            if (m.isUnread()) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void resetSystemMessageUnreadCount() {
        for (SystemMessage m : mySystemMessages()) {
            m.setUnread(false);
        }
        systemUnreadChanged();
    }

    @Override
    public void resetSystemMessageUnreadCountByType(List<SystemMessageType> types) {
        for (SystemMessage m : mySystemMessages()) {
            if (types.contains(m.getType())) {
                m.setUnread(false);
            }
        }
        systemUnreadChanged();
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        register(systemObservers, observer, register);
    }

    @Override
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        register(systemUnreadObservers, observer, register);
    }

    // ---------------------------------------------------------------- FriendService

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        String to = data.getAccount();
        if (TextUtils.isEmpty(to) || to.equals(current)) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            setOf(friends, current).add(to);
            setOf(friends, to).add(current);
            sendSystemMessage(current, to, SystemMessageType.AddFriend, data.getMsg(),
                    new AddFriendNotify(current, AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT, data.getMsg()));
        } else {
            setOf(requests, to).add(current);
            sendSystemMessage(current, to, SystemMessageType.AddFriend, data.getMsg(),
                    new AddFriendNotify(current, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, data.getMsg()));
        }
        return LocalFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (current == null) {
            return LocalFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        if (!setOf(requests, current).remove(account)) {
            return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
        }
        if (agree) {
            setOf(friends, current).add(account);
            setOf(friends, account).add(current);
        }
        sendSystemMessage(current, account, SystemMessageType.AddFriend, null, new AddFriendNotify(current,
                agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND, null));
        return LocalFuture.success(null);
    }

    @Override
    public boolean isMyFriend(String account) {
        return current != null && setOf(friends, current).contains(account);
    }

    @Override
    public List<String> getFriendAccounts() {
        List<String> result = current == null ? new ArrayList<String>() : new ArrayList<>(setOf(friends, current));
        Collections.sort(result);
        return result;
    }

    // ---------------------------------------------------------------- teams: none exist here

    @Override
    public InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        // Every team call fails with RES_ENONEXIST in this stub, which has no teams; the IM SDK
        // acts on the team's invitation or application.
        return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason) {
        return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public InvocationFuture<Void> passApply(String teamId, String account) {
        return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public InvocationFuture<Void> rejectApply(String teamId, String account, String reason) {
        return LocalFuture.failed(ResponseCode.RES_ENONEXIST);
    }

    // ---------------------------------------------------------------- MixPushService

    @Override
    public boolean isFCMIntent(Intent intent) {
        // Always false in this stub; the IM SDK checks whether the intent came from a Firebase
        // Cloud Messaging push.
        return false;
    }
}
