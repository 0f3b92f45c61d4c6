/*
 * Receives push messages and turns them into either a toast or a system notification, depending on
 * whether AppLifecycleTracker reports the app in the foreground. Messages whose content contains
 * the marker "Es hat gel" take a longer path: a camera image URL is built from a fixed
 * 15-character slice of the content, the image is saved to the public Pictures collection under a
 * fixed name and a slice-based name, and the notification shows it as a big picture. The url field
 * carries that address from onMessageReceived into sendNotification. Each notification goes to one
 * of three channels, chosen by the content text.
 */
package com.symerex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Assigned only in the marker branch of onMessageReceived; sendNotification reads it for every
     * message, so a non-marker message fetches whatever address an earlier marker message left
     * here.
     */
    String url = "";

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("Firebase", remoteMessage.getFrom() + ", " + remoteMessage.getData().get("content"));

        // Firebase calls this method off the main thread, so the toast is posted to the main
        // looper. In the foreground no notification is built and nothing is downloaded.
        if(AppLifecycleTracker.isAppInForeground()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> Toast.makeText(getApplicationContext(), remoteMessage.getData().get("content"),
                    Toast.LENGTH_LONG).show());
        }
        else{
            // Marker messages need content at least 43 characters long, because characters 28 to
            // 42 are sliced here and in sendNotification; shorter content throws
            // StringIndexOutOfBoundsException.
            if (Objects.requireNonNull(remoteMessage.getData().get("content")).contains("Es hat gel")) {
                // The base comes from a system property with a built-in default, and the slice
                // becomes the file name, so a slice "abc" would give base + "abc.jpg".
                url = System.getProperty("symerex.cam.url", "https://www.house.example/cam/") + Objects.requireNonNull(remoteMessage.getData().get("content")).substring(28, 43) + ".jpg";
                // Runs synchronously before the two download threads start, so any previous
                // "cam.jpg" entry is gone before the new one is inserted under the same display
                // name.
                deleteImageFromMediaStore(getApplicationContext(), "cam.jpg");
                downloadImageToGallery(getApplicationContext(), url, "cam.jpg");
                downloadImageToGallery(getApplicationContext(), url, Objects.requireNonNull(remoteMessage.getData().get("content")).substring(28, 43) + ".jpg");
                try {
                    // Both downloads run on their own threads and nothing waits for them; this
                    // pause only delays the notification, which loads its picture from url
                    // directly rather than from the saved files.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.d("onMessageReceived - Firebase", "1sec timer failed");
                }
                sendNotification(remoteMessage);
                Log.d("Notification", "Glocke");

            } else {
                sendNotification(remoteMessage);
                Log.d("Notification", "Everything else");
            }
        }
    }

     public void downloadImageToGallery(Context context, String imageUrl, String filename) {
        // Network access runs on a new thread per call, so the caller returns at once and learns
        // nothing about success or failure.
        new Thread(() -> {
            // Download the image
            try (InputStream input = new URL(imageUrl).openStream()) {

                // Now we save the image to the public Pictures directory
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // When insert returns null, nothing is written. Both streams are closed however
                // the copy ends.
                if (uri != null) {

                    try (OutputStream fos = context.getContentResolver().openOutputStream(uri)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = input.read(buffer)) != -1) {
                            // Copies in 4096-byte chunks until read returns -1 at end of stream;
                            // only the bytes actually read are written.
                            Objects.requireNonNull(fos).write(buffer, 0, bytesRead);
                        }
                    }

                    // Successfully saved to the gallery
                }
            } catch (Exception e) {
                // Any failure, from opening the URL to writing the file, ends here with only a log
                // line and no retry.
                Log.d("downloadImageToGallery - Firebase", "Downloading camera picture failed");
            }
        }).start();
    }

    /**
     * Removes every Images row whose display name equals filename exactly; the name is bound
     * through the placeholder rather than joined into the selection string.
     */
    public void deleteImageFromMediaStore(Context context, String filename) {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Images.Media.DISPLAY_NAME + "=?";
        String[] selectionArgs = {filename};

        // Delete with the correct number of arguments (3 in this case)
        context.getContentResolver().delete(collection, selection, selectionArgs);
    }
    public void sendNotification(@NonNull RemoteMessage remoteMessage){
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");

        String content;
        // For marker content, the last six characters of the slice become three two-character
        // fields joined by colons, so if characters 37 to 42 are "142530" the text reads "Es hat
        // um 14:25:30 geläutet, Tür öffnen!".
        if(Objects.requireNonNull(remoteMessage.getData().get("content")).contains("Es hat gel"))
            content = "Es hat um " + Objects.requireNonNull(remoteMessage.getData().get("content")).substring(37, 39) + ":" + Objects.requireNonNull(remoteMessage.getData().get("content")).substring(39, 41) + ":" + Objects.requireNonNull(remoteMessage.getData().get("content")).substring(41, 43) + " geläutet, Tür öffnen!";
        else
            content = data.get("content");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Stays null for washing-machine messages, so tapping those notifications opens nothing.
        PendingIntent pendingIntent = null;

        String idChannel;
        if (Objects.requireNonNull(remoteMessage.getData().get("content")).contains("Es hat gel")) {
            idChannel = "Glocke";
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // addFlags combines with the flags set above, so the intent ends with NEW_TASK,
            // CLEAR_TOP and CLEAR_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("Glocke", "Glocke");
            // MainActivity receives the same 15-character slice used as the image name.
            intent.putExtra("Time", Objects.requireNonNull(remoteMessage.getData().get("content")).substring(28, 43));
            Log.d("GlockeFirebase", Objects.requireNonNull(remoteMessage.getData().get("content")).substring(28, 43));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 the identifier makes otherwise equal intents distinct, so a new
                // PendingIntent carries this ring's extras. Without it, an existing PendingIntent
                // for an equal intent and request code would be returned with older extras, so
                // below Android 10 the request code comes from the same text.
                intent.setIdentifier(Objects.requireNonNull(remoteMessage.getData().get("content")).substring(28, 43));
            }
            // The request code is the slice's hashCode, so two rings with the same slice share a
            // code.
            pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(),
                    Objects.requireNonNull(remoteMessage.getData().get("content")).substring(28, 43).hashCode(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE);
        } else if (Objects.requireNonNull(remoteMessage.getData().get("content")).contains("Waschmaschine")) {
            idChannel = "Waschmaschine";
        } else {
            idChannel = "Sonstiges";
            // Other messages pass their whole content as the extra, identifier and request-code
            // source, so identical texts share a PendingIntent.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Other", remoteMessage.getData().get("content"));
            Log.d("OtherFirebase", Objects.requireNonNull(remoteMessage.getData().get("content")));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.setIdentifier(remoteMessage.getData().get("content"));
            }
            pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(),
                    Objects.requireNonNull(remoteMessage.getData().get("content")).hashCode(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE);
        }

        String channelName = "Symerex - " + idChannel;
        final int importance = NotificationManager.IMPORTANCE_HIGH;

        // Recreating a channel that already exists keeps its importance and only updates name and
        // description, so this runs safely on every message.
        NotificationChannel notificationChannel = new NotificationChannel(idChannel, channelName, importance);
        notificationChannel.setDescription(channelName);
        notificationChannel.setShowBadge(true);
        notificationChannel.canShowBadge();
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        // The first value is the delay before vibrating, then the values alternate between on and
        // off times in milliseconds.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notificationCompat;

        Random random = new Random();
        Bitmap bitmap;
        try {
            // Runs on the calling thread, not the main thread; a failed fetch or an undecodable
            // stream leaves bitmap null.
            InputStream input = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e) {
            bitmap = null;
            Log.d("sendNotification - Firebase", "Loading bitmap cam.jpg from MediaStore failed");
        }
        // Only marker messages attach the big picture; the bitmap fetched for other messages goes
        // unused.
        if(Objects.requireNonNull(remoteMessage.getData().get("content")).contains("Es hat gel")) {
            notificationCompat = new NotificationCompat.Builder(this, idChannel)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.haus_icon))
                .setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap))
                .setSmallIcon(R.drawable.haus_icon);
        }
        else
        {
            notificationCompat = new NotificationCompat.Builder(this, idChannel)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.haus_icon))
                    .setSmallIcon(R.drawable.haus_icon);
        }
        Log.d("num", String.valueOf(random.nextInt(1000)));
        // The id is a fresh random value in 0 to 999, so a new notification usually gets its own
        // slot instead of replacing an earlier one; a repeated value replaces it.
        notificationManager.notify(random.nextInt(1000), notificationCompat.build());
    }

}
