/*
 * Fills each list row with four text fields from group response data. The row layout is inflated
 * only when no recycled view is given, and its text views are cached in a ViewHolder stored as the
 * view's tag. For the row at a position, the code reads the child entry at that same position
 * inside the response at that position, so both the outer list and that nested child list need an
 * element at that index.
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
import com.kwai.infm.model.GroupResponce;

import java.util.ArrayList;

public class AdapterGroup extends ArrayAdapter<GroupResponce> {
    LayoutInflater vi;
    int Resource;
    ArrayList<GroupResponce> grplist;
    ViewHolder holder;
    int child;
    /**
     * Keeps the caller's list itself as grplist, and takes the inflater from the context's layout
     * inflater service.
     */
    public AdapterGroup(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<GroupResponce> objects) {
        super(context, resource, objects);
        vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource=resource;
        grplist=objects;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        // convert view = design
        View v = convertView;

        if(v==null){
            holder= new ViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied by the list.
            v = vi.inflate(Resource,null);
            holder.txt_number=v.findViewById(R.id.txt_number);
            holder.txt_name=v.findViewById(R.id.txt_name);
            holder.txt_count=v.findViewById(R.id.txt_count);
            holder.txt_id=v.findViewById(R.id.txt_id);
            v.setTag(holder);
        }
        else {
            // A recycled row already carries its holder as tag, so the findViewById lookups are
            // skipped.
            holder = (ViewHolder) v.getTag();
        }
        holder.txt_number.setText(grplist.get(position).getChilds().get(position).getSigninId());
        holder.txt_name.setText(grplist.get(position).getChilds().get(position).getmUsrName());
        // The count and id fields both show the same getChild value.
        holder.txt_count.setText(grplist.get(position).getChilds().get(position).getChild());
        holder.txt_id.setText(grplist.get(position).getChilds().get(position).getChild());
        return v;

    }
    public class ViewHolder {
        public TextView txt_name;
        public TextView txt_number;
        public TextView txt_count;
        public TextView txt_id;

    }
}
