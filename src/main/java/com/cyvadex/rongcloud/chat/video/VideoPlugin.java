/*
 * Adds a video entry to the chat input extension, supplying its icon and title and launching
 * ShootingVideoActivity for the current conversation when tapped. On Android 6.0 (M) and later,
 * the launch happens only if the storage-write, audio-record and camera permissions are all
 * granted. Otherwise the three permissions are requested under code 100 and nothing is launched on
 * that tap. Below M, the activity is started directly, because those permissions are granted at
 * install time there.
 */
package com.cyvadex.rongcloud.chat.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.ui.activity.ShootingVideoActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class VideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_video_shipin);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_video);
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three checks must pass; a single missing permission sends the tap to the request
            // branch.
            if (    ContextCompat.checkSelfPermission(currentFragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(currentFragment.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(currentFragment.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ){
                Conversation.ConversationType conversationType = extension.getConversationType();
                String targetId = extension.getTargetId();
                Intent intent=new Intent();
                intent.setClass(currentFragment.getContext(), ShootingVideoActivity.class);
                // Request code 88 travels in the extras and is also the code passed to
                // startActivityForPluginResult, so both carry the same value.
                intent.putExtra("REQUEST",88);   //requestcode
                intent.putExtra("conversationType",conversationType);
                // The conversation type and target id are read from the extension at tap time, so
                // the launched screen gets the conversation that is currently open.
                intent.putExtra("targetId",targetId);
                extension.startActivityForPluginResult(intent,88,this);
                // Collapses the extension panel once the activity has been started.
                extension.collapseExtension();
            }else {
                //调用android api,显示一个权限列表供用户选择，允许还是拒绝某项功能
                ActivityCompat.requestPermissions(currentFragment.getActivity(), new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                }, 100);
            }

        }else {
            Conversation.ConversationType conversationType = extension.getConversationType();
            String targetId = extension.getTargetId();
            Intent intent=new Intent();
            intent.setClass(currentFragment.getContext(), ShootingVideoActivity.class);
            intent.putExtra("REQUEST",88);   //requestcode
            intent.putExtra("conversationType",conversationType);
            intent.putExtra("targetId",targetId);
            extension.startActivityForPluginResult(intent,88,this);
            extension.collapseExtension();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
