package com.dravedex.simplechat.ui.user;

/**
 * 个人秀: another user's album and videos, opened from their home page with the "userId" extra.
 */
public class PersonShowActivity extends SpaceAlbumActivity {
}
