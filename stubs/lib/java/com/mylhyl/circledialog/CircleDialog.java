/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.mylhyl.circledialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.internal.CircleListeners;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

/**
 * Builds and shows an item list dialog.
 */
public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {

        private final ItemsParams itemsParams = new ItemsParams();
        private String[] items;
        private RecyclerView.LayoutManager layoutManager;
        private OnRvItemClickListener listener;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder setItems(String[] items, RecyclerView.LayoutManager layoutManager,
                                OnRvItemClickListener listener) {
            this.items = items;
            this.layoutManager = layoutManager;
            this.listener = listener;
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            configItems.onConfig(itemsParams);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            CircleListeners.rvItemListener = listener;
            BaseCircleDialog dialog = BaseCircleDialog.newItemsDialog(items, itemsParams, layoutManager,
                    onDismissListener);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
