/*
 * Renders the host's whole-meeting control menu from an array of action keys passed in through
 * updateControlList. Only the key "putAllHandDown" becomes a labelled row, with the
 * cancel-all-applications text on a single-item background; no click handling is attached here.
 */
package com.fenratia.galmevel.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.galmevel.base.util.log.SRLog;
import com.fenratia.galmevel.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class MasterControlAdapter extends BaseAdapter {
    SRLog log = new SRLog(MasterControlAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    /**
     * Null until updateControlList is called, so the list shows no rows before then.
     */
    private String[] controlList;
    private Context mContext;

    public MasterControlAdapter(Context context) {
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return controlList == null ? 0 : controlList.length;
    }

    @Override
    public Object getItem(int i) {
        return controlList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Only swaps the array; the caller calls notifyDataSetChanged so the list re-reads getCount
     * and rebinds.
     */
    public void updateControlList(String[] controlList) {
        this.controlList = controlList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates the row once and caches its views in a ViewHolder kept as the view's tag, which
        // recycled views reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.sr_control_item, null);
            holder = new ViewHolder();
            holder.controlName = (TextView) view.findViewById(R.id.control_txt);
            holder.item = (LinearLayout) view.findViewById(R.id.control_item_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final String controlName = controlList[i];
        switch (controlName) {
            case "putAllHandDown": //全体人员的手举下去
                {
                    holder.controlName.setText(mContext.getResources().getString(
                            R.string.sr_cancel_all_apply_speak));
                    holder.controlName.setTextColor(mContext.getResources().getColor(
                        R.color.sr_participant_text_color));
                    // The single-item background is used for every "putAllHandDown" row, whatever
                    // its position.
                    holder.item.setBackgroundResource(
                        R.drawable.alert_single_normal);
                    holder.item.setEnabled(true);

                }
            break;
        }

        return view;
    }

    class ViewHolder {
        private TextView controlName;
        private View line;
        private LinearLayout item;
    }

}
