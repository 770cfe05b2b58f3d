// Stand-in for TedPermission 2.x (com.gun0912.tedpermission): asks the platform for runtime permissions through a headless
// fragment, with the rationale dialog (when the platform says to show one) and the denied dialog, and answers the listener.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions;
        private CharSequence rationaleTitle, rationaleMessage, deniedTitle, deniedMessage;
        private CharSequence settingButtonText;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleTitle(CharSequence title) {
            rationaleTitle = title;
            return this;
        }

        public Builder setRationaleMessage(CharSequence message) {
            rationaleMessage = message;
            return this;
        }

        public Builder setDeniedTitle(CharSequence title) {
            deniedTitle = title;
            return this;
        }

        public Builder setDeniedMessage(CharSequence message) {
            deniedMessage = message;
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            settingButtonText = text;
            return this;
        }

        /** Answers at once when all are granted, else asks the user (the context is the asking activity). */
        public void check() {
            // The library asks through its own activity, so any Context works; this stub adds a
            // fragment, so the context must be a FragmentActivity or the cast throws.
            if (denied().isEmpty()) {
                listener.onPermissionGranted();
            } else {
                PermissionFragment fragment = new PermissionFragment();
                fragment.builder = this;
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .add(fragment, "ted_permission").commitNowAllowingStateLoss();
            }
        }

        private List<String> denied() {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied;
        }

        void answer(List<String> denied) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            // The library shows this dialog only when a denied message is set and answers when it
            // closes; this stub shows it unless the activity is finishing and answers at once.
            if (!((FragmentActivity) context).isFinishing()) {
                new AlertDialog.Builder(context).setTitle(deniedTitle).setMessage(deniedMessage)
                        .setPositiveButton("Close", null)
                        .setNegativeButton(settingButtonText, (dialog, which) -> context.startActivity(
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()))))
                        .show();
            }
            listener.onPermissionDenied(denied);
        }
    }

    /** Headless fragment that makes the platform request and takes its result. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 2912;
        Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) { // recreated without its builder: nobody waits for the answer
                finish();
                return;
            }
            final String[] asked = builder.denied().toArray(new String[0]);
            boolean explain = false;
            for (String permission : asked) {
                explain |= shouldShowRequestPermissionRationale(permission);
            }
            // The library shows the rationale dialog whenever a rationale message is set; this
            // stub shows it only when the platform asks for a rationale.
            if (explain) {
                new AlertDialog.Builder(requireContext()).setTitle(builder.rationaleTitle).setMessage(builder.rationaleMessage)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(asked, REQUEST_CODE))
                        .show();
            } else {
                requestPermissions(asked, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            List<String> denied = builder.denied();
            Builder answered = builder;
            finish();
            answered.answer(denied);
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
