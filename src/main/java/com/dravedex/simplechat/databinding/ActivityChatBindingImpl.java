/*
 * Concrete binding for the chat layout: its constructor finds every view in one pass over the
 * tree, hands them to the abstract parent and marks the binding dirty. The layout declares no
 * variables and no observable fields, so setVariable, onFieldChange and executeBindings do no real
 * work beyond clearing the dirty flag. A single flag guarded by synchronized blocks tracks whether
 * a rebind is still pending.
 */
package com.dravedex.simplechat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravedex.simplechat.R;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root view,
        // so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.message_activity_background, 2);
        sViewsWithIds.put(R.id.panel_switch_layout, 3);
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.bottom_action, 6);
        sViewsWithIds.put(R.id.emotion_btn, 7);
        sViewsWithIds.put(R.id.edit_text, 8);
        sViewsWithIds.put(R.id.voice_panel, 9);
        sViewsWithIds.put(R.id.voice_image, 10);
        sViewsWithIds.put(R.id.keyboard_image, 11);
        sViewsWithIds.put(R.id.add_btn, 12);
        sViewsWithIds.put(R.id.send, 13);
        sViewsWithIds.put(R.id.panel_container, 14);
        sViewsWithIds.put(R.id.panel_emotion, 15);
        sViewsWithIds.put(R.id.panel_addition, 16);
        sViewsWithIds.put(R.id.is_friend_rela, 17);
        sViewsWithIds.put(R.id.add_friend_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 19 slots, the root plus the 18 views
        // with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the parent's argument order, not in slot order, so addBtn comes
        // from slot 12 and addFriendTv from slot 18; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.nim.uikit.business.session.helper.MsgBkImageView) bindings[2]
            , (com.effective.android.panel.view.panel.PanelView) bindings[16]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[14]
            , (com.effective.android.panel.view.panel.PanelView) bindings[15]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[3]
            , (com.dravedex.simplechat.widgets.chat.view.HookActionUpRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (org.privirix.core.widgets.titlebar.TitleBar) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout compiler left on the root view before setRootTag stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial-layout flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, InitLayout, so any invalidation resets the state to just
                // that flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags under the same lock used when
            // they are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): InitLayout
        flag mapping end*/
}
