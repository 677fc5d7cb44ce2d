/*
 * Fills GoodsSpecDialog's annotated view fields by looking up their ids under a root view. It also
 * wires clicks on tvConfirm, tvMinus and tvIncrease to the dialog's methods of the same names.
 * unbind reverses this by clearing those fields and removing the click listeners, and it may be
 * called only once.
 */
package com.dravedex.simplechat.ui.home.components.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;

public class GoodsSpecDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind throws.
     */
    private GoodsSpecDialog target;

    /**
     * view7f09067d holds the tvConfirm view, view7f0906a7 the tvMinus view and view7f0906a3 the
     * tvIncrease view, so unbind can remove their listeners.
     */
    private View view7f09067d;
    private View view7f0906a7;
    private View view7f0906a3;

    public GoodsSpecDialog_ViewBinding(GoodsSpecDialog target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set. The dialog constructor does this before binding.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsSpecDialog_ViewBinding(final GoodsSpecDialog target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is missing or the view has the
        // wrong type, instead of leaving the field null.
        target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.ivGoodsCover, "field 'ivGoodsCover'", ImageView.class);
        target.ivCoinsIcon = Utils.findRequiredViewAsType(source, R.id.ivCoinsIcon, "field 'ivCoinsIcon'", ImageView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsStock = Utils.findRequiredViewAsType(source, R.id.tvGoodsStock, "field 'tvGoodsStock'", TextView.class);
        target.tvSpecInfo = Utils.findRequiredViewAsType(source, R.id.tvSpecInfo, "field 'tvSpecInfo'", TextView.class);
        // tvConfirm is both a field and a click target, so it is found once, then cast for the
        // field and given the listener.
        view7f09067d = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'tvConfirm'");
        target.tvConfirm = Utils.castView(view7f09067d, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on
        // confirm runs tvConfirm once.
        view7f09067d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvConfirm();
            }
        });
        target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rvSpec, "field 'rvSpec'", RecyclerView.class);
        target.specLine = Utils.findRequiredView(source, R.id.specLine, "field 'specLine'");
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        // tvMinus and tvIncrease have no fields in the dialog. Their views are kept only here, so
        // unbind can detach the listeners.
        view7f0906a7 = Utils.findRequiredView(source, R.id.tvMinus, "method 'tvMinus'");
        view7f0906a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvMinus();
            }
        });
        view7f0906a3 = Utils.findRequiredView(source, R.id.tvIncrease, "method 'tvIncrease'");
        view7f0906a3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvIncrease();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsSpecDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to its views.
        target.ivGoodsCover = null;
        target.ivCoinsIcon = null;
        target.tvGoodsPrice = null;
        target.tvGoodsStock = null;
        target.tvSpecInfo = null;
        target.tvConfirm = null;
        target.rvSpec = null;
        target.specLine = null;
        target.tvNumber = null;

        // Removing the listeners stops the views from calling back into the dialog after
        // unbinding.
        view7f09067d.setOnClickListener(null);
        view7f09067d = null;
        view7f0906a7.setOnClickListener(null);
        view7f0906a7 = null;
        view7f0906a3.setOnClickListener(null);
        view7f0906a3 = null;
    }
}
