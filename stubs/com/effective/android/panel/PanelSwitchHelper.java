// Stand-in for the effective.android panel switch library: shows one panel or the soft keyboard at a time.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.effective.android.panel.interfaces.ViewDistanceMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the activity's PanelSwitchLayout: tapping a panel's trigger shows that panel (and hides
 * the keyboard), tapping it again or the input brings the keyboard back; back closes whichever is open.
 */
public class PanelSwitchHelper {
    private static final String TAG = "PanelSwitchHelper";

    private final Activity activity;
    private final PanelSwitchLayout layout;
    private final PanelContainer panelContainer;
    private final EditText input;
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnEditFocusChangeListener> focusListeners;
    private final List<OnViewClickListener> clickListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<ViewDistanceMeasurer> distanceMeasurers;
    private final boolean logTrack;

    private boolean keyboardShown;
    private boolean keyboardVisible;
    private PanelView shownPanel;

    private PanelSwitchHelper(Builder builder) {
        activity = builder.activity;
        keyboardListeners = builder.keyboardListeners;
        focusListeners = builder.focusListeners;
        clickListeners = builder.clickListeners;
        panelListeners = builder.panelListeners;
        distanceMeasurers = builder.distanceMeasurers;
        logTrack = builder.logTrack;
        layout = findSwitchLayout(activity.getWindow().getDecorView());
        if (layout == null) throw new IllegalStateException("no PanelSwitchLayout in the activity's layout");
        RelativeContentContainer content = layout.getContentContainer();
        panelContainer = layout.getPanelContainer();
        input = content == null ? null : content.getInputView();
        bind();
    }

    private static PanelSwitchLayout findSwitchLayout(View view) {
        if (view instanceof PanelSwitchLayout) return (PanelSwitchLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PanelSwitchLayout found = findSwitchLayout(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void bind() {
        if (input != null) {
            input.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener l : focusListeners) l.onFocusChange(v, hasFocus);
            });
            input.setOnClickListener(v -> {
                notifyClick(v);
                if (!keyboardShown) toKeyboardState();
            });
        }
        if (panelContainer != null) {
            for (final PanelView panel : panelContainer.getPanels()) {
                View trigger = layout.findViewById(panel.getBindingTriggerViewId());
                if (trigger == null) continue;
                trigger.setOnClickListener(v -> {
                    notifyClick(v);
                    if (shownPanel == panel) {
                        toKeyboardState();
                    } else {
                        showPanel(panel);
                    }
                });
            }
        }
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            decor.getWindowVisibleDisplayFrame(frame);
            int height = decor.getRootView().getHeight() - frame.bottom;
            boolean visible = height > decor.getRootView().getHeight() / 5;
            if (visible != keyboardVisible) {
                keyboardVisible = visible;
                track("keyboard visible " + visible + ", height " + height);
                for (OnKeyboardStateListener l : keyboardListeners) l.onKeyboardChange(visible, visible ? height : 0);
            }
        });
    }

    private void notifyClick(View view) {
        for (OnViewClickListener l : clickListeners) l.onClickBefore(view);
    }

    private void showPanel(PanelView panel) {
        hideKeyboard();
        int oldWidth = panel.getWidth();
        int oldHeight = panel.getHeight();
        // The panel keeps whatever height its own layout gives it; the library sizes panels to the
        // last measured keyboard height, so switching does not shift the content.
        panelContainer.showPanel(panel);
        shownPanel = panel;
        track("panel " + panel);
        for (OnPanelChangeListener l : panelListeners) l.onPanel(panel);
        panel.post(() -> {
            if (shownPanel != panel) return;
            boolean portrait = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
            for (OnPanelChangeListener l : panelListeners) {
                l.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, panel.getWidth(), panel.getHeight());
            }
        });
    }

    private void hideKeyboard() {
        keyboardShown = false;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View target = input != null ? input : activity.getWindow().getDecorView();
        if (imm != null) imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Hides any panel and brings up the keyboard on the input. */
    public void toKeyboardState() {
        if (panelContainer != null) panelContainer.showPanel(null);
        shownPanel = null;
        keyboardShown = true;
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
        track("keyboard");
        for (OnPanelChangeListener l : panelListeners) l.onKeyboard();
    }

    /** Hides panels and keyboard. */
    public void resetState() {
        if (panelContainer != null) panelContainer.showPanel(null);
        shownPanel = null;
        hideKeyboard();
        if (input != null) input.clearFocus();
        track("none");
        for (OnPanelChangeListener l : panelListeners) l.onNone();
    }

    /** Back: closes an open panel or keyboard and answers true; false when nothing was open. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (shownPanel != null || keyboardShown || keyboardVisible) {
            resetState();
            return true;
        }
        return false;
    }

    private void track(String message) {
        if (logTrack) {
            StringBuilder sb = new StringBuilder(message);
            // The measurers are only read for this log line here; in the library their unfilled
            // height limits how far the content moves up when a panel or the keyboard opens.
            for (ViewDistanceMeasurer m : distanceMeasurers) {
                sb.append(", ").append(m.getViewTag()).append(" unfilled ").append(m.getUnfilledHeight());
            }
            Log.d(TAG, sb.toString());
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        private final List<OnViewClickListener> clickListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final List<ViewDistanceMeasurer> distanceMeasurers = new ArrayList<>();
        private boolean logTrack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            clickListeners.add(listener);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder addDistanceMeasurer(ViewDistanceMeasurer measurer) {
            distanceMeasurers.add(measurer);
            return this;
        }

        public Builder logTrack(boolean logTrack) {
            this.logTrack = logTrack;
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
