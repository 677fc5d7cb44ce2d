/*
 * Search history entry holding the query text and the time it was last used, in epoch
 * milliseconds.
 */
package com.dravedex.simplechat.tools;

public class SearchHistoryBean {

  public String content;
  public long time;

  public SearchHistoryBean() {
  }

  public SearchHistoryBean(String content) {
    this.content = content;
    this.time = System.currentTimeMillis();
  }
}
