/*
 * Connects GoodsDetailsActivity's annotated view fields to views in a layout, and routes clicks on
 * the exchange and service views to its tvExchange and tvService methods. It must be built after
 * the activity's content view is set; the one-argument constructor searches the window's decor
 * view. unbind reverses this once, nulling each field and removing both click listeners; a second
 * call throws IllegalStateException.
 */
package com.dravedex.simplechat.ui.home.home3;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.tools.EnhancedNestScrollView;
import com.dravedex.simplechat.ui.home.components.widgets.GoodSliderIndicator;

import org.privirix.core.widgets.DataStateLayout;
import org.privirix.core.widgets.titlebar.TitleBar;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private GoodsDetailsActivity target;

    /**
     * Views kept so unbind can remove their listeners after the activity's fields are nulled; the
     * service view has no field on the activity.
     */
    private View tvExchangeView;
    private View tvServiceView;

    @UiThread
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        // The decor view covers the whole window, so any id in the content layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the text
        // names the field in that error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", EnhancedNestScrollView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", DataStateLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.llContentFrame = Utils.findRequiredViewAsType(source, R.id.llContentFrame, "field 'llContentFrame'", LinearLayout.class);
        target.flDeletedContentFrame = Utils.findRequiredViewAsType(source, R.id.flDeletedContentFrame, "field 'flDeletedContentFrame'", FrameLayout.class);
        target.vpDisplay = Utils.findRequiredViewAsType(source, R.id.vpDisplay, "field 'vpDisplay'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", GoodSliderIndicator.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
        target.ivCoinsIcon = Utils.findRequiredViewAsType(source, R.id.ivCoinsIcon, "field 'ivCoinsIcon'", ImageView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsSimpleInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsSimpleInfo, "field 'tvGoodsSimpleInfo'", TextView.class);
        target.tvGoodsEnsureService = Utils.findRequiredViewAsType(source, R.id.tvGoodsEnsureService, "field 'tvGoodsEnsureService'", TextView.class);
        View view;
        // The exchange view is looked up once and used both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'tvExchange'");
        target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
        tvExchangeView = view;
        // The debouncing listener drops a click that follows another one too closely, so a double
        // tap opens one spec dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvExchange();
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The service view is bound only for its click and never stored on the activity.
        view = Utils.findRequiredView(source, R.id.tvService, "method 'tvService'");
        tvServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvService();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.scrollView = null;
        target.stateLayout = null;
        target.titleBar = null;
        target.llContentFrame = null;
        target.flDeletedContentFrame = null;
        target.vpDisplay = null;
        target.indicator = null;
        target.tvGoodsTitle = null;
        target.ivCoinsIcon = null;
        target.tvGoodsPrice = null;
        target.tvGoodsSimpleInfo = null;
        target.tvGoodsEnsureService = null;
        target.tvExchange = null;
        target.webView = null;

        // Listeners are removed through the kept views, since the activity's fields were already
        // nulled.
        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
    }
}
