/*
 * Wraps the campaign-type bar found in an activity or in a given view: it shows a type name in the
 * bar's title and forwards taps on the bar to OnCampaignTypeListener.
 */
package com.cyvadex.deputies.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.deputies.R;

public class CampaignTypeHolderView {

	private Activity mContent;
	private OnCampaignTypeListener mListener;
	
	private View typeBar;
	private TextView txt_title;
	
	public CampaignTypeHolderView(Activity mContent){
		this.mContent = mContent;
		typeBar = mContent.findViewById(R.id.linear_campaign_type);
		// If the bar is not found, txt_title stays null, so setTypeName and getTypeName require
		// the bar to exist.
		if(typeBar != null){
			initView();
		}
	}
	public CampaignTypeHolderView(Activity mContent,View view){
		this.mContent = mContent;
		typeBar = view.findViewById(R.id.linear_campaign_type);
		if(typeBar != null){
			initView();
		}
	}

	private void initView(){
		txt_title = (TextView) typeBar.findViewById(R.id.txt_title);
		typeBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so the listener can be set after construction.
				if(mListener != null){
					mListener.onSelectedType();
				}
			}
		});
	}

	public void setTypeName(String name) {
		txt_title.setText(name);
	}

	public void setTypeName(int resId) {
		txt_title.setText(resId);
	}

	public String getTypeName() {
		return txt_title.getText().toString();
	}

	public void setOnCampaignTypeListener(OnCampaignTypeListener mListener) {
		this.mListener = mListener;
	}

	public interface OnCampaignTypeListener{
		public void onSelectedType();
	}
}
