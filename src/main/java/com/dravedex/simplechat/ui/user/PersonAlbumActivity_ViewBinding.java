/*
 * Binds PersonAlbumActivity's rv_list to the view with that id, searching the decor view by
 * default, and nulls both the field and target in unbind. A layout without rv_list fails at bind
 * time, and a second unbind throws.
 */
package com.dravedex.simplechat.ui.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class PersonAlbumActivity_ViewBinding implements Unbinder {
  private PersonAlbumActivity target;

  public PersonAlbumActivity_ViewBinding(PersonAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonAlbumActivity_ViewBinding(PersonAlbumActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
