// Stand-in for bigkoo Android-PickerView: options picker of one to three linked wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel with cancel, title and confirm over one to three wheels; the second wheel lists the
 * children of the first wheel's item, the third those of the second. Confirm hands the indices
 * to the builder's listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private final TextView submit;
    private List<T> items1 = new ArrayList<>();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        // Always a Dialog here, placed at the bottom unless isDialog; without isDialog the library
        // adds the picker to the activity's decor view instead and animates it in and out.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        int pad = dp(context, 12);
        TextView cancel = button(context, "取消", builder.cancelColor, Gravity.START | Gravity.CENTER_VERTICAL, pad);
        cancel.setOnClickListener(v -> dismiss());
        submit = button(context, "确定", builder.submitColor, Gravity.END | Gravity.CENTER_VERTICAL, pad);
        submit.setOnClickListener(v -> returnData());
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(0xFF000000);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.addView(cancel);
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        boolean[] cyclic = {builder.cyclic1, builder.cyclic2, builder.cyclic3};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(builder.itemVisibleCount);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setCyclic(cyclic[i]);
            wheel.setVisibility(View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnItemSelectedListener(index -> fillFrom(1));
        wheels[1].setOnItemSelectedListener(index -> fillFrom(2));
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.bgColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static TextView button(Context context, String text, int color, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        // Fixed at 17 sp because the builder's subCalSize is not read, unlike the library, where
        // setSubCalSize sets these buttons' text size.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? new ArrayList<>() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels[0].setVisibility(View.VISIBLE);
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wheels[0].setAdapter(new ArrayWheelAdapter<>(items1));
        wheels[0].setCurrentItem(options.option1);
        fillFrom(1);
        wheels[1].setCurrentItem(options.option2);
        fillFrom(2);
        wheels[2].setCurrentItem(options.option3);
    }

    /** Refills the wheels from level down, each with the children of the item chosen above it. */
    private void fillFrom(int level) {
        for (int i = level; i < wheels.length; i++) {
            List<T> items = itemsOf(i);
            int keep = options.restoreItem ? 0 : wheels[i].getCurrentItem();
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(Math.min(keep, Math.max(0, items.size() - 1)));
        }
    }

    private List<T> itemsOf(int level) {
        int o1 = wheels[0].getCurrentItem();
        if (level == 1) {
            return items2 == null || o1 >= items2.size() ? new ArrayList<>() : items2.get(o1);
        }
        int o2 = wheels[1].getCurrentItem();
        if (items3 == null || o1 >= items3.size() || o2 >= items3.get(o1).size()) return new ArrayList<>();
        return items3.get(o1).get(o2);
    }

    private void returnData() {
        if (options.listener != null) {
            // The confirm button is passed as the view; the library passes the view given to
            // show(View), or null after a plain show().
            options.listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), submit);
        }
        dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

}
