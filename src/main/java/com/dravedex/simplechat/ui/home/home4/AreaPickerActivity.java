/*
 * Presents a three-level province, city and area picker and hands the chosen triple back through a
 * static callback. start() stores the callback before launching with no transition, and initData()
 * either fills the picker from AreaPickHelper's cached lists or asks the presenter to load them,
 * with onGetCityList() caching the result and filling the picker. A selection reported by the
 * picker is resolved against the cache, passed to the callback and followed by the closing
 * animation. The callback is cleared in onPause() once the activity is finishing.
 */
package com.dravedex.simplechat.ui.home.home4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.dravedex.simplechat.R;
import com.dravedex.simplechat.bean.area.Area;
import com.dravedex.simplechat.bean.area.AreaPickHelper;
import com.dravedex.simplechat.bean.area.City;
import com.dravedex.simplechat.bean.area.Province;
import com.dravedex.simplechat.ui.home.components.contract.HomeContract;
import com.dravedex.simplechat.ui.home.components.presenter.AreaPickerPresenter;
import com.dravedex.simplechat.widgets.picker.PickerView;

import java.util.List;

import org.privirix.core.base.mvp.BaseMvpActivity;

public class AreaPickerActivity extends BaseMvpActivity<HomeContract.AreaPickerView, AreaPickerPresenter>
        implements HomeContract.AreaPickerView {

    @BindView(R.id.pickerView)
    PickerView pickerView;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.mask)
    View mask;

    /**
     * Static so start() can set it before the activity exists; it is shared by every instance, so
     * a later start() replaces an earlier callback.
     */
    public static AreaCallback areaCallback;

    public interface AreaCallback {
        void onAreaCallback(Province level1, City level2, Area level3);
    }

    public static void start(Context context, AreaCallback callback) {
        Intent intent = new Intent(context, AreaPickerActivity.class);
        AreaPickerActivity.areaCallback = callback;
        context.startActivity(intent);//启动Activity
        if (context instanceof Activity) {//得到Activity对象
            ((Activity) context).overridePendingTransition(R.anim.no_animation, R.anim.no_animation);//不设置动画
        }
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_area_picker;
    }

    @Override
    protected void initView() {
        pickerView.setOptionSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Without cached data the indices cannot be resolved, so the selection is ignored
                // and the screen stays open.
                if (AreaPickHelper.hasData()) {
                    // The indices walk down the nested lists: option1 picks the province, option2
                    // a city within it, option3 an area within that city.
                    Province curLevel1 = AreaPickHelper.provinces.get(option1);
                    City curLevel2 = curLevel1.city.get(option2);
                    Area curLevel3 = curLevel2.area.get(option3);
                    if (areaCallback != null) {
                        areaCallback.onAreaCallback(curLevel1, curLevel2, curLevel3);
                    }

                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!AreaPickHelper.hasData()) {
            getPresenter().getCityList();
        } else {
            pickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
        }
    }

    @Override
    protected AreaPickerPresenter createPresenter() {
        return new AreaPickerPresenter();
    }

    @OnClick(R.id.ivConfirm)
    void ivConfirm() {
        pickerView.returnData();
    }

    @Override
    public void onGetCityList(List<Province> list) {
        AreaPickHelper.setData(list);
        pickerView.setPicker(AreaPickHelper.level1, AreaPickHelper.level2, AreaPickHelper.level3);
    }

    @Override
    public void onBackPressed() {

        // The mask fades over 180 ms while the container slides down by a tenth of its height and
        // fades over 150 ms; a 400 px container, for example, moves 40 px.
        mask.animate().alpha(0f).setDuration(180).start();

        ViewPropertyAnimator animator = llContainer
                .animate()
                .translationY(0.1f * llContainer.getHeight())
                .alpha(0f);
        animator.setDuration(150);
        // finish() waits for the container animation to end so the exit is visible, and no window
        // transition is played after it.
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared only when the activity is really closing, so a pause for another
        // reason keeps it.
        if (isFinishing()) {
            areaCallback = null;
        }
    }

    public void onBackPressed(View view) {
        onBackPressed();
    }
}
