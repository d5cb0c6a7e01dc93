/*
 * Shows join records in a RecyclerView, one row per record with a shortened name and a phone
 * number formatted through FileUtils. Each bound row stores its adapter position as a keyed tag
 * and shares a single click listener, which reads that tag back and passes the adapter, the view
 * and the position to the registered OnItemClickListener.
 */
package com.zalterix.meet.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.meet.R;
import com.zalterix.meet.mvp.model.entity.JoinRecord;
import com.zalterix.meet.mvp.ui.util.FileUtils;

import java.util.List;

public class JoinRecordAdapter extends RecyclerView.Adapter<JoinRecordAdapter.JoinRecordViewHolder> {
    private List<JoinRecord> records;
    private OnItemClickListener itemClickListener;
    private static final int POSITION_KEY = -100;
    /**
     * Created lazily on the first bind and then reused for every row.
     */
    private View.OnClickListener clickListener;

    public JoinRecordAdapter(List<JoinRecord> records) {
        this.records = records;
    }

    @NonNull
    @Override
    public JoinRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         JoinRecordViewHolder holder = null;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_record, parent, false);
        holder = new JoinRecordViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull JoinRecordViewHolder holder, int position) {
        // records must be non-null, since getItemCount and this call read it without a check.
        holder.bind(position,records.get(position));
        if(clickListener==null){
            clickListener = new ItemClickListener();
        }
        // The position is rewritten on every bind because rows are recycled, so a click reports
        // the position the row was most recently bound to.
        holder.itemView.setTag(POSITION_KEY,position);
        holder.itemView.setFocusable(true);
        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    public static class JoinRecordViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView numberView;
        public JoinRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            numberView = itemView.findViewById(R.id.tv_number);
        }

        /**
         * A null record leaves the recycled row's previous text in place.
         */
        public void bind(int pos, JoinRecord record){
            if(record!=null){
                String name = record.getName();
                // Names longer than 8 characters are cut to their first 8 plus "..."; for example
                // "Alexandrina" becomes "Alexandr...", while "Anna" stays unchanged.
                if(!TextUtils.isEmpty(name)&&name.length()>8){
                    name = name.substring(0,8)+"...";
                }
                nameView.setText(name);
                numberView.setText(FileUtils.formatPhoneNumber(record.getNumber()));
            }
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(itemClickListener!=null){
                // The stored Integer is unboxed into the position; clicks are dropped while no
                // item listener is set.
                itemClickListener.onItemClick(JoinRecordAdapter.this,v,(Integer)v.getTag(POSITION_KEY));
            }
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(JoinRecordAdapter adapter , View view, int position);
    }
}
