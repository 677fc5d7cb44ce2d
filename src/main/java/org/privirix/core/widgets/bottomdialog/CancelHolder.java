/*
 * View holder for the trailing cancel row. It sets its fixed caption once, at creation, so binding
 * never touches it.
 */
package org.privirix.core.widgets.bottomdialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.privirix.core.R;

class CancelHolder extends RecyclerView.ViewHolder {

    TextView tvTitle;

    public CancelHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTitle.setText("取消");
    }
}
