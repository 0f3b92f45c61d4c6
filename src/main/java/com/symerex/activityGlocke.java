/*
 * Shows an image from the device's MediaStore in a zoomable view, found by display name. The name
 * is either the "TimeFB" extra plus ".jpg" or, without that extra, "cam.jpg". It also offers a
 * button that publishes two Licht messages and a button that opens a fixed snapshot URL through an
 * ACTION_VIEW intent.
 */
package com.symerex;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.symerex.helper.Licht;
import com.ortiz.touchview.TouchImageView;

import java.io.IOException;
import java.io.InputStream;

public class activityGlocke extends AppCompatActivity {
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleTracker.INSTANCE);

        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.color.black));
        setContentView(R.layout.activity_glocke);
        setTitle("Symerex - Glocke");

        TouchImageView fotoGlocke = findViewById(R.id.fotoGlocke);

        Intent myIntent = getIntent();
        Bitmap bitmap;
        // The extras check comes first, so a launch without extras falls back to "cam.jpg". A
        // TimeFB value "x" looks up "x.jpg".
        if (myIntent.getExtras() != null && myIntent.hasExtra("TimeFB")) {
            bitmap = loadBitmapFromMediaStore(getApplicationContext(), myIntent.getStringExtra("TimeFB") + ".jpg");
        } else {
            bitmap = loadBitmapFromMediaStore(getApplicationContext(), "cam.jpg");
        }
        // On no match or a decode failure, the view keeps whatever image the layout gives it.
        if (bitmap != null) {
            fotoGlocke.setImageBitmap(bitmap);
        }

        Button buttonGlockeDoors = findViewById(R.id.buttonGlockeDoors);
        // Two messages go out on the same topic, one for each named target, in this order.
        buttonGlockeDoors.setOnClickListener(v -> {
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(new Licht(MainActivity.ID, "Gartentor", "Lamp10")));
            MqttClient.publish("cmnd/Symerex/Licht", gson.toJson(new Licht(MainActivity.ID, "Eingangstuer", "Lamp11")));
        });

        Button buttonKamera = findViewById(R.id.buttonKamera);
        buttonKamera.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://webcam.example/cgi-bin/api.cgi?cmd=Snap&channel=0&rs=<TOKEN>&user=admin&password=<PASSWORD>"));
            startActivity(intent);
        });
    }

    /**
     * Looks up the _ID of the image whose DISPLAY_NAME equals fileName, builds its content URI and
     * decodes it. Returns null when the query yields no cursor or no row, when decoding fails, or
     * when opening the stream throws.
     */
    public Bitmap loadBitmapFromMediaStore(Context context, String fileName) {
        Bitmap bitmap = null;
        Uri mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        long id = 0;

        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DISPLAY_NAME + "=?";
        String[] selectionArgs = {fileName};

        Cursor cursor = context.getContentResolver().query(mediaStoreUri, projection, selection, selectionArgs, null);

        // With no sort order, the provider decides which of several same-named images comes first.
        // The cursor is closed on both paths before the id is used.
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        Uri imageUri = ContentUris.withAppendedId(mediaStoreUri, id);
        // try-with-resources closes the stream even when decoding fails. A missing file surfaces
        // as FileNotFoundException, which the IOException catch also handles.
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            Log.d("loadBitmapFromMediaStore - activityGlocke", "Loading bitmap cam.jpg from MediaStore failed");
        }
        return bitmap;
    }

    /**
     * These overrides only call the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
