// Stand-in for the NetEase IM SDK: the kind of a system message.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    undefined, ApplyJoinTeam, RejectTeamApply, TeamInvite, DeclineTeamInvite, AddFriend, SuperTeamApply, SuperTeamInvite
}
