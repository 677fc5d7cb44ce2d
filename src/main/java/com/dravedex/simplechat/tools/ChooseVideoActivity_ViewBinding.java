/*
 * Butter Knife binding for ChooseVideoActivity. It assigns the recycler view and title bar fields
 * from the inflated layout and nulls them on unbind.
 */
package com.dravedex.simplechat.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

import org.privirix.core.widgets.titlebar.TitleBar;

public class ChooseVideoActivity_ViewBinding implements Unbinder
{
    private ChooseVideoActivity target;

    @UiThread
    public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target)
    {
        // With no explicit source, lookups use the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseVideoActivity_ViewBinding(ChooseVideoActivity target, View source)
    {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw instead of leaving the
        // field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChooseVideoActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.recyclerView = null;
        target.titleBar = null;
    }
}
