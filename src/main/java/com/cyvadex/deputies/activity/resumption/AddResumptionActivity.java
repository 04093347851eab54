/*
 * Lets the user create, edit or delete a resumption record with a title, type, time, content,
 * remark, participants and up to six pictures. The mode comes from the intent: no extras gives a
 * new record, an "item" extra fetches the detail from the server, and a "detialInfo" extra fills
 * the form at once through setData. Saving checks the fields, builds insertInfo, turns local
 * pictures into upload files on a background task, and hands them to PostFileAsyncTask. Its reply
 * in onAsyncTaskResult adds the image list and starts the insert or edit request, and onSuccess
 * finishes the screen with RESULT_OK. pictureList mixes server pictures, stored as pictureUrl plus
 * a relative path, with local file paths, and that prefix is how each step tells them apart.
 */
package com.cyvadex.deputies.activity.resumption;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.FileOperation;
import com.cyvadex.common.library.util.ImageUtils;
import com.cyvadex.common.library.util.JsonUtil;
import com.cyvadex.common.library.util.PictureUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.request.InsertResumptionInfo;
import com.cyvadex.common.library.webapi.vo.response.GetDisByNameRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetRddbListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.util.PermissionsChecker;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.campaign.CampaignTypeActivity;
import com.cyvadex.deputies.adapter.home.ResumptionPictureAdapter;
import com.cyvadex.deputies.component.HaveCheckTimePopup;
import com.cyvadex.deputies.component.PictureScanPopup;
import com.cyvadex.deputies.component.ResumptionRejectPopup;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.PostFileAsyncTask;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddResumptionActivity extends BaseActivity {
    private RelativeLayout linear_type;
    private RelativeLayout linear_time;
    private RelativeLayout linear_personnel;
    private RelativeLayout linear_reject;

    private TextView txt_type;
    private TextView txt_personnel;
    private TextView txt_time;
    private TextView txt_reject;

    private EditText edit_name;
    private EditText edit_content;
    private EditText edit_remark;

    private MyGridView my_gridview;

    private LinearLayout linear_common;
    private LinearLayout linear_update;

    private Button btn_save;
    private Button btn_ok;
    private Button btn_update;

    private HaveCheckTimePopup popup;
    private AlertPopup deletePopup;
    private AlertPopup alertPopup;
    private AlertPopup deleteInfoPopup;
    private ResumptionRejectPopup rejectPopup;

    /**
     * Participants shown and sent. They are flattened from selectedHashMap, so the two must be
     * refilled together, as setData and request code 2 do.
     */
    private ArrayList<GetRddbListRetInfo.RddbListItem> rddbList;
    /**
     * Participants grouped by organization id. A key's list grows in setData and the whole map is
     * swapped for the one returned under request code 2.
     */
    private HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>> selectedHashMap;
    /**
     * Grid contents in display order. An entry is either pictureUrl + server path or a local path.
     * The add handler keeps the count at six or fewer.
     */
    private ArrayList<String> pictureList;
    /**
     * List item from the "item" extra. When present it triggers the detail fetch, adds the delete
     * label, and supplies the record id for both the fetch and the delete request.
     */
    private GetPersonalResumptionRetInfo.PersonalResumptionListItem personalInfo;
    /**
     * Full record, passed in or fetched. When non-null, save sends its id and organizer so the
     * record is edited, not inserted.
     */
    private GetPersonalResumptionDetailRetInfo deatilInfo;
    /**
     * Built by save and kept through the upload, so onAsyncTaskResult can add the image list
     * before the insert or edit request reads it.
     */
    private InsertResumptionInfo insertInfo;

    /**
     * Chosen type. It is null until one is picked or loaded, and save refuses to run without it.
     */
    private GetDisByNameRetInfo.DisListItem currType;
    /**
     * Server-side value from the time popup, which can differ from the text shown in txt_time.
     * save only checks that it is non-empty.
     */
    private String time;

    private DeputiesAction action;

    private PermissionsChecker mPermissionsChecker;
    private PictureScanPopup picturePopup;
    /**
     * Index waiting for delete confirmation; -1 means none. onDelete sets it and the confirm
     * handler uses it, then resets it.
     */
    private int deleteIndex = -1;

    private String pictureUrl;
    /**
     * Comma list of uploaded paths returned in the upload reply, with existing server paths put in
     * front before it goes into insertInfo.
     */
    private String uploadPictureSucc = "";

    /**
     * Temp picture names have millisecond resolution, so each user action gets its own file. A
     * name is 17 digits plus ".jpg".
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyyMMddHHmmssSSS", Locale.CANADA);

    private ResumptionPictureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resumption);
        initView();
    }

    /**
     * Binds the views, wires one click listener and the popups, then picks the mode. New records
     * show the current user as participant, an "item" extra starts the detail fetch, and a detail
     * extra is shown straight away.
     */
    private void initView() {
        personalInfo = (GetPersonalResumptionRetInfo.PersonalResumptionListItem) getIntent().getSerializableExtra("item");
        deatilInfo = (GetPersonalResumptionDetailRetInfo) getIntent().getSerializableExtra("detialInfo");
        topBar = new TopBarViewHolder(this);
        if (personalInfo == null && deatilInfo == null) {
            topBar.setTitleContent(R.string.add_resumption_title);
        } else {
            topBar.setTitleContent(R.string.edit_resumption_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        edit_name = (EditText) findViewById(R.id.edit_name);
        linear_type = (RelativeLayout) findViewById(R.id.linear_type);
        txt_type = (TextView) findViewById(R.id.txt_type);
        linear_personnel = (RelativeLayout) findViewById(R.id.linear_personnel);
        txt_personnel = (TextView) findViewById(R.id.txt_personnel);
        linear_time = (RelativeLayout) findViewById(R.id.linear_time);
        txt_time = (TextView) findViewById(R.id.txt_time);
        edit_content = (EditText) findViewById(R.id.edit_content);
        edit_remark = (EditText) findViewById(R.id.edit_remark);
        my_gridview = (MyGridView) findViewById(R.id.my_gridview);
        linear_common = (LinearLayout) findViewById(R.id.linear_common);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        linear_update = (LinearLayout) findViewById(R.id.linear_update);
        btn_update = (Button) findViewById(R.id.btn_update);
        linear_reject = (RelativeLayout) findViewById(R.id.linear_reject);
        txt_reject = (TextView) findViewById(R.id.txt_reject);

        linear_type.setOnClickListener(myOnClickListener);
        linear_time.setOnClickListener(myOnClickListener);
        btn_save.setOnClickListener(myOnClickListener);
        btn_ok.setOnClickListener(myOnClickListener);
        btn_update.setOnClickListener(myOnClickListener);
        linear_reject.setOnClickListener(myOnClickListener);

        alertPopup = new AlertPopup(this);
        alertPopup.setOnAlertListener(onAlertListener);
        alertPopup.setOnDismissListener(onDismissListener);

        popup = new HaveCheckTimePopup(this, false);
        popup.setOnCheckTimeListener(onCheckTimeListener);
        popup.setOnDismissListener(onDismissListener);

        picturePopup = new PictureScanPopup(this);
        picturePopup.setOnDismissListener(onDismissListener);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(ondeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        deleteInfoPopup = new AlertPopup(this);
        deleteInfoPopup.setOnAlertListener(onDeleteInfoListener);
        deleteInfoPopup.setOnDismissListener(onDismissListener);

        rejectPopup = new ResumptionRejectPopup(this);
        rejectPopup.setOnDismissListener(onDismissListener);

        selectedHashMap = new HashMap<>();
        rddbList = new ArrayList<>();
        pictureList = new ArrayList<>();

        // The 6 matches the six-picture cap that onAdd enforces when it opens the album.
        adapter = new ResumptionPictureAdapter(this, pictureList, null, 6, 4, true);
        adapter.setOnAddPictureListener(pictureListener);
        my_gridview.setAdapter(adapter);

        mPermissionsChecker = new PermissionsChecker(this);

        action = new DeputiesAction(this);

        // Pictures already on the server are kept as this prefix + relative path
        pictureUrl = util.getServiceUrl();

        // Underlines the rejection link, which setData only shows for rejected records.
        txt_reject.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_reject.getPaint().setAntiAlias(true);

        // No participants are loaded for a new record, and save falls back to the current user's
        // id, so the label matches what gets sent.
        if (personalInfo == null && deatilInfo == null) {
            txt_personnel.setText(eaApp.getCurUser().getPersonname());
        }

        if (personalInfo != null) {
            topBar.setRightTextContent(R.string.add_campaign_detail_delete);

            // The dialog is dismissed in onSuccess once the detail reply arrives, with the server
            // message on failure.
            showProgressDialog("");
            request(GET_PERSONAL_RESUMPTION_DETAIL, true);
        }

        if (deatilInfo != null) {
            setData();
        }
    }

    /**
     * Builds a path in the app image directory from the current time. Two calls in the same
     * millisecond would give the same name, since nothing else varies.
     */
    private String initTempFilePath() {
        Date date = new Date(System.currentTimeMillis());
        String filename = formatter.format(date) + ".jpg";
        return eaApp.getImgDir() + File.separator + filename;
    }


    /**
     * The back arrow goes through the unsaved-changes check. The right text deletes the record,
     * and its label is only set when personalInfo was passed.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            showAlert();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {
            setWindowAlpha(0.5f);
            // Confirming calls onDeleteInfoListener, which sends DELETE_RESUMPTION with
            // personalInfo's id.
            deleteInfoPopup.setValue(getResources().getString(R.string.resumption_list_delete_hint));
            deleteInfoPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the type picker with request code 1 and passes the current text. The
                // chosen item comes back in onActivityResult under "PUSH_MESSAGE".
                case R.id.linear_type:
                    String request = txt_type.getText().toString();
                    Intent intent = new Intent(AddResumptionActivity.this, CampaignTypeActivity.class);
                    intent.putExtra("REQUEST", request);
                    intent.putExtra("isAll", false);
                    intent.putExtra("typeName", "cv_lztypedesc");
                    startActivityForResult(intent, 1);
                    setAnim(8194);
                    break;
                // Save passes "1" and both other buttons pass "2" as the record's condition.
                // btn_update sits in linear_update, which setData swaps in for users of type "2".
                case R.id.btn_save:
                    save("1");
                    break;
                case R.id.btn_ok:
                    save("2");
                    break;
                case R.id.btn_update:
                    save("2");
                    break;
                case R.id.linear_time:
                    setWindowAlpha(0.5f);
                    popup.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.linear_reject:
                    setWindowAlpha(0.5f);
                    // linear_reject is only made visible by setData, so deatilInfo is set whenever
                    // this runs.
                    rejectPopup.setReject(deatilInfo.getAborreason());
                    rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
            }
        }
    };

    /**
     * Position equal to pictureList.size() is the add tile after the last picture. Any other
     * position previews that picture. Delete and rotate use positions below the size.
     */
    private ResumptionPictureAdapter.OnAddPictureListener pictureListener = new ResumptionPictureAdapter.OnAddPictureListener() {
        @Override
        public void onAdd(int position) {
            if (position == pictureList.size()) {
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };

                // Without camera and storage permission only the permission request starts, and
                // the user has to tap add again afterwards.
                if (mPermissionsChecker.lacksPermissions(permissions)) {
                    startPermissionsActivity(permissions);
                } else {
                    // Asks the album for at most the free slots. For example, with 4 pictures
                    // picSum is 2 and "2" is passed with request code 7. At 6 pictures nothing
                    // opens.
                    int picSum = 6 - pictureList.size();
                    if (picSum > 0) {
                        doStartActivityForResult(AddResumptionActivity.this, AlbumActivity.class, 7, picSum + "");
                    }
                }
            } else {
                setWindowAlpha(0.5f);
                picturePopup.setPicture(pictureList.get(position));
                picturePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onDelete(int position) {
            // The position is stored and only removed when the user confirms in deletePopup.
            if (position < pictureList.size()) {
                deleteIndex = position;
                setWindowAlpha(0.5f);
                deletePopup.setValue(getResources().getString(R.string.album_camera_delete));
                deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            }
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String path) {
            if (bitmap != null && position < pictureList.size()) {
                String filePath;
                // Server and album pictures are left alone, but a temp file made here is deleted
                // before its rotated copy is saved under a new temp name. Either way the slot then
                // holds a local path, so it is uploaded again.
                if (path.contains(pictureUrl)) {
                    filePath = initTempFilePath();
                } else {
                    // Only files inside the app image directory are removed, so pictures picked
                    // from the album stay on the device.
                    if (path.startsWith(eaApp.getImgDir() + File.separator)) {
                        new File(path).delete();
                    }
                    filePath = initTempFilePath();
                }
                // Saves the bitmap turned 90 degrees at quality 100 to the new path. Replacing the
                // slot then makes sendPicture upload it as a local file.
                ImageUtils.saveImage(ImageUtils.rotaingImageView(90, bitmap), filePath, 100);
                pictureList.set(position, filePath);
                adapter.setData(pictureList, null);
            }
        }
    };


    private HaveCheckTimePopup.OnCheckTimeListener onCheckTimeListener = new HaveCheckTimePopup.OnCheckTimeListener() {
        @Override
        public void onSelected(String str, String request) {
            // str is shown to the user and request is kept for sending, so display and payload
            // stay separate.
            popup.dismiss();
            txt_time.setText(str);
            time = request;
        }
    };

    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            doFinish();
        }
    };

    private AlertPopup.OnAlertListener ondeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The guard ignores a confirm with no pending index, and the reset stops a second
            // confirm from removing another picture.
            if (deleteIndex != -1) {
                pictureList.remove(deleteIndex);
                adapter.setData(pictureList, null);
                deleteIndex = -1;
            }
        }
    };

    private AlertPopup.OnAlertListener onDeleteInfoListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            showProgressDialog("");
            request(DELETE_RESUMPTION, true);
        }
    };

    /**
     * Closes at once only if name, content, time, type, participants and pictures are all empty;
     * the remark is not checked. Loaded or new records with the current user as participant still
     * count as empty here, because rddbList stays empty for new ones.
     */
    private void showAlert() {
        String name = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        if (TextUtils.isEmpty(name) && rddbList.size() <= 0 && TextUtils.isEmpty(time) && TextUtils.isEmpty(content) && currType == null && pictureList.size() <= 0) {
            doFinish();
        } else {
            setWindowAlpha(0.5f);
            alertPopup.setValue(getResources().getString(R.string.dialog_content));
            alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast. The title must be 10 to
     * 100 characters, a type and time must be set, content at least 20, remark at most 250, and at
     * least one picture is needed. For example, a 9-character title shows hint3 and nothing is
     * sent.
     */
    private void save(String type) {
        String name = edit_name.getText().toString();
        String content = edit_content.getText().toString();
        String remark = edit_remark.getText().toString();

        if (name.length() < 10) {
            CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_name_hint3), Toast.LENGTH_SHORT);
            return;
        }

        if (name.length() > 100) {
            CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_name_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if (currType == null) {
            CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_type_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(time)) {
            CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_start_hint), Toast.LENGTH_SHORT);
            return;
        }

        if (content.length() < 20) {
            CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_content_hint2), Toast.LENGTH_SHORT);
            return;
        }

        if (!TextUtils.isEmpty(remark)) {
            if (remark.length() > 250) {
                CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_remark_hint), Toast.LENGTH_SHORT);
                return;
            }
        }

        if (pictureList.size() == 0) {
            CommonUtils.showToast(AddResumptionActivity.this, getResources().getString(R.string.add_resumption_picturel_hint), Toast.LENGTH_SHORT);
            return;
        }

        insertInfo = new InsertResumptionInfo();
        insertInfo.setTitle(name);
        insertInfo.setTypedesc(currType.getCodeid());
        insertInfo.setSharetime(time);
        insertInfo.setContent(content);
        insertInfo.setMemo(remark);
        insertInfo.setCondition(type);
        // The participants shown are sent as "a,b,c"; a new record, with none loaded, sends the
        // current user.
        String attendelist = "";
        for (GetRddbListRetInfo.RddbListItem lp : rddbList) {
            attendelist += (TextUtils.isEmpty(attendelist) ? "" : ",") + lp.getUcml_useroid();
        }
        insertInfo.setAttendelist(TextUtils.isEmpty(attendelist) ? eaApp.getCurUser().getUcml_useroid() : attendelist);
        insertInfo.setImagelist("");

        // An empty record id later selects INSERT_RESUMPTION. A loaded record keeps its id and
        // organizer so EDIT_RESUMPTION_INFO is used.
        if (deatilInfo == null) {
            insertInfo.setU_res_mainoid("");
        } else {
            insertInfo.setOrganizeroid(deatilInfo.getOrganizeroid());
            insertInfo.setU_res_mainoid(deatilInfo.getU_res_mainoid());
        }

        // The dialog stays open through the upload and the request. It closes in onPostExecute on
        // a conversion failure, in onAsyncTaskResult on upload failure, or in onSuccess.
        showProgressDialog("");
        if (pictureList.size() == 0) {
            if (TextUtils.isEmpty(insertInfo.getU_res_mainoid())) {
                request(INSERT_RESUMPTION, true);
            } else {
                request(EDIT_RESUMPTION_INFO, true);
            }
        } else {
            sendPicture();
        }
    }

    /**
     * Prepares upload files in the background, then starts PostFileAsyncTask on the result. The
     * upload reply comes back through onAsyncTaskResult under PostFileAsyncTask.ADDRESS.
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
                // Converted JPEGs are written into this directory, so it must exist before the
                // loop.
                File f = new File(eaApp.getImgDir());
                if (!f.exists()) {
                    FileOperation.createDir(eaApp.getImgDir());
                }

                List<File> files = new ArrayList<>();
                for (int i = 0; i < pictureList.size(); i++) {
                    String s = pictureList.get(i);
                    // Only local pictures are uploaded; PNG and unfinished downloads are re-saved as JPEG first
                    if (!s.contains(pictureUrl)) {
                        if (s.contains(".png") || s.contains(".PNG") || s.contains(".downloading")) {
                            Bitmap inputStream = PictureUtil.getimage(s);
                            // The copy is named after the current milliseconds, for example
                            // 1700000000000.jpg, in the image directory.
                            String hePngTempFilePath = PictureUtil.saveFile(inputStream, eaApp.getImgDir(), System.currentTimeMillis() + ".jpg");
                            // One failed conversion stops the whole save. onPostExecute then only
                            // closes the dialog, with no message.
                            if (hePngTempFilePath == null) {
                                return null;
                            }
                            File hePngTempFile = new File(hePngTempFilePath);
                            files.add(hePngTempFile);
                        } else {
                            files.add(new File(s));
                        }
                    }
                }
                // Holds only local pictures. Server pictures are added back as paths in
                // onAsyncTaskResult, so a list with none still gets posted.
                return files;
            }

            @Override
            protected void onPostExecute(List<File> result) {
                if (result == null) {
                    dismissProgressDialog("");
                    return;
                }
                PostFileAsyncTask myTask = new PostFileAsyncTask(AddResumptionActivity.this, result, false);
                myTask.execute("FolderAll");
                super.onPostExecute(result);
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * Handles only the upload reply. The image list puts existing server paths, with the prefix
     * stripped, before the newly uploaded ones. For example, [pictureUrl+"a/1.jpg", "/sd/x.jpg"]
     * with reply "b/2.jpg" gives "a/1.jpg,b/2.jpg". Server pictures always come first, whatever
     * their place in the grid.
     */
    @Override
    public void onAsyncTaskResult(String s, String result) {
        super.onAsyncTaskResult(s, result);
        if (PostFileAsyncTask.ADDRESS.equals(s)) {
            CommonAsyncTaskRetInfoVO retVo = JsonUtil.readObjectFromJson(result, CommonAsyncTaskRetInfoVO.class);

            if (retVo != null && retVo.isSucc()) {
                uploadPictureSucc = retVo.getMsg();
                String str = "";
                for (String s1 : pictureList) {
                    if (s1.contains(pictureUrl)) {
                        if (TextUtils.isEmpty(str)) {
                            str = s1.replace(pictureUrl, "");
                        } else {
                            str = str + "," + s1.replace(pictureUrl, "");
                        }
                    }
                }

                if (!TextUtils.isEmpty(str)) {
                    uploadPictureSucc = str + "," + uploadPictureSucc;
                }

                insertInfo.setImagelist(uploadPictureSucc);

                if (TextUtils.isEmpty(insertInfo.getU_res_mainoid())) {
                    request(INSERT_RESUMPTION, true);
                } else {
                    request(EDIT_RESUMPTION_INFO, true);
                }

            } else {
                // On failure the dialog closes and the server message is shown only if the reply
                // could be parsed.
                dismissProgressDialog("");
                if (retVo != null) {
                    CommonUtils.showToast(AddResumptionActivity.this, retVo.getMsg(), Toast.LENGTH_LONG);
                }
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Task codes passed to request and handled in both doInBackground and onSuccess. Any new code
     * needs a case in each.
     */
    private static final int GET_PERSONAL_RESUMPTION_DETAIL = 19;
    private static final int INSERT_RESUMPTION = 15;
    private static final int EDIT_RESUMPTION_INFO = 16;
    private static final int DELETE_RESUMPTION = 17;

    /**
     * Maps each task code to a DeputiesAction call for the current user. The detail and delete
     * codes read personalInfo's id, and the insert and edit codes send insertInfo as save and the
     * upload reply left it.
     */
    @Override
    public Object doInBackground(int taskCode, String directory) throws HttpException {
        switch (taskCode) {
            case GET_PERSONAL_RESUMPTION_DETAIL:
                return action.getPersonalResumptionDetail(eaApp.getCurUser(), personalInfo.getU_res_mainoid());
            case INSERT_RESUMPTION:
                return action.insertResumption(eaApp.getCurUser(), insertInfo);
            case EDIT_RESUMPTION_INFO:
                return action.editResumption(eaApp.getCurUser(), insertInfo);
            case DELETE_RESUMPTION:
                return action.deleteResumption(eaApp.getCurUser(), personalInfo.getU_res_mainoid());
            default:
                return null;
        }
    }

    /**
     * Null replies are ignored. After a successful insert, edit or delete, RESULT_OK is set before
     * finishing so the caller knows to refresh. Failures keep the screen open and show the server
     * message.
     */
    @Override
    public void onSuccess(int taskCode, Object data) {
        super.onSuccess(taskCode, data);
        if (null != data) {
            CommonAsyncTaskRetInfoVO retinfo;
            switch (taskCode) {
                case GET_PERSONAL_RESUMPTION_DETAIL:
                    // The form is only filled after a successful reply, so a failed fetch leaves
                    // the fields empty.
                    deatilInfo = (GetPersonalResumptionDetailRetInfo) data;
                    if (deatilInfo.isSucc()) {
                        dismissProgressDialog("");
                        setData();
                    } else {
                        dismissProgressDialog(deatilInfo.getMsg());
                    }
                    break;
                case INSERT_RESUMPTION:
                    retinfo = (CommonAsyncTaskRetInfoVO) data;
                    if (retinfo.isSucc()) {
                        dismissProgressDialog(retinfo.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(retinfo.getMsg());
                    }
                    break;
                case EDIT_RESUMPTION_INFO:
                    retinfo = (CommonAsyncTaskRetInfoVO) data;
                    if (retinfo.isSucc()) {
                        dismissProgressDialog(retinfo.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(retinfo.getMsg());
                    }
                    break;
                case DELETE_RESUMPTION:
                    retinfo = (CommonAsyncTaskRetInfoVO) data;
                    if (retinfo.isSucc()) {
                        dismissProgressDialog(retinfo.getMsg());
                        setResult(Activity.RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(retinfo.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies deatilInfo into the form and the shared lists. It appends to rddbList,
     * selectedHashMap and pictureList without clearing them first.
     */
    private void setData() {
        edit_name.setText(deatilInfo.getTitle());
        edit_content.setText(deatilInfo.getContent());
        edit_remark.setText(deatilInfo.getMemo());
        txt_type.setText(deatilInfo.getTypedescz());

        // Builds a type item from the stored code and name so save can read getCodeid without the
        // picker being opened.
        currType = new GetDisByNameRetInfo.DisListItem();
        currType.setCodeid(deatilInfo.getTypedesc());
        currType.setCodename(deatilInfo.getTypedescz());

        time = deatilInfo.getSharetime();
        txt_time.setText(deatilInfo.getSharetime());

        // Condition "4" with a reason shows the rejection link and opens the reason popup right
        // away.
        if (!TextUtils.isEmpty(deatilInfo.getAborreason()) && deatilInfo.getCondition().equals("4")) {
            linear_reject.setVisibility(View.VISIBLE);
            setWindowAlpha(0.5f);
            rejectPopup.setReject(deatilInfo.getAborreason());
            rejectPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        } else {
            linear_reject.setVisibility(View.GONE);
        }

        // Each attendee becomes a list item and is also filed under its organization id, creating
        // the group list the first time an id is seen.
        for (GetPersonalResumptionDetailRetInfo.attendePersonallist sdp : deatilInfo.getAttendelist()) {
            GetRddbListRetInfo.RddbListItem listItem = new GetRddbListRetInfo.RddbListItem();
            listItem.setPersonname(sdp.getPersonname());
            listItem.setUcml_useroid(sdp.getParticipationeroid());
            listItem.setUcml_divisionoid(sdp.getOrgid());
            rddbList.add(listItem);

            if (selectedHashMap.get(sdp.getOrgid()) == null) {
                ArrayList<GetRddbListRetInfo.RddbListItem> arrayList = new ArrayList<>();
                arrayList.add(listItem);
                selectedHashMap.put(sdp.getOrgid(), arrayList);
            } else {
                selectedHashMap.get(sdp.getOrgid()).add(listItem);
            }
        }

        // Names are joined with "、", so a reader sees A、B while save sends the ids as "u1,u2".
        String personStr = "";
        for (GetRddbListRetInfo.RddbListItem lp : rddbList) {
            if (TextUtils.isEmpty(personStr)) {
                personStr += lp.getPersonname();
            } else {
                personStr += "、" + lp.getPersonname();
            }
        }
        txt_personnel.setText(personStr);

        // Adding the pictureUrl prefix marks these as server pictures, so sendPicture skips them
        // and onAsyncTaskResult strips the prefix again.
        for (GetPersonalResumptionDetailRetInfo.picturelist pic : deatilInfo.getImglist()) {
            pictureList.add(pictureUrl + pic.getFolderpath());
        }

        adapter.setData(pictureList, null);

        // Users of type "2" get the update button in place of save and submit.
        if (eaApp.getCurUser().getUsertype().equals("2")) {
            linear_common.setVisibility(View.GONE);
            linear_update.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK results are used. Code 7 appends album paths, 1 sets the type, and 2 replaces
     * the participants.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7:
                    // The album was told how many slots were free, so appending keeps the grid
                    // within six.
                    ArrayList<String> paths = data.getStringArrayListExtra("selected");
                    if (paths != null && paths.size() > 0) {
                        pictureList.addAll(paths);
                        adapter.setData(pictureList, null);
                    }
                    break;

                case 1:
                    currType = (GetDisByNameRetInfo.DisListItem) data.getSerializableExtra("PUSH_MESSAGE");
                    txt_type.setText(currType.getCodename());
                    break;
                case 2:
                    // The returned map replaces the old one. The flattened order follows HashMap
                    // iteration, so groups may appear in any order in the label and in
                    // attendelist.
                    rddbList.clear();
                    selectedHashMap = (HashMap<String, ArrayList<GetRddbListRetInfo.RddbListItem>>) data.getSerializableExtra("hashMap");
                    for (Map.Entry<String, ArrayList<GetRddbListRetInfo.RddbListItem>> listEntry : selectedHashMap.entrySet()) {
                        ArrayList<GetRddbListRetInfo.RddbListItem> returnRddbList = listEntry.getValue();
                        rddbList.addAll(returnRddbList);
                    }

                    String str = "";
                    for (GetRddbListRetInfo.RddbListItem lp : rddbList) {
                        if (TextUtils.isEmpty(str)) {
                            str += lp.getPersonname();
                        } else {
                            str += "、" + lp.getPersonname();
                        }
                    }
                    txt_personnel.setText(str);
                    break;
            }
        }
    }
}
