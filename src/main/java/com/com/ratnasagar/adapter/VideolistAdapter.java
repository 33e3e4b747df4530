/*
 * RecyclerView adapter over the downloaded-video list. It inflates the shared row layout, and each
 * bind sets the same play icon and a two-line text. The ViewHolder looks up the icon and text
 * views once per row view, so binds reuse them.
 */
package com.com.ratnasagar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.bean.ItemBean;
import com.gamooz.rebook.gems5.R;

import java.util.List;

/**
 * One row per downloaded video: a play icon, the video's title and its file name.
 */
public class VideolistAdapter extends RecyclerView.Adapter<VideolistAdapter.ViewHolder> {
    /**
     * Held as passed in; a change to it shows only after the caller notifies the adapter.
     */
    private List<ItemBean> videoList;
    private Context context;

    public VideolistAdapter(List<ItemBean> videoList, Context context) {
        this.videoList = videoList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row take the parent's layout
        // params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemBean bean = videoList.get(position);
        holder.ivListItem.setImageResource(android.R.drawable.ic_media_play);
        // The title and file name share one TextView, split by a newline.
        holder.tvlistItem.setText(bean.getTitle() + "\n" + bean.getVideoName());
    }

    @Override
    public int getItemCount() {
        return videoList.size();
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
