/*
 * Wraps another RecyclerView adapter so header views appear before its items and footer views
 * after them. Positions fall into three ranges: headers, then inner items shifted by the header
 * count, then footers. Header and footer rows get an empty FrameLayout holder, and their View is
 * moved into it at bind time. Other view types and bindings go to the inner adapter.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class HeaderFooterAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so later changes to the caller's list change the counts and positions.
     */
    private ArrayList<View> headers;
    private ArrayList<View> footers;
    private final int headerType = 1;
    private final int footerType = 2;

    private RecyclerView.Adapter innerAdapter;

    public HeaderFooterAdapter(ArrayList<View> headers, ArrayList<View> footers, RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // Null lists become empty ones so the count methods need no null check.
        if (headers == null) {
            this.headers = new ArrayList<>();
        } else {
            this.headers = headers;
        }
        if (footers == null) {
            this.footers = new ArrayList<>();
        } else {
            this.footers = footers;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headerType) {
            return new HeaderViewHolder(new FrameLayout(parent.getContext()));
        } else if (viewType == footerType) {
            return new FooterViewHolder(new FrameLayout(parent.getContext()));
        } else {
            RecyclerView.ViewHolder holder = innerAdapter.onCreateViewHolder(parent, viewType);
            return holder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headerC = headerCount();
        if (position < headerC) {
            //header
            return headerType;
        }
        // With 2 headers, 3 inner items and 1 footer, position 4 gives newPosition 2, an inner
        // item; position 5 gives 3, which is not below 3, so it is a footer.
        int newPosition = position - headerC;
        if (innerAdapter != null && newPosition < innerAdapter.getItemCount()) {
            //normal
            return innerAdapter.getItemViewType(newPosition);
        } else {
            //footer
            return footerType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerC = headerCount();
        if (position < headerC) {
            attach(holder, headers.get(position));
            return;
        }
        // Footer index also subtracts the inner item count, so position 5 above maps to footer 5 -
        // 2 - 3 = 0.
        int newPosition = position - headerC;
        if (innerAdapter != null && newPosition < innerAdapter.getItemCount()) {
            //normal
            innerAdapter.onBindViewHolder(holder, newPosition);
        } else {
            //footer
            attach(holder, footers.get(newPosition - (innerAdapter != null ? innerAdapter.getItemCount() : 0)));
            return;
        }

    }

    private void attach(RecyclerView.ViewHolder holder, View view) {
        ViewGroup container = (ViewGroup) holder.itemView;
        if (view.getParent() == container) {
            return;
        }
        // A View can have only one parent, and addView throws otherwise, so it is detached from
        // any holder that showed it before.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            container.setLayoutParams(new RecyclerView.LayoutParams(lp.width, lp.height));
        }
        // Clears a view left by an earlier bind when the holder is recycled.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public int getItemCount() {
        // Inner items count as zero when no inner adapter is set.
        int count = 0;
        if (innerAdapter != null) {
            count = headerCount() + footerCount() + innerAdapter.getItemCount();
        } else {
            count = headerCount() + footerCount();
        }
        return count;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private int footerCount() {
        return footers.size();
    }

    public int headerCount() {
        return headers.size();
    }
}
