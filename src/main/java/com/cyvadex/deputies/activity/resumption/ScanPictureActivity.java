/*
 * Shows the pictures of one resumption item full screen in a swipeable pager and lets the user
 * save a picture they long-press. The item arrives in the launching Intent, and the nested adapter
 * builds each page's URL from the stored service address. A long press records the picture's
 * address and opens a confirmation popup. Confirming starts a background download under a
 * timestamped file name. The result comes back as a Message whose code decides between adding the
 * file to the gallery with a success toast and showing an error toast.
 */
package com.cyvadex.deputies.activity.resumption;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.PreferenceUtil;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.view.photoview.HackyViewPager;
import com.cyvadex.common.ui.view.photoview.PhotoView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.LoadVideoTask;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScanPictureActivity extends BaseActivity {
	private int pageIndex=0;
	private ImageView img_back;
    private TextView indicator;
	private HackyViewPager mPager;
	private GetPersonalResumptionRetInfo.PersonalResumptionListItem item;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_picture);
        initView();
    }
	
	@Override
	protected void initMessageHandler() {
		// Receives the download task's result. The file path is read from the "msg" key of the
		// message data before the switch, so it is read for every code, including the error one.
		m_handler = new MessageHandler(){
			@Override
			public void handleMessage(Message msg) {
				String fileName = msg.getData().getString("msg");		
				switch (msg.what) {
				case 5:
					// imgFileName was set in onOk just before the download started, so the gallery
					// entry gets the same timestamped name as the downloaded file.
					File f = new File(fileName);
					saveImageToGallery(f, imgFileName);
					CommonUtils.showToast(
							ScanPictureActivity.this, 
							getResources().getString(R.string.shared_space_save_succ),
							Toast.LENGTH_SHORT);
					break;
				case 34:
					CommonUtils.showToast(
							ScanPictureActivity.this, 
							getResources().getString(R.string.shared_space_save_error),
							Toast.LENGTH_SHORT);
					break;
				default:
					break;
				}
			}
		};	
	}
	
	/**
	 * Copies the downloaded file into the system image store with fileName as its title, then asks
	 * the media scanner to scan the whole external storage root. A missing file is only logged,
	 * and the scan broadcast is still sent afterwards.
	 */
	public void saveImageToGallery(File file, String fileName) {
        try {
        	MediaStore.Images.Media.insertImage(
        			this.getContentResolver(), 
        			file.getAbsolutePath(), 
        			fileName,
        			null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + root)));
    }
	
	private void initView() {
		// Zero-based page to open first, defaulting to 0 when the extra is absent.
		pageIndex = getIntent().getIntExtra(
				"PUSH_MESSAGE", 0);
		// The item must be present, because its image list is read below without a null check.
		item = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) getIntent().getSerializableExtra("item");
		img_back = (ImageView) findViewById(R.id.img_back);
		mPager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        
        // The alert and dismiss listeners are field initializers, so they already exist when
        // onCreate reaches this point.
        popup = new AlertPopup(this);
		popup.setOnAlertListener(onAlertListener);
		popup.setOnDismissListener(onDismissListener);
		
       SamplePagerAdapter adapter = new SamplePagerAdapter(this, item.getImglist());
       adapter.setOnPhotoSaveListener(new SamplePagerAdapter.OnPhotoSaveListener() {
    	   
    	@Override
		public void onLongClick(String address) {
    		// Stored so that onOk can download this same picture once the user confirms.
    		currAddress = address;
    		
    		// Dims the window to half opacity while the save prompt is shown.
    		setWindowAlpha(0.5f);
    		popup.setValue(getResources().getString(R.string.shared_space_save_hint));
			popup.showAtLocation(
					mContentView, 
					Gravity.CENTER, 
					0, 
					0);
		}
       });
  
       mPager.setAdapter(adapter);
       // The indicator is one-based: with pageIndex 0 and four images it reads "1/4". It is
       // computed after setAdapter because getCount needs the adapter.
       String text = (pageIndex + 1) + "/" + mPager.getAdapter().getCount();
       indicator.setText(text);
       mPager.setCurrentItem(pageIndex);
       mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			String text = (index + 1) + "/" + mPager.getAdapter().getCount();
            indicator.setText(text);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		@Override
		public void onPageScrollStateChanged(int arg0) {}
	});
       
       img_back.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			doFinish();
		}
	});
	}

	/**
	 * Pages over the item's picture list, creating one zoomable PhotoView per position and
	 * removing it again when the pager discards that page.
	 */
	static class SamplePagerAdapter extends PagerAdapter {
		private String pictureUrl;
		private List<GetPersonalResumptionDetailRetInfo.picturelist> imglist;
		private RequestManager glideMng;
		private OnPhotoSaveListener mListener;
		
		public interface OnPhotoSaveListener {
	        void onLongClick(String address);
	    }
		
		/**
		 * The service URL is read once here; each page's address is this prefix followed by the
		 * picture's folder path.
		 */
		public SamplePagerAdapter(Context ctx, List<GetPersonalResumptionDetailRetInfo.picturelist> list) {
			imglist = list;
			glideMng = Glide.with(ctx);	
			PreferenceUtil preferenceUtil = new PreferenceUtil(ctx);
			pictureUrl = preferenceUtil.getServiceUrl();
		}

		@Override
		public int getCount() {
			return imglist.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// Declared final so the long-click listener below captures the exact URL loaded into
			// this page.
			final String address = pictureUrl + imglist.get(position).getFolderpath();
			glideMng.load(address)
					.placeholder(R.drawable.viewpager_default_img)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE) //缓存原始图片
					.into(photoView);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			photoView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if(mListener != null) {
						mListener.onLongClick(address);
					}
					// Returns false, so the long press is not reported as consumed.
					return false;
				}
			});

			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		public void setOnPhotoSaveListener(OnPhotoSaveListener listener) {
			this.mListener = listener;
		}

		@Override
		public boolean isViewFromObject(View view, Object arg1) {
			// instantiateItem returns the view itself as the page key, so an identity comparison
			// is enough.
			return view == arg1;
		}
	}
	
    private String currAddress;
    /**
     * Produces a 14-digit timestamp of year through seconds, which becomes the saved picture's
     * name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA); //获取当前时间，进一步转化为字符串
    private String imgFileName;
    private AlertPopup popup;
	private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
		
		@Override
		public void onOk() {
			// Without a long-pressed address there is nothing to download, so confirming does
			// nothing.
			if(!TextUtils.isEmpty(currAddress)) {	
				Date currentTime = new Date(System.currentTimeMillis());
				imgFileName = formatter.format(currentTime) + ".jpg"; 
				
				//异步下载图片文件
				LoadVideoTask downloadTask = new LoadVideoTask(
						ScanPictureActivity.this, 
						m_handler);	
				downloadTask.execute(imgFileName, currAddress, eaApp.getImgDir());
			}
		}
	};
}
