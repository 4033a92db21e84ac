/*
 * Shows whether camera, storage, microphone and location permissions are granted and lets the user
 * request any that are missing. Labels refresh in onResume and after a request that was fully
 * granted. Storage and location count as granted only when both of their paired permissions are.
 * Any denial shows a toast and opens the app's system details page. Request code 1 is used both
 * for the permission request and for launching that page.
 */
package com.pelvonor.chat.modules.me;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.utils.ToastUtils;

/**
 * 隐私设置
 */
public class PrivacySettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each label shows either go_to_setting or has_open, depending on whether its permission is
     * granted.
     */
    private TextView cameraView;
    private TextView storageView;
    private TextView recordAudioView;
    private TextView locationView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        initView();
    }

    private void initView() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        cameraView = findViewById(R.id.camera);
        storageView = findViewById(R.id.storage);
        recordAudioView = findViewById(R.id.record_audio);
        locationView = findViewById(R.id.location);
        cameraView.setOnClickListener(this);
        storageView.setOnClickListener(this);
        recordAudioView.setOnClickListener(this);
        locationView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made on the system settings page.
        setData();
    }

    private void setData() {
        // 无权限显示去设置，有权限显示已开启
        cameraView.setText(checkNoPermission(CAMERA) ? getString(R.string.go_to_setting) : getString(R.string.has_open));
        // Both must be granted for has_open, e.g. write granted but read denied shows
        // go_to_setting.
        storageView.setText((!checkNoPermission(WRITE_EXTERNAL_STORAGE) && !checkNoPermission(READ_EXTERNAL_STORAGE)) ? getString(R.string.has_open) : getString(R.string.go_to_setting));
        recordAudioView.setText(checkNoPermission(RECORD_AUDIO) ? getString(R.string.go_to_setting) : getString(R.string.has_open));
        locationView.setText((!checkNoPermission(ACCESS_COARSE_LOCATION) && !checkNoPermission(ACCESS_FINE_LOCATION)) ? getString(R.string.has_open) : getString(R.string.go_to_setting));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.camera:
                // Tapping a row whose permissions are already granted does nothing.
                if (checkNoPermission(CAMERA))
                    requestPermissions(new String[]{CAMERA});
                break;
            case R.id.storage:
                if (checkNoPermission(WRITE_EXTERNAL_STORAGE) || checkNoPermission(READ_EXTERNAL_STORAGE))
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE});
                break;
            case R.id.record_audio:
                if (checkNoPermission(RECORD_AUDIO))
                    requestPermissions(new String[]{RECORD_AUDIO});
                break;
            case R.id.location:
                if (checkNoPermission(ACCESS_COARSE_LOCATION) || checkNoPermission(ACCESS_FINE_LOCATION))
                    requestPermissions(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION});
                break;
        }
    }

    private boolean checkNoPermission(String permission) {
        // PermissionChecker can also report denial through app-ops, and any result other than
        // PERMISSION_GRANTED counts as missing.
        return PermissionChecker.checkSelfPermission(this, permission) != PERMISSION_GRANTED;
    }

    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // One denied result among several is enough to send the user to settings. An empty
            // grantResults, as when the request is interrupted, skips the loop and just refreshes
            // the labels.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.getInstance().showToast(getString(R.string.get_permission_failed));
                    startDetailsSettings();
                    return;
                }
            }
            setData();
        }


    }

    private void startDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The result comes back in onActivityResult under code 1, which only logs it; the labels
        // refresh through onResume.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null)
                    Log.w(this.getClass().getSimpleName(), "onActivityResult: " + data.toString());
                break;
        }
    }
}
