package org.privirix.core.widgets.bottomdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.privirix.core.R;

/**
 * Holder of one menu row: its title, optional icon and the separator line below it.
 */
class NormalHolder extends RecyclerView.ViewHolder {

    TextView tvTitle;
    ImageView ivIcon;
    View line;

    public NormalHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        line = itemView.findViewById(R.id.line);
    }
}
