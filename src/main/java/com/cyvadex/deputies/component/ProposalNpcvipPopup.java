/*
 * Shows a pop-up card with three fields from a proposal detail record: a company name, a person's
 * name and a contact. The constructor inflates the layout and fixes the inner block at four fifths
 * of the screen width, and the window wraps around that block. setValue then only has to fill the
 * three text views, before or after the popup is shown. The close icon is the only view wired to
 * onClick, and it dismisses the window.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetProposalDetailRetInfo;
import com.cyvadex.deputies.R;

public class ProposalNpcvipPopup extends PopupWindow implements View.OnClickListener {

    private View mContentView;
    private Context context;

    private LinearLayout linear_content;
    private ImageView img_cancel;
    private TextView txt_company, txt_name, txt_linkman;


    public ProposalNpcvipPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 引入窗口配置文件
        mContentView = inflater.inflate(R.layout.dialog_proposal_npcvip, null);
        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);

        img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
        txt_company = (TextView) mContentView.findViewById(R.id.txt_company);
        txt_name = (TextView) mContentView.findViewById(R.id.txt_name);
        txt_linkman = (TextView) mContentView.findViewById(R.id.txt_linkman);

        img_cancel.setOnClickListener(this);

        // The width is fixed on the inner LinearLayout, not on the window, because the window
        // wraps its content. On a 1080-pixel-wide display this gives 1080 * 4 / 5 = 864 pixels,
        // with integer division rounding down.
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
     * detailInfo must not be null. Each getter's result goes straight into setText, and the method
     * can be called again to refill the card.
     */
    public void setValue(GetProposalDetailRetInfo.ProposalDetailInfo detailInfo){
        txt_company.setText(detailInfo.getNpcVipCompanyName());
        txt_name.setText(detailInfo.getNpcVipName());
        txt_linkman.setText(detailInfo.getNpcVipLinkman());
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
