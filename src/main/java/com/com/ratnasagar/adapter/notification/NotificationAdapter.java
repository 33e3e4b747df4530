/*
 * RecyclerView adapter over the notification list, built like the downloaded-video adapter on the
 * same row layout. Each bind sets the info icon and a two-line text of title and message. The
 * ViewHolder finds its two views once per row view, and binds reuse them.
 */
package com.com.ratnasagar.adapter.notification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.bean.NotificationBean;
import com.gamooz.rebook.gems5.R;

import java.util.List;

/**
 * One row per notification: an icon, its title and its message.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    /**
     * Held as passed in; a change to it shows only after the caller notifies the adapter.
     */
    private List<NotificationBean> notificationList;
    private Context context;

    public NotificationAdapter(List<NotificationBean> notificationList, Context context) {
        this.notificationList = notificationList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without attaching lets RecyclerView add the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationBean bean = notificationList.get(position);
        holder.ivListItem.setImageResource(android.R.drawable.ic_dialog_info);
        // Title and message share one TextView, split by a newline.
        holder.tvlistItem.setText(bean.getTitle() + "\n" + bean.getMessage());
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivListItem;
        TextView tvlistItem;

        ViewHolder(View itemView) {
            super(itemView);
            ivListItem = (ImageView) itemView.findViewById(R.id.ivListItem);
            tvlistItem = (TextView) itemView.findViewById(R.id.tvlistItem);
        }
    }
}
