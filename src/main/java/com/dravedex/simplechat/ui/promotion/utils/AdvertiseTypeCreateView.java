package com.dravedex.simplechat.ui.promotion.utils;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * The picker of the ad type (App下载 / 推广链接 / 表单提交) on the ad creation form.
 */
public class AdvertiseTypeCreateView extends OptionsPickerView<String> {

    public AdvertiseTypeCreateView(OptionsPickerBuilder builder) {
        super(builder);
    }
}
