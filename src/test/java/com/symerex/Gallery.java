/*
 * Keeps one ContentValues row per image in a list and stores each image's bytes in a file named by
 * its numeric id, inside a temporary folder made in onCreate. register installs the provider under
 * the MediaStore authority, so the app's resolver calls on media URIs reach this instance. insert
 * hands out ids, and query and delete match rows by display name. openFile opens the id's file,
 * and the test helpers add, count and read work on the same list and folder. All access to the
 * list goes through synchronized methods.
 */
package com.symerex;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for Android's media provider, which Robolectric lacks: MediaStore's images by display
 * name, their bytes in files, for the queries, inserts, writes and deletes that the app makes.
 */
public class Gallery extends ContentProvider {

    /**
     * Each row is a copy of the inserted values plus its _ID, and every row needs a display name,
     * since the matching calls equals on it.
     */
    private final List<ContentValues> images = new ArrayList<>();
    /**
     * Set once in onCreate; add, read and openFile all resolve file names against it.
     */
    private File folder;
    /**
     * The id last handed out; it starts at zero, so the first insert gets 1.
     */
    private long lastId;

    static Gallery register() {
        // create runs onCreate under this authority, so the folder exists before any test helper
        // is used.
        return Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
    }

    /** A small JPEG of the given size. */
    static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Puts an image into the gallery as an app would. */
    void add(String name, byte[] data) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The returned uri ends in the new id, for example ".../media/1", so the bytes go to file
        // "1", the same name that openFile and read use.
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Files.write(new File(folder, uri.getLastPathSegment()).toPath(), data);
    }

    synchronized int count(String name) {
        return (int) images.stream().filter(image -> image.getAsString(MediaStore.Images.Media.DISPLAY_NAME).equals(name)).count();
    }

    /** The bytes written under the display name, or null. */
    synchronized byte[] read(String name) {
        for (ContentValues image : images) {
            if (image.getAsString(MediaStore.Images.Media.DISPLAY_NAME).equals(name)) {
                try {
                    // Only the first row with the name is read; if its file was never written, the
                    // IOException gives null.
                    return Files.readAllBytes(new File(folder, image.getAsString(MediaStore.Images.Media._ID)).toPath());
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            // A fresh folder for each provider; onCreate cannot throw a checked exception, so a
            // failure is rethrown unchecked.
            folder = Files.createTempDirectory("gallery").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Works on a copy, so putting _ID does not change the caller's values.
        ContentValues image = new ContentValues(values);
        long id = ++lastId;
        image.put(MediaStore.Images.Media._ID, id);
        images.add(image);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only an _ID column is returned, whatever the projection; the selection and order are
        // ignored, and args[0] is taken as the display name.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        for (ContentValues image : images) {
            if (image.getAsString(MediaStore.Images.Media.DISPLAY_NAME).equals(args[0])) {
                cursor.addRow(new Object[]{image.getAsLong(MediaStore.Images.Media._ID)});
            }
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        // The count of removed rows is the size difference: two rows with the name give 2.
        int before = images.size();
        images.removeIf(image -> image.getAsString(MediaStore.Images.Media.DISPLAY_NAME).equals(args[0]));
        return before - images.size();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // MODE_CREATE is always added, so a write to a freshly inserted id creates its file.
        return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()),
                ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report zero rows.
        return 0;
    }
}
