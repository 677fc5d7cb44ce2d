package com.dravedex.simplechat.events;

/**
 * 登陆事件
 */
public class LoginEvent {
}
