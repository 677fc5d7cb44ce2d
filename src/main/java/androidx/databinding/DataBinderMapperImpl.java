/*
 * Turns a layout id plus its inflated root view into the generated binding for that layout, and
 * turns a root tag back into its layout id. Both directions hinge on the single tag constant, and
 * a view whose tag does not match it is rejected rather than bound.
 */
package androidx.databinding;

import android.view.View;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.databinding.ActivityChatBindingImpl;

/**
 * Maps the app's data-binding layouts to their binding classes (read by DataBindingUtil). The only
 * one is activity_chat, whose root carries the tag "layout/activity_chat_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_ACTIVITY_CHAT = "layout/activity_chat_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id is not handled here and yields null.
        if (layoutId == R.layout.activity_chat) {
            Object tag = view.getTag();
            // Calling equals on the constant also covers a null tag, which then reaches the
            // exception below.
            if (TAG_ACTIVITY_CHAT.equals(tag)) {
                return new ActivityChatBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped, so this form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown or null tags map to 0.
        return TAG_ACTIVITY_CHAT.equals(tag) ? R.layout.activity_chat : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
