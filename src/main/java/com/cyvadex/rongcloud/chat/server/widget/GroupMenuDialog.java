/*
 * Shows a bottom-anchored, full-width menu for one group member with remove, level, change and
 * cancel buttons. The member comes from the constructor or setMember, and onCreate reads it to
 * label the level button, so it must be set before the dialog is first shown. Clicks on remove,
 * level and change pass that member to the listener registered through setOnGroupMenuListener. The
 * dialog closes itself only on cancel or on a touch that no view handles.
 */
package com.cyvadex.rongcloud.chat.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.db.GroupMember;

public class GroupMenuDialog extends Dialog implements View.OnClickListener{
    private Button levelBtn;
    private Button removeBtn;
    private Button cancelBtn;
    private Button changeBtn;
    private String levelText;
    private Context context;
    /**
     * Read when the view is built and passed unchanged to every listener callback.
     */
    private GroupMember currMember;
    private OnGroupMenuListener mListener;

    public GroupMenuDialog(Context context) {
        super(context, R.style.dialogFullscreen);
        this.context=context;
    }

    public GroupMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    public GroupMenuDialog(Context context, GroupMember member) {
        super(context, R.style.dialogFullscreen);
        this.currMember=member;
        this.context=context;
    }

    public void setMember(GroupMember member){
        this.currMember=member;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_dialog_group);
        //获取当前Activity所在的窗体
        Window dialogWindow = this.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams params =dialogWindow.getAttributes();
        // Assigning flags replaces any flags the window already had with dim-behind alone, and a
        // dimAmount of 0.5 darkens the content underneath to half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(params);
        //设置窗口高度为包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        removeBtn= (Button) this.findViewById(R.id.btn_remove);
        levelBtn= (Button) this.findViewById(R.id.btn_level);
        changeBtn= (Button) this.findViewById(R.id.btn_change);
        cancelBtn= (Button) this.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
        levelBtn.setOnClickListener(this);
        changeBtn.setOnClickListener(this);

        //set level
        if(currMember.getGroupLevel().equals("0")){
            levelText   = context.getResources().getString(R.string.group_level_manager);
        }else if(currMember.getGroupLevel().equals("1")){
            levelText   = context.getResources().getString(R.string.group_level_nomal);
        }
        levelBtn.setText(levelText);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumed closes the menu, and returning true marks the
        // event as handled.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Only cancel dismisses here. The other three buttons leave closing to the listener, and
        // do nothing when no listener is set.
        if(id==R.id.btn_remove){
            if (mListener!=null){
                mListener.onRemoveClick(currMember);
            }
        }else if (id==R.id.btn_level){
            if (mListener!=null){
                mListener.onLevelClick(currMember);
            }
        }else if(id==R.id.btn_change){
            if (mListener!=null){
                mListener.onChangeClick(currMember);
            }
        }else if(id==R.id.btn_cancel){
            this.dismiss();
        }
    }

    /** 点击接口监听
     */
    public interface OnGroupMenuListener   {
        public void onRemoveClick(GroupMember member);
        public void onLevelClick( GroupMember member);
        public void onChangeClick(GroupMember member);
    }

    /**
     * 设置按键监听
     */
    public void setOnGroupMenuListener(OnGroupMenuListener listener)
    {
        this.mListener = listener;
    }
}
