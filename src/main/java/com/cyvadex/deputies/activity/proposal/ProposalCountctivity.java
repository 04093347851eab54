/*
 * Fetches proposal statistics from the server and shows them as a two-part table, with row names
 * in a left list and a count and a percentage in a right list. initView sets up the views and
 * starts request 602. doInBackground builds the query for that request, and onSuccess turns the
 * response into table rows. The response groups are flattened into proposalList, and both adapters
 * read divider flags from that list by row position. Its order must therefore match the adapter
 * data that setDatas builds from it. The title row and the content rows scroll sideways together
 * through two linked horizontal scroll views.
 */
package com.cyvadex.deputies.activity.proposal;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.ProposalTotalRetInfo;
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

/**
 * @Description: 议案统计项目管理
 */
public class ProposalCountctivity extends BaseActivity {

    /**
     * Holds the title row inflated in findByid; findTitleTextViewIds later looks up the title
     * views inside it by their ids.
     */
    private LinearLayout right_title_container;
    private ListView leftListView, rightListView;
    private TextView tv_table_title_left;
    /**
     * Column headers for the right table, set to two entries in onSuccess; a column is shown only
     * when its index is below this length.
     */
    private String[] titleArray;
    /**
     * Rebuilt on each setDatas call from proposalList and cleared right after it is handed to both
     * adapters.
     */
    private List<TableModel> mSourceDatas;


    private AbsCommonAdapter<TableModel> mLeftAdapter;
    private AbsCommonAdapter<TableModel> mRightAdapter;
    private SyncHorizontalScrollView titleHorScv, contentHorScv;
    /**
     * Title views keyed by their resource id, filled only for columns that have a title.
     */
    private SparseArray<TextView> mTitleTvArray;

    /**
     * Groups as returned by the server, each holding its own list of rows.
     */
    private List<ProposalTotalRetInfo.ProposalTotalListInfo> totalList;
    /**
     * All rows of totalList flattened in group order; position n here is row n in both list views,
     * which is why the adapters read isLast from this list by position.
     */
    private List<ProposalTotalRetInfo.ProposalTotalListInfo.TotalInfo> proposalList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_proposal_count);

        initView();
    }

    private void initView() {
        String strTitle = getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(strTitle);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        totalList = new ArrayList<>();
        proposalList = new ArrayList<>();

        action = new DeputiesAction(this);

        findByid();
        // Row clicks are accepted but do nothing.
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        showProgressDialog("");

        // 602 is the only request code that doInBackground and onSuccess handle.
        request(602, true);
    }

    /**
     * Client for the server calls, created in initView before the first request is issued.
     */
    private DeputiesAction action;

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case 602:
                ProposalBaseInfo baseInfo = new ProposalBaseInfo();
                // Users whose type is "2" query with the login "admin"; everyone else queries with
                // their own login.
                if (this.eaApp.getCurUser().getUsertype().equals("2")) {
                    baseInfo.setUserLogin("admin");
                } else {
                    baseInfo.setUserLogin(this.eaApp.getCurUser().getUsr_login());
                }
                object = action.getProposalTotal(baseInfo);
                break;
            default:
                break;
        }
        // Codes other than 602 return null, which onSuccess drops at its null check.
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (null == result)
            return;

        switch (requestCode) {
            case 602:
                // The dialog closes before isSucc is checked, so it goes away both on success and
                // on a server-reported failure.
                this.dismissProgressDialog("");
                ProposalTotalRetInfo retInfo = (ProposalTotalRetInfo) result;
                if (retInfo.isSucc()) {
                    titleArray = new String[]{"\u4ef6\u6b21", "\u767e\u5206\u6bd4"};

                    // These steps must run in this order: titleArray and proposalList feed the
                    // title setup and the adapters, and setDatas needs the adapters that
                    // initTableView creates.
                    totalList.clear();
                    totalList.addAll(retInfo.getResult());

                    getList();

                    findTitleTextViewIds();

                    initTableView();

                    setDatas();
                } else {
                    // 失败
                    CommonUtils.showToast(ProposalCountctivity.this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies every group's rows into proposalList in group order and flags the last row of each
     * non-empty group, so the tables can draw a divider under it.
     */
    private void getList() {
        proposalList.clear();
        for (int i = 0; i < totalList.size(); i++) {
            int count = totalList.get(i).getResultDBJYHZItem().size();
            // This is the index the group's last row will have after the append, computed from the
            // list length before addAll; groups of 3 and 2 rows give 0+3-1=2 and then 3+2-1=4.
            int size = count + proposalList.size() - 1;
            proposalList.addAll(totalList.get(i).getResultDBJYHZItem());
            // For an empty group the computed index is one below the current end, which is -1 when
            // the list is still empty, so the group is skipped and marks nothing.
            if (count > 0) {
                proposalList.get(size).setLast(true);
            }
        }
    }

    public void findByid() {
        tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
        tv_table_title_left.setText("\u7edf\u8ba1\u9879\u76ee");

        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightListView = (ListView) findViewById(R.id.right_container_listview);

        right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating into the container makes the tv_table_title_N and line_table_title_N views
        // findable with findViewById.
        inflater.inflate(R.layout.table_right_title_proposal_count, right_title_container);

        titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);

        // Each scroll view is linked to the other so that a sideways scroll in one moves both.
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
    }

    /**
     * Finds the title text and divider views through R.id fields looked up by name, then shows or
     * hides each column based on titleArray.
     */
    private void findTitleTextViewIds() {
        mTitleTvArray = new SparseArray<TextView>();
        // The bound 2 matches the two title slots; with the current two-entry titleArray both are
        // shown.
        for (int i = 0; i < 2; ++i) {
            try {
                Field tvField = R.id.class.getField("tv_table_title_" + i);
                Field lineField = R.id.class.getField("line_table_title_" + i);
                // The fields are static ints, so the R.id instance passed to getInt plays no part
                // in reading them.
                int id = tvField.getInt(new R.id());
                int lineId = lineField.getInt(new R.id());
                TextView textView = (TextView) findViewById(id);
                View lineView = findViewById(lineId);
                if (i < titleArray.length) {
                    textView.setText(titleArray[i]);
                    textView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    mTitleTvArray.put(id, textView);
                } else {
                    textView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A missing field or view is printed and only that column is skipped; the loop
                // goes on with the next index.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one adapter per list view over the same TableModel rows, so left and right rows line
     * up by position.
     */
    public void initTableView() {
        mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item_proposal_count) {
            @Override
            public void convert(AbsViewHolder holder, TableModel t, int position) {
                LinearLayout contentLayout = (LinearLayout) holder.getView(R.id.linear_left);
                TextView contentTextView = (TextView) holder
                        .getView(R.id.tv_table_content_item_left);
                View contentLine = holder.getView(R.id.line_table_content_item_left);

                contentTextView.setText(t.getLeftTitle());
                // Odd positions get gray and even ones white, and the right adapter uses the same
                // rule so each stripe spans both tables.
                if (position % 2 != 0) {
                    contentLayout.setBackgroundResource(R.color.gray);
                } else {
                    contentLayout.setBackgroundResource(R.color.white);
                }
                // The divider under a row shows only on the last row of a group, as flagged by
                // getList.
                if (proposalList.get(position).isLast()) {
                    contentLine.setVisibility(View.VISIBLE);
                } else {
                    contentLine.setVisibility(View.GONE);
                }
            }
        };

        mRightAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_right_item_proposal_count) {
            @Override
            public void convert(AbsViewHolder holder, TableModel t, int position) {
                LinearLayout rightLayout = (LinearLayout) holder.getView(R.id.linear_right);
                TextView textView0 = (TextView) holder.getView(R.id.tv_table_content_right_item0);
                View line_table_title_0 = holder.getView(R.id.line_table_title_0);
                View line_table_content_right_item0 = holder.getView(R.id.line_table_content_right_item0);

                TextView textView1 = (TextView) holder.getView(R.id.tv_table_content_right_item1);
                View line_table_title_1 = holder.getView(R.id.line_table_title_1);
                View line_table_content_right_item1 = holder.getView(R.id.line_table_content_right_item1);

                textView0.setText(t.getText0());
                textView1.setText(t.getText1());


                if (position % 2 != 0) {
                    rightLayout.setBackgroundResource(R.color.gray);
                } else {
                    rightLayout.setBackgroundResource(R.color.white);
                }
                boolean islast = proposalList.get(position).isLast();

                /**
                 * 控制右侧表格内容的显示
                 */
                for (int i = 0; i < 2; ++i) {
                    // Each column shows only when titleArray has an entry for it; with two titles
                    // both show, and only the content divider changes with islast.
                    switch (i) {
                        case 0:
                            if (i < titleArray.length) {
                                textView0.setVisibility(View.VISIBLE);
                                line_table_title_0.setVisibility(View.VISIBLE);
                                if (islast) {
                                    line_table_content_right_item0.setVisibility(View.VISIBLE);
                                }else {
                                    line_table_content_right_item0.setVisibility(View.GONE);
                                }
                            } else {
                                // When the column is hidden, its content divider is left as it
                                // was.
                                textView0.setVisibility(View.GONE);
                                line_table_title_0.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            if (i < titleArray.length) {

                                textView1.setVisibility(View.VISIBLE);
                                line_table_title_1.setVisibility(View.VISIBLE);
                                if (islast) {
                                    line_table_content_right_item1.setVisibility(View.VISIBLE);
                                }else {
                                    line_table_content_right_item1.setVisibility(View.GONE);
                                }
                            } else {

                                textView1.setVisibility(View.GONE);
                                line_table_title_1.setVisibility(View.GONE);
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        };
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);


    }


    /**
     * 向TableView中添加数据
     */
    private void setDatas() {
        // When there are no rows, both adapters are cleared instead, so an empty result empties
        // the table.
        if (proposalList.size() > 0) {
            mSourceDatas = new ArrayList<>();
            for (int i = 0; i < proposalList.size(); ++i) {
                TableModel tableModel = new TableModel();
                // Column 0 is the total turned into text by concatenation, so 12 becomes "12";
                // column 1 is the percentage string as received.
                String[] texts = new String[]{proposalList.get(i).getTotal() + "", proposalList.get(i).getPer()};

                // The row name serves both as the org code and as the left-hand label.
                tableModel.setOrgCode(proposalList.get(i).getName());
                tableModel.setLeftTitle(proposalList.get(i).getName());

                /**
                 * 设置右侧每个表格数据
                 */
                for (int j = 0; j < texts.length; ++j) {
                    // texts always has two entries, so each case runs once per row.
                    switch (j) {
                        case 0:
                            tableModel.setText0(texts[0]);
                            break;
                        case 1:
                            tableModel.setText1(texts[1]);
                            break;
                        default:
                            break;
                    }
                }

                mSourceDatas.add(tableModel);
            }

            // Both adapters get the same list, so their positions match proposalList.
            mLeftAdapter.addData(mSourceDatas, false);
            mRightAdapter.addData(mSourceDatas, false);
            mSourceDatas.clear();
        } else {
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }

    }

    /**
     * This screen needs no message handling.
     */
    @Override
    protected void initMessageHandler() {
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button does anything here: it closes the screen.
            doFinish();
        }
    };
}
