/*
 * Lists the answer options of one question as tappable text rows whose selected state mirrors each
 * option's isselected flag. A tap passes the option to the OnAnswerListener. The adapter never
 * changes selection itself; a new state shows only after the option data changes and the list is
 * redrawn.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class QuestionAnswerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetQuestionDetailRetInfo.QuestionOptionInfo> optionlist;

	public QuestionAnswerAdapter(Context context,List<GetQuestionDetailRetInfo.QuestionOptionInfo> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.optionlist = list;
	}

	@Override
	public int getCount() {
		return optionlist.size();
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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.questionnaire_answer_item, parent, false);
			vh.txt_answer = (TextView) convertView.findViewById(R.id.txt_answer);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		final GetQuestionDetailRetInfo.QuestionOptionInfo info = optionlist.get(position);
		String type = info.getIsselected();
		// Both branches are needed because rows are recycled: without the else, a reused view
		// would keep the selected look of the option it showed before. Any value other than "1"
		// counts as not selected.
		if (type.equals("1")) { //已选中
			vh.txt_answer.setSelected(true);
		}else {
			vh.txt_answer.setSelected(false);
		}
		vh.txt_answer.setText(info.getLoption());
		
		// Set on every bind so that a recycled row passes its current option to the listener; with
		// no listener registered, the tap is ignored.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.setCheckAnswer(info);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView txt_answer;
	}
	
	private OnAnswerListener mListener;
	public void setOnAnswerListener(OnAnswerListener listener) {
		this.mListener = listener;
	}

	public interface OnAnswerListener {
		void setCheckAnswer(GetQuestionDetailRetInfo.QuestionOptionInfo optionInfo);
	}

}
