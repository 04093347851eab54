/*
 * Shows friend-request entries. Each row binds a user's real name, request message and portrait,
 * plus a state label whose text and buttons depend on the entry's verify code. Rows come from the
 * inherited dataSet and are inflated with the inherited inflater, with views cached in a
 * ViewHolder tag. Taps on the state label and the second label are forwarded to the
 * OnItemButtonClick set through setOnItemButtonClick, together with the row position, the view and
 * the verify code. With no listener set, taps do nothing.
 */
package com.cyvadex.rongcloud.chat.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.ui.view.XCRoundRectImageView;
import com.cyvadex.rongcloud.chat.R;
import com.cyvadex.rongcloud.chat.SealUserInfoManager;
import com.cyvadex.rongcloud.chat.server.response.UserRelationshipResponse;

import io.rong.imlib.model.UserInfo;

public class NewFriendListAdapter extends BaseAdapters {

    /**
     * Built once from the constructor's context and reused for every portrait load.
     */
    private RequestManager glideMng;

    public void setOnItemButtonClick(OnItemButtonClick onItemButtonClick) {
        mOnItemButtonClick = onItemButtonClick;
    }

    OnItemButtonClick mOnItemButtonClick;

    public interface OnItemButtonClick {
        /**
         * Called for taps on the state label, with flag carrying the row's verify code; this
         * adapter ignores the boolean result.
         */
        boolean onButtonClick(int position, View view, int flag);

        /**
         * Called for taps on the second label, which is shown only when verify is 0.
         */
        boolean onButtonUnagreenClick(int position, View view, int flag);
    }

    public NewFriendListAdapter(Context context) {
        super(context);
        glideMng = Glide.with(context);
    }

    class ViewHolder {
        XCRoundRectImageView mHead;
        TextView mMessage;
        TextView mState;
        TextView mName;
        TextView mUnagree;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.rs_ada_user_ship, parent, false);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.ship_name);
            viewHolder.mMessage = (TextView) convertView.findViewById(R.id.ship_message);

            viewHolder.mHead = (XCRoundRectImageView) convertView.findViewById(R.id.new_header);

            viewHolder.mState = (TextView) convertView.findViewById(R.id.ship_state);
            viewHolder.mUnagree = (TextView) convertView.findViewById(R.id.ship_unagree);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final UserRelationshipResponse.ResultEntity bean = dataSet.get(position);
        viewHolder.mName.setText(bean.getRealname());
        String userImg=null;
        if(bean!=null){
            // Builds a UserInfo from the username, the real name and a header URI derived from the
            // user's face value, and hands the string that getPortraitUri returns to Glide.
            userImg = SealUserInfoManager.getInstance().getPortraitUri(new UserInfo(
                    bean.getUsername(), bean.getRealname(),Uri.parse(SealUserInfoManager.getPictureHeaderDir(bean.getUserface()))));
        }
        glideMng
                .load(userImg)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.de_default_portrait)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.mHead);

        viewHolder.mMessage.setText(bean.getMessage());

        // Listeners are reattached on every bind so that position and bean refer to the row this
        // recycled view now displays.
        viewHolder.mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonClick(position, v, bean.getVerify());
            }

        });

        viewHolder.mUnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButtonClick != null)
                    mOnItemButtonClick.onButtonUnagreenClick(position, v, bean.getVerify());
            }

        });


        // Hidden by default on each bind, and only case 0 shows it again, so a recycled row never
        // keeps an old second button.
        viewHolder.mUnagree.setVisibility(View.GONE);

        // The verify code picks the display. Code 0 shows two actionable labels with the
        // add-friend selector background. Codes 10, 1, 2 and 30 each show one plain text label
        // with no background. Any other code leaves mState's text and background as the recycled
        // view had them.
        switch (bean.getVerify()) {
            case 10:
                viewHolder.mState.setText(R.string.request);
                viewHolder.mState.setBackgroundDrawable(null);
                break;
            case 0:
                viewHolder.mUnagree.setVisibility(View.VISIBLE);
                viewHolder.mState.setText(R.string.agree);
                viewHolder.mUnagree.setText(R.string.unagree);
                viewHolder.mState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.de_add_friend_selector));
                viewHolder.mUnagree.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.de_add_friend_selector));
                break;
            case 1:
                viewHolder.mState.setText(R.string.added);
                viewHolder.mState.setBackgroundDrawable(null);
                break;
            case 2:
                viewHolder.mState.setText(R.string.ignore);
                viewHolder.mState.setBackgroundDrawable(null);
                break;
            case 30:
                viewHolder.mState.setText(R.string.deleted);
                viewHolder.mState.setBackgroundDrawable(null);
                break;
        }

        return convertView;
    }

}
