package com.dravedex.simplechat.events;

/**
 * 退出登陆事件
 */
public class LogoutEvent {
}
