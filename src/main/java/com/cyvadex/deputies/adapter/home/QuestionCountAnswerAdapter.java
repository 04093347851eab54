/*
 * Shows the tally for each option of one question as a read-only row: a numbered label, a "times
 * chosen/total" count and a disabled SeekBar used as a bar chart. The total number of answers
 * comes in through the constructor and serves as the bar maximum for every row.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionCountDetailRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class QuestionCountAnswerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetQuestionCountDetailRetInfo.QuestionCountOptionInfo> optionlist;
	private int answerNum;

	public QuestionCountAnswerAdapter(Context context, List<GetQuestionCountDetailRetInfo.QuestionCountOptionInfo> list, int num) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.optionlist = list;
		this.answerNum = num;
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
			convertView = mInflater.inflate(R.layout.question_count_answer_item, parent, false);
			vh.txt_answer = (TextView) convertView.findViewById(R.id.txt_answer);
			vh.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
			vh.sb_play_progress = (SeekBar) convertView.findViewById(R.id.sb_play_progress);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		GetQuestionCountDetailRetInfo.QuestionCountOptionInfo info = optionlist.get(position);
		// Positions are zero-based, so the first option is labeled starting at 1, e.g. position 0
		// gives "1、" followed by the option text.
		vh.txt_answer.setText((position+1) + "、" + info.getLoption());
		vh.txt_num.setText(info.getSelecttimes() + "/" + answerNum);
		// The maximum must be set before the progress, because SeekBar clamps progress to the
		// current maximum. With selecttimes "3" and answerNum 10 the row reads "3/10" and the bar
		// is 30% full. selecttimes must be a decimal integer string, or Integer.parseInt throws
		// NumberFormatException.
		vh.sb_play_progress.setMax(answerNum);
		// Disabled so the bar only shows the tally and cannot be dragged.
		vh.sb_play_progress.setEnabled(false);
		vh.sb_play_progress.setProgress(Integer.parseInt(info.getSelecttimes()));

		return convertView;
	}

	private class ViewHolder {
		private TextView txt_answer;
		private TextView txt_num;
		private SeekBar sb_play_progress;
	}

}
