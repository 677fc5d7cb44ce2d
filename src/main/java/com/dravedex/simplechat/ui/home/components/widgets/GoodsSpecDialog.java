/*
 * Bottom dialog for choosing a quantity and, when the goods have attributes, a spec. It shows the
 * cover, price and stock, and reports the choice through Callback on confirm. In spec mode
 * GoodsSpecAdapter reports selections, and a complete one is matched by suk against attr_value to
 * become currentDictItem, which then drives the display and the quantity limits. Until then, the
 * minus, plus and confirm buttons do nothing. The quantity lives only as text in tvNumber and is
 * parsed on each click, and a callback must be set before confirm is pressed.
 */
package com.dravedex.simplechat.ui.home.components.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.ui.home.components.adapter.GoodsSpecAdapter;
import com.dravedex.simplechat.ui.home.components.bean.goods.GoodsSpecDictItem;
import com.dravedex.simplechat.ui.home.components.bean.goods.ShopGoodsDetailsBean;
import com.dravedex.simplechat.ui.topic.components.adapter.Pair;

import java.util.List;

import org.privirix.core.base.NoScrollLinearLayoutManager;
import org.privirix.core.tools.ArrayUtils;
import org.privirix.core.tools.ScreenHelper;

public class GoodsSpecDialog extends Dialog {

    private final ShopGoodsDetailsBean goodsDetails;
    @BindView(R.id.ivGoodsCover)
    ImageView ivGoodsCover;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.ivCoinsIcon)
    ImageView ivCoinsIcon;
    @BindView(R.id.tvGoodsStock)
    TextView tvGoodsStock;
    @BindView(R.id.tvSpecInfo)
    TextView tvSpecInfo;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rvSpec)
    RecyclerView rvSpec;
    @BindView(R.id.specLine)
    View specLine;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    private Callback callback;
    /**
     * Stays null until a complete spec selection matches an attr_value entry by suk, and is only
     * ever used in spec mode.
     */
    private GoodsSpecDictItem currentDictItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height is 3.4/5 of the screen in spec mode and 2.1/5 otherwise, for example 1360 px
        // or 840 px on a 2000 px screen. The dialog is full width and anchored to the bottom.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isSpecMode()) {
            params.height = (int) (ScreenHelper.getScreenHeight(getContext()) / 5.0f * 3.4f);
        } else {
            params.height = (int) (ScreenHelper.getScreenHeight(getContext()) / 5.0f * 2.1f);
        }
        params.gravity = Gravity.BOTTOM;
        // The first display comes from the goods-level fields. In spec mode it is replaced once a
        // spec is chosen.
        setCover(goodsDetails.image);
        setPrice(goodsDetails.price);
        setStock("" + goodsDetails.stock);
        if (isSpecMode()) {
            // Shows a prompt asking the user to choose a spec until one is selected.
            setSpecInfo("请选择规格");
            rvSpec.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
            GoodsSpecAdapter specAdapter = new GoodsSpecAdapter(getContext(), goodsDetails.attr);
            rvSpec.setAdapter(specAdapter);
            specAdapter.setSpecChangedListener(new GoodsSpecAdapter.SpecChangedListener() {
                @Override
                public void onSpecChanged(List<Pair<String, String>> specSelections, boolean ok, String suk) {
                    // A lookup runs only for a complete selection. If no attr_value entry matches
                    // the suk, currentDictItem keeps its previous value and the display does not
                    // change.
                    if (ok) {
                        for (GoodsSpecDictItem specDictItem : goodsDetails.attr_value) {
                            if (suk.equals(specDictItem.suk)) {
                                currentDictItem = specDictItem;
                                updateDisplayFromDict();
                                break;
                            }
                        }
                    }
                }
            });
        } else {
            setSpecInfo(goodsDetails.info);
            specLine.setVisibility(View.GONE);
            rvSpec.setVisibility(View.GONE);
            // Without specs, confirm is enabled only while stock is above 0, and its label
            // switches between the confirm text and the out-of-stock text.
            tvConfirm.setEnabled(goodsDetails.stock > 0);
            tvConfirm.setText(goodsDetails.stock > 0 ? "确定" : "无库存");
        }
    }

    private boolean isSpecMode() {
        // Spec mode depends only on whether goodsDetails.attr has entries.
        return !ArrayUtils.isNullOrEmpty(goodsDetails.attr);
    }

    private void updateDisplayFromDict() {
        if (currentDictItem == null) {
            return;
        }
        setCover(currentDictItem.image);
        setPrice(currentDictItem.price);
        setStock("" + currentDictItem.stock);
        setSpecInfo(currentDictItem.suk);
        int number = Integer.parseInt(tvNumber.getText().toString());
        tvConfirm.setEnabled(currentDictItem.stock > 0);
        tvConfirm.setText(currentDictItem.stock > 0 ? "确定" : "无库存");
        // Clamps the chosen quantity to the new spec's stock. For example, 5 with stock 3 becomes
        // 3, and any quantity with stock 0 becomes 1 while confirm is disabled.
        if (number > currentDictItem.stock) {
            if (currentDictItem.stock <= 0) {
                tvNumber.setText("1");
            } else {
                tvNumber.setText(String.valueOf(currentDictItem.stock));
            }
        }
    }

    /**
     * The content view is set and bound here, before onCreate runs, so onCreate can use the bound
     * views.
     */
    public GoodsSpecDialog(Context context, ShopGoodsDetailsBean goodsDetails) {
        super(context, R.style.CustomDialog_BottomIn);
        this.goodsDetails = goodsDetails;
        setContentView(R.layout.dialog_goods_spec);
        ButterKnife.bind(this);

    }

    private void setCover(String url) {
        Glide.with(getContext()).load(url).into(ivGoodsCover);
    }

    private void setPrice(String price) {
        // Type 1 shows the coin icon and the bare price. Any other type hides the icon and
        // prefixes the price with a yuan sign.
        if (goodsDetails.type == 1) {
            ivCoinsIcon.setVisibility(View.VISIBLE);
            tvGoodsPrice.setText(price);
        } else {
            ivCoinsIcon.setVisibility(View.GONE);
            tvGoodsPrice.setText("￥" + price);
        }
    }

    private void setStock(String stock) {
        // Formats the stock count into a label such as "库存3件".
        tvGoodsStock.setText(String.format("库存%s件", stock));
    }

    private void setSpecInfo(String info) {
        tvSpecInfo.setText(info);
    }

    @OnClick(R.id.tvMinus)
    void tvMinus() {
        if (isSpecMode()) {
            if (currentDictItem == null) {
                return;
            }
        }
        int number = Integer.parseInt(tvNumber.getText().toString());
        number--;
        if (number < 1) {
            return;
        }
        tvNumber.setText(String.valueOf(number));
    }

    @OnClick(R.id.tvIncrease)
    void tvIncrease() {
        // The quantity is capped at the selected spec's stock, or at the goods stock without
        // specs. For example, with stock 3 and quantity 3 the value stays 3.
        int number = Integer.parseInt(tvNumber.getText().toString());
        number++;
        if (isSpecMode()) {
            if (currentDictItem == null) {
                return;
            }
            if (number > currentDictItem.stock) {
                return;
            }
        } else {
            if (number > goodsDetails.stock) {
                return;
            }
        }
        tvNumber.setText(String.valueOf(number));
    }

    @OnClick(R.id.tvConfirm)
    void tvConfirm() {
        // A callback must be set before confirm is pressed, otherwise this throws.
        if (callback == null) {
            throw new IllegalStateException("callback mustn't be null.");
        }
        // The quantity is passed on as the text shown, not as an int.
        String number = tvNumber.getText().toString();
        if (isSpecMode()) {
            // no spec chosen yet
            if (currentDictItem == null) {
                return;
            }
            // Spec mode reports the selected entry's attr_id with true. The plain case below
            // reports a null attr id with false.
            callback.callback(this, currentDictItem.attr_id, number, true);
        } else {
            callback.callback(this, null, number, false);
        }
    }

    /**
     * Returns this, so the call can be chained after construction.
     */
    public GoodsSpecDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        /**
         * Receives the dialog itself along with the chosen attr id, quantity text and mode, so the
         * handler can act on the dialog, for example dismiss it.
         */
        void callback(Dialog dialog, String attrId, String number, boolean isSpecMode);
    }

}
