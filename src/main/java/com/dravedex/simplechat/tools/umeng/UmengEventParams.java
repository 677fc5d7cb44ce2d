package com.dravedex.simplechat.tools.umeng;

import java.util.HashMap;
import java.util.Map;

public class UmengEventParams {

    Map<String, Object> map = new HashMap<>();

    private UmengEventParams() {
    }

    public static UmengEventParams newParams() {
        return new UmengEventParams();
    }

    public UmengEventParams put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return map;
    }
}
