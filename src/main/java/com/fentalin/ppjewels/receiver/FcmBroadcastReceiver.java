/*
 * Handles an incoming push broadcast. It logs the top running task and the intent action, calls
 * getNotificationBadgeCount on MainActivity's instance, and forwards the intent, retargeted at
 * MyFirebaseMessagingService, to GCMIntentService's job queue. It then fetches the badge count for
 * the saved "userid" through Retrofit, with a progress dialog shown until the call ends. A
 * successful count is cached in the Singleton, saved under "badgecount" and sent to the launcher
 * as a badge broadcast.
 */
package com.fentalin.ppjewels.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.TextView;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.fcm.MyFirebaseMessagingService;
import com.fentalin.ppjewels.model.notificationmodel.NotificationBadgeCountResponse;
import com.fentalin.ppjewels.presenter.NotifiBadgeCountPresenter;
import com.fentalin.ppjewels.presenter.NotifiBadgeCountPresenterImpl;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.viewinterfaces.NotifiBadgeCountView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmBroadcastReceiver extends WakefulBroadcastReceiver implements NotifiBadgeCountView {

    private NotifiBadgeCountPresenter notificationBadgeCountPresenterImpl;
    private TextView txtViewCount;
    LayerDrawable badgeView;
    /**
     * Set in onReceive before the fetch starts, and read later by the dialog calls, the Retrofit
     * callback and setLauncherBadgeCount. It therefore holds the context of the latest broadcast,
     * which is why the assignment must come before getNotificationBadgeCount.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any failure in this block, such as get(0) on an empty task list, is printed and skipped,
        // so forwarding and the badge fetch below still run.
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo ar = runningTasks.get(0);
            Log.e("activityhhh",ar.topActivity+"");

            handleAction(intent);
            Log.e("activityhhh","handleAction");
            MainActivity.getInstance().getNotificationBadgeCount();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the component on the received intent itself, then hands that same intent to
        // GCMIntentService through JobIntentService.
        ComponentName comp = new ComponentName(context.getPackageName(),
                MyFirebaseMessagingService.class.getName());

        GCMIntentService.enqueueWork(context, (intent.setComponent(comp)));

        this.context=context;
         notificationBadgeCountPresenterImpl = new NotifiBadgeCountPresenterImpl(context, this);

        getNotificationBadgeCount(Singleton.getInstance().getValue(context, "userid"));
    }
    private void getNotificationBadgeCount(String id) {
        Singleton.getInstance().showProgressDialog(context, "Loading...");
        Call<NotificationBadgeCountResponse> call = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class)
                .getNotificationBadgeCountR(id);
        // The request is asynchronous, so these callbacks run after onReceive has returned; both
        // paths close the dialog.
        call.enqueue(new Callback<NotificationBadgeCountResponse>() {
            @Override
            public void onResponse(Call<NotificationBadgeCountResponse> call, Response<NotificationBadgeCountResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // A null body and any status other than "true" (compared ignoring case) leave the
                // cached and saved count unchanged.
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // The count is kept in the Singleton field for in-memory reads and saved
                        // as text, e.g. 5 becomes "5".
                        int badgecount = response.body().getCount().intValue();
                        Singleton.getInstance().badgecount = badgecount;
                        Singleton.getInstance().saveValue(context, "badgecount", String.valueOf(badgecount));
                        setNotificationBadgeCount(badgecount);
                        setLauncherBadgeCount(badgecount);

                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<NotificationBadgeCountResponse> call, Throwable t) {

                Singleton.getInstance().closeProgressDialog();
            }


        });
    }
    private void handleAction(Intent intent) {
        String action = intent.getAction();

        // Calling equals on the constant means a null action does not throw; any other action is
        // only ignored.
        if ("YES_ACTION".equals(action)) {
            Log.d("shuffTest","Pressed YES");
        } else if ("NO_ACTION".equals(action)) {
            Log.d("shuffTest","Pressed NO");
        }
    }
    @Override
    public void setLauncherBadgeCount(int badgeCount) {
        sendLauncherBadgeCount(context, badgeCount);
    }

    /**
     * Also used by MainActivity, which shows the same count.
     */
    public static void sendLauncherBadgeCount(Context context, int badgeCount) {

        String className = Singleton.getInstance().getLauncherClassName(context);
        // If no launcher class name is found, nothing is broadcast and the launcher badge keeps
        // its old value.
        if (className == null) {
            return;
        }

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", className);
        context.sendBroadcast(intent);

    }
    /**
     * This method is empty, so in this receiver the count reaches only the Singleton, the saved
     * value and the launcher broadcast.
     */
    @Override
    public void setNotificationBadgeCount(int count) {
    }

}
