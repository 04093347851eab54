/*
 * Collects a report made of a title, body text and up to six pictures, plus a chosen deputy who
 * becomes the issuer for users whose type is not "1". save validates the form and fills
 * insertInfo, then either sends request 57 at once or first runs sendPicture. sendPicture
 * re-encodes PNG and .downloading images to JPEG off the UI thread and uploads every file with
 * PostFileAsyncTask. onAsyncTaskResult stores the upload's reply in the same insertInfo before
 * request 57, so that object is the state shared across these asynchronous steps. onActivityResult
 * fills the picture list (request 7) and the deputy selection (request 3), and leaving the screen
 * with unsaved input first asks for confirmation.
 */
package com.cyvadex.deputies.activity.report;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.FileOperation;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.PictureUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.InsertReportInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.DelegationSelectionActivity;
import com.cyvadex.deputies.activity.resumption.AlbumActivity;
import com.cyvadex.deputies.adapter.home.ResumptionPictureAdapter;
import com.cyvadex.deputies.component.PictureScanPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.PostFileAsyncTask;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 写调研、写述职页面
 *
 */
public class AddReportActivity extends BaseActivity {
    private DeputiesAction action;
    private EditText edit_name;//主题
    private EditText edit_content;
    private MyGridView my_gridview;
    /**
     * Position waiting for delete confirmation; -1 means nothing is pending.
     */
    private int deleteIndex = -1;
    private ResumptionPictureAdapter adapter;
    /**
     * Local paths of the chosen pictures, in grid order; onAdd limits the album request so the
     * total stays at six.
     */
    private ArrayList<String> pictureList;
    private Button btn_ok;
    /**
     * 0 picks the survey title and any other value the debriefing title; save sends this value
     * plus one as the report type.
     */
    private int requestCode;
    private AlertPopup alertPopup;
    private AlertPopup deletePopup;
    private PictureScanPopup picturePopup;
    private InsertReportInfo insertInfo;
    private PermissionsChecker mPermissionsChecker;
    private RelativeLayout linear_personnel;
    private TextView txt_personnel;
    /**
     * Deputies flattened out of selectedHashMap; save uses only its first entry as the issuer.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;
    /**
     * Passed to DelegationSelectionActivity and replaced by the map it returns.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;

    /**
     * 添加图片的监听
     */
    private ResumptionPictureAdapter.OnAddPictureListener pictureListener = new ResumptionPictureAdapter.OnAddPictureListener() {
        @Override
        public void onChange(int position, Bitmap bitmap, String url) {
        }

        @Override
        public void onAdd(int position) {
            // The slot just past the last picture is the add slot; any other position opens a
            // preview of that picture.
            if (position == pictureList.size()) {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (mPermissionsChecker.lacksPermissions(permissions)) {
                    // 缺少权限时, 进入权限配置页面
                    startPermissionsActivity(permissions);
                } else {
                    // Asks the album for at most the free slots. For example, 2 chosen pictures
                    // leave 4, and with six chosen nothing opens.
                    int num = 6 - pictureList.size();
                    if (num > 0) {
                        doStartActivityForResult(AddReportActivity.this, AlbumActivity.class, 7, num + "");
                    }
                }
            } else {
                // Dims the window behind the preview popup.
                setWindowAlpha(0.5f);
                picturePopup.setPicture(pictureList.get(position));
                picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onDelete(int position) {
            // Positions at or past the list size are ignored. The index is kept until the user
            // confirms in deletePopup.
            if (position < pictureList.size()) {
                deleteIndex = position;
                setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
                deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }
    };

    /**
     * 删除图片
     */
    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // Removes the remembered picture, refreshes the grid and clears the marker, so a
            // second confirm does nothing.
            if (deleteIndex != -1) {
                pictureList.remove(deleteIndex);
                adapter.setData(pictureList, null);
                deleteIndex = -1;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_add);
        initView();
    }

    private void initView() {
        // The "REQUEST" extra defaults to 0 when absent.
        requestCode = getIntent().getIntExtra("REQUEST", 0);
        topBar = new TopBarViewHolder(this);
        if (requestCode == 0) {
            topBar.setTitleContent(R.string.add_survey_title);
        } else {
            topBar.setTitleContent(R.string.add_debriefing_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_content = (EditText) findViewById(R.id.edit_content);
        my_gridview = (MyGridView) findViewById(R.id.my_gridview);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        linear_personnel = (RelativeLayout) findViewById(R.id.linear_personnel);
        txt_personnel = (TextView) findViewById(R.id.txt_personnel);

        pictureList = new ArrayList<>();
        rddbList = new ArrayList<>();
        selectedHashMap = new HashMap<>();
        adapter = new ResumptionPictureAdapter(this, pictureList, null, 6, 4, false);
        adapter.setOnAddPictureListener(pictureListener);
        my_gridview.setAdapter(adapter);
        mPermissionsChecker = new PermissionsChecker(this);
        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);
        picturePopup = new PictureScanPopup(this);
        picturePopup.setOnDismissListener(onDismissListener);
        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener); // 删除图片

        action = new DeputiesAction(this);

        // Type "1" users act as their own issuer, so the deputy picker row is hidden for them and
        // shown for everyone else.
        if (eaApp.getCurUser().getUsertype().equals("1")) {//人大代表
            linear_personnel.setVisibility(View.GONE);
        } else {//县级领导
            linear_personnel.setVisibility(View.VISIBLE);
        }

        linear_personnel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 3 brings the updated map back to onActivityResult.
                doStartActivityForResult(AddReportActivity.this, DelegationSelectionActivity.class, 3, "hashMap", selectedHashMap);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * 保存数据
     */
    private void save() {
        String name = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        // Checks run in order and stop at the first failure: empty title, a title over 50
        // characters, empty content, then an empty deputy list for type "2" users.
        if (TextUtils.isEmpty(name)) {
            CommonUtils.showToast(AddReportActivity.this, getResources().getString(R.string.add_survey_name_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (name.length() > 50) {
            CommonUtils.showToast(AddReportActivity.this, getResources().getString(R.string.add_survey_name_hint2), Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(AddReportActivity.this, getResources().getString(R.string.add_survey_content_hint), Toast.LENGTH_SHORT);
            return;
        }
        if (eaApp.getCurUser().getUsertype().equals("2") && rddbList.size() == 0) {
            CommonUtils.showToast(AddReportActivity.this, getResources().getString(R.string.add_survey_personal_hint), Toast.LENGTH_SHORT);
            return;
        }
        insertInfo = new InsertReportInfo();
        insertInfo.setU_inv_mainoid("");
        insertInfo.setTitle(name);
        insertInfo.setContent(content);
        // For example, requestCode 0 is sent as "1" and 1 as "2".
        insertInfo.setTypedesc((requestCode + 1) + "");
        String issuer = "";
        if (eaApp.getCurUser().getUsertype().equals("1")) {//人大代表//添加人
            issuer = eaApp.getCurUser().getUcml_useroid();//添加人为登录人
        } else {//县级领导
            // When several deputies are selected, only the first one, in the map's iteration
            // order, becomes the issuer.
            issuer = rddbList.get(0).getUcml_useroid();
        }
        insertInfo.setIssueer(issuer);
        showProgressDialog("");
        // Without pictures the report is sent immediately; otherwise the upload runs first and
        // request 57 follows in onAsyncTaskResult.
        if (pictureList.size() == 0) {
            request(57, true);
        } else {
            sendPicture();
        }
    }

    /**
     * 上传图片
     */
    private void sendPicture() {
        new AsyncTask<Void, List<File>, List<File>>() {
            @Override
            protected void onPreExecute() {
                showProgressDialog("");
                super.onPreExecute();
            }

            @Override
            protected List<File> doInBackground(Void... params) {
                if (!new File(eaApp.getImgDir()).exists()) {//文件夹不存在
                    FileOperation.createDir(eaApp.getImgDir());
                }
                List<File> list = new ArrayList<>();
                for (int i = 0; i < pictureList.size(); i++) {
                    String file = pictureList.get(i);
                    // Paths without .png, .PNG or .downloading are uploaded as they are. The
                    // others are re-encoded through PictureUtil into a time-stamped .jpg in the
                    // image directory.
                    if (!file.contains(".png") && !file.contains(".PNG") && !file.contains(".downloading")) {
                        list.add(new File(file));
                        continue;
                    }
                    String path = PictureUtil.saveFile(PictureUtil.getimage(file), eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                    // If any one conversion fails, the whole batch is abandoned.
                    if (path == null) {
                        return null;
                    }
                    list.add(new File(path));
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<File> list) {
                // Null means a conversion failed, so the dialog is closed and nothing is uploaded.
                if (list == null) {
                    dismissProgressDialog("");
                    return;
                }
                // onAsyncTaskResult handles replies whose action equals PostFileAsyncTask.ADDRESS.
                new PostFileAsyncTask(AddReportActivity.this, list, false).execute("FolderAll");
                super.onPostExecute(list);
            }
        }.execute();
    }

    @Override
    public void onAsyncTaskResult(String action, String result) {
        super.onAsyncTaskResult(action, result);
        // On success the server message is stored as the report's folder list, and the report is
        // sent with it.
        if (PostFileAsyncTask.ADDRESS.equals(action)) {
            CommonAsyncTaskRetInfoVO postFileInfo = JsonUtil.readObjectFromJson(result, CommonAsyncTaskRetInfoVO.class);
            if (postFileInfo != null && postFileInfo.isSucc()) {
                insertInfo.setFolderlist(postFileInfo.getMsg());
                request(57, true);
            } else {
                dismissProgressDialog("");
                // A null parse result closes the dialog without a toast; an unsuccessful reply
                // also shows the server message.
                if (postFileInfo != null) {
                    CommonUtils.showToast(AddReportActivity.this, postFileInfo.getMsg(), Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 57:
                // Uses the insertInfo filled by save and, when there were pictures, by the upload
                // reply.
                return action.addReportInfo(eaApp.getCurUser(), insertInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 57:
                    CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) result;
                    // On success the screen returns RESULT_OK and closes. On failure the form
                    // stays as it is and only the message is shown.
                    if (retInfo.isSucc()) {
                        dismissProgressDialog(retInfo.getMsg());
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(retInfo.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * 提示
     */
    private void showAlert() {
        String name = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        // Leaves at once when nothing was entered; otherwise it asks first, and onAlertListener
        // closes the screen on OK.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(content) && pictureList.size() <= 0) {
            doFinish();
        } else {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.dialog_content));
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            doFinish();
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            showAlert();
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the top-left button.
        showAlert();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3://代表选择界面
                    // The list is rebuilt from the returned map each time, so earlier selections
                    // are replaced, not added to.
                    rddbList.clear();
                    selectedHashMap = (HashMap) data.getSerializableExtra("hashMap");
                    Set set = selectedHashMap.entrySet();
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry mapentry = (Map.Entry) iterator.next();
                        ArrayList<GetRddbListRetInfo.RddbListItem> value = (ArrayList<GetRddbListRetInfo.RddbListItem>) mapentry.getValue();
                        rddbList.addAll(value);
                    }
                    // Names are joined with 、; for example, A and B give "A、B".
                    String personName = "";
                    for (GetRddbListRetInfo.RddbListItem item : rddbList) {
                        if (TextUtils.isEmpty(personName)) {
                            personName += item.getPersonname();
                        } else {
                            personName += "、" + item.getPersonname();
                        }
                    }
                    txt_personnel.setText(personName);
                    break;
                case 7://摄像头拍照图片路径
                    // Album results are appended after the existing pictures without checking for
                    // duplicates.
                    ArrayList<String> selected = data.getStringArrayListExtra("selected");
                    if (selected != null && selected.size() > 0) {
                        pictureList.addAll(selected);
                        adapter.setData(pictureList, null);
                    }
                    break;
            }
        }
    }
}
