/*
 * Edits one memo, either blank for a new entry or prefilled from a LetterInfo passed in the
 * intent, which is then refreshed from the server. Typing reveals a Done text button that saves
 * through request 77, and view mode loads through request 78. Both requests go through
 * BaseActivity's request, doInBackground and onSuccess cycle, keyed by the integer codes. The edit
 * field, the date label and currLetter are shared between the UI callbacks and doInBackground.
 * Leaving by back or by the left image returns RESULT_OK, so the list screen reloads.
 */
package com.cyvadex.deputies.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.util.DateUtil;
import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.common.library.webapi.vo.response.GetLetterListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLetterRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.Date;

public class MemorandumActivity extends BaseActivity {
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener=new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {
            // Nothing is sent while the field is empty, and the Done text stays visible in that
            // case.
            if(!TextUtils.isEmpty(edit_content.getText().toString())){
                showProgressDialog("");
                request(77,true);
            }
        }

        @Override
        public void onLeftImgClicked() {
            // Same as onBackPressed: RESULT_OK is returned even when nothing was saved, which
            // makes MemorandumListActivity reload its first page.
            setResult(RESULT_OK);
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }
    };

    private EditText edit_content;
    private TextView txt_data;
    private GetLetterListRetInfo.LetterInfo currLetter;//当前某一行信息
    /**
     * Holds the PUSH_MESSAGE extra. A value of 0, which is also the default when the extra is
     * absent, selects add mode; any other value selects view mode.
     */
    private int code;
    private DeputiesAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorandum);
        initView();
    }

    private void initView() {
        code =getIntent().getIntExtra("PUSH_MESSAGE",0);
        currLetter=(GetLetterListRetInfo.LetterInfo) getIntent().getSerializableExtra("letterInfo");
        topBar = new TopBarViewHolder(this);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        txt_data =(TextView)findViewById(R.id.txt_data);
        edit_content =(EditText)findViewById(R.id.edit_content);
        action=new DeputiesAction(this);
        // In view mode the fields are filled from the passed LetterInfo so something shows at
        // once, and request 78 then replaces them with the server copy. currLetter must be
        // non-null here, or getLettercontext throws.
        if(code==0){
            topBar.setTitleContent(R.string.mine_memorandum_add);
            txt_data.setText(DateUtil.getFormatTime(new Date()));
        }else{
            topBar.setTitleContent(R.string.news_detail_title);
            edit_content.setText(currLetter.getLettercontext());
            txt_data.setText(currLetter.getEdittimec());
            showProgressDialog("");
            request(78,true);
        }
        // Registered after the initial setText calls, so the prefill does not trigger it. Any
        // later change, including the text set by a successful load, shows Done and stamps the
        // date label with the current time.
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                topBar.setRightTxtVisibility(View.VISIBLE);
                topBar.setRightTextContent(R.string.Done);
                txt_data.setText(DateUtil.getFormatTime(new Date()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 77:
                String lettercontext=edit_content.getText().toString();
                // With no currLetter the letter id goes out as an empty string; otherwise the
                // passed letter's id is sent with the current content.
                String letteroid="";
                if(currLetter!=null){
                    letteroid=currLetter.getLetteroid();
                }
                return action.setLetter(eaApp.getCurUser(),letteroid,lettercontext);
            case 78:
                return action.getLetterInfo(eaApp.getCurUser(),currLetter.getLetteroid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 77:
                    dismissProgressDialog("");
                    CommonAsyncTaskRetInfoVO vo=(CommonAsyncTaskRetInfoVO)result;
                    // On success the Done text is hidden until the next edit, and in add mode the
                    // screen also closes with RESULT_OK. The server message is toasted in both
                    // outcomes.
                    if(vo.isSucc()){
                        topBar.setRightTxtVisibility(View.GONE);
                        if(code==0){
                            setResult(RESULT_OK);
                            doFinish();
                        }
                        CommonUtils.showToast(this,vo.getMsg(),Toast.LENGTH_LONG);
                    }else{
                        CommonUtils.showToast(this,vo.getMsg(),Toast.LENGTH_LONG);
                    }
                    break;
                case 78:
                    dismissProgressDialog("");
                    GetLetterRetInfo getLetterRetInfo=(GetLetterRetInfo)result;
                    if(getLetterRetInfo.isSucc()){
                        // Setting the content fires the TextWatcher, which writes the current time
                        // into the date label. The next line must follow this one so the server's
                        // edit time overwrites it.
                        edit_content.setText(getLetterRetInfo.getLettercontext());
                        txt_data.setText(getLetterRetInfo.getEdittimec());
                    }else{
                        CommonUtils.showToast(this,getLetterRetInfo.getMsg(),Toast.LENGTH_LONG);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int stateCode, Object result) {
        super.onFailure(requestCode, stateCode, result);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        doFinish();
    }
}
