/*
 * Stand-in for CircleDialog (com.mylhyl.circledialog), written for this project: no registry serves it.
 * Only what the app calls.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.internal.CircleListeners;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnRvItemClickListener;

/**
 * The item list dialog: a rounded white list of texts; a click on one goes to
 * CircleListeners.rvItemListener, and closes the dialog when that returns true (or when there is none).
 */
public class BaseCircleDialog extends DialogFragment {

    private static final String KEY_ITEMS = "circle:items";
    private static final String KEY_TEXT_COLOR = "circle:textColor";

    private RecyclerView.LayoutManager layoutManager;
    private DialogInterface.OnDismissListener onDismissListener;

    static BaseCircleDialog newItemsDialog(String[] items, ItemsParams params,
                                           RecyclerView.LayoutManager layoutManager,
                                           DialogInterface.OnDismissListener onDismissListener) {
        BaseCircleDialog dialog = new BaseCircleDialog();
        Bundle args = new Bundle();
        args.putStringArray(KEY_ITEMS, items);
        args.putInt(KEY_TEXT_COLOR, params.textColor);
        dialog.setArguments(args);
        dialog.layoutManager = layoutManager;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context));
        recyclerView.setAdapter(new ItemsAdapter(requireArguments().getStringArray(KEY_ITEMS),
                requireArguments().getInt(KEY_TEXT_COLOR)));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        recyclerView.setBackground(background);
        dialog.setContentView(recyclerView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] items;
        private final int textColor;

        ItemsAdapter(String[] items, int textColor) {
            this.items = items == null ? new String[0] : items;
            this.textColor = textColor;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(textColor);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(textView) {
            };
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    OnRvItemClickListener listener = CircleListeners.rvItemListener;
                    if (listener == null || listener.onItemClick(v, position)) {
                        dismissAllowingStateLoss();
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items[position]);
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
