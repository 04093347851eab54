/*
 * Popup that lists organisation items through ChatSelectedListAdpater and passes the item the user
 * taps to OnChatListListener. setData gives the adapter a new list along with a content string,
 * and the adapter's item-click callback is relayed by listListener.
 */
package com.cyvadex.deputies.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyvadex.common.library.webapi.vo.response.GetOrgListRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.ChatSelectedListAdpater;

import java.util.ArrayList;
import java.util.List;

public class ChatListPopup extends PopupWindow{

	private Context context;
	private LayoutInflater inflater;
	private View mContentView;
	private OnChatListListener mListener;
	private ChatSelectedListAdpater adpater;
	private List<GetOrgListRetInfo.OrgListItem> orgDepartList;
	private MyListView myListView;

	@SuppressLint("WrongConstant")
	public ChatListPopup(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mContentView = inflater.inflate(R.layout.dialog_chat_list, null);
		this.myListView = (MyListView) mContentView.findViewById(R.id.my_listview);

		// Gives the adapter an empty list until setData supplies real data.
		this.orgDepartList = new ArrayList<GetOrgListRetInfo.OrgListItem>();
		this.adpater = new ChatSelectedListAdpater(context,orgDepartList);
		this.adpater.setOnChatSelectedListListener(listListener);
		this.myListView.setAdapter(adpater);

		this.setContentView(mContentView);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		// This call replaces the mode set on the line above, so SOFT_INPUT_ADJUST_RESIZE is the
		// mode in effect.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
		// Touches outside the popup do not dismiss it.
		setOutsideTouchable(false);
	}

	private ChatSelectedListAdpater.OnChatSelectedListListener listListener = new ChatSelectedListAdpater.OnChatSelectedListListener() {
		@Override
		public void onItemClick(GetOrgListRetInfo.OrgListItem item, int position) {
			if (mListener != null){
				// Only the item is passed on; the position is dropped, and the popup stays open.
				mListener.onSelected(item);
			}
		}
	};

	public void setData(List<GetOrgListRetInfo.OrgListItem> list,String content){
		// Keeps the caller's list reference rather than copying it, and gives the same list to the
		// adapter.
		orgDepartList = list;
		adpater.setData(orgDepartList, content);
	}

	public void setOnChatListListener(OnChatListListener mListener) {
		this.mListener = mListener;
	}

	public interface OnChatListListener{
		public void onSelected(GetOrgListRetInfo.OrgListItem item);
	}
}
