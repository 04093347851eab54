/*
 * Shows the current user's duty statistics as a two-column table: the left list holds category
 * names and the right list holds counts, with an added first row that holds the sum of all counts.
 * initView reads the "title" extra, wires the views and starts request 35. doInBackground fetches
 * the statistics through DeputiesAction with accepttype, and onSuccess then runs getData,
 * findTitleTextViewIds, initTableView and setDatas in that order. lvzhilist feeds both the table
 * rows and the left-row click handler, so a row position is also an index into that list.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTomgjiDBTRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.common.ui.view.SyncHorizontalScrollView;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.table.AbsCommonAdapter;
import com.cyvadex.deputies.adapter.table.AbsViewHolder;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.deputies.service.TableModel;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResumptionRepresentativeTableActivity extends BaseActivity {
    private LinearLayout right_title_container;
    private ListView leftListView;
    private ListView rightListView;
    private SyncHorizontalScrollView titleHorScv;
    private SyncHorizontalScrollView contentHorScv;
    private AbsCommonAdapter<TableModel> mLeftAdapter;
    private AbsCommonAdapter<TableModel> mRightAdapter;
    private SparseArray<TextView> mTitleTvArray;
    private TextView tv_table_title_left;
    /**
     * Passed as the third argument to getLvzhiTongjiDB each time request 35 runs.
     */
    private String accepttype="C";
    /**
     * Holds the column headers; findTitleTextViewIds reads only index 0.
     */
    private String[] titleArray = new String[]{"数量"};
    private GetUserPowerRetInfo.UserPowerInfo titleInfo;
    private GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo dbtInfo;
    private DeputiesAction action;
    /**
     * Row source for both adapters and the click handler. Index 0 is the total row that getData
     * builds, and the server's entries follow in the order they arrived.
     */
    private List<GetLvzhiTongjiDBRetInfo.TongjiDBInfo> lvzhilist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_representative_table);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    ////初始化控件
    private void initView(){
        // titleInfo is dereferenced a few lines below, so the launching intent must carry a
        // "title" extra.
        titleInfo = (GetUserPowerRetInfo.UserPowerInfo)getIntent().getSerializableExtra("title");
        dbtInfo = (GetLvzhiTomgjiDBTRetInfo.LvzhiTongjiDbtInfo)getIntent().getSerializableExtra("item");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(titleInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        action = new DeputiesAction(this);
        lvzhilist = new ArrayList<GetLvzhiTongjiDBRetInfo.TongjiDBInfo>();
        // Must run before the listener below is attached, because leftListView is assigned inside
        // findByid.
        findByid();
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the total row with codeid "0", which matches no single category,
                // so it opens nothing. Other positions index lvzhilist directly because both
                // adapters were filled from it in the same order.
                if(position>0) {
                    doStartActivity(ResumptionRepresentativeTableActivity.this, PersonalTreeResumptionActivity.class
                            , "item", lvzhilist.get(position), "dbId", eaApp.getCurUser().getUcml_useroid());
                }
            }
        });
        // The dialog stays up until onSuccess dismisses it, with an empty message on success or
        // the server message on failure.
        showProgressDialog("");
        request(35,true);

    }

    @Override
    public Object doInBackground(int requestCode, String id)
            throws HttpException {
        String ucml_useroid = eaApp.getCurUser().getUcml_useroid();
        // Only request code 35 is handled; any other code returns null.
        switch (requestCode) {
            case 35:
                return action.getLvzhiTongjiDB(eaApp.getCurUser(), ucml_useroid,accepttype);
            default:
                break;
        }
        return null;
    }
    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode,result);
        switch (requestCode) {
            case 35:
                if (result != null) {
                    GetLvzhiTongjiDBRetInfo info = (GetLvzhiTongjiDBRetInfo)result;
                    // The order matters here: getData fills lvzhilist before setDatas reads it,
                    // and initTableView creates the adapters that setDatas fills.
                    if (info.isSucc()) {
                        dismissProgressDialog("");
                        getData(info);
                        findTitleTextViewIds();
                        initTableView();
                        setDatas();
                    } else {
                        dismissProgressDialog(info.getMsg());
                    }
                }
                break;
            default:
                break;
        }
    }

    ////根据返回的数据生成列表,首行为履职总数
    private void getData(GetLvzhiTongjiDBRetInfo info){
        // Clearing first keeps a repeated response from adding a second total row and duplicate
        // entries.
        lvzhilist.clear();
        // Example: entries with counts 3, 5 and 2 give Total 10, and the list becomes [履职总数 10, 3,
        // 5, 2]. getLvzhilist is iterated here and appended below, so it must not return null.
        int Total=0;
        for(GetLvzhiTongjiDBRetInfo.TongjiDBInfo tmpinfo :info.getLvzhilist()){
            Total+=tmpinfo.getLzsl();
        }
        GetLvzhiTongjiDBRetInfo.TongjiDBInfo info1 = new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
        info1.setLzsl(Total);
        info1.setCodeid("0");
        info1.setCodename("履职总数");
        lvzhilist.add(info1);
        lvzhilist.addAll(info.getLvzhilist());
    }

    // 顶部栏点击事件
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

    };

    /**
     * 初始化view
     */
    public void findByid() {
        tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
        tv_table_title_left.setText(R.string.resumption_count_type);
        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightListView = (ListView) findViewById(R.id.right_container_listview);
        right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
        // Inflating with right_title_container as the parent attaches the header layout, whose
        // views findTitleTextViewIds later looks up by id.
        getLayoutInflater().inflate(R.layout.table_right_title2, right_title_container);
        titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        // 设置两个水平控件的联动
        titleHorScv.setScrollView(contentHorScv);
        // Both directions are set so that a scroll started on either the header or the body moves
        // the other.
        contentHorScv.setScrollView(titleHorScv);
    }


    /**
     * 通过反射按名称获取 table_right_title 中的 TextViewId 并设置标题
     */
    private void findTitleTextViewIds() {
        mTitleTvArray = new SparseArray<TextView>();
        try {
            // The ids are looked up by name at runtime. If a field is missing, the exception is
            // caught and only logged, the header stays unset, and onSuccess still goes on to build
            // the table.
            Field titleV = R.id.class.getField("tv_table_title_0");
            Field g = R.id.class.getField("line_table_title_0");
            // R.id fields are static, so the R.id instance passed to getInt is ignored and only
            // the field value is read.
            int tid = titleV.getInt(new R.id());
            int gid = g.getInt(new R.id());
            TextView tv_table_title = (TextView) findViewById(tid);
            View line_table_title = findViewById(gid);
            tv_table_title.setText(titleArray[0]);
            tv_table_title.setVisibility(View.VISIBLE);
            line_table_title.setVisibility(View.VISIBLE);
            // Keyed by the view id resolved above.
            mTitleTvArray.put(tid, tv_table_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化表格
     */
    public void initTableView() {
        mLeftAdapter = new AbsCommonAdapter<TableModel>(
                this, R.layout.table_left_item) {
            @Override
            public void convert(
                    AbsViewHolder viewHolder,
                    final TableModel tableModel,
                    final int position) {
                LinearLayout leftLl = (LinearLayout) viewHolder.getView(R.id.linear_left);
                TextView rowName = (TextView) viewHolder
                        .getView(R.id.tv_table_content_item_left);
                rowName.setText(tableModel.getLeftTitle());
                // Odd positions are gray and even ones are white, so the total row at position 0
                // is white. The right adapter uses the same rule, so the stripes line up across
                // both columns.
                if (position % 2 != 0) {
                    leftLl.setBackgroundResource(R.color.gray);
                } else {
                    leftLl.setBackgroundResource(R.color.white);
                }

            }
        };

        mRightAdapter = new AbsCommonAdapter<TableModel>(
                this, R.layout.table_right_item2) {
            @Override
            public void convert(
                    AbsViewHolder viewHolder,
                    final TableModel tableModel,
                    final int position) {
                LinearLayout rightLl = (LinearLayout) viewHolder.getView(R.id.linear_right);
                TextView text0 = (TextView) viewHolder
                        .getView(R.id.tv_table_content_right_item0);
                View line_table_title0 = viewHolder.getView(R.id.line_table_title_0);
                text0.setText(tableModel.getText0());
                // TableModel picks the colour of the count text from the same count string that
                // was just set.
                tableModel.setTextColor(ResumptionRepresentativeTableActivity.this,text0,tableModel.getText0());
                if (position % 2 != 0) {
                    rightLl.setBackgroundResource(R.color.gray);
                } else {
                    rightLl.setBackgroundResource(R.color.white);
                }

            }
        };
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    ///给表格设置值
    private void setDatas() {
        if (lvzhilist.size() > 0) {
            List<TableModel> listData = new ArrayList<TableModel>();
            // One TableModel is built per entry and handed to both adapters, so left and right
            // rows match index for index.
            for(int i=0;i<lvzhilist.size();i++) {
                TableModel tableMode = new TableModel();
                tableMode.setOrgCode(lvzhilist.get(i).getCodeid());
                tableMode.setLeftTitle(lvzhilist.get(i).getCodename());
                // The count is turned into text by string concatenation, so 10 becomes "10".
                tableMode.setText0("" + lvzhilist.get(i).getLzsl());
                listData.add(tableMode);
            }
            // The second argument is false on both calls, while the clearData calls below pass
            // true.
            mLeftAdapter.addData(listData, false);
            mRightAdapter.addData(listData, false);
            listData.clear();
        } else {
            // 清空listview 数据
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }
    }
}
