/*
 * Two topic lists in one response, userTopic and hotTopic.
 */
package com.dravedex.simplechat.ui.home.components.bean;

import java.util.List;

public class UserTopicResult {

    public List<UserTopicBean> userTopic;
    public List<UserTopicBean> hotTopic;
}
