/*
 * Shows the result summary of a questionnaire, one row per question with its text and a type
 * label. Questions of answertype "1" or "2" get a nested list of per-option tallies built with
 * QuestionCountAnswerAdapter; every other type hides that list and shows a tappable area instead.
 * Tapping that area hands the question to the listener set with setOnQuestionCountListListener.
 * setData swaps the question list and redraws.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionCountDetailRetInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;

import java.util.List;

public class QuestionCountDetailAdpater extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetQuestionCountDetailRetInfo.QuestionCountTitleInfo> questionlist;
	private String typeOne, typeTwo, typeThree;

	public QuestionCountDetailAdpater(Context context,List<GetQuestionCountDetailRetInfo.QuestionCountTitleInfo> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.questionlist = list;
		
		// The three type labels are read from resources once, not on each bind.
		typeOne = context.getResources().getString(R.string.question_type_one);
		typeTwo = context.getResources().getString(R.string.question_type_two);
		typeThree = context.getResources().getString(R.string.question_type_three);
	}

	@Override
	public int getCount() {
		return questionlist.size();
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
			convertView = mInflater.inflate(R.layout.question_count_list_item, parent, false);
			vh.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			vh.listview_answer = (MyListView) convertView.findViewById(R.id.listview_answer);
			vh.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
			vh.linear_count = (RelativeLayout) convertView.findViewById(R.id.linear_count);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final GetQuestionCountDetailRetInfo.QuestionCountTitleInfo info = questionlist.get(position);
		vh.txt_title.setText(info.getQuestionconcent());
		
		String answertype=info.getAnswertype();
		// Visibility is set in every branch because rows are recycled: a view that earlier showed
		// a text-type question must show the option list again, and the other way round. An
		// answertype of null would throw here.
		if (answertype.equals("1")) {
			vh.listview_answer.setVisibility(View.VISIBLE);
			vh.linear_count.setVisibility(View.GONE);
			
			vh.txt_type.setText(typeOne);
			// A fresh nested adapter is built on each bind from this question's options, with its
			// answer total used as the bar maximum for every option row.
			QuestionCountAnswerAdapter adapter=new QuestionCountAnswerAdapter(mContext, info.getOptionlist(),info.getAnswersum());
			vh.listview_answer.setAdapter(adapter);
		}else if (answertype.equals("2")) {
			vh.listview_answer.setVisibility(View.VISIBLE);
			vh.linear_count.setVisibility(View.GONE);
			
			vh.txt_type.setText(typeTwo);
			QuestionCountAnswerAdapter adapter=new QuestionCountAnswerAdapter(mContext, info.getOptionlist(),info.getAnswersum());
			vh.listview_answer.setAdapter(adapter);
		}else {
			vh.listview_answer.setVisibility(View.GONE);
			vh.linear_count.setVisibility(View.VISIBLE);
			
			vh.txt_type.setText(typeThree);
		}
		
		// Set for every question type, but the area is GONE for types "1" and "2", so in practice
		// only the other types can fire it; re-setting it on each bind keeps a recycled row bound
		// to its current question.
		vh.linear_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(info);
				}
			}
		});
		return convertView;
	}

	/**
	 * Replaces the list reference without copying and redraws, which rebuilds every visible nested
	 * option adapter.
	 */
	public void setData(List<GetQuestionCountDetailRetInfo.QuestionCountTitleInfo> list) {
		this.questionlist = list;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView txt_title,txt_type;
		private MyListView listview_answer;
		private RelativeLayout linear_count;
	}
	
	private OnQuestionCountListListener mListener;
	public void setOnQuestionCountListListener(OnQuestionCountListListener listener) {
		this.mListener = listener;
	}
	
	public interface OnQuestionCountListListener {
		void onItemClick(GetQuestionCountDetailRetInfo.QuestionCountTitleInfo info);
	}

}
