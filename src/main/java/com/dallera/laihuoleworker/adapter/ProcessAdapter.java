/*
 * Adapts two parallel string lists to a ListView as an accordion. Titles come from processList and
 * content from proContentList, and at most one row's content is open at a time. currentItem holds
 * the open row's index, or -1 when none is open. A row tap toggles it and calls
 * notifyDataSetChanged, so every row is redrawn and the row that was open before collapses.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;

import java.util.List;

public class ProcessAdapter extends BaseAdapter {

    private Context context;
    private List<String> processList;
    private List<String> proContentList;

    public ProcessAdapter(Context context, List<String> processList, List<String> proContentList) {
        this.context = context;
        this.processList = processList;
        this.proContentList = proContentList;
    }

    @Override
    public int getCount() {
        // The row count comes from the titles only, so proContentList needs at least as many
        // entries or getView fails on the index.
        return processList.size();
    }

    @Override
    public Object getItem(int position) {
        return processList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder is built once for each newly inflated view and kept in its tag, so
            // recycled views skip the findViewById lookups.
            convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_process_lv, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvProcessTitle = convertView.findViewById(R.id.tv_process_title);
            viewHolder.tvProcessContent = convertView.findViewById(R.id.tv_process_content);
            viewHolder.llProcess = convertView.findViewById(R.id.ll_process);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tvProcessTitle.setText(processList.get(position));
        viewHolder.tvProcessContent.setText(proContentList.get(position));
        // The position is stored on the row layout because the shared listener reads it back from
        // the clicked view.
        viewHolder.llProcess.setTag(position);
        // Every row is redrawn after a click, so this check alone decides which single row shows
        // its content.
        if (currentItem == position)
            viewHolder.tvProcessContent.setVisibility(View.VISIBLE);
        else
            viewHolder.tvProcessContent.setVisibility(View.GONE);
        viewHolder.llProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With currentItem 2, tapping row 2 sets -1 and closes everything, and tapping row
                // 4 opens row 4 instead.
                int itemID = (Integer) v.getTag();
                if (itemID == currentItem){
                    currentItem = -1;
                }else{
                    currentItem = itemID;
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    class ViewHolder {
        TextView tvProcessTitle;
        TextView tvProcessContent;
        LinearLayout llProcess;
    }

    /**
     * -1 means no row is expanded; this one value is shared by every row's listener.
     */
    private int currentItem = -1;
}
