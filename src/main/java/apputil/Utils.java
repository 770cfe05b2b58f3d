/*
 * Groups static helpers used across screens. Each post action builds a retrofit call whose Auth
 * header is findheader over the request fields joined in a fixed order, then sends it
 * asynchronously. The reply passes through handleSessionCode, so codes 99 and 100 end the session
 * from any screen. Downloads and shares go through fetchToLocal, which reuses a non-empty file in
 * the posts folder or first fetches it with PRDownloader before running the next step. The show
 * and hide methods share one static ProgressDialog, so only the most recent dialog is tracked.
 */
package apputil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import apppojo.SimpleMsgModel;

import com.bridaria.videoMaker.likevideo.SplashScreenActivitySamuelArctic;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.material.snackbar.Snackbar;

import custominterfaces.PostEventListner;
import custominterfaces.SnakeBarActionListnerTaf;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared helpers: Auth header, network check, toasts, progress dialog, snackbars, session end,
 * post actions (view, like, favourite), post downloads and sharing.
 */
public class Utils {

    /**
     * This is the single tracked dialog. ShowProgressDialog replaces it and HideProgressDialog
     * always sets it back to null.
     */
    private static ProgressDialog progressDialog;

    /**
     * Lowercase hex SHA-256 of the UTF-8 bytes of s; the Auth header of every call.
     */
    public static String findheader(String s) {
        // SHA-256 is an algorithm every Java platform must provide. The catch therefore mostly
        // sees a null s: its getBytes throws, and the error comes out wrapped as an
        // IllegalStateException.
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // The %02x format keeps each byte's leading zero, so the byte 0x0a becomes "0a"
                // and the result is always 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service or no active network all count as offline, so callers
        // need no null checks of their own.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToastShort(String msg, Context context) {
        // A null context shows nothing instead of throwing, which covers callbacks that run after
        // their screen has gone.
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShortForErrorOccured(Context context) {
        showToastShort("Some error occurred, please try again !", context);
    }

    public static void showToastShortForNoInternet(Context context) {
        showToastShort("No Internet Connection", context);
    }

    public static void ShowProgressDialog(Activity activity, String msg) {
        // Any earlier dialog is dismissed first. A null or finishing activity gets no new dialog,
        // because a dialog cannot be shown on a closing window.
        HideProgressDialog();
        if (activity == null || activity.isFinishing()) return;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void HideProgressDialog() {
        // Dismissing can throw once the dialog's window has gone; the field is set to null after
        // the try in either case.
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog = null;
    }

    /**
     * Snackbar on the activity's content; with a listener its Retry action hands back code.
     */
    private static void showSnackbar(Activity activity, String msg, int length, final int code, final SnakeBarActionListnerTaf listener) {
        // A missing or finishing activity gets no snackbar. Without a listener the bar has no
        // action, so code then has no effect.
        if (activity == null || activity.isFinishing()) return;
        Snackbar bar = Snackbar.make(activity.findViewById(android.R.id.content), msg, length);
        if (listener != null) {
            bar.setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's code comes back unchanged, so one listener can tell which
                    // request to retry.
                    listener.SnakeBarClickAction(code);
                }
            });
        }
        bar.show();
    }

    public static void ShowInfiniteSnakeBarForNoInternet(Activity activity, int code, SnakeBarActionListnerTaf listener) {
        showSnackbar(activity, "No Internet Connection", Snackbar.LENGTH_INDEFINITE, code, listener);
    }

    public static void ShowLongSnakeBarForServerError(Activity activity, int code, SnakeBarActionListnerTaf listener) {
        showSnackbar(activity, "Something went wrong !", Snackbar.LENGTH_LONG, code, listener);
    }

    /**
     * action 1 = no internet, otherwise a server error.
     */
    public static void ShowLongSnakeBarForFeedList(Activity activity, int action) {
        // Action 1 picks the offline message; any other value, such as 2 from a failed page, picks
        // the server message. No retry action is attached.
        showSnackbar(activity, action == 1 ? "No Internet Connection" : "Something went wrong !", Snackbar.LENGTH_LONG, action, null);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        // When nothing has focus, the decor view still supplies a window token, so the keyboard
        // can be hidden anyway.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when signed out: no user id, or the placeholder "x".
     */
    public static boolean checkUserLoginOrNot(String userId) {
        // For example, null, "" and "  " count as signed out, and so does "X" because the match
        // ignores case; any other id counts as signed in.
        return userId == null || userId.trim().isEmpty() || userId.equalsIgnoreCase("x");
    }

    /**
     * Drops the stored account from app_pref and restarts the app at the splash in a new task.
     */
    public static void UserPrefLogout(Context context) {
        if (context == null) return;
        // Only the listed account keys are removed, so other entries in the same preferences file
        // survive. Code 100 in handleSessionCode clears the whole file instead.
        SharedPreferences.Editor edit = context.getSharedPreferences(AppconstantFtg.PREF_NAME, Context.MODE_PRIVATE).edit();
        for (String key : new String[]{AppconstantFtg.EXTRA_USER_ID, AppconstantFtg.EXTRA_ACCESS_TOKEN, AppconstantFtg.EXTRA_USER_NAME,
                AppconstantFtg.EXTRA_FULL_NAME, AppconstantFtg.EXTRA_USER_IMAGE, AppconstantFtg.EXTRA_USER_EMAIL, AppconstantFtg.EXTRA_USER_MOBIE,
                AppconstantFtg.EXTRA_USER_BIRTH, AppconstantFtg.EXTRA_USER_SHORT_INFO, AppconstantFtg.EXTRA_USER_LOCATION,
                AppconstantFtg.EXTRA_IS_EMAIL_VERIFIED, AppconstantFtg.EXTRA_IS_MOBILE_VERIFIED}) {
            edit.remove(key);
        }
        edit.apply();
        Intent intent = new Intent(context, SplashScreenActivitySamuelArctic.class);
        // NEW_TASK is needed because context may not be an activity. CLEAR_TASK drops the screens
        // of the ended session, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void OpenUrlInBrowser(Context context, String url) {
        try {
            // Any failure ends in the toast, including no app for the link or a null url. With a
            // null context the call also fails, and the toast then shows nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToastShort("No app found to open this link !", context);
        }
    }

    /**
     * Full address of a media path from the backend: relative paths resolve against the API base
     * URL, absolute ones stay as they are.
     */
    public static String originalURL(String url) {
        if (url == null) return "";
        // Resolution follows the standard relative-URL rules against BASE_URL, and a reference
        // that cannot be resolved returns the trimmed input. HttpUrl.get throws when BASE_URL is
        // not a valid http or https URL.
        HttpUrl resolved = HttpUrl.get(APIclientData.BASE_URL).resolve(url.trim());
        return resolved == null ? url.trim() : resolved.toString();
    }

    /**
     * Short count: 999 -> "999", 1234 -> "1.2K", 2500000 -> "2.5M" (rounded down).
     */
    public static String format(long value) {
        if (value < 1000) return String.valueOf(value);
        long div = 1;
        int unit = -1;
        // The loop finds the largest power of 1000 not above value. For 2500000, div ends at
        // 1000000 and unit at 1, the index of M.
        while (value / div >= 1000) {
            div *= 1000;
            unit++;
        }
        // Dividing by a tenth of div keeps one decimal digit, rounded down. So 2500000 / 100000 =
        // 25 gives "2.5M", 1999 gives 19 and "1.9K", and 2000 gives 20, whose zero decimal is
        // dropped as "2K". Values below 1000, negatives included, come back unchanged from the
        // first line.
        long tenths = value / (div / 10);
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + "KMBTPE".charAt(unit);
    }

    /**
     * Session codes of a reply: 99 ends the login, 100 wipes app_pref and restarts.
     */
    public static void handleSessionCode(Activity activity, int msgcode, String message) {
        if (activity == null) return;
        // Code 99 removes only the account keys and restarts the app. Code 100 also shows the
        // server message, clears all preferences and finishes this activity before restarting.
        // Other codes do nothing here, so callers can pass every reply through.
        if (msgcode == 99) {
            UserPrefLogout(activity.getApplicationContext());
        } else if (msgcode == 100) {
            showToastShort(message, activity);
            activity.getSharedPreferences(AppconstantFtg.PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
            activity.finish();
            Intent intent = new Intent(activity, SplashScreenActivitySamuelArctic.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Posts a SimpleMsgModel call and reports it to the listener as action; msgcode 1 = success.
     */
    private static void enqueuePostAction(Call<SimpleMsgModel> call, final int position, final Activity activity, final String action, final PostEventListner listener) {
        call.enqueue(new Callback<SimpleMsgModel>() {
            @Override
            public void onResponse(Call<SimpleMsgModel> call, Response<SimpleMsgModel> response) {
                SimpleMsgModel body = response.body();
                // A reply without a parsed body, such as one with a non-2xx status, is reported as
                // a failure with an empty message.
                if (body == null) {
                    if (listener != null) listener.PostActionReciver(position, action, false, "");
                    return;
                }
                handleSessionCode(activity, body.getMsgcode(), body.getMessage());
                // Session codes are handled before the listener runs. Success means msgcode 1
                // exactly, so 0, 99 or any other code reports false together with the server
                // message.
                if (listener != null) listener.PostActionReciver(position, action, body.getMsgcode() == 1, body.getMessage());
            }

            @Override
            public void onFailure(Call<SimpleMsgModel> call, Throwable t) {
                // A throwable without a message gives the text "null", because a null is
                // concatenated into a string.
                if (listener != null) listener.PostActionReciver(position, action, false, "" + t.getMessage());
            }
        });
    }

    public static void sendPostView(int position, Activity activity, String userId, String accessToken, String postUserId, int postId, PostEventListner listener) {
        // The header hashes userId, accessToken and postId joined in this order; the server has to
        // build the same string for it to match.
        enqueuePostAction(APIclientData.getClient().create(AppApis.class).RegisterPostView(
                findheader(userId + accessToken + postId), userId, accessToken, postId), position, activity, "view", listener);
    }

    public static void sendFavouriteAction(int position, Activity activity, String userId, String accessToken, String postUserId, int postId, PostEventListner listener) {
        // This header covers userId, accessToken, postUserId and postId in that order. For
        // example, "7", "abc", "9" and 12 hash the string "7abc912".
        enqueuePostAction(APIclientData.getClient().create(AppApis.class).RegisterFavourite(
                findheader(userId + accessToken + postUserId + postId), userId, accessToken, postUserId, postId), position, activity, "favourite", listener);
    }

    /**
     * liked is the post's new state (1 liked, 0 not). A refused like shows the server message.
     */
    public static void sendLikeDislikePOST(final Activity activity, String userId, String accessToken, String postUserId, int postId, int liked) {
        // liked is part of the hashed string, so a like and an unlike of the same post send
        // different headers.
        APIclientData.getClient().create(AppApis.class).SendLikeUnlikeForPost(findheader(userId + accessToken + postUserId + postId + liked),
                userId, accessToken, postUserId, postId, liked).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw body is parsed as JSON and closed by try-with-resources; parse errors
                // are only printed.
                try (ResponseBody body = response.body()) {
                    if (body == null) return;
                    JSONObject json = new JSONObject(body.string());
                    int msgcode = json.optInt("msgcode");
                    // optInt reads a missing msgcode as 0, so such a reply also shows its message,
                    // which optString turns into "" when it is absent.
                    if (msgcode == 0) showToastShort(json.optString("message"), activity);
                    handleSessionCode(activity, msgcode, json.optString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToastShortForErrorOccured(activity);
            }
        });
    }

    /**
     * The local copy of a post's media: external storage LikeVideo/Posts/<last path segment>.
     */
    private static File localFile(String url) {
        // The file is named after the url's last path segment. When the url has none, the
        // 64-character hash of the url is used, so a name always exists.
        String name = Uri.parse(url).getLastPathSegment();
        return new File(new File(Environment.getExternalStorageDirectory(), AppconstantFtg.POST_PATH_IMG), name == null ? findheader(url) : name);
    }

    /**
     * Runs onReady once the media of url is in local storage, downloading it first (with a
     * progress dialog) when it is not there yet.
     */
    private static void fetchToLocal(final Activity activity, String url, final Runnable onReady) {
        // With a null activity the toast is skipped, so only a blank url is actually reported to
        // the user.
        if (activity == null || url == null || url.trim().isEmpty()) {
            showToastShortForErrorOccured(activity);
            return;
        }
        final File file = localFile(originalURL(url));
        // length() is 0 for a missing file, so any non-empty file counts as downloaded. onReady
        // then runs at once, without a network check.
        if (file.length() > 0) {
            onReady.run();
            return;
        }
        if (!isNetworkAvailable(activity)) {
            showToastShortForNoInternet(activity);
            return;
        }
        // The target folder is created before the download, so the downloader has a directory to
        // write the file into.
        file.getParentFile().mkdirs();
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("Downloading ...");
        dialog.setCancelable(false);
        dialog.show();
        PRDownloader.download(originalURL(url), file.getParent(), file.getName())
                .build()
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // The bar shows the percentage of the known size: 5,000,000 of 20,000,000
                        // bytes gives 25. The multiplication happens in long before the cast, so
                        // large files do not overflow. When the total is unknown the bar stays
                        // where it is.
                        if (progress.totalBytes > 0) dialog.setProgress((int) (progress.currentBytes * 100 / progress.totalBytes));
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        dialog.dismiss();
                        onReady.run();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        dialog.dismiss();
                        // The partial file is deleted so that the non-empty check never mistakes
                        // it for a finished download later.
                        file.delete();
                        showToastShort("Download failed !", activity);
                    }
                });
    }

    public static void CheckFileInLocalForDownload(final Activity activity, String url) {
        // This repeats fetchToLocal's local check only to show a different message. A null url
        // falls through to fetchToLocal, which shows the error toast.
        if (url != null && localFile(originalURL(url)).length() > 0) {
            showToastShort("Already downloaded in " + AppconstantFtg.POST_PATH_IMG, activity);
            return;
        }
        fetchToLocal(activity, url, new Runnable() {
            @Override
            public void run() {
                showToastShort("Saved in " + AppconstantFtg.POST_PATH_IMG, activity);
            }
        });
    }

    /**
     * Shares the local copy of url's media with text, through WhatsApp only or any app.
     */
    private static void shareFile(final Activity activity, final String text, final String url, final boolean whatsApp) {
        // The app's package is checked before any download, so nothing is fetched when that app is
        // absent.
        if (whatsApp) {
            try {
                activity.getPackageManager().getPackageInfo("com.whatsapp", 0);
            } catch (PackageManager.NameNotFoundException e) {
                showToastShort("WhatsApp is not installed !", activity);
                return;
            }
        }
        fetchToLocal(activity, url, new Runnable() {
            @Override
            public void run() {
                File file = localFile(originalURL(url));
                String type = URLConnection.guessContentTypeFromName(file.getName());
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(type == null ? "*/*" : type);
                share.putExtra(Intent.EXTRA_TEXT, text);
                // The authority has to match a FileProvider declared for this app; otherwise
                // getUriForFile throws an IllegalArgumentException.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.bridaria.videoMaker.likevideo.provider", file));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    if (whatsApp) {
                        // Naming the package skips the chooser. If no matching activity exists,
                        // the ActivityNotFoundException is caught below.
                        share.setPackage("com.whatsapp");
                        activity.startActivity(share);
                    } else {
                        activity.startActivity(Intent.createChooser(share, "Share via"));
                    }
                } catch (ActivityNotFoundException e) {
                    showToastShort(whatsApp ? "WhatsApp is not installed !" : "No app found to share !", activity);
                }
            }
        });
    }

    public static void shareWithWhatsApp(Activity activity, String text, String url) {
        shareFile(activity, text, url, true);
    }

    public static void shareWithAllApps(Activity activity, String text, String url) {
        shareFile(activity, text, url, false);
    }
}
