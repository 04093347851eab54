/*
 * Lists questionnaires with title, sponsoring unit, end time and, for users allowed to answer, an
 * answered/not answered state. The user type passed in through the constructor or setData decides
 * which layout is used: "1" shows the state label and greys rows that are answered or past their
 * time, any other value hides it and leaves every row unselected. Each row's tap passes its
 * questionnaire to the OnQuestionaireListListener.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

public class QuestionaireListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<GetQuestionListRetInfo.QuestionItemInfo> questionList;
	private String userType;
	private String unitStr;

	public QuestionaireListAdapter(Context context,List<GetQuestionListRetInfo.QuestionItemInfo> list,String usertype) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.questionList = list;
		this.userType=usertype;
		
		unitStr=context.getResources().getString(R.string.questionaire_list_unit);
	}

	@Override
	public int getCount() {
		return questionList.size();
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
			convertView = mInflater.inflate(R.layout.questionnaire_list_item, parent, false);
			vh.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			vh.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
			vh.txt_time_title = (TextView) convertView.findViewById(R.id.txt_time_title);
			vh.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			vh.txt_state = (TextView) convertView.findViewById(R.id.txt_state);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		final GetQuestionListRetInfo.QuestionItemInfo itemInfo = questionList.get(position);
		int answered = itemInfo.getAnswered();
		int istimeinner = itemInfo.getIstimeinner();
		vh.txt_title.setText(itemInfo.getTitle());
		// Every "%%" in the resource template is replaced with the sponsoring unit's name.
		vh.txt_unit.setText(unitStr.replace("%%", itemInfo.getSponsorunit()));
		// istimeinner 0 marks a questionnaire past its time window and shows a fixed ended text in
		// place of the end time; any other value shows the end time from the data.
		if (istimeinner==0) { //已经结束
			vh.txt_time.setText("已结束");
		}else {
			vh.txt_time.setText(itemInfo.getEndtime());
		}
		
		// Only user type "1" sees the state label; the check is an exact string match, so any
		// other value, including a differently formatted "1", takes the hide branch.
		if (userType.equals("1")) { //可以作答
			vh.txt_state.setVisibility(View.VISIBLE);
			
			// A row is drawn as selected when it is answered or has ended, e.g. answered 0 with
			// istimeinner 0 is still selected. All five texts are set in both branches so a
			// recycled row does not keep the previous row's look.
			if (answered==1 || istimeinner==0) { //已作答  已结束
				vh.txt_time_title.setSelected(true);
				vh.txt_time.setSelected(true);
				vh.txt_title.setSelected(true);
				vh.txt_state.setSelected(true);
				vh.txt_unit.setSelected(true);
			}else { //未作答
				vh.txt_title.setSelected(false);
				vh.txt_state.setSelected(false);
				vh.txt_unit.setSelected(false);
				vh.txt_time.setSelected(false);
				vh.txt_time_title.setSelected(false);
			}
			
			// The state text depends only on answered, not on time: an ended but unanswered
			// questionnaire is drawn selected yet still shows the not answered text.
			if (answered==1) { //已选择
				vh.txt_state.setText(mContext.getResources().getString(R.string.question_type_selected));
			}else { //未选择
				vh.txt_state.setText(mContext.getResources().getString(R.string.question_type_unselected));
			}
		}else { //不可以选，查查看
			vh.txt_state.setVisibility(View.GONE);
			
			vh.txt_title.setSelected(false);
			vh.txt_state.setSelected(false);
			vh.txt_unit.setSelected(false);
			vh.txt_time.setSelected(false);
			vh.txt_time_title.setSelected(false);
		}
		
		// Re-set on each bind so a recycled row reports its current questionnaire; taps are
		// ignored while no listener is set.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(itemInfo);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * The user type is updated together with the list, so a refresh can switch between the
	 * answering and view-only layouts in one redraw.
	 */
	public void setData(List<GetQuestionListRetInfo.QuestionItemInfo> list,String usertype) {
		this.questionList = list;
		this.userType=usertype;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView txt_title,txt_unit,txt_state,txt_time,txt_time_title;
	}
	
	private OnQuestionaireListListener mListener;
	public void setOnQuestionaireListListener(OnQuestionaireListListener listener) {
		this.mListener = listener;
	}
	
	public interface OnQuestionaireListListener {
		void onItemClick(GetQuestionListRetInfo.QuestionItemInfo questionnaireDetail);
	}

}
