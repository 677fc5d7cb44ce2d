/*
 * Scroll listener that registers itself on the given RecyclerView in its constructor. It keeps
 * running totals of horizontal and vertical scroll and logs both totals on every scroll event.
 */
package com.dravedex.simplechat.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.privirix.core.tools.LogHelper;

public class RecyclerViewScrollWatcher extends RecyclerView.OnScrollListener {

  private int currentX;
  private int currentY;
  private final RecyclerView recyclerView;

  public RecyclerViewScrollWatcher(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      recyclerView.addOnScrollListener(this);
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      // Totals start at 0 on registration, so they are offsets from the position at that moment;
      // for example, scrolling down 30 and then up 10 leaves currentY at 20.
      currentX += dx;
      currentY += dy;
      LogHelper.e("currentX: " + currentX + " currentY: " + currentY);
  }
}
