/*
 * Feeds a list of animation entries into rows that show each entry's campaign name in one of three
 * states. A download button shows when the video file is missing from the external Download
 * folder. A play button shows when the file is there. A progress bar with a cancel button shows
 * when the file is there and the stored flag for that row's position reads "true". Every button
 * passes the row position to the hosting activity, which does the downloading, pausing, playback
 * and progress updates; the context must be a gkAnimationMainActivity, because it is cast to one.
 */
package com.com.ratnasagar.GkAnimation.Adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.GkAnimation.gkAnimationMainActivity;
import com.com.ratnasagar.Util.MySharedPrefrence;
import com.com.ratnasagar.bean.AnimationBean;
import com.gamooz.rebook.gems5.R;
import com.golshadi.majid.Utils.CustomProgressBar.TextProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GkAnimationDashboardListAdapter extends BaseAdapter {
    /**
     * Replaced by the list given to the constructor. Positions in it are the positions sent to the
     * activity and the keys for the stored download flag.
     */
    private List<AnimationBean> Animation_List = new ArrayList<AnimationBean>();
    private LayoutInflater inflater;
    private Context context;
    private File mDownloadDir;

    public GkAnimationDashboardListAdapter(List<AnimationBean> Animation_List, Context context) {

        this.context = context;
        this.Animation_List = Animation_List;
        inflater = LayoutInflater.from(context);
        // Video files are looked up by name under this external storage folder, and whether a file
        // is there decides which controls its row shows.
        mDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
    }

    public int getCount() {
        return Animation_List.size();
    }

    public Object getItem(int position) {
        return Animation_List.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so each row gets fresh views and fresh listeners,
        // and the ViewHolder is only a local bundle of lookups.
        convertView = layoutInflater.inflate(R.layout.gk_animatioin_download_listitem, null);


        ViewHolder holder = new ViewHolder();
        holder.ivAnimation = (ImageView) convertView.findViewById(R.id.ivAnimation);
        holder.ivDownload = (ImageView) convertView.findViewById(R.id.ivDownload);
        holder.ivDownloadCancel = (ImageView) convertView.findViewById(R.id.ivDownloadCancel);
        holder.tvCampName = (TextView) convertView.findViewById(R.id.tvCampName);
        holder.progress = (TextProgressBar) convertView.findViewById(R.id.progress);
        convertView.setTag(position);

        final AnimationBean aniBeanObj = Animation_List.get(position);
        holder.tvCampName.setText(aniBeanObj.getCampaign_name());

        try {
            File file = new File(mDownloadDir, aniBeanObj.getVideoName());
            System.out.println("File location is: " + file.getAbsolutePath());
            // A file that exists while the stored flag is "true" counts as still downloading. For
            // example, a flag of "true" for position 2 shows row 2's progress bar and cancel
            // button and asks the activity to keep that bar updated.
            if (file.exists()) {
                if (MySharedPrefrence.getVideoPositionIfExists(position, context).equalsIgnoreCase("true")) {
                    holder.ivAnimation.setVisibility(View.INVISIBLE);
                    holder.ivDownload.setVisibility(View.INVISIBLE);
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.ivDownloadCancel.setVisibility(View.VISIBLE);


                    ((gkAnimationMainActivity) context).checkProgressBar(holder.progress, position);

                } else {
                    holder.ivAnimation.setVisibility(View.VISIBLE);
                    holder.ivDownload.setVisibility(View.INVISIBLE);
                    holder.progress.setVisibility(View.INVISIBLE);
                }
            } else {
                // No file yet, so only the download button is offered.
                holder.ivAnimation.setVisibility(View.INVISIBLE);
                holder.ivDownload.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every handler captures the final position, so the activity always gets the index of the
        // row that was tapped.
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((gkAnimationMainActivity) context).startDownloading(position);
            }
        });

        holder.ivDownloadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((gkAnimationMainActivity) context).pauseDownloading(position);
            }
        });

        holder.ivAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((gkAnimationMainActivity) context).playVideoRequest(position);
            }
        });


        return convertView;
    }

    private class ViewHolder {
        ImageView ivAnimation, ivDownload, ivDownloadCancel;
        TextProgressBar progress;
        TextView tvCampName;
    }
}
