/*
 * Modal loading dialog that inflates a caller-supplied layout, shows a message in one of its text
 * views and animates or hides one of its image views. The constructor only stores its arguments;
 * the views are built later, when onCreate calls init.
 */
package org.fenratia.huijian.hd.basemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.CommonUtils;

public class MyLoadingDialog extends Dialog {

    private Context mContext;
    private int layoutID;
    private String msg = "";
    private String tvID;
    private String imgID;
    private boolean isAnimation = true;

    public MyLoadingDialog(Context context, int theme, int layoutID, String msg, String tvID, String imgID,
                           boolean isAnimation) {
        super(context, theme);
        this.mContext = context;
        this.layoutID = layoutID;
        this.msg = msg;
        this.tvID = tvID;
        this.imgID = imgID;
        this.isAnimation = isAnimation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    /**
     * tvID and imgID are resource entry names, not numeric IDs; they are resolved at runtime
     * against the context's own package, so both must name views present in the inflated layout.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(layoutID,
                null);
        this.setContentView(view);
        TextView textView = (TextView) view.findViewById(mContext.getResources()
                .getIdentifier(tvID, "id", mContext.getPackageName()));
        textView.setText(msg);

        ImageView loadImage = (ImageView) view.findViewById(mContext
                .getResources().getIdentifier(imgID, "id",
                        mContext.getPackageName()));

        if (isAnimation) {
            loadImage.setVisibility(View.VISIBLE);
            CommonUtils.startLoadImage(loadImage);
        } else {
            loadImage.setVisibility(View.GONE);
        }

        // Touches outside the dialog and the back key both leave it open, so only an explicit
        // dismiss closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }
}
