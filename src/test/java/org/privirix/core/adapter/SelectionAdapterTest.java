/*
 * Exercises SelectionAdapter in single and multi selection modes over three rows shown in a real
 * RecyclerView. The bind hook records the selected flag each position was last bound with. The
 * listener records each single-selection change as data, position and fromUser joined into one
 * string. Each test reads the resulting state from those two fields.
 */
package org.privirix.core.adapter;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.privirix.core.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionAdapterTest {

    /**
     * Keyed by position, so a rebind overwrites the earlier flag and the map holds only each row's
     * latest state.
     */
    private final Map<Integer, Boolean> shown = new HashMap<>();
    private final List<String> changes = new ArrayList<>();
    private RecyclerView list;

    private SelectionAdapter<String> show(int mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectionAdapter<String> adapter = new SelectionAdapter<String>(activity, R.layout.item_dropdown_menu,
                Arrays.asList("a", "b", "c"), mode) {
            @Override
            protected void onBindData(ViewHolder holder, int position, String data, boolean selected, boolean byClick) {
                shown.put(position, selected);
            }
        };
        adapter.setOnSelectionChangedListener(new SelectionAdapter.OnSelectionChangedListener<String>() {
            @Override
            public void onSingleSelectionChanged(String data, int position, boolean fromUser) {
                changes.add(data + position + fromUser);
            }
        });
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out by hand makes the RecyclerView create its view holders; without
        // that, findViewHolderForAdapterPosition in click returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return adapter;
    }

    private void click(int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void singleSelectionMovesFromRowToRow() {
        SelectionAdapter<String> adapter = show(SelectionAdapter.TYPE_SINGLE_SELECTION_MODE);
        assertFalse(adapter.hasSelected());
        // Row 2 is clicked twice but stays selected and yields only one change entry, so a repeat
        // click on the selected row in single mode neither deselects it nor reports again.
        click(0);
        click(2);
        click(2);
        assertEquals(2, adapter.getSelectionPosition());
        assertEquals("{0=false, 1=false, 2=true}", shown.toString());
        assertEquals("[a0true, c2true]", changes.toString());
    }

    @Test
    public void multiSelectionTogglesRows() {
        SelectionAdapter<String> adapter = show(SelectionAdapter.TYPE_MULTI_SELECTION_MODE);
        click(0);
        click(2);
        // Row 0 is toggled on and then off, so only c remains; multi mode never calls the
        // single-selection listener.
        click(0);
        assertTrue(adapter.hasSelected());
        assertEquals(Arrays.asList("c"), adapter.getSelectedDataList());
        assertEquals("{0=false, 1=false, 2=true}", shown.toString());
        assertTrue(changes.isEmpty());
    }
}
