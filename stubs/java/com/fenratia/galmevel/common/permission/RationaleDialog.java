/*
 * Stand-in for AndPermission's rationale dialog (relocated copy, served by no registry): explains
 * that permissions are needed, then resumes or cancels the request.
 */
package com.fenratia.galmevel.common.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RationaleDialog {
    private final AlertDialog.Builder builder;

    RationaleDialog(Context context, final Rationale rationale) {
        // The title, message and button texts are fixed here; AndPermission's dialog lets them be
        // set through its own setters.
        builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("会议需要的权限被拒绝了，请继续授权，否则部分功能无法使用。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                });
    }

    public void show() {
        builder.show();
    }
}
