/*
 * Popup that shows a title, a list of strings and a cancel button. Tapping a row calls
 * ListAdapter's listener with the row's string and index, and listListener relays both to
 * OnListListener. setData sets the title and replaces the adapter's array. The cancel button is
 * the only view wired to this class's onClick.
 */
package com.cyvadex.deputies.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;

public class CommonListPopup extends PopupWindow implements View.OnClickListener{
	private Context context;
	private View mContentView;
	private OnListListener mListener;
	private TextView txt_title,txt_cancel;
	private MyListView mylistview;
	private String[] arrayList;
	private ListAdapter adapter;

	public CommonListPopup(Context context){
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		mContentView = inflater.inflate(R.layout.dialog_common_list_title, null);

		this.setContentView(mContentView);
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
		txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
		mylistview = (MyListView) mContentView.findViewById(R.id.mylistview);
		// arrayList is still null here, so the adapter starts empty (getCount returns 0) until
		// setData is called.
		adapter = new ListAdapter(context,arrayList);
		adapter.setOnCommonListListener(listListener);
		mylistview.setAdapter(adapter);

		txt_cancel.setOnClickListener(this);

		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.update();
		setOutsideTouchable(true);
	}

	private ListAdapter.OnCommonListListener listListener = new ListAdapter.OnCommonListListener() {
		@Override
		public void onItemClick(String item, int position) {
			if (mListener != null){
				// Choosing a row does not close the popup; the listener decides what happens next.
				mListener.onSave(item,position);
			}
		}
	};

	public void setData(String title,String[] mArry){
		txt_title.setText(title);
		// Can be called again to replace the rows, because the adapter calls notifyDataSetChanged.
		adapter.setData(mArry);
	}

	/**
	 * BaseAdapter over a plain String array; a null array is shown as an empty list.
	 */
	public static class ListAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private String[] arrayList;
		private OnCommonListListener mListener;

		public ListAdapter(Context context,String[] arrayList) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
			this.arrayList = arrayList;
		}

		public void setData(String[] data){
			arrayList = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if(arrayList != null){
				return arrayList.length;
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Reads the array directly, so only positions from 0 to getCount() - 1 are valid.
			return arrayList[position];
		}

		@Override
		public long getItemId(int position) {
			// Every row returns the same id, so ids cannot tell rows apart.
			return 0;
		}

		/**
		 * Inflates a row only when there is no recycled view, keeps its TextView in a ViewHolder
		 * stored as the view's tag, and binds the string at position.
		 */
		@SuppressWarnings("ConstantConditions")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.dialog_common_list_title_item,parent, false);
				viewHolder.txt_item = (TextView) convertView.findViewById(R.id.txt_item);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final String item = arrayList[position];
			viewHolder.txt_item.setText(item);
			// The listener is set again on every bind, so a recycled row reports the item and
			// position it currently shows, not the ones it was first created for.
			viewHolder.txt_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null){
						mListener.onItemClick(item,position);
					}
				}
			});

			return convertView;
		}

		public void setOnCommonListListener(OnCommonListListener mListener) {
			this.mListener = mListener;
		}

		private class ViewHolder {
			private TextView txt_item;
		}

		/**
		 * Receives the tapped string and its index in the current array.
		 */
		public interface OnCommonListListener{
		 	void onItemClick(String content, int position);
		}
	}

	public void setOnListListener(OnListListener mListener) {
		this.mListener = mListener;
	}

	public interface OnListListener{
		void onSave(String content, int position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Row taps reach the caller through the adapter; this handler only closes the popup.
			case R.id.txt_cancel:
				dismiss();
				break;
		}
	}
}
