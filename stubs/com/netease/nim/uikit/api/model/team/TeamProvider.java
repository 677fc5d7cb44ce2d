// Stand-in for the NetEase IM UIKit: the teams' members.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

public interface TeamProvider {
    /** The member, or null. */
    TeamMember getTeamMember(String teamId, String account);
}
