/*
 * Shows chat messages as two kinds of row: sent messages use a right-side layout and received ones
 * a left-side layout. getViewTypeCount and getItemViewType make the list recycle each kind only
 * into rows of the same kind. Each row shows an avatar button with the first character of the
 * sender name, the content, and the name itself only when the message type is 1. Exceptions while
 * binding are printed and the row is returned as it stands. setChatMessageList replaces the list
 * reference.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;
import com.fenratia.galmevel.video.model.entry.ChatModel;
import com.fenratia.galmevel.video.util.InputLengthFilterUtil;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.PubLogUtil;

public class ChatMessageAdapter extends BaseAdapter {
    SRLog log = new SRLog(ChatMessageAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private List<ChatModel> dataList;
    private Context mContext;
    /**
     * Must equal the number of values in IMsgViewType, which are 0 and 1.
     */
    private static final int ITEMCOUNT = 2; // 消息类型的总数

    /**
     * These values double as view-type indices, so they must stay within 0 to ITEMCOUNT-1.
     */
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    public ChatMessageAdapter(Context c, List<ChatModel> data) {
        mContext = c.getApplicationContext();
        dataList = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEMCOUNT;
    }

    @Override
    public int getItemViewType(int position) {
        ChatModel entity = dataList.get(position);
        // This uses the same isSend test as the layout choice in getView, so a recycled
        // convertView always carries the matching left or right layout.
        if (entity.isSend()) {
            return IMsgViewType.IMVT_TO_MSG;
        } else {
            return IMsgViewType.IMVT_COM_MSG;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A position past the end or any other binding exception lands in the catch, which returns
        // the view as bound so far.
        try {
            final ChatModel model = dataList.get(position);
            // A null entry returns the incoming view unbound.
            if (model == null) {
                if (convertView == null) {
                    PubLogUtil.writeToFile("", "getView..00..convertView is null!!!");
                }

                return convertView;
            }
            if (convertView == null) {
                if (model.isSend()) {
                    convertView = inflater.inflate(R.layout.sr_chat_right_item, null);
                } else {
                    convertView = inflater.inflate(R.layout.sr_chat_left_item, null);
                }

                holder = new ViewHolder();
                holder.iv_avatar = (Button) convertView.findViewById(R.id.iv_avatar);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                // The name length filter is set once at inflation and stays on the view through
                // recycling.
                InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
                holder.tv_name.setFilters(filters);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String showName = model.getName();
            // Only type 1 shows the sender name. Otherwise the text is also cleared, so a recycled
            // row does not keep an earlier name.
            if (model.getType() == 1) {
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.tv_name.setText(showName);
            } else {
                holder.tv_name.setVisibility(View.GONE);
                holder.tv_name.setText("");
            }
            // An empty name leaves the avatar's previous text, which on a recycled row is the
            // earlier sender's initial.
            if (!TextUtils.isEmpty(showName) && showName.length() > 0) {
                holder.iv_avatar.setText(showName.substring(0, 1));
            }
            holder.tv_content.setText(model.getContent());
        } catch (Exception e) {
            e.printStackTrace();
            if (convertView == null) {
                PubLogUtil.writeToFile("", "getView..22..convertView is null!!!");
            }

            return convertView;
        }
        if (convertView == null) {
            PubLogUtil.writeToFile("", "getView..11..convertView is null!!!");
        }

        return convertView;
    }

    class ViewHolder {
        Button iv_avatar;
        TextView tv_name;
        TextView tv_content;
    }

    /**
     * Only replaces the list reference. The caller must notify the adapter for the rows to
     * refresh.
     */
    public void setChatMessageList(List<ChatModel> list) {
        dataList = list;
    }
}
