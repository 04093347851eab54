/*
 * Shows a focusable password prompt and passes the typed text to a registered OnJoinPwdListener.
 * The constructor inflates the layout, routes both the confirm and close labels to this class's
 * own onClick, and sizes the inner content to four fifths of the display width. Confirm hands the
 * raw text to the listener if one is set, then dismisses. Close only dismisses. The listener is
 * read at click time, so it can be set before or after the popup is shown.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.deputies.R;

/**
 * 进入会议 -- PopupWindow
 *  
 */
public class ConferenceJoinPwdPopup extends PopupWindow implements android.view.View.OnClickListener{
	
	private Context context;
	private View mContentView;
	private EditText edit_pwd;
	private TextView txt_ok,text_close;
	private LinearLayout linear_content;
	private View line;
	private OnJoinPwdListener mListener;
	
	/*
	 * constructor
	 */
	@SuppressWarnings("deprecation")
	public ConferenceJoinPwdPopup(Context context) {
		super(context);
		this.context = context;
		mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_conference_join_pwd, null);
		 
        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        edit_pwd = (EditText)mContentView.findViewById(R.id.edit_pwd);
        text_close  = (TextView)mContentView.findViewById(R.id.text_close);
		txt_ok = (TextView)mContentView.findViewById(R.id.txt_ok);
		txt_ok.setOnClickListener(this);
		text_close.setOnClickListener(this);
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
        // Integer arithmetic gives four fifths of the display width in pixels, e.g. 1080 px gives
        // 864. It is applied to the inner container while the window itself wraps its content.
        int layoutWidth = wm.getDefaultDisplay().getWidth()*4/5;
        linear_content.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, LayoutParams.WRAP_CONTENT));
		
		/*设置弹出窗体的View*/
        this.setContentView(mContentView);
        /*设置弹出窗体的宽*/
        this.setWidth(LayoutParams.WRAP_CONTENT);
        /*设置弹出窗体的高*/
        this.setHeight(LayoutParams.WRAP_CONTENT);
        /*设置弹出窗体可点击*/
        this.setFocusable(true);
        /*设置弹出窗体动画效果*/
        this.setAnimationStyle(R.style.PopupAnimation);
        
		// Resize mode lets the window shrink above the soft keyboard instead of being covered by
		// it.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        
        /*透明背景*/
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.update();
        this.setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_close:
			dismiss();
			break;
		case R.id.txt_ok:
			if(mListener!=null){
				// The text is passed as typed, so it may be empty; it is not trimmed or checked.
				mListener.onOk(edit_pwd.getText().toString());
			}
			// Dismissal happens after confirm whether or not a listener was registered.
			dismiss();
			break;
		default:
			break;
		}
	}
	 
	/*
	 * 设置回调监听
	 */
	public void setOnJoinPwdListener(OnJoinPwdListener listener){
		this.mListener = listener;
	}
	/*
	 * 确认输入密码的回调
	 */
	public interface OnJoinPwdListener{ 
		public void onOk(String pwd); 
	}
}
