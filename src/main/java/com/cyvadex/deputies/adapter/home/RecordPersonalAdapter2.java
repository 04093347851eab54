/*
 * Lists personal records as a timeline. Each row can show an optional year header, a striped
 * background, a month and day, the creator name, a type description and a state label worked out
 * from the condition code. Taps and long presses pass the record to OnRecordListListener as
 * onItemClick and onDeleteClick. setData replaces the list and redraws. Whether a year header
 * shows depends only on each item's isYearStart flag, so grouping relies on how the list was built
 * and ordered before it reaches this adapter.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo.PersonalResumptionListItem;
import com.cyvadex.deputies.R;

import java.util.List;

public class RecordPersonalAdapter2 extends BaseAdapter
{
	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Read by getCount and getView; setData replaces the list, and its order decides both the
	 * stripes and where year headers appear.
	 */
	private List<PersonalResumptionListItem> personalResumptionList;

	private OnRecordListListener mListener;

	public RecordPersonalAdapter2(Context context, List<PersonalResumptionListItem> personalResumptionList)
	{
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.personalResumptionList = personalResumptionList;
	}

	@Override
	public int getCount()
	{
		return personalResumptionList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.personal_record_personal_list_item, parent, false);
			holder.linear_year = (LinearLayout) convertView.findViewById(R.id.linear_year);
			holder.txt_year = (TextView) convertView.findViewById(R.id.txt_year);
			holder.linear_resumption = (RelativeLayout) convertView.findViewById(R.id.linear_resumption);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			holder.txt_month = (TextView) convertView.findViewById(R.id.txt_month);
			holder.txt_day = (TextView) convertView.findViewById(R.id.txt_day);
			holder.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
			holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Clears the selected state left on a recycled row before the condition check decides it
		// again.
		holder.txt_state.setEnabled(false);
		holder.txt_state.setSelected(false);

		final PersonalResumptionListItem info = personalResumptionList.get(position);
		// The background alternates by position: position 0 is white, position 1 uses
		// resumption_red_color, and so on. The stripes follow list order, not years.
		if (position % 2 == 0)
		{
			holder.linear_resumption.setBackgroundResource(R.color.white);
		}
		else
		{
			holder.linear_resumption.setBackgroundResource(R.color.resumption_red_color);
		}

		// The header is shown only for items flagged as starting a year, and hidden otherwise so
		// that a recycled row does not keep an old header.
		if (info.isYearStart())
		{
			holder.linear_year.setVisibility(View.VISIBLE);
			holder.txt_year.setText(info.getYear());
		}
		else
		{
			holder.linear_year.setVisibility(View.GONE);
		}

		holder.txt_title.setText(info.getTitle());
		holder.txt_unit.setText(info.getCreaterrealname());
		// Month and day get a unit character appended to their raw values, so a month value of 5
		// shows as "5月".
		holder.txt_month.setText(info.getMonth() + "月");
		holder.txt_day.setText(info.getDay() + "日");
		holder.txt_type.setText(info.getTypedescz());

		String condition = info.getCondition();
		// Codes "1" to "4" map to fixed labels, and only "2" and "3" also mark the label selected
		// for styling. Any other code falls back to the text from getConditionz.
		if (condition.equals("1"))
		{
			holder.txt_state.setText("未提交");
		}
		else if (condition.equals("2"))
		{
			holder.txt_state.setSelected(true);
			holder.txt_state.setText("已提交");
		}
		else if (condition.equals("3"))
		{
			holder.txt_state.setSelected(true);
			holder.txt_state.setText("已通过");
		}
		else if (condition.equals("4"))
		{
			holder.txt_state.setText("未通过");
		}
		else
		{
			holder.txt_state.setText(info.getConditionz());
		}

		// Listeners are set again on each bind so that a recycled view acts on the record it shows
		// now.
		convertView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mListener != null)
					mListener.onItemClick(info);
			}
		});
		convertView.setOnLongClickListener(new OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				if (mListener != null)
					mListener.onDeleteClick(info);
				// Returning true consumes the long press, so no click follows it.
				return true;
			}
		});

		return convertView;
	}

	/**
	 * Replaces the list and redraws; the stripes and headers are then worked out again from the
	 * new order.
	 */
	public void setData(List<PersonalResumptionListItem> personalResumptionList)
	{
		this.personalResumptionList = personalResumptionList;
		notifyDataSetChanged();
	}

	public void setOnRecordListListener(OnRecordListListener listener)
	{
		this.mListener = listener;
	}

	public interface OnRecordListListener
	{
		public void onItemClick(PersonalResumptionListItem info);

		public void onDeleteClick(PersonalResumptionListItem info);
	}

	private class ViewHolder
	{
		private LinearLayout linear_year;
		private RelativeLayout linear_resumption;
		private TextView txt_year;
		private TextView txt_title;
		private TextView txt_unit;
		private TextView txt_month;
		private TextView txt_day;
		private TextView txt_type;
		private TextView txt_state;
	}
}
