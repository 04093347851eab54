/*
 * Feeds an expandable list with a two-level keyword tree. Each group is a keyword whose getChild
 * list holds its sub-keywords. Both levels show the keyword name followed by its code in
 * full-width parentheses. Counts, items and ids all index into wordList and then into a group's
 * child list, so each group's child list must be non-null. Ids come from the keywords themselves
 * and hasStableIds reports true, so the list view can match items by id after setData swaps in a
 * new tree and triggers a redraw.
 */
package com.cyvadex.deputies.adapter.proposal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyListRetInfo;
import com.cyvadex.deputies.R;

import java.util.List;

/**
 * 提案关键词的adapter
 */

public class WordExpandableListAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GetWordKeyListRetInfo.KeyWordListInfo> wordList;

	public WordExpandableListAdapter(Context context, List<GetWordKeyListRetInfo.KeyWordListInfo> wordList){
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.wordList = wordList;
	}

	@Override
	public int getGroupCount() {
		return wordList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Taken directly from the group's child list. A group with an empty list expands to show
		// no rows.
		return wordList.get(groupPosition).getChild().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return wordList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the sub-keyword object itself, which has the same type as a group entry.
		return wordList.get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the keywords' own ids, so they follow a keyword when setData replaces the list.
		return wordList.get(groupPosition).getId();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Uses the sub-keyword's own id, just as groups do, so child ids also stay with their
		// keyword across data changes.
		return wordList.get(groupPosition).getChild().get(childPosition).getId();
	}

	@Override
	public boolean hasStableIds() {
		// Reporting true promises that a given id always refers to the same keyword. This holds
		// only while keyword ids are unique within each level.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// With no recycled row, the group layout is inflated and its views are cached in a
		// GroupViewHolder stored in the tag. Otherwise the holder is read back from the tag.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_expand_group, parent, false);

			holder = new GroupViewHolder();
			holder.linear_item = (LinearLayout)convertView.findViewById(R.id.linear_item);
			holder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
			holder.txt_value = (TextView)convertView.findViewById(R.id.txt_value);
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHolder)convertView.getTag();
		}

		GetWordKeyListRetInfo.KeyWordListInfo info = wordList.get(groupPosition);
		holder.txt_title.setText(info.getNpcKeywordName());
		// The code is wrapped in full-width parentheses, so a keyword with code C shows as （C）.
		holder.txt_value.setText("（"+info.getNpcKeywordCode()+"）");

		return convertView;
	}

	static class GroupViewHolder{
		LinearLayout linear_item;
		TextView txt_title;
		TextView txt_value;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		// Same recycling pattern as group rows, but it also caches the divider view, whose
		// visibility depends on position.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_expand_child, parent, false);

			holder = new ChildViewHolder();
			holder.linear_child_item = (LinearLayout)convertView.findViewById(R.id.linear_child_item);
			holder.txt_child_title = (TextView)convertView.findViewById(R.id.txt_child_title);
			holder.txt_child_value = (TextView)convertView.findViewById(R.id.txt_child_value);
			holder.line = convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		}else{
			holder = (ChildViewHolder)convertView.getTag();
		}

		GetWordKeyListRetInfo.KeyWordListInfo info = wordList.get(groupPosition).getChild().get(childPosition);
		holder.txt_child_title.setText(info.getNpcKeywordName());
		holder.txt_child_value.setText("（"+info.getNpcKeywordCode()+"）");

		// The divider is hidden under the last child of a group and shown for every other child.
		// Both branches are needed because a recycled row may come from a different position.
		if(isLastChild)
			holder.line.setVisibility(View.GONE);
		else
			holder.line.setVisibility(View.VISIBLE);

		return convertView;
	}

	static class ChildViewHolder{
		LinearLayout linear_child_item;
		TextView txt_child_title;
		TextView txt_child_value;
		View line;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows be selected and receive child click events from the list
		// view.
		return true;
	}

	public void setData(List<GetWordKeyListRetInfo.KeyWordListInfo> wordList){
		this.wordList = wordList;
		notifyDataSetChanged();
	}
}
