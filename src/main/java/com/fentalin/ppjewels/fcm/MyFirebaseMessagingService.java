/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications.
 * onMessageReceived copies the "title", "notify_id", "message" and, for image messages, "icon"
 * fields into a NotificationListData. createNotification then serializes that object into a launch
 * intent for MainActivity, downloads the first image if the list has one, and posts either a
 * big-picture or a big-text notification. onNewToken passes each refreshed registration token to
 * Singleton for storage. The last downloaded bitmap is kept in the image field.
 */
package com.fentalin.ppjewels.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.Constants;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListData;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * On Android O and later this channel is registered and applied to every notification before
     * it is posted.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Given to the builder constructor; on Android O and later it is replaced by
     * NOTIFICATION_CHANNEL_ID before build.
     */
    private final static String default_notification_channel_id = "default";
    private NotificationManager mNotificationManager;
    /**
     * Set by createNotification to the first downloaded picture, or null when that download fails.
     */
    Bitmap image;
    Uri defaultSoundUri;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Runs for each new registration token; the token goes to Singleton.saveToken with this
     * service as the context, and the log line omits the token itself.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.d("TAG", "Refreshedtoken received");
        Singleton.getInstance().saveToken(MyFirebaseMessagingService.this,s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("TAG", "onMessageReceived: "+remoteMessage.getData());
        // The "tag" field picks the layout. "text" matches in any case and gives big text. "image"
        // matches exact case only and gives a big picture. Any other tag, or none, posts nothing.
        if("text".equalsIgnoreCase(remoteMessage.getData().get("tag"))){
            // Text messages get an empty filename list, which createNotification reads as having
            // no image, so it picks the big-text style.
            final NotificationListData notificationData = new NotificationListData();
            notificationData.setSubject(remoteMessage.getData().get("title"));
            notificationData.setId(remoteMessage.getData().get("notify_id"));
            notificationData.setMsg(remoteMessage.getData().get("message"));
            notificationData.setFilename(new ArrayList<>());
            createNotification(notificationData);
        }else if("image".equals(remoteMessage.getData().get("tag"))){
            final NotificationListData notificationData = new NotificationListData();
            notificationData.setSubject(remoteMessage.getData().get("title"));
            notificationData.setId(remoteMessage.getData().get("notify_id"));
            notificationData.setMsg(remoteMessage.getData().get("message"));
            // The icon value is read as a bracketed, comma-separated list: ["u1","u2"] loses its
            // brackets and splits into "u1" and "u2". The quotes stay on each entry and are
            // stripped later in getBitmapFromURL.
            String  st1 = remoteMessage.getData().get("icon");
            st1 = st1.replace("[", "");
            System.out.println(st1);
            st1= st1.replace("]", "");
            System.out.println(st1);
            String[] temp;

            String delimiter = ",";

            /* given string will be split by the argument delimiter provided. */
            temp = st1.split(delimiter);
            // Copied into an ArrayList because Arrays.asList gives a fixed-size view. An empty
            // icon value still splits into a one-element list holding an empty string, so the
            // image branch is taken.
            List<String> l = new ArrayList<String>(Arrays.asList(temp));
            Log.d("TAG", "onMessageReceived: " + l.get(0));
            /* print substrings */
            System.out.println(l.toString());
            notificationData.setFilename(l);
            createNotification(notificationData);
        }
    }
    /**
     * Cleans one raw entry by removing double quotes and backslashes and encoding spaces, then
     * downloads and decodes it. Any exception, including a malformed URL or a failed connection,
     * returns null. BitmapFactory also returns null when the stream is not an image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try
        {
            Log.i("MyFirebaseMsgService", "getBitmapfromUrl: "+strURL);
            String st2 = strURL;
            st2 = st2.replace("\"", "");
            st2 = st2.replace("\\", "");
            // Only spaces are percent-encoded; "a b.jpg" becomes "a%20b.jpg".
            st2 = st2.replaceAll(" ", "%20");

            URL url = new URL(st2);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // Try-with-resources closes the stream first, then the finally block disconnects,
            // whether decoding returns or throws.
            try (InputStream input = connection.getInputStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                connection.disconnect();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * notify_id must parse as an int, or parseInt throws NumberFormatException before anything is
     * posted. The parsed id becomes the PendingIntent request code, so different ids get separate
     * pending intents with their own extras.
     */
    public void createNotification(NotificationListData notificationData) {
        int m = Integer.parseInt(notificationData.getId());

        Intent intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
        // The data object is Java-serialized into a byte-array extra under
        // INTENT_NOTIFICATION_DATA so MainActivity can rebuild it. If serialization throws, the
        // intent still goes out without that extra.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {

            ObjectOutputStream oos = new ObjectOutputStream(stream);
            oos.writeObject(notificationData);
            oos.flush();

            //assigning serialized input data
            intent.putExtra(Constants.INTENT_NOTIFICATION_DATA, stream.toByteArray());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // With CLEAR_TOP and SINGLE_TOP, if MainActivity is already in the task, the activities
        // above it are cleared and it receives this intent instead of a new copy being started.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require a mutability flag on PendingIntents.
        PendingIntent contentIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_IMMUTABLE);

        //create notification
        final NotificationCompat.Builder notification= new NotificationCompat.Builder(MyFirebaseMessagingService.this, default_notification_channel_id);
        // Any non-empty list, even one holding only an empty string, takes the big-picture branch.
        // Its first entry is downloaded here, before the builder is configured.
        if(notificationData.getFilename().size()> 0){

            image = getBitmapFromURL(notificationData.getFilename().get(0));
            // The second setDefaults call replaces DEFAULT_ALL, leaving only the default sound and
            // vibration. setAutoCancel(false) keeps the notification after it is tapped.
            notification.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.app_icon))
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(notificationData.getSubject())
                    .setContentText(notificationData.getMsg())
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                     .setStyle(new NotificationCompat.BigPictureStyle()
                             .bigPicture(image));



        }else {
            // Without an image, the full message becomes expandable big text, with the subject as
            // the expanded title and "Notification" as the summary line.
            final NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(notificationData.getMsg());
            bigStyle.setBigContentTitle(notificationData.getSubject());
            bigStyle.setSummaryText("Notification");
            notification.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.app_icon))
                    .setSmallIcon(R.drawable.app_icon)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentTitle(notificationData.getSubject())
                    .setContentText(notificationData.getMsg())
                    .setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setStyle(bigStyle);
        }

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        //Check if the Android version is Oreo or newer

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is registered with high importance and public lock-screen visibility on
            // each call, and the builder is moved onto it.
            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notification.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The current time cast to int is the notification id, so messages sharing a notify_id are
        // still posted as separate notifications.
        notificationManager.notify((int) System.currentTimeMillis(), notification.build());
    }
}
