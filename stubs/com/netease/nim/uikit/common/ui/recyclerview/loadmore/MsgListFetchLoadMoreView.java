// Stand-in for the NetEase IM UIKit: the paging state of a message list.
package com.netease.nim.uikit.common.ui.recyclerview.loadmore;

public class MsgListFetchLoadMoreView extends LoadMoreView {
}
