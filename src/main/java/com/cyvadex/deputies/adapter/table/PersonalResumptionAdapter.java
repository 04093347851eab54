/*
 * Shows a personal record list as alternating-colour rows, each with title, type, organisation and
 * a two-line month/day date. A year header appears only on rows flagged as the start of a year.
 * Rows are inflated once and reused through a ViewHolder stored in the view tag, and getView
 * rebinds every field on each call. setData swaps in a new list and triggers a redraw; the list
 * must be non-null because getCount reads its size.
 */
package com.cyvadex.deputies.adapter.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTablePersonalRetInfo;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.view.AutoFitTextView;

import java.util.List;

public class PersonalResumptionAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetStatisticalTablePersonalRetInfo.TablePersonalInfo> personalList;

	public PersonalResumptionAdapter(Context context, List<GetStatisticalTablePersonalRetInfo.TablePersonalInfo> personal) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		personalList = personal;
	}

	@Override
	public int getCount() {
		return personalList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record itself, so a caller can get the bound record for a clicked position.
		return personalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.personal_resumption_list_item, parent, false);
			holder.linear_year = (LinearLayout) convertView.findViewById(R.id.linear_year);
			holder.txt_year = (TextView) convertView.findViewById(R.id.txt_year);
			holder.linear_resumption = (RelativeLayout) convertView.findViewById(R.id.linear_resumption);
			holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			holder.txt_time = (AutoFitTextView) convertView.findViewById(R.id.txt_time);
			holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GetStatisticalTablePersonalRetInfo.TablePersonalInfo resumptionInfo = personalList.get(position);

		// Even positions get white and odd ones the red tint, so positions 0, 1, 2 render white,
		// red, white; both branches set a colour so a reused row never keeps the previous one.
		if (position % 2 == 0) {
			holder.linear_resumption.setBackgroundResource(R.color.white);
		} else {
			holder.linear_resumption.setBackgroundResource(R.color.resumption_red_color);
		}
		// Visibility is set in both branches for the same reason: a recycled row that once started
		// a year must hide its header again.
		if (resumptionInfo.isYearStart()) {
			holder.linear_year.setVisibility(View.VISIBLE);
			holder.txt_year.setText(resumptionInfo.getYear());
		} else {
			holder.linear_year.setVisibility(View.GONE);
		}
		holder.txt_title.setText(resumptionInfo.getTitle());
		holder.txt_type.setText(resumptionInfo.getTypename());
		holder.txt_unit.setText(resumptionInfo.getOrgdept());
		// Month and day are joined with the 月 and 日 characters on two lines, so month 3 and day 15
		// show as 3月 above 15日.
		holder.txt_time.setText(resumptionInfo.getMonth() + "月\n" + resumptionInfo.getDay() + "日");
		return convertView;
	}

	public void setData(List<GetStatisticalTablePersonalRetInfo.TablePersonalInfo> personal) {
		personalList = personal;
		notifyDataSetChanged();
	}

	/**
	 * item控件封装类
	 */
	private class ViewHolder {
		private LinearLayout linear_year;
		private TextView txt_year;
		private RelativeLayout linear_resumption;
		private TextView txt_title;
		private TextView txt_unit;
		private AutoFitTextView txt_time;
		private TextView txt_type;
	}
}
