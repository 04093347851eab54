/*
 * Fills a settings menu list from an array of control keys, with one row per key in array order.
 * getView matches each key in a switch to pick the row's label, text colour and icon. For "live",
 * "record", "lockmeet" and "allowlabel", a stored state flag chooses between two icons. The "chat"
 * row also shows a dot driven by setMessageIcon. A click anywhere on a row's layout passes that
 * row's key string to the listener set with setItemListener. The constructor, updateAdapter and
 * setMessageIcon only store values, so rows change only when the list next calls getView.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * @description更多设置的适配器
 */
public class MoreSetListAdapter extends BaseAdapter {
    SRLog log = new SRLog(MoreSetListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Row keys, in display order; a key matching no case gets no text or icon here, so its row
     * keeps whatever the reused view already showed.
     */
    private String[] controlList;
    private onControlListener listener;
    private boolean isLock = false;
    /**
     * Both ints count as "on" only when equal to 1; any other value, such as 0 or 2, selects the
     * "un" icon.
     */
    private int isRecord = 0;
    private int isOnlive = 0;
    /**
     * Set only through setMessageIcon; neither the constructor nor updateAdapter touches it, so it
     * starts false.
     */
    private boolean isChatIcon = false;
    /**
     * Set only by the constructor; updateAdapter leaves it unchanged.
     */
    private boolean isAllowLabel = false;

    public MoreSetListAdapter(Context context, String[] controlList, boolean isLock, int isRecord, int isOnlive, boolean isAllowLabel) {
        // Keeps the application context rather than the caller's, so the adapter holds no
        // reference to an Activity; the inflater is built from that same context.
        mContext = context.getApplicationContext();
        this.controlList = controlList;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.isAllowLabel = isAllowLabel;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so getView is never asked for a position.
        return controlList == null ? 0 : controlList.length;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the array directly, so a null array or an out-of-range position throws instead
        // of returning null.
        return controlList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Final so the click listener created below can capture the key of this binding.
        final String controlName = controlList[position];
        if (convertView == null) {
            // Inflated with no parent, then the holder caches each child lookup and is stored as
            // the view's tag for reuse.
            convertView = inflater.inflate(R.layout.sr_setup_item, null);
            mHolder = new ViewHolder();
            mHolder.setup_txt = (TextView) convertView.findViewById(R.id.setup_txt);
            mHolder.setup_item_layout = (LinearLayout) convertView.findViewById(R.id.setup_item_layout);
            mHolder.message_img = (ImageView) convertView.findViewById(R.id.message_img);
            mHolder.setup_img = (ImageView) convertView.findViewById(R.id.setup_img);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind because a reused view may come from the chat row with the dot
        // visible; only the chat case can turn it back on.
        mHolder.message_img.setVisibility(View.INVISIBLE);
        // A switch on a String throws NullPointerException if the array holds a null key.
        switch (controlName) {
            case "live":
                // The label is the same in both branches; only the icon differs, e.g. isOnlive 1
                // gives the on-live icon and 0 the other one.
                if (isOnlive == 1) {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_onlive_meeting));
                    mHolder.setup_img.setImageResource(R.drawable.onlive_meet_selector);
                } else {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_onlive_meeting));
                    mHolder.setup_img.setImageResource(R.drawable.unonlive_meet_selector);
                }
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                break;
            case "record":
                if (isRecord == 1) {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_record_meeting));
                    mHolder.setup_img.setImageResource(R.drawable.record_meet_selector);
                } else {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_record_meeting));
                    mHolder.setup_img.setImageResource(R.drawable.unrecord_meet_selector);
                }
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                break;
            case "lockmeet":
                // Unlike the int flags, lock state is a boolean, so true alone picks the locked
                // icon.
                if (isLock) {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_lock_meeting));
                    mHolder.setup_img.setImageResource(R.drawable.lock_meet_selector);
                } else {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_lock_meeting));
                    mHolder.setup_img.setImageResource(R.drawable.unlock_meet_selector);
                }
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                break;
            case "chat":
                mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_chat_meeting));
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                mHolder.setup_img.setImageResource(R.drawable.chat_selector);
                // The unread dot is shown only on the chat row, from the flag last passed to
                // setMessageIcon; every other row hides it.
                if (isChatIcon) {
                    log.E("MoreSetListAdapter......显示小红点");
                    mHolder.message_img.setVisibility(View.VISIBLE);
                } else {
                    log.E("MoreSetListAdapter......隐藏小红点");
                    mHolder.message_img.setVisibility(View.INVISIBLE);
                }
                break;
            case "statistics":
                mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_streamInfos));
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                mHolder.setup_img.setImageResource(R.drawable.tongji_selector);
                break;
            case "allowlabel":
                // Both branches set the same text and colour; only the icon follows the flag.
                if (isAllowLabel) {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_allow_label));
                    mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                    mHolder.setup_img.setImageResource(R.drawable.share_label_selector);
                } else {
                    mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_allow_label));
                    mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                    mHolder.setup_img.setImageResource(R.drawable.share_label_unselector);
                }
                break;
            case "invite":
                mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_invite));
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                mHolder.setup_img.setImageResource(R.drawable.invite_selector);
                break;
            case "copy_live_address":
                mHolder.setup_txt.setText(mContext.getResources().getString(R.string.sr_onlive_copy_address));
                mHolder.setup_txt.setTextColor(mContext.getResources().getColor(R.color.sr_participant_text_color));
                break;
        }
        // A fresh listener is attached on every bind and replaces the old one, so a reused row
        // always reports its current key. The listener field is read at click time, so
        // setItemListener may be called after rows are shown.
        mHolder.setup_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.E("MoreSetListAdapter..onClickItem....controlName:" + controlName);
                if (null != listener)
                    listener.onClickItem(controlName);
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row, kept as the row view's tag.
     */
    class ViewHolder {
        private LinearLayout setup_item_layout;
        private ImageView setup_img;
        private ImageView message_img;
        private TextView setup_txt;
    }

    /**
     * Stores the callback that gets the key of a clicked row; a null value makes clicks do
     * nothing.
     */
    public void setItemListener(onControlListener lis) {
        this.listener = lis;
    }

    /**
     * Stores the flag only; the dot changes when the chat row is next bound.
     */
    public void setMessageIcon(boolean isChatIcon) {
        this.isChatIcon = isChatIcon;
        log.E("MoreSetListAdapter...更新小红点的状态...isChatIcon:" + isChatIcon);
    }

    /**
     * Replaces the key array and three of the state flags; isAllowLabel and isChatIcon keep their
     * values, and nothing is redrawn until the next getView.
     */
    public void updateAdapter(String[] controlList, boolean isLock, int isRecord, int isOnlive) {
        this.controlList = controlList;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
    }

    /**
     * Receives the raw key of the clicked row, e.g. "record" or "invite".
     */
    public interface onControlListener {
        void onClickItem(String controlName);
    }
}
