// Stand-in for the NetEase IM UIKit: the helper that records a video message (no camera here; nothing uses it).
package com.netease.nim.uikit.business.session.helper;

public class VideoMessageHelper {
}
