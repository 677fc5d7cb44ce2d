package com.dravedex.simplechat.events;

/**
 * 用户基本信息变更事件
 */
public class BasicInfoChangedEvent {
}
