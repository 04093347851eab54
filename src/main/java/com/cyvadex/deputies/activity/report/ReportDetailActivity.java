/*
 * Shows one survey or briefing report and lets the user delete it if the report allows editing.
 * initView reads the list item and a type flag from the intent, wires the views and adapters, and
 * starts request 56. doInBackground turns request 56 into a detail fetch and request 58 into a
 * delete, both keyed by the report's u_inv_mainoid. onSuccess fills the title, HTML content,
 * author name, picture grid and attachment list, or closes the screen with RESULT_OK after a
 * delete. Deletion runs from the top-bar text through a confirmation popup to request 58.
 */
package com.cyvadex.deputies.activity.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionDetailRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetPersonalResumptionRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportInfoRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetReportListRetInfo;
import com.cyvadex.common.ui.component.AlertPopup;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.MyGridView;
import com.cyvadex.common.ui.view.MyListView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.activity.resumption.ScanPictureActivity;
import com.cyvadex.deputies.adapter.home.ReportFolderListAdapter;
import com.cyvadex.deputies.adapter.home.ResumptionPictureAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

/**
 * 简报 / 调研 详情
 */
public class ReportDetailActivity extends BaseActivity {

    /**
     * Report picked in the list and passed as the "item" extra; its iscanedit flag decides whether
     * delete is offered, and its u_inv_mainoid keys both the detail load and the delete.
     */
    private GetReportListRetInfo.ReportInfo reportInfo;

    private TextView txt_name;
    private TextView txt_content;
    private RelativeLayout linear_personnel;
    private TextView txt_personnel;

    private RelativeLayout linear_picture;
    private MyGridView my_gridview;
    private LinearLayout linear_folder;
    private MyListView listview;

    /**
     * Filled in place by onSuccess and shared by reference with the grid adapter and the picture
     * viewer; holds folder entries of type "1" turned into picture items.
     */
    private List<GetPersonalResumptionDetailRetInfo.picturelist> pictureList;
    /**
     * Folder entries of type "0", shown as attachment rows.
     */
    private List<GetReportInfoRetInfo.FolderInfo> enclosureList;

    private ResumptionPictureAdapter adapter;
    private ReportFolderListAdapter folderListAdapter;

    private DeputiesAction action;

    //0是调研 1是简报
    private int requestCode;

    private AlertPopup deletePopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    private void initView() {

        // An absent "PUSH_MESSAGE" extra reads as 0, so the survey title is the default; every
        // value other than 0 gives the briefing title.
        requestCode = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        reportInfo = (GetReportListRetInfo.ReportInfo) getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        if (requestCode == 0) {
            topBar.setTitleContent(R.string.survey_detail_title);
        } else {
            topBar.setTitleContent(R.string.debriefing_detail_title);
        }
        //可编辑时显示删除按钮
        if (reportInfo.getIscanedit() == 1) {
            // Delete text appears only when iscanedit is exactly 1; otherwise the top bar has no
            // right text and the delete popup cannot be reached.
            topBar.setRightTextContent(R.string.add_campaign_detail_delete);
        }

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_content = (TextView) findViewById(R.id.txt_content);
        linear_personnel = (RelativeLayout) findViewById(R.id.linear_personnel);
        txt_personnel = (TextView) findViewById(R.id.txt_personnel);

        linear_picture = (RelativeLayout) findViewById(R.id.linear_picture);
        my_gridview = (MyGridView) findViewById(R.id.my_gridview);
        linear_folder = (LinearLayout) findViewById(R.id.linear_folder);
        listview = (MyListView) findViewById(R.id.listview);

        pictureList = new ArrayList<>();
        enclosureList = new ArrayList<>();

        // The adapter is given the same list object that onSuccess later clears, refills and
        // passes again through setData.
        adapter = new ResumptionPictureAdapter(this, null, pictureList, 6, 4, false);
        adapter.setOnAddPictureListener(pictureListener);
        my_gridview.setAdapter(adapter);

        folderListAdapter = new ReportFolderListAdapter(this, enclosureList);
        folderListAdapter.setOnReportFolderListListener(listListener);
        listview.setAdapter(folderListAdapter);
        action = new DeputiesAction(this);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        // Attachments stay hidden until a loaded detail has at least one type "0" entry.
        linear_folder.setVisibility(View.GONE);
        showProgressDialog("");
        // Request 56 is the detail load; its reply arrives in onSuccess, which closes this
        // progress dialog.
        request(56, true);
    }

    @Override
    public Object doInBackground(int requestType, String tag) throws HttpException {
        // Request types other than 56 and 58 return null, which onSuccess ignores.
        Object obj = null;
        switch (requestType) {
            case 56:
                obj = action.getReportInfo(eaApp.getCurUser(), reportInfo.getU_inv_mainoid());
                break;
            case 58:
                obj = action.deleteReportInfo(eaApp.getCurUser(), reportInfo.getU_inv_mainoid());
                break;
        }
        return obj;
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        super.onSuccess(requestType, result);
        if (result == null) {
        } else {
            switch (requestType) {
                case 56:
                    GetReportInfoRetInfo getReportInfoRetInfo = (GetReportInfoRetInfo) result;
                    if (getReportInfoRetInfo.isSucc()) {
                        dismissProgressDialog("");

                        txt_name.setText(getReportInfoRetInfo.getTitle());
                        // Content is parsed as HTML, so markup in it becomes styled text instead
                        // of showing literally.
                        txt_content.setText(Html.fromHtml(getReportInfoRetInfo.getContent()));
                        txt_personnel.setText(getReportInfoRetInfo.getRealname());


                        //先清空数据
                        pictureList.clear();
                        enclosureList.clear();
                        // Entries are sorted by foldertype: "1" becomes a picture, "0" an
                        // attachment, and an empty or any other type is dropped. Example: types
                        // "1", "0", "", "1" give two pictures and one attachment.
                        List<GetReportInfoRetInfo.FolderInfo> folderlist = getReportInfoRetInfo.getFolderlist();
                        if (folderlist.size() > 0) {
                            for (GetReportInfoRetInfo.FolderInfo folderInfo : folderlist) {
                                if (TextUtils.isEmpty(folderInfo.getFoldertype())) {
                                    continue;
                                }
                                if (folderInfo.getFoldertype().equals("1")) {
                                    // Only the folder oid and path are carried over, as the
                                    // picture's photo oid and path.
                                    GetPersonalResumptionDetailRetInfo.picturelist vo = new GetPersonalResumptionDetailRetInfo.picturelist();
                                    vo.setU_res_photooid(folderInfo.getU_inv_folderoid());
                                    vo.setFolderpath(folderInfo.getFolderpath());
                                    pictureList.add(vo);
                                } else if (folderInfo.getFoldertype().equals("0")) {
                                    //附件
                                    enclosureList.add(folderInfo);

                                }
                            }

                            // The picture section is only ever made visible here; with no pictures
                            // it keeps the visibility it already had.
                            if (pictureList.size() > 0) {
                                linear_picture.setVisibility(View.VISIBLE);
                                adapter.setData(null, pictureList);
                            }

                            if (enclosureList.size() > 0) {
                                linear_folder.setVisibility(View.VISIBLE);
                            } else {
                                linear_folder.setVisibility(View.GONE);
                            }
                            // Passed even when empty, so rows from an earlier load are replaced.
                            folderListAdapter.setData(enclosureList);
                        }


                    } else {
                        // On a failed reply the dialog closes with the server message and the
                        // views keep their earlier content.
                        dismissProgressDialog(getReportInfoRetInfo.getMsg());
                    }
                    break;
                case 58:
                    CommonAsyncTaskRetInfoVO infoVO = (CommonAsyncTaskRetInfoVO) result;
                    if (infoVO.isSucc()) {
                        dismissProgressDialog("");
                        // RESULT_OK signals that the report is gone; ReportListActivity answers
                        // any RESULT_OK by asking its current fragment to reload.
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(infoVO.getMsg());
                    }
                    break;
            }
        }
    }

    private ResumptionPictureAdapter.OnAddPictureListener pictureListener = new ResumptionPictureAdapter.OnAddPictureListener() {
        @Override
        public void onAdd(int position) {
            //跳转到图片浏览界面
            GetPersonalResumptionRetInfo.PersonalResumptionListItem item = new GetPersonalResumptionRetInfo.PersonalResumptionListItem();
            // The viewer gets a new wrapper item holding every current picture, and the tapped
            // position travels as the request code.
            item.getImglist().addAll(pictureList);
            doStartActivityForResult(ReportDetailActivity.this, ScanPictureActivity.class, position, "item", item);
        }

        @Override
        public void onChange(int position, Bitmap bitmap, String path) {

        }

        @Override
        public void onDelete(int position) {
        }
    };

    private ReportFolderListAdapter.OnReportFolderListListener listListener = new ReportFolderListAdapter.OnReportFolderListListener() {
        @Override
        public void onItemClick(GetReportInfoRetInfo.FolderInfo item) {
            String path = item.getFolderpath();
            // The stored path is appended straight onto the service base URL, so it has to be
            // relative to it; the resulting URI is handed to whatever app handles ACTION_VIEW.
            Uri datauri = Uri.parse(util.getServiceUrl() + path);
            Intent intent = new Intent(Intent.ACTION_VIEW, datauri);
            startActivity(intent);
        }
    };

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The popup is closed first so it does not stay over the progress dialog while the
            // delete runs.
            deletePopup.dismiss();
            showProgressDialog("");
            request(58, true);
        }
    };
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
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
            //出现弹窗
            setWindowAlpha(0.5f);
            // The window is dimmed to half opacity, then the confirmation text is set and the
            // popup is shown centered over the content view.
            deletePopup.setValue(getResources().getString(R.string.report_list_delete_hint));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }
    };


}
