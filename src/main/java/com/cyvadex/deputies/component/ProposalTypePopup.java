/*
 * Shows a dialog describing how a proposal is handled, built from a list entry's mode code and its
 * sponsor and organisation name lists. setInfo picks a title suffix and one or two labelled lines
 * from the mode. Each comma-separated name list passes through getContent, which drops empty
 * pieces. Only the close icon is handled in onClick, and it dismisses the window.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalListRetInfo;
import com.cyvadex.deputies.R;

public class ProposalTypePopup extends PopupWindow implements View.OnClickListener {

    private View mContentView;
    private Context context;

    private LinearLayout linear_content;
    private TextView txt_title, txt_content;
    private ImageView img_cancel;

    public ProposalTypePopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        mContentView = inflater.inflate(R.layout.dialog_resumption_reject, null);
        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
        txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
        img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);

        img_cancel.setOnClickListener(this);

        // The inner block is fixed at four fifths of the display width, for example 864 of 1080
        // pixels, while the window itself wraps it.
        int widthScreen = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthScreen * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        linear_content.setLayoutParams(layoutParams);

        // 设置窗口
        this.setContentView(mContentView);
        // 窗口大小自适应内容
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 可以动画
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 一个透明的背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.update();
        this.setOutsideTouchable(true);
    }


    /**
     * The mode must not be null, since equals is called on it. Mode "1" shows the sponsor names.
     * Mode "2" shows the sponsor names and then the organisation names on a second line. Mode "3"
     * shows the organisation names. Any other value leaves both title and content empty.
     */
    public void setInfo(GetProposalListRetInfo.ProposalInfo proposalInfo){

        String title = "";
        String content = "";
        String type = proposalInfo.getNpcPgaMode();
        if (type.equals("1")){
            title = context.getResources().getString(R.string.proposal_detailed_type)+"单办";
            content = "单办："+getContent(proposalInfo.getSponsorName());
        } else if (type.equals("2")){
            title = context.getResources().getString(R.string.proposal_detailed_type)+"主协办";
            content = "主办："+getContent(proposalInfo.getSponsorName())+"\n"+
                    "协办："+getContent(proposalInfo.getOrgName());
        } else if (type.equals("3")){
            title = context.getResources().getString(R.string.proposal_detailed_type)+"分办";
            content = "分办："+getContent(proposalInfo.getOrgName());
        }
        txt_title.setText(title);
        txt_content.setText(content);
    }

    /**
     * Rejoins the non-empty pieces of a comma-separated list, so "A,,B," becomes "A,B". The early
     * return covers input made only of commas, such as ",,", which split turns into an empty array
     * because trailing empty strings are dropped. An empty input splits into one empty piece and
     * also yields "". orgName must not be null.
     */
    private String getContent(String orgName){
        String newOrgName = "";
        String[] arr = orgName.split(",");
        if (arr.length == 0){
            return "";
        }
        for (int i=0; i<arr.length; i++){
            String item = arr[i];
            if (!TextUtils.isEmpty(item)){
                if (TextUtils.isEmpty(newOrgName)){
                    newOrgName = item;
                } else {
                    newOrgName = newOrgName + "," + item;
                }
            }
        }
        return newOrgName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_cancel:
                dismiss();
                break;
        }
    }
}
