/*
 * Shows notifications as cards and opens a detail screen when one is tapped. Each bind sets title,
 * message and sent time, tints the card by read status and loads the first attached image with
 * Picasso. A tap puts the notification into a Bundle as a Serializable and swaps
 * NotificationDescriptionFragment into the activity's fragment container. removeItem edits the
 * same list the caller passed in and tells RecyclerView which row went away.
 */
package com.fentalin.ppjewels.view.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListData;
import com.fentalin.ppjewels.view.fragment.NotificationDescriptionFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {
    /**
     * Kept by reference, so removeItem changes the caller's list too.
     */
    private List<NotificationListData> notifications;
    /**
     * Gives the resources, the Picasso context and the fragment manager used on tap.
     */
    FragmentActivity activity;

    public NotificationListAdapter(FragmentActivity activity, List<NotificationListData> notifications) {
        this.activity = activity;
        this.notifications = notifications;

        Log.i("TAG", "NotificationListAdapter: " + notifications.size());
    }

    /**
     * Static, so it holds no adapter reference. Its initialisers run after super(itemView), so
     * each view is found once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image = itemView.findViewById(R.id.image);
        TextView textCountDown = itemView.findViewById(R.id.text_count_down);
        LinearLayout linearCount = itemView.findViewById(R.id.linear_count);
        TextView textTitle = itemView.findViewById(R.id.text_title);
        TextView textDesc = itemView.findViewById(R.id.text_desc);
        LinearLayout mainLinear = itemView.findViewById(R.id.main_linear);
        TextView notificationTime = itemView.findViewById(R.id.notification_time);
        RelativeLayout RelativeLayout1 = itemView.findViewById(R.id.RelativeLayout1);
        CardView cardView = itemView.findViewById(R.id.cardView);
        LinearLayout mainLayout=itemView.findViewById(R.id.main_Layout);
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notifications_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Log.i("TAG", "NotificationTime: " + notifications.get(position).getSentOn());
        holder.textTitle.setText(notifications.get(position).getSubject());
        holder.textDesc.setText(notifications.get(position).getMsg());
        holder.notificationTime.setText(notifications.get(position).getSentOn());
        // Status "1" gives a white card. Any other value gives the unread colour.
        if (notifications.get(position).getStatus().equals("1")) {
            holder.cardView.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite));
        }else
        {
            holder.cardView.setBackgroundColor(activity.getResources().getColor(R.color.notinotreadcolor));

        }
        Log.i("TAG", "onClick: " + notifications.get(position).getFilename().size());
        // Only the first file name is used as the image. The size check comes first so that an
        // empty list does not throw on get(0). A recycled row first drops the picture, shown or
        // loading, of the notification it showed before.
        Picasso.with(activity).cancelRequest(holder.image);
        // The logo shows until the new picture arrives, and it stays when there is no usable file
        // name.
        holder.image.setImageResource(R.drawable.logo);
        if (notifications.get(position).getFilename().size() > 0) {
            // An empty first file name leaves the logo in place and starts no load.
            if (!TextUtils.isEmpty(notifications.get(position).getFilename().get(0))) {
                Picasso.with(activity).
                        load(notifications.get(position).getFilename().get(0)).
                        placeholder(R.drawable.logo).into(holder.image);
            }
        }
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new NotificationDescriptionFragment();
                Bundle args = new Bundle();
                // The row's current position, which a removal above it may have changed since
                // it was bound.
                Log.i("TAG", "onClick1: " + notifications.get(holder.getAdapterPosition()).getFilename().size());
                // putSerializable needs NotificationListData to be Serializable; the detail screen
                // gets it under this key.
                args.putSerializable("intentNotificationData", notifications.get(holder.getAdapterPosition()));
                fragment.setArguments(args);
                // The activity layout must contain R.id.fragment_container. No back stack entry:
                // the detail's Back rebuilds this list itself.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Runs on each layout pass, so this logs often.
        Log.e("nsize", String.valueOf(notifications.size()));
        return notifications.size();
    }

    /**
     * The position must be inside the list. notifyItemRemoved animates only that row and shifts
     * the rows below up by one, which also lowers their getAdapterPosition.
     */
    public void removeItem(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }
}
