/*
 * Shows one history row per position with status, amount, number and date. The row layout is
 * inflated only when no recycled view is supplied, and its four text views are kept in a
 * ViewHolder set as the view's tag. Each row reads the appeal entry at the same index as the row,
 * inside the history item at that index.
 */
package com.kwai.infm.Adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kwai.infm.R;
import com.kwai.infm.model.HistoryResponce;

import java.util.ArrayList;

public class AdapterHistory extends ArrayAdapter<HistoryResponce> {
    LayoutInflater vi;
    int Resource;
    ArrayList<HistoryResponce> histlist;
    ViewHolder holder;
    int child;
    /**
     * Keeps the caller's list itself, so later getView calls read whatever that list holds at the
     * time.
     */
    public AdapterHistory(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<HistoryResponce> objects) {
        super(context, resource, objects);
        vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource=resource;
        histlist=objects;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        // convert view = design
        View v = convertView;

        if(v==null){
            holder= new ViewHolder();
            v = vi.inflate(Resource,null);
            holder.txt_status=v.findViewById(R.id.txt_status);
            holder.txt_amount=v.findViewById(R.id.txt_amount);
            holder.txt_number=v.findViewById(R.id.txt_number);
            holder.txt_date=v.findViewById(R.id.txt_date);

            v.setTag(holder);
        }
        else {
            // A recycled row reuses its holder, so any field not set below keeps the text from the
            // row it last showed.
            holder = (ViewHolder) v.getTag();
        }
        // getIsGiven is compared without regard to case: "true" or "TRUE" gives Success, "false"
        // gives Pending, and any other value leaves the status text as the recycled view last had
        // it.
        if (histlist.get(position).getWdAppealLists().get(position).getIsGiven().equalsIgnoreCase("true")){
            holder.txt_status.setText("Success");
        }
        if (histlist.get(position).getWdAppealLists().get(position).getIsGiven().equalsIgnoreCase("false")){
            holder.txt_status.setText("Pending");
        }
        holder.txt_amount.setText(histlist.get(position).getWdAppealLists().get(position).getReqstAmt());
        holder.txt_number.setText(histlist.get(position).getWdAppealLists().get(position).getNo());
        holder.txt_date.setText(histlist.get(position).getWdAppealLists().get(position).getDate());
        return v;

    }
    public class ViewHolder {
        public TextView txt_amount;
        public TextView txt_status;
        public TextView txt_number;
        public TextView txt_date;


    }
}
