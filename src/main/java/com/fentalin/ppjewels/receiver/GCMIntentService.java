package com.fentalin.ppjewels.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class GCMIntentService extends JobIntentService {
    /**
     * Unique job ID for this service.
     */
    static final int SERVICE_JOB_ID = 50;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService requires the same job ID on every enqueue for this service class, so
        // always use SERVICE_JOB_ID.
        enqueueWork(context, GCMIntentService.class, SERVICE_JOB_ID, intent);
    }
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        onHandleIntent(intent);
    }

    private void onHandleIntent(Intent intent) {
    }
}
