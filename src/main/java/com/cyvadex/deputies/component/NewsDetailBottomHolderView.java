/*
 * Binds an existing bottom bar (linear_bottom) found in an activity or in a given parent view,
 * rather than inflating one. Four controls share one click listener. Each click first calls
 * SingleButton.ondelay on the view, then forwards to the matching OnNewsDetailBottomListener
 * method if one is set. The setters show state only through each view's selected flag and a count
 * label. If the bar id is not found, initView is skipped and the child fields stay null, so the
 * setters assume the bar was found.
 */
package com.cyvadex.deputies.component;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.ui.view.SingleButton;
import com.cyvadex.deputies.R;

/**
 * 新闻详情页面——底部布局
 *  
 */
public class NewsDetailBottomHolderView {
	 
	private Activity mContent;
	private View bottomBar;	/* 底部的容器  */
	private ImageView img_txt_add,img_txt_del;
	private LinearLayout img_txt_collection,img_txt_zan;
	private TextView txt_collection,txt_zan;
	
	private OnNewsDetailBottomListener bottomListener;
	
	/*
	 * 构造函数
	 */
	public NewsDetailBottomHolderView(Activity mContent){
		this.mContent = mContent;
		bottomBar = mContent.findViewById(R.id.linear_bottom);
		if(bottomBar!=null){
			initView();
		}
	}
	
	/*
	 * 构造函数
	 */
	public NewsDetailBottomHolderView(Activity mContent,View parent){
		this.mContent = mContent;
		// This variant searches the supplied parent instead of the activity, for layouts where the
		// bar is not in the activity's own view tree.
		bottomBar = parent.findViewById(R.id.linear_bottom);
		if(bottomBar!=null){
			initView();
		}
	}
	 
	/*
	 * 初始化頁面
	 */
	private void initView(){
		img_txt_add = (ImageView) bottomBar.findViewById(R.id.img_txt_add);
		img_txt_del = (ImageView) bottomBar.findViewById(R.id.img_txt_del);
		img_txt_collection = (LinearLayout) bottomBar.findViewById(R.id.img_txt_collection);
		img_txt_zan = (LinearLayout) bottomBar.findViewById(R.id.img_txt_zan);
		txt_collection = (TextView)bottomBar.findViewById(R.id.txt_collection);
		txt_zan = (TextView)bottomBar.findViewById(R.id.txt_zan);
		
		img_txt_add.setOnClickListener(myOnClickListener);
		img_txt_del.setOnClickListener(myOnClickListener);
		img_txt_collection.setOnClickListener(myOnClickListener);
		img_txt_zan.setOnClickListener(myOnClickListener);
	}
	 
	/*
	 * 设置底部布局是否显示
	 */
	public void setVisable(int visable){
		// The argument is passed straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or
		// GONE.
		bottomBar.setVisibility(visable);
	}
	
	/**
	 * Only the value 1 marks the collection control as selected; any other value clears it. The
	 * count is shown as decimal text, e.g. 12 shows "12".
	 */
	public void setCollectionState(int IsCollection,int collectionNum){
		if(IsCollection == 1){
			img_txt_collection.setSelected(true);
		}else{
			img_txt_collection.setSelected(false);
		}
		txt_collection.setText(collectionNum+"");
	}
	
	/**
	 * The like control follows the same rule: 1 selects it, anything else clears it, and the count
	 * is shown as text.
	 */
	public void setZanState(int IsZan,int zanNum){
		if(IsZan == 1){
			img_txt_zan.setSelected(true);
		}else{
			img_txt_zan.setSelected(false);
		}
		txt_zan.setText(zanNum+"");
	}
	
	/**
	 * The parameter only sets the selected look; the view stays clickable and still fires
	 * onTextPlus.
	 */
	public void setPlusState(boolean isClickable){
		img_txt_add.setSelected(isClickable); 
	}
	
	/**
	 * Likewise, this changes only the selected look of the reduce control, not whether its clicks
	 * are delivered.
	 */
	public void setReduceState(boolean isClickable){
		img_txt_del.setSelected(isClickable);
	}
	
	/*
	 * 设置监听事件
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_txt_add:
				// The same ondelay call comes before every callback branch in this switch.
				SingleButton.ondelay(v);
				if(bottomListener!=null){
					bottomListener.onTextPlus();
				}
				break;
			case R.id.img_txt_del:
				SingleButton.ondelay(v);
				if(bottomListener!=null){
					bottomListener.onTextReduce();
				}
				break;
			case R.id.img_txt_collection:
				SingleButton.ondelay(v);
				if(bottomListener!=null){
					bottomListener.onCollection();
				}
				break;
			case R.id.img_txt_zan:
				SingleButton.ondelay(v);
				if(bottomListener!=null){
					bottomListener.onZan();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/*
	 * 设置回调监听
	 */
	public void setOnNewsDetailBottomListener(OnNewsDetailBottomListener listener){
		this.bottomListener = listener;
	}
	
	public interface OnNewsDetailBottomListener{
		public void onTextPlus();
		public void onTextReduce();
		public void onCollection();
		public void onZan();
	}
}
