/*
 * Shows a two-part table of proposal counts: a fixed left column of names and a horizontally
 * scrolling right block of count columns. The header and body scroll views are linked both ways.
 * onCreate builds the views and starts request 601. doInBackground answers that request by sending
 * the current user's login, or "admin" for user type "2", to DeputiesAction.getProposalCount, and
 * onSuccess receives the reply. On a successful reply onSuccess stores the rows, fills the header
 * labels, creates both adapters and only then loads data. Tapping any left-column row except the
 * last opens a detail screen for that row.
 */
package com.cyvadex.deputies.activity.proposal;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.common.library.util.CommonUtils;
import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.ProposalCountListRetInfo;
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

public class ProposalCompleteActivity extends BaseActivity {

	/**
	 * Of the top bar's callbacks, only the left image does anything: it closes the screen through
	 * doFinish, and the other buttons are left empty.
	 */
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked() {

		}

		@Override
		public void onLeftImgClicked() {
			doFinish();
		}

		@Override
		public void onRightImgClicked() {

		}

		@Override
		public void onLeftTxtClicked() {

		}

		@Override
		public void onRightTextClicked() {

		}
	};
	private TextView tv_table_title_left;
	private ListView leftListView;
	private ListView rightListView;
	private SyncHorizontalScrollView titleHorScv;
	private SyncHorizontalScrollView contentHorScv;
	/**
	 * The left adapter shows names and the right adapter shows the count cells; both are created
	 * in initTableView after a successful reply, so they are null until then.
	 */
	private AbsCommonAdapter<TableModel> mLeftAdapter;
	private AbsCommonAdapter<TableModel> mRightAdapter;
	private LinearLayout right_title_container;
	/**
	 * Title text passed in by the launching intent under the key "title" and shown in the top bar.
	 */
	private String title;
	/**
	 * Header sub-caption TextViews keyed by their resource id, filled by findTitleTextViewIds for
	 * the visible groups only.
	 */
	private SparseArray<TextView> mTitleTvArray;
	/**
	 * Five group captions, one per header group; its length decides how many of the ten header
	 * groups stay visible.
	 */
	private String[] titleSumArray;
	/**
	 * Ten sub-captions, two per group; entry n gives both a header text and the width of body
	 * column n, and its length of ten decides how many of the twenty body columns are shown.
	 */
	private String[] titleArray;
	/**
	 * Rows from the server, in the same order as the adapters' rows, so a list position indexes
	 * straight into it; it starts empty so that a tap before data arrives opens nothing.
	 */
	private List<ProposalCountListRetInfo.ProposalCountInfo> countList;
	private DeputiesAction action;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_table);
		initView();
	}

	private void initView() {
		// A missing "title" extra gives null, which is passed on to the top bar unchanged.
		title = getIntent().getStringExtra("title");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		countList = new ArrayList<>();
		action = new DeputiesAction(this);
		// Views are looked up before the click listener is attached and before any reply arrives,
		// because onSuccess and the listener use them.
		findByid();
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last row never opens: with five rows, positions 0 to 3 start the detail
				// screen and position 4 does nothing. While countList is empty the bound is -1, so
				// no tap passes.
				if(position < countList.size() - 1){
					ProposalCountListRetInfo.ProposalCountInfo proposalCountInfo = countList.get(position);
					// The chosen count record is handed to the detail screen under the key
					// "countInfo".
					doStartActivity(ProposalCompleteActivity.this, ProposalDetailedListActivity.class, "countInfo", proposalCountInfo);
				}
			}
		});
		// The dialog is closed in onSuccess once request 601 returns a non-null result.
		showProgressDialog("");
		request(601,true);
	}

	public void findByid() {
		tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
		tv_table_title_left.setText("单位名称");
		leftListView = (ListView) findViewById(R.id.left_container_listview);
		rightListView = (ListView) findViewById(R.id.right_container_listview);
		right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
		//初始化集合右边表头布局
		LayoutInflater inflater = getLayoutInflater();
		// Inflates the right header into its container; its linear_, tv_table_title_sum_,
		// tv_table_title_ and line_table_title_ ids are looked up later by name in
		// findTitleTextViewIds.
		inflater.inflate(R.layout.table_right_title_proposal, right_title_container);
		
		
		titleHorScv=(SyncHorizontalScrollView) findViewById(R.id.title_horsv);
		contentHorScv=(SyncHorizontalScrollView) findViewById(R.id.content_horsv);
		
		// Each scroll view is given the other, so scrolling either the header or the body moves
		// both and the columns stay aligned.
		titleHorScv.setScrollView(contentHorScv);
		contentHorScv.setScrollView(titleHorScv);
	}

	@Override
	public Object doInBackground(int requestCode, String id) throws HttpException {
		switch(requestCode){
			case 601:
				ProposalBaseInfo proposalBaseInfo = new ProposalBaseInfo();
				// User type "2" queries with the login "admin"; every other user type queries with
				// the user's own login.
				if (eaApp.getCurUser().getUsertype().equals("2")) proposalBaseInfo.setUserLogin("admin");
				else proposalBaseInfo.setUserLogin(eaApp.getCurUser().getUsr_login());
				return action.getProposalCount(proposalBaseInfo);
		}
		// Any other request code yields null, which onSuccess ignores.
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		if(result != null){
			switch(requestCode){
				case 601:
					dismissProgressDialog("");
					ProposalCountListRetInfo proposalCountListRetInfo = (ProposalCountListRetInfo) result;
					// On failure the server's message is shown as a long toast, and the table is
					// left as it was.
					if(proposalCountListRetInfo.isSucc()){
						countList = proposalCountListRetInfo.getResult();
						// The header arrays must be set before findTitleTextViewIds and
						// initTableView, which read them; setDatas comes last because it feeds the
						// adapters that initTableView creates.
						titleSumArray = new String[] {"总件数", "单办", "分办", "主办", "协办"};
						titleArray = new String[] {"件数", "已完成", "件数", "已完成", "件数", "已完成", "件数", "已完成", "件数", "已完成" };
						findTitleTextViewIds();
						initTableView();//初始化表格布局
						setDatas();//设置每列展示的数据
					} else if(proposalCountListRetInfo != null)
						CommonUtils.showToast(this, proposalCountListRetInfo.getMsg(), Toast.LENGTH_LONG);
					break;
			}
		}
	}

	/**
	 * 寻找每个textview的ResID并存入SparseArray，用于动态设置内容
	 */
	private void findTitleTextViewIds() {
		// A new map is made on each call, so a repeated reply rebuilds it from scratch.
		mTitleTvArray = new SparseArray<TextView>();
		// The header has ten groups. Group i has a container linear_i, a caption
		// tv_table_title_sum_i, two sub-captions tv_table_title_(2i) and tv_table_title_(2i+1),
		// and a divider line_table_title_i; for i = 2 the sub-captions are tv_table_title_4 and
		// tv_table_title_5.
		for (int i = 0; i < 10; i++) {
			int sub = i * 2;
			int sub1 = i * 2 + 1;
			try {
				// Ids are read from the generated R.id class by field name; getField throws if the
				// name does not exist, and the catch below then skips only that group.
				Field field6 = R.id.class.getField("linear_" + i);
				Field field = R.id.class.getField("tv_table_title_sum_" + i);
				Field field2 = R.id.class.getField("tv_table_title_" + sub);
				Field field3 = R.id.class.getField("tv_table_title_" + sub1);
				Field field4 = R.id.class.getField("line_table_title_" + i);
				// getInt reads the static id value, so the R.id instance passed in plays no part.
				R.id id = new R.id();
				int id6 = field6.getInt(id);
				int id2 = field2.getInt(id);
				int id3 = field3.getInt(id);
				int id4 = field4.getInt(id);
				int id0 = field.getInt(id);
				TextView view2 = (TextView) findViewById(id2);
				TextView view3 = (TextView) findViewById(id3);
				TextView view0 = (TextView) findViewById(id0);
				View view4 = findViewById(id4);
				LinearLayout linearLayout = (LinearLayout) findViewById(id6);
				// Groups 0 to 4 are shown with their captions, and groups 5 to 9 and their
				// dividers are hidden. For i = 2 the caption is titleSumArray[2] and the
				// sub-captions are titleArray[4] and titleArray[5].
				if (i < titleSumArray.length) {
					linearLayout.setVisibility(View.VISIBLE);
					view4.setVisibility(View.VISIBLE);
					view0.setText(titleSumArray[i]);
					setTextViewWidth(titleArray[sub], view2);
					view2.setText(titleArray[sub]);
					setTextViewWidth(titleArray[sub1], view3);
					view3.setText(titleArray[sub1]);
					mTitleTvArray.put(id2, view2);
					mTitleTvArray.put(id3, view3);
				} else {
					linearLayout.setVisibility(View.GONE);
					view4.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Sets a view's width from the length of its text: size_200 covers up to four characters, and
	 * each extra character adds size_20. Every entry in titleArray has two or three characters, so
	 * each gets the base width, while a six-character text would get size_200 plus 2 × size_20.
	 * The view must already have layout params, since they are fetched and changed in place.
	 */
	private void setTextViewWidth(String text, TextView v) {
		int str_width = getResources().getDimensionPixelSize(R.dimen.size_200);
		int length = text.length();
		if (length > 4) {
			str_width += (length - 4) * getResources().getDimensionPixelSize(R.dimen.size_20);
		}
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = str_width;
		v.setLayoutParams(layoutParams);
	}

	/**
	 * Builds both adapters; they must exist before setDatas calls addData or clearData on them.
	 */
	public void initTableView() {
		mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item) {

			@Override
			public void convert(AbsViewHolder holder, TableModel tableModel, int position) {
				LinearLayout linear = holder.getView(R.id.linear_left);
				TextView txtuserName = holder.getView(R.id.tv_table_content_item_left);
				txtuserName.setText(tableModel.getLeftTitle());
				// Odd rows get gray and even rows white; the right adapter uses the same rule, so
				// a row looks the same in both lists.
				if (position % 2 != 0) {
					linear.setBackgroundResource(R.color.gray);
				} else {
					linear.setBackgroundResource(R.color.white);
				}

			}
		};
		mRightAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_right_item_proposal) {

			@Override
			public void convert(AbsViewHolder holder, TableModel tableModel, int position) {
				// Each row layout has twenty cells and twenty dividers; the divider ids reuse the
				// header's line_table_title_ names but are found within the row through the
				// holder.
				LinearLayout linear_right = holder.getView(R.id.linear_right);

				TextView txt0 = holder.getView(R.id.tv_table_content_right_item0);
				View viewline0 = holder.getView(R.id.line_table_title_0);

				TextView txt1 = holder.getView(R.id.tv_table_content_right_item1);
				View viewline1 = holder.getView(R.id.line_table_title_1);

				TextView txt2 = holder.getView(R.id.tv_table_content_right_item2);
				View viewline2 = holder.getView(R.id.line_table_title_2);

				TextView txt3 = holder.getView(R.id.tv_table_content_right_item3);
				View viewline3 = holder.getView(R.id.line_table_title_3);

				TextView txt4 = holder.getView(R.id.tv_table_content_right_item4);
				View viewline4 = holder.getView(R.id.line_table_title_4);

				TextView txt5 = holder.getView(R.id.tv_table_content_right_item5);
				View viewline5 = holder.getView(R.id.line_table_title_5);

				TextView txt6 = holder.getView(R.id.tv_table_content_right_item6);
				View viewline6 = holder.getView(R.id.line_table_title_6);

				TextView txt7 = holder.getView(R.id.tv_table_content_right_item7);
				View viewline7 = holder.getView(R.id.line_table_title_7);

				TextView txt8 = holder.getView(R.id.tv_table_content_right_item8);
				View viewline8 = holder.getView(R.id.line_table_title_8);

				TextView txt9 = holder.getView(R.id.tv_table_content_right_item9);
				View viewline9 = holder.getView(R.id.line_table_title_9);

				TextView txt10 = holder.getView(R.id.tv_table_content_right_item10);
				View viewline10 = holder.getView(R.id.line_table_title_10);

				TextView txt11 = holder.getView(R.id.tv_table_content_right_item11);
				View viewline11 = holder.getView(R.id.line_table_title_11);

				TextView txt12 = holder.getView(R.id.tv_table_content_right_item12);
				View viewline12 = holder.getView(R.id.line_table_title_12);

				TextView txt13 = holder.getView(R.id.tv_table_content_right_item13);
				View viewline13 = holder.getView(R.id.line_table_title_13);

				TextView txt14 = holder.getView(R.id.tv_table_content_right_item14);
				View viewline14 = holder.getView(R.id.line_table_title_14);

				TextView txt15 = holder.getView(R.id.tv_table_content_right_item15);
				View viewline15 = holder.getView(R.id.line_table_title_15);

				TextView txt16 = holder.getView(R.id.tv_table_content_right_item16);
				View viewline16 = holder.getView(R.id.line_table_title_16);

				TextView txt17 = holder.getView(R.id.tv_table_content_right_item17);
				View viewline17 = holder.getView(R.id.line_table_title_17);

				TextView txt18 = holder.getView(R.id.tv_table_content_right_item18);
				View viewline18 = holder.getView(R.id.line_table_title_18);

				TextView txt19 = holder.getView(R.id.tv_table_content_right_item19);
				View viewline19 = holder.getView(R.id.line_table_title_19);

				txt0.setText(tableModel.getText0());
				txt1.setText(tableModel.getText1());
				txt2.setText(tableModel.getText2());
				txt3.setText(tableModel.getText3());
				txt4.setText(tableModel.getText4());
				txt5.setText(tableModel.getText5());
				txt6.setText(tableModel.getText6());
				txt7.setText(tableModel.getText7());
				txt8.setText(tableModel.getText8());
				txt9.setText(tableModel.getText9());
				txt10.setText(tableModel.getText10());
				txt11.setText(tableModel.getText11());
				txt12.setText(tableModel.getText12());
				txt13.setText(tableModel.getText13());
				txt14.setText(tableModel.getText14());
				txt15.setText(tableModel.getText15());
				txt16.setText(tableModel.getText16());
				txt17.setText(tableModel.getText17());
				txt18.setText(tableModel.getText18());
				txt19.setText(tableModel.getText19());

				// Only the first two cells get their colour through TableModel.setTextColor.
				tableModel.setTextColor(ProposalCompleteActivity.this,txt0,tableModel.getText0());
				tableModel.setTextColor(ProposalCompleteActivity.this,txt1,tableModel.getText1());

				if (position % 2 != 0) {
					linear_right.setBackgroundResource(R.color.gray);
				} else {
					linear_right.setBackgroundResource(R.color.white);
				}

				//动态设置内容是否可见
				for(int index = 0; index < 20; index++){
					switch (index){
						case 0:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt0);
								txt0.setVisibility(View.VISIBLE);
								viewline0.setVisibility(View.VISIBLE);
							}else{
								txt0.setVisibility(View.GONE);
								viewline0.setVisibility(View.GONE);
							}

							break;
						case 1:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt1);
								txt1.setVisibility(View.VISIBLE);
								viewline1.setVisibility(View.VISIBLE);
							}else{
								txt1.setVisibility(View.GONE);
								viewline1.setVisibility(View.GONE);
							}
							break;
						case 2:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt2);
								txt2.setVisibility(View.VISIBLE);
								viewline2.setVisibility(View.VISIBLE);
							}else{
								txt2.setVisibility(View.GONE);
								viewline2.setVisibility(View.GONE);
							}
							break;
						case 3:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt3);
								txt3.setVisibility(View.VISIBLE);
								viewline3.setVisibility(View.VISIBLE);
							}else{
								txt3.setVisibility(View.GONE);
								viewline3.setVisibility(View.GONE);
							}
							break;
						case 4:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt4);
								txt4.setVisibility(View.VISIBLE);
								viewline4.setVisibility(View.VISIBLE);
							}else{
								txt4.setVisibility(View.GONE);
								viewline4.setVisibility(View.GONE);
							}
							break;
						case 5:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt5);
								txt5.setVisibility(View.VISIBLE);
								viewline5.setVisibility(View.VISIBLE);
							}else{
								txt5.setVisibility(View.GONE);
								viewline5.setVisibility(View.GONE);
							}

							break;
						case 6:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt6);
								txt6.setVisibility(View.VISIBLE);
								viewline6.setVisibility(View.VISIBLE);
							}else{
								txt6.setVisibility(View.GONE);
								viewline6.setVisibility(View.GONE);
							}
							break;
						case 7:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt7);
								txt7.setVisibility(View.VISIBLE);
								viewline7.setVisibility(View.VISIBLE);
							}else{
								txt7.setVisibility(View.GONE);
								viewline7.setVisibility(View.GONE);
							}
							break;
						case 8:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt8);
								txt8.setVisibility(View.VISIBLE);
								viewline8.setVisibility(View.VISIBLE);
							}else{
								txt8.setVisibility(View.GONE);
								viewline8.setVisibility(View.GONE);
							}
							break;
						case 9:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt9);
								txt9.setVisibility(View.VISIBLE);
								viewline9.setVisibility(View.VISIBLE);
							}else{
								txt9.setVisibility(View.GONE);
								viewline9.setVisibility(View.GONE);
							}
							break;
						case 10:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt10);
								txt10.setVisibility(View.VISIBLE);
								viewline10.setVisibility(View.VISIBLE);
							}else{
								txt10.setVisibility(View.GONE);
								viewline10.setVisibility(View.GONE);
							}

							break;
						case 11:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt11);
								txt11.setVisibility(View.VISIBLE);
								viewline11.setVisibility(View.VISIBLE);
							}else{
								txt11.setVisibility(View.GONE);
								viewline11.setVisibility(View.GONE);
							}

							break;
						case 12:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt12);
								txt12.setVisibility(View.VISIBLE);
								viewline12.setVisibility(View.VISIBLE);
							}else{
								txt12.setVisibility(View.GONE);
								viewline12.setVisibility(View.GONE);
							}
							break;
						case 13:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt13);
								txt13.setVisibility(View.VISIBLE);
								viewline13.setVisibility(View.VISIBLE);
							}else{
								txt13.setVisibility(View.GONE);
								viewline13.setVisibility(View.GONE);
							}
							break;
						case 14:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt14);
								txt14.setVisibility(View.VISIBLE);
								viewline14.setVisibility(View.VISIBLE);
							}else{
								txt14.setVisibility(View.GONE);
								viewline14.setVisibility(View.GONE);
							}
							break;
						case 15:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt15);
								txt15.setVisibility(View.VISIBLE);
								viewline15.setVisibility(View.VISIBLE);
							}else{
								txt15.setVisibility(View.GONE);
								viewline15.setVisibility(View.GONE);
							}
							break;
						case 16:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt16);
								txt16.setVisibility(View.VISIBLE);
								viewline16.setVisibility(View.VISIBLE);
							}else{
								txt16.setVisibility(View.GONE);
								viewline16.setVisibility(View.GONE);
							}
							break;
						case 17:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt17);
								txt17.setVisibility(View.VISIBLE);
								viewline17.setVisibility(View.VISIBLE);
							}else{
								txt17.setVisibility(View.GONE);
								viewline17.setVisibility(View.GONE);
							}
							break;
						case 18:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt18);
								txt18.setVisibility(View.VISIBLE);
								viewline18.setVisibility(View.VISIBLE);
							}else{
								txt18.setVisibility(View.GONE);
								viewline18.setVisibility(View.GONE);
							}
							break;
						case 19:
							if(index < titleArray.length){
								setTextViewWidth(titleArray[index], txt19);
								txt19.setVisibility(View.VISIBLE);
								viewline19.setVisibility(View.VISIBLE);
							}else{
								txt19.setVisibility(View.GONE);
								viewline19.setVisibility(View.GONE);
							}
							break;
					}
				}
			}

		};
		leftListView.setAdapter(mLeftAdapter);
		rightListView.setAdapter(mRightAdapter);
	}

	private void setDatas() {
		// An empty result clears both lists instead of adding rows.
		if(countList.size() > 0){
			// One list of rows, built in countList order, feeds both adapters, so a position means
			// the same record in the left list, the right list and countList.
			List<TableModel> tableModels = new ArrayList<>();
			for(int i = 0; i < countList.size(); i++){
				TableModel tableModel = new TableModel();
				// Columns come from one comma-separated string; String.split drops trailing empty
				// fields, so "3,1,," gives two entries and cells 2 onward stay unset.
				String[] datas = countList.get(i).getTotalString().split(",");
				tableModel.setOrgCode("" + countList.get(i).getNpcDeputiesId());
				tableModel.setLeftTitle(countList.get(i).getNpcDeputiesName());
				//按列填入逗号分隔的统计数据
				for(int index = 0; index < datas.length; index++){
					switch (index){
						case 0:
							tableModel.setText0(datas[0]);
							break;
						case 1:
							tableModel.setText1(datas[1]);
							break;
						case 2:
							tableModel.setText2(datas[2]);
							break;
						case 3:
							tableModel.setText3(datas[3]);
							break;
						case 4:
							tableModel.setText4(datas[4]);
							break;
						case 5:
							tableModel.setText5(datas[5]);
							break;
						case 6:
							tableModel.setText6(datas[6]);
							break;
						case 7:
							tableModel.setText7(datas[7]);
							break;
						case 8:
							tableModel.setText8(datas[8]);
							break;
						case 9:
							tableModel.setText9(datas[9]);
							break;
						case 10:
							tableModel.setText10(datas[10]);

							break;
						case 11:
							tableModel.setText11(datas[11]);
							break;
						case 12:
							tableModel.setText12(datas[12]);
							break;
						case 13:
							tableModel.setText13(datas[13]);
							break;
						case 14:
							tableModel.setText14(datas[14]);
							break;
						case 15:
							tableModel.setText15(datas[15]);
							break;
						case 16:
							tableModel.setText16(datas[16]);
							break;
						case 17:
							tableModel.setText17(datas[17]);
							break;
						case 18:
							tableModel.setText18(datas[18]);
							break;
						case 19:
							tableModel.setText19(datas[19]);
							break;
					}
				}
				tableModels.add(tableModel);
			}
			// 设置数据 更新
			mLeftAdapter.addData(tableModels, false);
			mRightAdapter.addData(tableModels, false);
			tableModels.clear();
		}else{
			mLeftAdapter.clearData(true);
			mRightAdapter.clearData(true);
		}


	}

	/**
	 * Left empty: this screen handles no messages here.
	 */
	@Override
	protected void initMessageHandler() {

	}
}
