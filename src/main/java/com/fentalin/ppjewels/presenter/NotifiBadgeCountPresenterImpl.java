/*
 * Fetches a member's notification badge count and sends it to three places. It goes to a field on
 * Singleton, to a value saved through Singleton under "badgecount", and to the view's two badge
 * setters. The request runs on an IO thread through retrofit(), and its callbacks run on the main
 * thread.
 */
package com.fentalin.ppjewels.presenter;

import android.content.Context;
import android.util.Log;

import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.model.notificationmodel.NotificationBadgeCountResponse;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.viewinterfaces.NotifiBadgeCountView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifiBadgeCountPresenterImpl implements NotifiBadgeCountPresenter {

    private final NotifiBadgeCountView mView;
    private final Context context;

    public NotifiBadgeCountPresenterImpl(Context context, NotifiBadgeCountView mView) {
        this.context = context;
        this.mView = mView;
    }


    @Override
    public void getNotificationBadgeCount(String memberId) {

        new WebApiClient().retrofit().create(WebAPiClientEndPoints.class).getNotificationBadgeCount(memberId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotificationBadgeCountResponse>() {
                    @Override
                    public void onCompleted() {
                        Singleton.getInstance().closeProgressDialog();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog. The view is not told, so the badges keep
                        // their earlier count.
                        Singleton.getInstance().closeProgressDialog();

                    }

                    @Override
                    public void onNext(NotificationBadgeCountResponse countResponse) {

                        Singleton.getInstance().closeProgressDialog();
                        Log.i("TAG","onNextCount: "+countResponse.getCount());

                        // Any status other than a case-insensitive "true" changes nothing, leaving
                        // the stored and shown counts as they were.
                        if (countResponse.getStatus().equalsIgnoreCase("true")) {
                         // intValue() turns the boxed count into an int. For example, a count of 7
                         // becomes field value 7 and saved string "7", and both badge setters
                         // receive 7.
                         int  count = countResponse.getCount().intValue();

                            Singleton.getInstance().badgecount = count;

                            Singleton.getInstance().saveValue(context, "badgecount", String.valueOf(count));

                            mView.setNotificationBadgeCount(count);
                            mView.setLauncherBadgeCount(count);



                        }
                    }
                });

    }
}
