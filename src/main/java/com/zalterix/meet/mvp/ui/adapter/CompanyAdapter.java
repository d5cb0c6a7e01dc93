/*
 * Shows a list of CompanyInfo rows, each with the company name and a marker that is visible only
 * for the current company, and reports row taps to one registered CompanyClickListener. The
 * adapter keeps the caller's list as given and reads it on every bind and count. Each bind stores
 * the row position in a view tag and attaches one shared click handler. On a tap, that handler
 * reads the tag back and passes the adapter, view and position to the listener.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.ui.bean.CompanyInfo;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {
    private List<CompanyInfo> companies;
    private CompanyClickListener listener;
    /**
     * Created lazily on the first bind and shared by every row, because the position comes from
     * the view tag rather than from the handler itself.
     */
    private View.OnClickListener clickHandler;

    public CompanyAdapter(List<CompanyInfo> companies) {
        this.companies = companies;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new CompanyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
        holder.bind(position, companies.get(position));
        if (clickHandler == null) {
            clickHandler = new ItemClickHandler();
        }
        // The click handler reads this key back, so the reported position is the one from the
        // row's most recent bind.
        holder.itemView.setTag(-100, position);
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(clickHandler);
    }

    @Override
    public int getItemCount() {
        return this.companies.size();
    }

    public void setOnItemClickListener(CompanyClickListener listener) {
        this.listener = listener;
    }

    public static class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView currentView;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            currentView = itemView.findViewById(R.id.tv_current);
        }

        public void bind(int position, CompanyInfo company) {
            nameView.setText(company.getName());
            currentView.setVisibility(company.isCurrent() ? View.VISIBLE : View.GONE);
        }
    }

    public interface CompanyClickListener {
        void onItemClick(CompanyAdapter adapter, View view, int position);
    }

    private class ItemClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing.
            if (listener != null) {
                int position = (int) v.getTag(-100);
                listener.onItemClick(CompanyAdapter.this, v, position);
            }
        }
    }
}
