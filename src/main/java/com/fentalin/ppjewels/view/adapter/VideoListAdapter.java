/*
 * Lists video entries as cards showing group name, group code, remarks and draw date, each with a
 * play button. Tapping the button starts YouTubePlayerFragmentActivity with the entry's
 * getVideoURL value under the extra key "VIDEOID", so that activity has to read that exact key.
 * Each row's views are found once, in the holder's field initialisers.
 */
package com.fentalin.ppjewels.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.VideoDataItem;
import com.fentalin.ppjewels.view.fragment.YouTubePlayerFragmentActivity;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    Context context;
    List<VideoDataItem> videoDataItemList;
    /**
     * The context kept here is used both to inflate rows and to start the player activity.
     */
    public VideoListAdapter(Context applicationContext, List<VideoDataItem> videoDataItems) {
        context = applicationContext;
        videoDataItemList = videoDataItems;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_layout, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        VideoDataItem videoListData = videoDataItemList.get(position);

        holder.groupNameTV.setText(videoListData.getGroupName());
        // String.valueOf turns the group code into text, so a numeric code never reaches the
        // setText overload that treats an int as a string resource id.
        holder.groupCodeTV.setText(String.valueOf(videoListData.getGroupCode()));
        holder.remarksTV.setText(videoListData.getRemarks());
        holder.drawOnTV.setText(videoListData.getDrawOn());

        // The listener closes over this row's item, and each bind replaces it, so a recycled
        // button always plays the entry it now shows.
        holder.playVideoBtn.setOnClickListener(view ->{
                // Whatever getVideoURL returns is passed on unchanged as the VIDEOID extra.
                String videoId = videoListData.getVideoURL();
                Intent intent = new Intent(context, YouTubePlayerFragmentActivity.class);
                intent.putExtra("VIDEOID", videoId);
                context.startActivity(intent);

        });

    }

    @Override
    public int getItemCount() {
        return videoDataItemList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * These lookups run after super(itemView) has set itemView, since field initialisers
         * execute once the superclass constructor returns.
         */
        TextView groupNameTV = itemView.findViewById(R.id.groupNameTV);
        TextView groupCodeTV = itemView.findViewById(R.id.groupCodeTV);
        TextView remarksTV = itemView.findViewById(R.id.remarksTV);
        TextView drawOnTV = itemView.findViewById(R.id.drawOnTV);
        Button playVideoBtn = itemView.findViewById(R.id.videoBtn);
        CardView cardView = itemView.findViewById(R.id.card_view);

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
