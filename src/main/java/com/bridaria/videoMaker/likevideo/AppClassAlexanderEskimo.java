package com.bridaria.videoMaker.likevideo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import apputil.AppconstantFtg;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import custominterfaces.AdCustomListenerData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import welvanor.utils.OnProgressReceiverHailey;

/**
 * The application. Holds the device photos by album, the photos picked for the video, the render
 * service's progress receiver, and the full-screen ad with its limits from the splash settings.
 */
public class AppClassAlexanderEskimo extends Application {

    /** Full-screen ads shown since the splash; limited by "ad_limit_count". */
    public static int globalAdCount = 0;
    /** Full-screen ad chances since the splash; an ad may show on every "ad_activity_open_limit"-th. */
    public static int openActCount = 1;
    /** When the last full-screen ad was shown (0 until one is). */
    public static long AdStartMiliSec = 0;
    public static boolean isBreak = false;

    private static AppClassAlexanderEskimo instance;

    /** Album name to image paths, newest first. getFolderList replaces the whole map at once. */
    private volatile LinkedHashMap<String, ArrayList<String>> albums = new LinkedHashMap<>();
    private String selectedAlbum;
    private final ArrayList<String> selectedImages = new ArrayList<>();
    /** Frame paths written by the render service. */
    public ArrayList<String> videoImages = new ArrayList<>();
    public boolean isEditModeEnable = false;
    /** Lowest selection position changed since the last render. */
    public int min_pos = Integer.MAX_VALUE;
    private volatile OnProgressReceiverHailey onProgressReceiver;

    private InterstitialAd interstitialAd;
    private AdCustomListenerData shownAdListener;
    private int shownAdId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppClassAlexanderEskimo getInstance() {
        return instance;
    }

    public static AppClassAlexanderEskimo getAppInstance() {
        return instance;
    }

    /**
     * Reads every device image from MediaStore and groups the paths by folder. Callers may run it
     * off the UI thread; readers see either the old or the new map.
     */
    public void getFolderList() {
        LinkedHashMap<String, ArrayList<String>> found = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path == null) continue;
                    String album = cursor.getString(bucketColumn);
                    if (album == null) album = new File(path).getParentFile().getName();
                    ArrayList<String> images = found.get(album);
                    if (images == null) {
                        images = new ArrayList<>();
                        found.put(album, images);
                    }
                    images.add(path);
                }
            } finally {
                cursor.close();
            }
        }
        albums = found;
    }

    public ArrayList<String> getAlbumNames() {
        return new ArrayList<>(albums.keySet());
    }

    public ArrayList<String> getAlbumImages(String album) {
        ArrayList<String> images = album == null ? null : albums.get(album);
        return images == null ? new ArrayList<String>() : images;
    }

    /** The album whose photos the picker shows; the first album until one is chosen. */
    public String getSelectedAlbum() {
        LinkedHashMap<String, ArrayList<String>> current = albums;
        if (selectedAlbum == null || !current.containsKey(selectedAlbum)) {
            selectedAlbum = current.isEmpty() ? null : current.keySet().iterator().next();
        }
        return selectedAlbum;
    }

    public void setSelectedAlbum(String album) {
        selectedAlbum = album;
    }

    /** The picked image paths in video order; the list itself, so changes to it are kept. */
    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    public void removeSelectedImage(int position) {
        if (position < 0 || position >= selectedImages.size()) return;
        selectedImages.remove(position);
        min_pos = Math.min(min_pos, position);
    }

    public void clearAllSelection() {
        selectedImages.clear();
        min_pos = 0;
    }

    public void setNewSelectedImage(String path, int position) {
        if (position < 0 || position >= selectedImages.size()) return;
        selectedImages.set(position, path);
        min_pos = Math.min(min_pos, position);
    }

    public void setOnProgressReceiver(OnProgressReceiverHailey receiver) {
        onProgressReceiver = receiver;
    }

    public OnProgressReceiverHailey getOnProgressReceiver() {
        return onProgressReceiver;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(AppconstantFtg.PREF_NAME, MODE_PRIVATE);
    }

    /** Loads a full-screen ad unless ads are off or one is already loaded. */
    public void loadFullAd(AppCompatActivity activity) {
        if (activity == null || prefs().getInt(AppconstantFtg.AD_ENABLED_OR_NOT, 0) != 1) return;
        if (interstitialAd != null && interstitialAd.isLoaded()) return;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id_admob));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdCustomListenerData listener = shownAdListener;
                shownAdListener = null;
                interstitialAd = null;
                // 0: an ad was shown and closed.
                if (listener != null) listener.AdEventListener(shownAdId, 0);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.adm_test_device_id)).build());
    }

    /**
     * Shows the loaded full-screen ad when the limits allow. The listener always hears about id:
     * at once with AD_LIMIT_REACHED or AD_NO_AD when no ad shows, else when the ad closes.
     */
    public void showFullAd(AppCompatActivity activity, int id, AdCustomListenerData listener) {
        SharedPreferences prefs = prefs();
        boolean turn = openActCount++ % Math.max(1, prefs.getInt(AppconstantFtg.AD_ACTIVITY_OPN_COUNT, 1)) == 0;
        if (prefs.getInt(AppconstantFtg.AD_ENABLED_OR_NOT, 0) != 1 || globalAdCount >= prefs.getInt(AppconstantFtg.AD_LIMIT_COUNT, 0) || !turn) {
            listener.AdEventListener(id, AppconstantFtg.AD_LIMIT_REACHED);
        } else if (activity == null || activity.isFinishing() || interstitialAd == null || !interstitialAd.isLoaded()) {
            listener.AdEventListener(id, AppconstantFtg.AD_NO_AD);
        } else {
            globalAdCount++;
            AdStartMiliSec = System.currentTimeMillis();
            shownAdId = id;
            shownAdListener = listener;
            interstitialAd.show();
        }
    }
}
