/*
 * Handles a broadcast carrying an "action" extra, routes "Accept" and "Reject" to two handler
 * methods, then broadcasts ACTION_CLOSE_SYSTEM_DIALOGS.
 */
package com.fentalin.ppjewels.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //This is used to close the notification tray
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        String action = intent.getStringExtra("action");

        // A String switch matches with equals, so case counts; any other value goes to default and
        // only the close broadcast follows.
        switch (action) {
            case "Accept":

                performAction1();
                break;
            case "Reject":
                performAction2();
                break;

            default:
                break;

        }

        context.sendBroadcast(it);
    }

    public void performAction1() {



    }

    public void performAction2() {


    }
}
