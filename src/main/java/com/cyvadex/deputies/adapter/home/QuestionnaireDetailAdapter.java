/*
 * Shows a questionnaire as a list with one question per row. Each row has a numbered title and one
 * of two answer widgets: a free-text EditText when the answer type is "3", or otherwise a nested
 * option list driven by QuestionAnswerAdapter. Typed text is written straight back into the
 * QuestionTitleInfo objects by a TextWatcher that finds its row through the EditText's tag, so the
 * list itself holds the text answers. Option picks go out through OnQuestionListener with the
 * question, the option and the row index. setData swaps in a new list together with the answered
 * flag.
 */
package com.cyvadex.deputies.adapter.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo.QuestionOptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetQuestionDetailRetInfo.QuestionTitleInfo;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.home.QuestionAnswerAdapter.OnAnswerListener;

import java.util.List;

public class QuestionnaireDetailAdapter extends BaseAdapter
{
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Shared by getView and TextSwitcher: typed text is stored into these elements, so after
     * setData the watchers write into the new list's objects.
     */
    private List<QuestionTitleInfo> questionlist;

    private OnQuestionListener mListener;

    /**
     * Comes from setData and starts at 0; only the value 1 changes behaviour, by disabling the
     * text box.
     */
    private int answered = 0;

    public QuestionnaireDetailAdapter(Context context, List<QuestionTitleInfo> questionlist)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.questionlist = questionlist;
    }

    @Override
    public int getCount()
    {
        return questionlist.size();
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
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Only a newly inflated view gets a TextSwitcher, so a recycled view keeps its single
        // watcher instead of piling up more on each bind.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.questionnaire_detail_list_item, parent, false);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.listview_answer = (MyListView) convertView.findViewById(R.id.listview_answer);
            holder.edit_answer = (EditText) convertView.findViewById(R.id.edit_answer);
            // The watcher is bound to the holder, not to a position, because the same view serves
            // different rows as the list scrolls.
            holder.edit_answer.addTextChangedListener(new TextSwitcher(holder));

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text watcher reads the current row from this tag, so it must follow recycled views
        holder.edit_answer.setTag(position);

        // Both answer widgets are hidden first, and the branch below then shows exactly one of
        // them.
        holder.listview_answer.setVisibility(View.GONE);
        holder.edit_answer.setVisibility(View.GONE);

        final QuestionTitleInfo info = questionlist.get(position);
        // The row number is 1-based and joined with the ideographic comma U+3001, so position 0
        // with content "Q" shows "1、Q".
        holder.txt_title.setText((position + 1) + "\u3001" + info.getQuestionconcent());
        final String answertype = info.getAnswertype();

        // When answered is 1 the text box is disabled, so a recorded answer can be read but not
        // edited.
        if (answered == 1)
        {
            holder.edit_answer.setEnabled(false);
        }

        if (answertype.equals("3"))
        {
            holder.edit_answer.setVisibility(View.VISIBLE);
            holder.listview_answer.setVisibility(View.GONE);
            // This setText fires the row's TextSwitcher, which writes the same text back into
            // info; that only reaches the right question because the tag was updated above.
            holder.edit_answer.setText(info.getAnswertext());
        }
        else
        {
            holder.edit_answer.setVisibility(View.GONE);
            holder.listview_answer.setVisibility(View.VISIBLE);
            List<QuestionOptionInfo> optionlist = info.getOptionlist();
            // A fresh option adapter is built on every bind from this question's option list.
            final QuestionAnswerAdapter adapter = new QuestionAnswerAdapter(mContext, optionlist);
            adapter.setOnAnswerListener(new OnAnswerListener()
            {
                @Override
                public void setCheckAnswer(QuestionOptionInfo optionInfo)
                {
                    // info and position are captured from this bind, so a pick reports the
                    // question currently shown in the row.
                    if (mListener != null)
                        mListener.setCheckAnswer(info, optionInfo, position);
                }
            });
            holder.listview_answer.setAdapter(adapter);
        }
        return convertView;
    }

    /**
     * Replaces both the question list and the answered flag, then redraws every visible row.
     */
    public void setData(List<QuestionTitleInfo> questionlist, int answered)
    {
        this.answered = answered;
        this.questionlist = questionlist;
        notifyDataSetChanged();
    }

    public void setOnQuestionListener(OnQuestionListener listener)
    {
        this.mListener = listener;
    }

    public interface OnQuestionListener
    {
        public void setCheckAnswer(QuestionTitleInfo titleInfo, QuestionOptionInfo optionInfo, int position);
    }

    /**
     * A TextWatcher that copies every edit into the question model, looking up the current row
     * through the EditText's tag.
     */
    class TextSwitcher implements TextWatcher
    {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder)
        {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // The tag holds the Integer position set in getView, so the edit goes to the question
            // that the view currently shows.
            int position = (Integer) mHolder.edit_answer.getTag();
            QuestionTitleInfo info = questionlist.get(position);
            info.setAnswertext(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s)
        {
        }
    }

    private class ViewHolder
    {
        private TextView txt_title;
        private MyListView listview_answer;
        private EditText edit_answer;
    }
}
