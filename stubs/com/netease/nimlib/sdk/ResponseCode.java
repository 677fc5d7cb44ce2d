// Stand-in for the NetEase IM SDK: the result codes its calls report.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    short RES_SUCCESS = 200;
    /** The account or token is not accepted. */
    short RES_EUNAUTHORIZED = 302;
    /** Not allowed: a P2P message to an account that is not the sender's friend. */
    short RES_FORBIDDEN = 403;
    /** The target (request, message, team) does not exist. */
    short RES_ENONEXIST = 404;
    /** No account is logged in, so the IM can't be reached (or the IM can't reach the app's server). */
    short RES_ETIMEOUT = 408;
    /** The time allowed for the operation (e.g. revoking a message) has passed. */
    short RES_OVERDUE = 508;
    short RES_EXCEPTION = 1000;
    /** The receiver has put the sender on its blacklist. */
    short RES_IN_BLACK_LIST = 7101;
}
