/*
 * Lets the user pick images from a grid or take a new photo, and returns the chosen absolute paths
 * to the caller under "selected". The grid is filled from PhotoUtil's listAlldir, and
 * AlbumListAdapter shares the selectedDir list, whose entries are toggled through onItemClick.
 * Taking a photo writes the camera output to sdcardTempFile. That path is saved across recreation,
 * so onActivityResult can still add it after the camera returns. Confirming from the top bar or
 * completing a capture ends the screen with RESULT_OK.
 */
package com.cyvadex.deputies.activity.resumption;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CameraUtil;
import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.ScreenUtil;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.AlbumListAdapter;
import com.cyvadex.deputies.common.PhotoUtil;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AlbumActivity extends BaseActivity {

    private GridView gridview;
    private AlbumListAdapter adapter;
    private ArrayList<String> selectedDir;
    private PhotoUtil util;
    /**
     * Cap on selections. initView replaces it with the caller's "REQUEST" extra and hands it to
     * the adapter; this class never checks it.
     */
    private int maxCount = 9;

    /**
     * Target of the camera output. It must survive activity recreation, which is why
     * onSaveInstanceState stores its path.
     */
    private File sdcardTempFile;
    private String imgFloder;
    private int crop;
    private String tempFileName;
    /**
     * The timestamp has one-second resolution, so two captures within the same second get the same
     * file name.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();
        // Restores the capture target after initView, so a result that arrives in a recreated
        // activity still points at the file the camera wrote.
        if (savedInstanceState != null && savedInstanceState.getString("sdcardTempFile") != null) {
            sdcardTempFile = new File(savedInstanceState.getString("sdcardTempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sdcardTempFile != null) {
            outState.putString("sdcardTempFile", sdcardTempFile.getAbsolutePath());
        }
    }

    private void initView() {
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw,
        // and the screen fails to start.
        maxCount = Integer.parseInt(getIntent().getStringExtra("REQUEST"));
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.album_title);
        topBar.setRightTxtVisibility(View.VISIBLE);
        topBar.setRightTextContent(R.string.album_btn_txt);
        topBar.setOnTopButtonClickedListener(topBarListener);

        gridview = (GridView) findViewById(R.id.gridview);
        util = new PhotoUtil(this, 4);
        selectedDir = new ArrayList<String>();
        adapter = new AlbumListAdapter(this, util.listAlldir(), selectedDir, maxCount);
        adapter.setOnSelectedAdapterListener(onSelectedAdapterListener);
        gridview.setAdapter(adapter);

        // Directory that initTempFilePath uses for new captures.
        imgFloder = eaApp.getImgDir();
        // 将dp转换成px
        crop = ScreenUtil.dip2px(this, 80.0F);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and
            // no selection.
            doFinish();
        }
        return false;
    }

    private AlbumListAdapter.OnSelectedAdapterListener onSelectedAdapterListener = new AlbumListAdapter.OnSelectedAdapterListener() {

        @Override
        public void onItemClick(String data, int position) {
            // Tapping a selected path removes it; tapping an unselected one adds it.
            if (selectedDir.contains(data)) {
                selectedDir.remove(data);
            } else {
                selectedDir.add(data);
            }
            // Passes the same list back so the adapter redraws the selection marks.
            adapter.setData(selectedDir);
        }

        @Override
        public void onTake() {
            takepicture();
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener topBarListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onRightTextClicked() {
            Intent returnIt = new Intent();
            // The list is returned as it stands, in tap order, and may be empty if nothing was
            // picked.
            returnIt.putStringArrayListExtra("selected", selectedDir);
            setResult(RESULT_OK, returnIt);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onTitleClicked() {
        }
    };

    /**
     * 拍照获取图片
     */
    private void takepicture() {
        if (!CameraUtil.checkCamera()) {
            CommonUtils.showToast(this, getResources().getString(R.string.album_camera_fail),
                    Toast.LENGTH_LONG);
            return;
        }
        try {
            // The file path has to be set before buildUri reads sdcardTempFile.
            initTempFilePath();
            // 打开相机获取大图
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, buildUri(this));
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(this, getResources().getString(R.string.album_camera_fail),
                    Toast.LENGTH_LONG);
        }
    }

    private Uri buildUri(Activity activity) {
        Uri uri = null;
        if (com.cyvadex.rongcloud.chat.server.utils.CommonUtils.checkSDCard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity,
                        "com.cyvadex.deputies.FileProvider", sdcardTempFile);
            } else {
                uri = Uri.fromFile(sdcardTempFile);
            }
        } else {
            // Without external storage, the output goes to a fixed file in the cache directory.
            // sdcardTempFile is pointed at that file so onActivityResult reports its path.
            sdcardTempFile = new File(activity.getCacheDir(), "crop_file.jpg");
            uri = Uri.fromFile(activity.getCacheDir()).buildUpon()
                    .appendPath("crop_file.jpg").build();
        }
        return uri;
    }

    private void initTempFilePath() {
        Date d1 = new Date(
                System.currentTimeMillis());
        tempFileName = formatter.format(d1)
                + ".jpg";

        // Joins the app image directory with the timestamp name, giving a path of the form
        // imgDir/yyyyMMddHHmmss.jpg.
        String path = imgFloder + File.separator + tempFileName;
        sdcardTempFile = new File(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Adds the new photo to any images already picked and returns them all together. A
                // cancelled capture leaves the screen open.
                selectedDir.add(sdcardTempFile.getAbsolutePath());
                Intent returnIt = new Intent();
                returnIt.putStringArrayListExtra("selected", selectedDir);
                setResult(RESULT_OK, returnIt);
                doFinish();
            }
        }
    }
}
