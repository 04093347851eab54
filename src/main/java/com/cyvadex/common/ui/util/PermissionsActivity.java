/*
 * Asks for the permissions given at start and returns RESULT_OK once all are granted. If any is
 * refused, it shows a dialog that offers the app's settings page or quitting, and quitting returns
 * RESULT_CANCELED. The flag isRequireCheck ties onResume to the permission callback. It lets the
 * refusal's own resume skip the check, while a later resume from settings checks again.
 */
package com.cyvadex.common.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.cyvadex.common.ui.R;

/**
 * 权限获取页面: asks for the permissions it is started with, and returns RESULT_OK when all are
 * granted. When one is refused it explains and offers the app's settings page or leaving; leaving
 * returns RESULT_CANCELED.
 */
public class PermissionsActivity extends Activity {

    /**
     * Intent extra key under which the caller's permission array travels.
     */
    private static final String EXTRA_PERMISSIONS = "com.cyvadex.common.ui.permissions";
    /**
     * Checked in onRequestPermissionsResult to recognise this activity's own request.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    private PermissionsChecker mChecker;
    /**
     * When false, the next onResume does not check or request; onRequestPermissionsResult sets it
     * false after a refusal.
     */
    private boolean isRequireCheck;

    /**
     * The result goes to the caller's onActivityResult under requestCode. With no permissions
     * given, the check in onResume finds nothing missing and returns RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started without the extra there is nothing to ask for, so it fails at once.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity needs to be started with startActivityForResult");
        }
        mChecker = new PermissionsChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, after the system permission prompt closes, and after
        // returning from the settings page. On return from settings with a permission still
        // missing, it asks again.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (mChecker.lacksPermissions(permissions)) {
                // The system prompt pauses this activity. The answer arrives in
                // onRequestPermissionsResult, which runs before the following onResume.
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            // Back from the refusal dialog or the settings page: ask again next time.
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void allPermissionsGranted() {
        // RESULT_OK goes back to the caller of startActivityForResult.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A different request code, or any refusal, takes the refusal path.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // Makes the onResume that follows this callback skip the check, so the dialog is not
            // followed by an immediate second request.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // An empty result array, which an interrupted request can give, counts as not granted. The
        // dialog then shows, not RESULT_OK.
        return grantResults.length > 0;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the user must choose quit or
     * settings.
     */
    private void showMissingPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_help)
                .setMessage(R.string.permission_help_text)
                .setCancelable(false)
                .setNegativeButton(R.string.permission_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // RESULT_CANCELED tells the caller the permissions were not granted.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setPositiveButton(R.string.permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings. This activity stays
                        // underneath, and its onResume checks again when the user comes back.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
