/*
 * Builds the rows of a chat participant list from MemberInfo entries. Each row shows an avatar
 * button with the first character of the name (or a group icon when termid is -1), the name, the
 * last chat time, an unread marker and an online-state text. Offline members are drawn at 0.3
 * alpha with offline text, and online members get a state string chosen by terminal type. Rows are
 * recycled through a ViewHolder tag. Taps pass the MemberInfo to the listener from
 * setItemListener, and setCurrentParticipantList replaces the list without notifying.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.MemberInfo;
import com.fenratia.galmevel.video.util.ToolsVideoUtil;
import com.fenratia.galmevel.video.widget.view.RedNotificationButton;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.PubLogUtil;

public class ChatListAdapter extends BaseAdapter {
    SRLog log = new SRLog(ChatListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private List<MemberInfo> memberInfoList;
    private onChatParticipantListener mListener;
    private Context mContext;

    public ChatListAdapter(Context c, List<MemberInfo> memberInfoList) {
        mContext = c.getApplicationContext();
        this.memberInfoList = memberInfoList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return memberInfoList == null ? 0 : memberInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // The holder is stored as the tag so recycled rows reuse the looked-up views.
            convertView = inflater.inflate(R.layout.sr_chat_list_item, null);

            holder = new ViewHolder();
            holder.item = (RelativeLayout) convertView.findViewById(R.id.participant_item);
            holder.img = (RedNotificationButton) convertView.findViewById(R.id.participant_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.participant_item__name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.participant_state = (TextView) convertView.findViewById(R.id.participant_state);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as a position past the end or a short time string, is
        // printed, and the row is returned as far as it was bound.
        try {
            final MemberInfo memberInfo = memberInfoList.get(position);
            if (memberInfo != null) {
                String showName = memberInfo.getTername();
                // Without a terminal name the suid is shown instead, so suid 1024 displays "1024".
                if (TextUtils.isEmpty(showName)) {
                    showName = String.valueOf(memberInfo.getSuid());
                }
                if (!TextUtils.isEmpty(showName) && showName.length() > 0) {
                    // termid -1 marks a group entry, which gets the group icon, no letter and a
                    // hidden state text. Any other member shows the first character of its name
                    // and has its state text made visible again, which a recycled group row needs.
                    if (memberInfo.getTermid() == -1) {
                        holder.img.setText("");
                        holder.img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.people_group_icon));
                        holder.participant_state.setVisibility(View.GONE);
                    } else {
                        holder.img.setText(showName.substring(0, 1));
                        holder.img.setBackgroundResource(R.drawable.sr_head_head_bg);
                        holder.participant_state.setVisibility(View.VISIBLE);
                    }
                }
                holder.name.setText(showName);

                String chatTime = memberInfo.getChatTime();
                // For today's chats substring(11, 16) keeps five characters starting at index 11.
                // For a string laid out as yyyy-MM-dd HH:mm:ss that is the HH:mm part, and a
                // shorter string throws into the catch below.
                if (ToolsVideoUtil.isToday(chatTime)) {
                    holder.time.setText(chatTime.substring(11, 16));
                } else {
                    holder.time.setText(chatTime);
                }
                // The unread marker toggles between invisible and visible, so it keeps its space
                // in the layout.
                if (memberInfo.isRead()) {
                    holder.img.setNotificationRedIcon(View.INVISIBLE);
                } else {
                    holder.img.setNotificationRedIcon(View.VISIBLE);
                }
                // An offline member gets the offline text whatever its terminal type.
                if (!memberInfo.isOnline()) {
                    holder.participant_state.setText(mContext.getResources().getString(R.string.sr_not_online));
                    holder.item.setAlpha(0.3f);
                } else {

                    // Type codes 1, 3, 4, 5 and 7 each pick their own string, while 0 and any
                    // other code share the generic online text.
                    if (memberInfo.getTermType() == 0) {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_online));
                    } else if (memberInfo.getTermType() == 5) {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_monitor_record_online));
                    } else if (memberInfo.getTermType() == 3) {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_standard_terminal_online));
                    } else if (memberInfo.getTermType() == 4) {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_ruishi_terminal_online));
                    } else if (memberInfo.getTermType() == 1) {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_pc_online));
                    } else if (memberInfo.getTermType() == 7) {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_mobile_online));
                    } else {
                        holder.participant_state.setText(mContext.getResources().getString(R.string.sr_online));
                    }

                    // Restores full opacity, since a recycled row may have been faded for an
                    // offline member.
                    holder.item.setAlpha(1);
                }
                // A new listener is attached on each bind, capturing this row's member.
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClickItem(memberInfo);
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            PubLogUtil.writeToFile("", "ChatListAdapter...getView...convertView is null!!!");
        }
        return convertView;
    }


    public void setItemListener(onChatParticipantListener listener) {
        this.mListener = listener;
    }

    public interface onChatParticipantListener {
        void onClickItem(MemberInfo memberInfo);
    }

    /**
     * Only replaces the list reference. The caller must notify the adapter for the rows to
     * refresh.
     */
    public void setCurrentParticipantList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    class ViewHolder {
        private RelativeLayout item;
        private RedNotificationButton img;
        private TextView name;
        private TextView participant_state;
        private TextView time;
    }
}
