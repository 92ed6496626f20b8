/*
 * Renders each notification row as one text view holding a note. The row layout is inflated only
 * when no recycled view is supplied; otherwise the cached ViewHolder is read back from the view's
 * tag.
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
import com.kwai.infm.model.NotiResponce;

import java.util.ArrayList;

public class AdapterNotification extends ArrayAdapter<NotiResponce> {
    LayoutInflater vi;
    int Resource;
    ArrayList<NotiResponce> notificationlist;
    ViewHolder holder;

    /**
     * Keeps the caller's list itself as notificationlist.
     */
    public AdapterNotification(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<NotiResponce> objects) {
        super(context, resource, objects);
        vi=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource=resource;
        notificationlist=objects;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        // convert view = design
        View v = convertView;


        if(v==null){
            holder= new ViewHolder();
            v = vi.inflate(Resource,null);
            holder.tv_news = v.findViewById(R.id.tv_news);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }

        // The note comes from the nested notification list at the same index as the row, inside
        // the response object at that index, so both lists need an element at that position.
        holder.tv_news.setText(notificationlist.get(position).getNotificationlists().get(position).getNote());

        return v;

    }
    public class ViewHolder {
        public TextView tv_news;
    }
}
