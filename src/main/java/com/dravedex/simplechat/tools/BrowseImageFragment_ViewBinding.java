/*
 * Butter Knife binding for BrowseImageFragment. It assigns the PhotoView field from the fragment's
 * view and nulls it on unbind.
 */
package com.dravedex.simplechat.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dravedex.simplechat.R;

public class BrowseImageFragment_ViewBinding implements Unbinder
{
    private BrowseImageFragment target;

    @UiThread
    public BrowseImageFragment_ViewBinding(BrowseImageFragment target, View source)
    {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a PhotoView.
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BrowseImageFragment target = this.target;
        // A second unbind throws because the target was cleared on the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
    }
}
