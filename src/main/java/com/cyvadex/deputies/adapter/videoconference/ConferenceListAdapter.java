/*
 * Lists video conferences with name, id, host, start and end times, plus a status label derived
 * from the hasStarted code. The join button is enabled only for a conference in progress. Rows are
 * reused through a ViewHolder in the view tag. Each bind attaches three callbacks to the listener
 * from setOnConferenceListListener: tapping the row, tapping join, and long-pressing the row,
 * which reports a delete request. setData replaces the list and redraws.
 */
package com.cyvadex.deputies.adapter.videoconference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.conference.ConferenceListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class ConferenceListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ConferenceListRetInfo.ConferenceListInfo> conferenceList;

	public ConferenceListAdapter(Context context, List<ConferenceListRetInfo.ConferenceListInfo> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		conferenceList = list;
	}

	@Override
	public int getCount() {
		return conferenceList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.conference_list_item, parent, false);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_number = (TextView) convertView.findViewById(R.id.txt_number);
			holder.txt_host = (TextView) convertView.findViewById(R.id.txt_host);
			holder.txt_start = (TextView) convertView.findViewById(R.id.txt_start);
			holder.txt_end = (TextView) convertView.findViewById(R.id.txt_end);
			holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
			holder.btn_join = (Button) convertView.findViewById(R.id.btn_join);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The record is captured as final so the callbacks below refer to this position's
		// conference; each bind replaces the listeners, so a recycled row reports its new record.
		final ConferenceListRetInfo.ConferenceListInfo conferenceInfo = conferenceList.get(position);
		holder.txt_title.setText(conferenceInfo.getConfName());
		holder.txt_number.setText(conferenceInfo.getConfId() );
		holder.txt_host.setText(conferenceInfo.getChairmanName());
		holder.txt_start.setText(conferenceInfo.getStartTime());
		holder.txt_end.setText(conferenceInfo.getEndTime());
		// Code "1" means in progress, "2" ended, and anything else, including null, not started.
		// The label's selected/enabled pair differs for each state (true/false, false/true,
		// false/false), which lets the layout style all three.
		String hasStarted = conferenceInfo.getHasStarted();
		if ("1".equals(hasStarted)){
			holder.txt_state.setText("进行中");
			holder.txt_state.setSelected(true);
			holder.txt_state.setEnabled(false);
			// Join is enabled only in this branch, so ended and not-yet-started conferences cannot
			// be joined from the list.
			holder.btn_join.setEnabled(true);
		}else if ("2".equals(hasStarted)){
			holder.txt_state.setText("已结束");
			holder.txt_state.setSelected(false);
			holder.txt_state.setEnabled(true);
			holder.btn_join.setEnabled(false);
		}else {
			holder.txt_state.setText("未开始");
			holder.txt_state.setSelected(false);
			holder.txt_state.setEnabled(false);
			holder.btn_join.setEnabled(false);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onItemClick(conferenceInfo);
				}
			}
		});
		holder.btn_join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mListener != null) {
					mListener.onJoinClick(conferenceInfo);
				}
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(mListener != null) {
					mListener.onDeleteClick(conferenceInfo);
				}
				// Returning true consumes the long press, so it is not also delivered as a regular
				// click.
				return true;
			}
		});
		return convertView;
	}
	public void setData(List<ConferenceListRetInfo.ConferenceListInfo> list) {
		conferenceList = list;
		notifyDataSetChanged();
	}
	private OnConferenceListListener mListener;
	public void setOnConferenceListListener(OnConferenceListListener listener){
		mListener = listener;
	}
	public interface OnConferenceListListener{
		void onItemClick(ConferenceListRetInfo.ConferenceListInfo info);
		void onJoinClick(ConferenceListRetInfo.ConferenceListInfo info);
		void onDeleteClick(ConferenceListRetInfo.ConferenceListInfo info);
	}

	/**
	 * 封装类
	 */
	private class ViewHolder {
		private TextView txt_title;
		private TextView txt_number;
		private TextView txt_host;
		private TextView txt_start;
		private TextView txt_end;
		private TextView txt_state;
		private Button btn_join;
	}
}
