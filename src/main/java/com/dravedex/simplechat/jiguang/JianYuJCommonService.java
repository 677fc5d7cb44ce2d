/*
 * Subclasses the JPush JCommonService without overriding anything, so it inherits all of its
 * behavior.
 */
package com.dravedex.simplechat.jiguang;

import cn.jpush.android.service.JCommonService;

public class JianYuJCommonService extends JCommonService {
}
