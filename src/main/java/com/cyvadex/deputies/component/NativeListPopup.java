/*
 * Shows a list of DisListItem entries under a title in a popup sized to four fifths of the display
 * in both directions. The constructor attaches an adapter over an empty list, so nothing shows
 * until setArrayDate supplies a title and data. Item clicks arrive through the adapter's own
 * listener. When an OnMativeListener is set, the click is forwarded and the popup dismisses;
 * without one, a click does nothing.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo.DisListItem;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.mine.NativeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择弹窗
 *  
 */
public class NativeListPopup extends PopupWindow {
	
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout linear_native;
	private TextView txt_title;
	private ListView my_listview;
	private NativeListAdapter adapter;
	private List<DisListItem> listArray;
	
	private OnMativeListener mListener;
	
	/*
	 * constructor
	 */
	@SuppressWarnings("deprecation")
	public NativeListPopup(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dilaog_native_list, null);
		linear_native = (LinearLayout) view.findViewById(R.id.linear_native);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		my_listview = (ListView) view.findViewById(R.id.my_listview);
		 
		// Starting with an empty list means the ListView already has its adapter before any data
		// arrives.
		listArray = new ArrayList<DisListItem>();
		adapter = new NativeListAdapter(context, listArray);
		adapter.setOnNativeListListener(nativeListListener);
		my_listview.setAdapter(adapter);
		 
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// With a 1080x1920 display this gives 864 by 1536 pixels for the list container.
		int layoutWidth = wm.getDefaultDisplay().getWidth() * 4 / 5;
		int layoutHeight = wm.getDefaultDisplay().getHeight() * 4 / 5;
        linear_native.setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
		 
		/* 设置弹出窗体的View */
        this.setContentView(view);
        /* 设置弹出窗体的宽 */
        this.setWidth(LayoutParams.WRAP_CONTENT);
        /* 设置弹出窗体的高 */
        this.setHeight(LayoutParams.WRAP_CONTENT);
        /* 设置弹出窗体可点击 */
        this.setFocusable(false);
        /* 设置弹出窗体动画效果 */
        this.setAnimationStyle(R.style.PopupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /* 透明背景 */
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.update();
        this.setOutsideTouchable(true);
	}
	
	/**
	 * The title and data are replaced together. The passed list is stored and handed to the
	 * adapter, which shows it from then on.
	 */
	public void setArrayDate(String title,List<DisListItem> listArray){
		txt_title.setText(title);
		this.listArray = listArray;
		adapter.setData(this.listArray);
	}

	/*
	 * 列表项点击事件
	 */
	private NativeListAdapter.OnNativeListListener nativeListListener = new NativeListAdapter.OnNativeListListener() {
		@Override
		public void onItemClick(DisListItem info, int position) {
			/*
			 *	回调方法
			 */
			if(mListener !=null){
				mListener.onCheck(info, position);
				dismiss();
			}
		}
	};
	
	/*
	 * 设置回调监听
	 */
	public void setOnMativeListener(OnMativeListener listener){
		this.mListener = listener;
	}
	/*
	 * 选中列表项的回调
	 */
	public interface OnMativeListener{ 
		public void onCheck(DisListItem item, int position); 
	}
}
