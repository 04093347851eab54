/*
 * Shows a statistics table for the organization passed in the "org" intent extra: a fixed left
 * list of row names beside a horizontally scrolling grid of up to 20 value columns under a header
 * row. initView reads the extra, looks up the views through findByid and fires request code 68,
 * which doInBackground answers with getTableDIV for the current user and the organization id. On
 * success onSuccess splits the comma-separated column titles into titleArray, copies the rows into
 * tableORGInfoList, then calls findTitleTextViewIds, initTableView and setDatas in that order.
 * Header cells and value cells take their widths from the same titleArray entries, so columns line
 * up. Tapping a row name opens PersonalTreeResumptionActivity for that row.
 */
package com.cyvadex.deputies.activity.resumption;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.response.GetLvzhiTongjiDBRetInfo;
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTableORGRetInfo;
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
 * @description 统计表 画面
 */
public class ResumptionTableDIVActivity extends BaseActivity {

    /**
     * Holds the header row that findByid inflates from table_right_title; the tv_table_title_N and
     * line_table_title_N views that findTitleTextViewIds looks up come from that inflated layout.
     */
    private LinearLayout right_title_container;
    /**
     * The header scroller and the grid scroller are linked to each other in findByid, so scrolling
     * either one moves both and the header stays over its columns.
     */
    private SyncHorizontalScrollView titleHorScv, contentHorScv;
    /**
     * The two lists show the same rows in the same order: the left one shows the row name and the
     * right one shows the values, so a position means the same record in both.
     */
    private ListView leftListView, rightListView;

    /**
     * Filled by findTitleTextViewIds with only the header TextViews it makes visible, keyed by
     * their resource id rather than by column index.
     */
    private SparseArray<TextView> mTitleTvArray;
    /**
     * Both adapters are rebuilt by initTableView on every successful response and are then given
     * one shared list of TableModel rows by setDatas.
     */
    private AbsCommonAdapter<TableModel> mLeftAdapter;
    private AbsCommonAdapter<TableModel> mRightAdapter;
    /**
     * Column titles from the response's coltitle split on commas; index i names column i for both
     * the header and every row cell. It must be set before the adapters draw a row, since convert
     * reads its length for every row.
     */
    private String[] titleArray;

    private TextView tv_table_title_left;
    private DeputiesAction action;

    /**
     * The organization this screen is opened for, read from the "org" extra in initView. Its name
     * becomes the title and its id is sent with the request.
     */
    private GetStatisticalTableORGRetInfo.TableORGInfo orgInfo;
    /**
     * Response rows in server order. The left-list click handler indexes this list by list
     * position, which works because setDatas builds the adapter rows from it in the same order.
     */
    private List<GetStatisticalTableORGRetInfo.TableORGInfo> tableORGInfoList;
    //头部导航信息
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        // Only the left image does anything: it closes the screen through doFinish. Every other
        // top-bar callback is left empty.
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
    /**
     * 创建画面
     *
     * @param savedInstanceState saved
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView and findByid look up views by
        // id in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_table);
        initView();
    }

    private void initView() {
        // The extra must be present, because the next lines read its name and, later, its id with
        // no null check.
        orgInfo = (GetStatisticalTableORGRetInfo.TableORGInfo) getIntent().getSerializableExtra("org");
        //顶部导航
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(orgInfo.getObjname());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        tableORGInfoList = new ArrayList<>();
        action = new DeputiesAction(this);
        // Must run before the click listener is attached below, since it is findByid that assigns
        // leftListView.
        findByid();
        // A tap on a row name opens the person tree screen for that row. The item carries the
        // row's name as its code name, and the row's objid goes along as "dbId".
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //跳转到树图
                GetLvzhiTongjiDBRetInfo.TongjiDBInfo item = new GetLvzhiTongjiDBRetInfo.TongjiDBInfo();
                // position indexes tableORGInfoList directly. This holds because the left adapter
                // rows come from that list in the same order.
                item.setCodename(tableORGInfoList.get(position).getObjname());
                item.setCodeid("");
                doStartActivity(ResumptionTableDIVActivity.this, PersonalTreeResumptionActivity.class, "item", item,
                        "dbId", tableORGInfoList.get(position).getObjid());
            }
        });
        // The dialog shown here is dismissed in onSuccess when the code-68 response arrives with a
        // result.
        showProgressDialog("");
        // 68 is the request code that doInBackground and onSuccess both check to recognise this
        // table request.
        request(68, true);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // Only code 68 makes a call. Any other code returns null, and onSuccess stops early on a
        // null result.
        if (requestCode == 68) {
            return action.getTableDIV(eaApp.getCurUser(),orgInfo.getObjid());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // The base class handles the result first. The null check comes after, so the base class
        // still sees a null result.
        super.onSuccess(requestCode, result);
        if (null == result) {
            return;
        }
        if (requestCode == 68) {
            dismissProgressDialog("");
            // The result is cast without a check. This relies on doInBackground having returned a
            // GetStatisticalTableORGRetInfo for code 68.
            GetStatisticalTableORGRetInfo retInfo = (GetStatisticalTableORGRetInfo) result;
            if (retInfo.isSucc()) {
                // String.split drops trailing empty fields. For example "a,b,," gives 2 titles,
                // not 4, so only columns 0 and 1 become visible.
                titleArray = retInfo.getColtitle().split(",");//存放title
                // Clearing first makes the list hold exactly the latest response, so click
                // positions stay aligned with the freshly built adapters.
                tableORGInfoList.clear();
                tableORGInfoList.addAll(retInfo.getDataList());
                // The order matters. The header cells must be sized from titleArray, and the
                // adapters must exist before setDatas hands them rows; swapping initTableView and
                // setDatas would call addData on adapters from a previous response, or on null.
                findTitleTextViewIds();
                initTableView();
                setDatas();
            } else {
                // On a failed response only a toast with the server message appears; the lists and
                // headers keep whatever they showed before.
                CommonUtils.showToast(this, retInfo.getMsg(), 0);
            }
        }
    }

    /**
     * 初始化画面控件
     */
    public void findByid() {
        //标题
        tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
        tv_table_title_left.setText(R.string.resumption_table_div_title);
        leftListView = (ListView) findViewById(R.id.left_container_listview);
        rightListView = (ListView) findViewById(R.id.right_container_listview);

        right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
        // Inflating the header layout into its container here is what makes the tv_table_title_N
        // views findable later by findViewById in findTitleTextViewIds.
        getLayoutInflater().inflate(R.layout.table_right_title, right_title_container);

        titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        //auto scroll by sync
        titleHorScv.setScrollView(contentHorScv);
        // The link goes both ways: each scroller gets the other, so a drag on the header moves the
        // grid and a drag on the grid moves the header.
        contentHorScv.setScrollView(titleHorScv);
    }

    /**
     * 动态改变TV的title
     */
    private void findTitleTextViewIds() {
        // A new array is made on each response, so header views from an earlier response are not
        // carried over.
        mTitleTvArray = new SparseArray<TextView>();
        TextView tv_table_title;
        View line_table_title;
        // 20 is the fixed number of header slots in the layout, numbered 0 to 19. Titles past
        // index 19 are never shown.
        for (int i = 0; i < 20; i++) {
            //在循环中动态获取id和value，减少硬编码书写
            try {
                // The ids are looked up by name through reflection on the generated R.id class. If
                // a name has no field, getField throws, the catch prints the trace, and the loop
                // goes on to the next index.
                Field resM = R.id.class.getField("tv_table_title_" + i);
                Field resV = R.id.class.getField("line_table_title_" + i);

                // The fields are static, so the R.id instance passed to getInt only satisfies the
                // reflective call; the value read is the same for any instance.
                int rid = resM.getInt(new R.id());
                int vid = resV.getInt(new R.id());
                tv_table_title = (TextView) (findViewById(rid));
                line_table_title = findViewById(vid);
                // Slots with a title get sized and shown along with their divider; the rest are
                // hidden with GONE. For example, with 3 titles slots 0 to 2 show and 3 to 19
                // collapse.
                if (i < titleArray.length) {
                    setTextViewWidth(titleArray[i], tv_table_title);
                    tv_table_title.setText(titleArray[i]);
                    tv_table_title.setVisibility(View.VISIBLE);
                    line_table_title.setVisibility(View.VISIBLE);
                    // Only visible header cells are stored, keyed by resource id.
                    mTitleTvArray.put(rid, tv_table_title);
                } else {
                    tv_table_title.setVisibility(View.GONE);
                    line_table_title.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // A failure in one slot is only logged. Because the whole body is inside the try,
                // the other slots are still processed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置TV宽度
     */
    private void setTextViewWidth(String value, TextView tv) {
        // The width starts at the size_200 dimension and covers titles of up to 4 characters.
        int defaultWidth = getResources().getDimensionPixelSize(R.dimen.size_200);
        int valueLength = value.length();
        // Each character past the fourth adds one size_20. For example, a 6-character title gets
        // size_200 plus 2 × size_20, while a 3-character title stays at size_200.
        if (valueLength > 4) {
            defaultWidth = defaultWidth + (valueLength - 4) * getResources().getDimensionPixelSize(R.dimen.size_20);
        }
        // The TextView's existing layout params are changed in place and set back, so it must
        // already be attached with params, as the header and row cells are here.
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        params.width = defaultWidth;
        tv.setLayoutParams(params);
    }

    /**
     * 初始化左边列表、右部列表 适配器
     */
    public void initTableView() {
        // The left adapter shows only the row name. It uses the same odd/even background rule as
        // the right adapter, so the two halves of a row get the same color.
        mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item) {

            @Override
            public void convert(AbsViewHolder holder, TableModel model, int position) {
                LinearLayout leftLineLayout = holder.getView(R.id.linear_left);
                TextView leftTextView = holder.getView(R.id.tv_table_content_item_left);
                leftTextView.setText(model.getLeftTitle());
                // Odd positions get gray and even ones white. For example, rows 0, 1, 2 are white,
                // gray, white.
                if (position % 2 != 0) {
                    leftLineLayout.setBackgroundResource(R.color.gray);
                } else {
                    leftLineLayout.setBackgroundResource(R.color.white);
                }
            }
        };

        // Each right-side row sets all 20 cell texts, then sizes and hides the cells against
        // titleArray exactly as findTitleTextViewIds does for the header. That keeps every cell
        // under its header and as wide as it.
        mRightAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder holder, TableModel tableModel, final int position) {
                LinearLayout linearRight = holder.getView(R.id.linear_right);
                // The dividers in each row use the same line_table_title_N ids as the header
                // dividers, looked up here through the row's holder.
                TextView tv0 = holder.getView(R.id.tv_table_content_right_item0);
                View line0 = holder.getView(R.id.line_table_title_0);
                TextView tv1 = holder.getView(R.id.tv_table_content_right_item1);
                View line1 = holder.getView(R.id.line_table_title_1);
                TextView tv2 = holder.getView(R.id.tv_table_content_right_item2);
                View line2 = holder.getView(R.id.line_table_title_2);
                TextView tv3 = holder.getView(R.id.tv_table_content_right_item3);
                View line3 = holder.getView(R.id.line_table_title_3);
                TextView tv4 = holder.getView(R.id.tv_table_content_right_item4);
                View line4 = holder.getView(R.id.line_table_title_4);
                TextView tv5 = holder.getView(R.id.tv_table_content_right_item5);
                View line5 = holder.getView(R.id.line_table_title_5);
                TextView tv6 = holder.getView(R.id.tv_table_content_right_item6);
                View line6 = holder.getView(R.id.line_table_title_6);
                TextView tv7 = holder.getView(R.id.tv_table_content_right_item7);
                View line7 = holder.getView(R.id.line_table_title_7);
                TextView tv8 = holder.getView(R.id.tv_table_content_right_item8);
                View line8 = holder.getView(R.id.line_table_title_8);
                TextView tv9 = holder.getView(R.id.tv_table_content_right_item9);
                View line9 = holder.getView(R.id.line_table_title_9);
                TextView tv10 = holder.getView(R.id.tv_table_content_right_item10);
                View line10 = holder.getView(R.id.line_table_title_10);
                TextView tv11 = holder.getView(R.id.tv_table_content_right_item11);
                View line11 = holder.getView(R.id.line_table_title_11);
                TextView tv12 = holder.getView(R.id.tv_table_content_right_item12);
                View line12 = holder.getView(R.id.line_table_title_12);
                TextView tv13 = holder.getView(R.id.tv_table_content_right_item13);
                View line13 = holder.getView(R.id.line_table_title_13);
                TextView tv14 = holder.getView(R.id.tv_table_content_right_item14);
                View line14 = holder.getView(R.id.line_table_title_14);
                TextView tv15 = holder.getView(R.id.tv_table_content_right_item15);
                View line15 = holder.getView(R.id.line_table_title_15);
                TextView tv16 = holder.getView(R.id.tv_table_content_right_item16);
                View line16= holder.getView(R.id.line_table_title_16);
                TextView tv17 = holder.getView(R.id.tv_table_content_right_item17);
                View line17 = holder.getView(R.id.line_table_title_17);
                TextView tv18 = holder.getView(R.id.tv_table_content_right_item18);
                View line18 = holder.getView(R.id.line_table_title_18);
                TextView tv19 = holder.getView(R.id.tv_table_content_right_item19);
                View line19 = holder.getView(R.id.line_table_title_19);

                // All 20 texts are set even for hidden columns. Cells that setDatas never filled
                // get whatever TableModel returns for an unset value.
                tv0.setText(tableModel.getText0());
                tv1.setText(tableModel.getText1());
                tv2.setText(tableModel.getText2());
                tv3.setText(tableModel.getText3());
                tv4.setText(tableModel.getText4());
                tv5.setText(tableModel.getText5());
                tv6.setText(tableModel.getText6());
                tv7.setText(tableModel.getText7());
                tv8.setText(tableModel.getText8());
                tv9.setText(tableModel.getText9());
                tv10.setText(tableModel.getText10());
                tv11.setText(tableModel.getText11());
                tv12.setText(tableModel.getText12());
                tv13.setText(tableModel.getText13());
                tv14.setText(tableModel.getText14());
                tv15.setText(tableModel.getText15());
                tv16.setText(tableModel.getText16());
                tv17.setText(tableModel.getText17());
                tv18.setText(tableModel.getText18());
                tv19.setText(tableModel.getText19());

                // Only the first value column goes through TableModel.setTextColor; the other 19
                // keep their layout color.
                tableModel.setTextColor(ResumptionTableDIVActivity.this, tv0, tableModel.getText0());

                // Uses the same odd/even rule as the left list, so a row's two halves match.
                if (position % 2 != 0) {
                    linearRight.setBackgroundResource(R.color.gray);
                } else {
                    linearRight.setBackgroundResource(R.color.white);
                }
                // The loop with one case per index applies the header rule to each of the 20
                // cells: a cell with a title is sized from that title and shown, and any cell past
                // titleArray.length is hidden together with its divider.
                for (int i = 0; i < 20; i++) {
                    switch (i) {
                        case 0:
                            // Sizing from titleArray[i] rather than from the cell text gives a
                            // cell the same width as its header.
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv0);
                                tv0.setVisibility(View.VISIBLE);
                                line0.setVisibility(View.VISIBLE);
                            } else {
                                tv0.setVisibility(View.GONE);
                                line0.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv1);
                                tv1.setVisibility(View.VISIBLE);
                                line1.setVisibility(View.VISIBLE);
                            } else {
                                tv1.setVisibility(View.GONE);
                                line1.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv2);
                                tv2.setVisibility(View.VISIBLE);
                                line2.setVisibility(View.VISIBLE);
                            } else {
                                tv2.setVisibility(View.GONE);
                                line2.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv3);
                                tv3.setVisibility(View.VISIBLE);
                                line3.setVisibility(View.VISIBLE);
                            } else {
                                tv3.setVisibility(View.GONE);
                                line3.setVisibility(View.GONE);
                            }
                            break;
                        case 4:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv4);
                                tv4.setVisibility(View.VISIBLE);
                                line4.setVisibility(View.VISIBLE);
                            } else {
                                tv4.setVisibility(View.GONE);
                                line4.setVisibility(View.GONE);
                            }
                            break;
                        case 5:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv5);
                                tv5.setVisibility(View.VISIBLE);
                                line5.setVisibility(View.VISIBLE);
                            } else {
                                tv5.setVisibility(View.GONE);
                                line5.setVisibility(View.GONE);
                            }
                            break;
                        case 6:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv6);
                                tv6.setVisibility(View.VISIBLE);
                                line6.setVisibility(View.VISIBLE);
                            } else {
                                tv6.setVisibility(View.GONE);
                                line6.setVisibility(View.GONE);
                            }
                            break;
                        case 7:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv7);
                                tv7.setVisibility(View.VISIBLE);
                                line7.setVisibility(View.VISIBLE);
                            } else {
                                tv7.setVisibility(View.GONE);
                                line7.setVisibility(View.GONE);
                            }
                            break;
                        case 8:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv8);
                                tv8.setVisibility(View.VISIBLE);
                                line8.setVisibility(View.VISIBLE);
                            } else {
                                tv8.setVisibility(View.GONE);
                                line8.setVisibility(View.GONE);
                            }
                            break;
                        case 9:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv9);
                                tv9.setVisibility(View.VISIBLE);
                                line9.setVisibility(View.VISIBLE);
                            } else {
                                tv9.setVisibility(View.GONE);
                                line9.setVisibility(View.GONE);
                            }
                            break;
                        case 10:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv10);
                                tv10.setVisibility(View.VISIBLE);
                                line10.setVisibility(View.VISIBLE);
                            } else {
                                tv10.setVisibility(View.GONE);
                                line10.setVisibility(View.GONE);
                            }
                            break;
                        case 11:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv11);
                                tv11.setVisibility(View.VISIBLE);
                                line11.setVisibility(View.VISIBLE);
                            } else {
                                tv11.setVisibility(View.GONE);
                                line11.setVisibility(View.GONE);
                            }
                            break;
                        case 12:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv12);
                                tv12.setVisibility(View.VISIBLE);
                                line12.setVisibility(View.VISIBLE);
                            } else {
                                tv12.setVisibility(View.GONE);
                                line12.setVisibility(View.GONE);
                            }
                            break;
                        case 13:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv13);
                                tv13.setVisibility(View.VISIBLE);
                                line13.setVisibility(View.VISIBLE);
                            } else {
                                tv13.setVisibility(View.GONE);
                                line13.setVisibility(View.GONE);
                            }
                            break;
                        case 14:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv14);
                                tv14.setVisibility(View.VISIBLE);
                                line14.setVisibility(View.VISIBLE);
                            } else {
                                tv14.setVisibility(View.GONE);
                                line14.setVisibility(View.GONE);
                            }
                            break;
                        case 15:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv15);
                                tv15.setVisibility(View.VISIBLE);
                                line15.setVisibility(View.VISIBLE);
                            } else {
                                tv15.setVisibility(View.GONE);
                                line15.setVisibility(View.GONE);
                            }
                            break;
                        case 16:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv16);
                                tv16.setVisibility(View.VISIBLE);
                                line16.setVisibility(View.VISIBLE);
                            } else {
                                tv16.setVisibility(View.GONE);
                                line16.setVisibility(View.GONE);
                            }
                            break;
                        case 17:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv17);
                                tv17.setVisibility(View.VISIBLE);
                                line17.setVisibility(View.VISIBLE);
                            } else {
                                tv17.setVisibility(View.GONE);
                                line17.setVisibility(View.GONE);
                            }
                            break;
                        case 18:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv18);
                                tv18.setVisibility(View.VISIBLE);
                                line18.setVisibility(View.VISIBLE);
                            } else {
                                tv18.setVisibility(View.GONE);
                                line18.setVisibility(View.GONE);
                            }
                            break;
                        case 19:
                            if (i < titleArray.length) {
                                setTextViewWidth(titleArray[i], tv19);
                                tv19.setVisibility(View.VISIBLE);
                                line19.setVisibility(View.VISIBLE);
                            } else {
                                tv19.setVisibility(View.GONE);
                                line19.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        };
        // The adapters are set on the lists right away; they get rows only when setDatas calls
        // addData.
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    /**
     * 绑定数据
     */
    private void setDatas() {
        // An empty response clears both lists. If there are rows, each one becomes one TableModel
        // shared by both adapters.
        if (tableORGInfoList.size() > 0) {
            List<TableModel> showDatas = new ArrayList<TableModel>();
            for (int i = 0; i < tableORGInfoList.size(); ++i) {
                TableModel tableModel = new TableModel();
                // Row values are split on commas the same way as the titles, including the
                // dropping of trailing empty fields. For example, "3,0," yields 2 values, so text2
                // onward are never set for that row.
                String[] rowArray = tableORGInfoList.get(i).getObjrowstring().split(",");
                // The row keeps the organization id and name. The name is what the left list
                // shows.
                tableModel.setOrgCode(tableORGInfoList.get(i).getObjid());
                tableModel.setLeftTitle(tableORGInfoList.get(i).getObjname());
                // Only indexes 0 to 19 have a case. Any further values are ignored, and a row
                // shorter than the title list leaves its higher setters uncalled.
                for (int j = 0; j < rowArray.length; ++j) {
                    switch (j) {
                        case 0:
                            tableModel.setText0(rowArray[0]);
                            break;
                        case 1:
                            tableModel.setText1(rowArray[1]);
                            break;
                        case 2:
                            tableModel.setText2(rowArray[2]);
                            break;
                        case 3:
                            tableModel.setText3(rowArray[3]);
                            break;
                        case 4:
                            tableModel.setText4(rowArray[4]);
                            break;
                        case 5:
                            tableModel.setText5(rowArray[5]);
                            break;
                        case 6:
                            tableModel.setText6(rowArray[6]);
                            break;
                        case 7:
                            tableModel.setText7(rowArray[7]);
                            break;
                        case 8:
                            tableModel.setText8(rowArray[8]);
                            break;
                        case 9:
                            tableModel.setText9(rowArray[9]);
                            break;
                        case 10:
                            tableModel.setText10(rowArray[10]);
                            break;
                        case 11:
                            tableModel.setText11(rowArray[11]);
                            break;
                        case 12:
                            tableModel.setText12(rowArray[12]);
                            break;
                        case 13:
                            tableModel.setText13(rowArray[13]);
                            break;
                        case 14:
                            tableModel.setText14(rowArray[14]);
                            break;
                        case 15:
                            tableModel.setText15(rowArray[15]);
                            break;
                        case 16:
                            tableModel.setText16(rowArray[16]);
                            break;
                        case 17:
                            tableModel.setText17(rowArray[17]);
                            break;
                        case 18:
                            tableModel.setText18(rowArray[18]);
                            break;
                        case 19:
                            tableModel.setText19(rowArray[19]);
                            break;
                    }
                }
                showDatas.add(tableModel);
            }
            // The left and right adapters get the same list, so position N is the same
            // organization on both sides and in tableORGInfoList.
            mLeftAdapter.addData(showDatas, false);
            mRightAdapter.addData(showDatas, false);
            showDatas.clear();
        } else {
            // Both adapters are cleared together so the two sides always show the same number of
            // rows.
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }
    }

    /**
     * Overrides a BaseActivity hook; this screen adds no handling there.
     */
    @Override
    protected void initMessageHandler() {

    }
}
