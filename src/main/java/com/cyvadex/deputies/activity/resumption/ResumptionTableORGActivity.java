/*
 * Shows every representative group as a two-part table: a fixed left column of group names and up
 * to 20 scrolling value columns on the right, with a header row whose horizontal scrolling is
 * linked to the content. onCreate builds the view and starts action code 67; doInBackground runs
 * the fetch for that code, and onSuccess receives the result. On success onSuccess sets titleArray
 * from the comma-separated column titles, reloads tableORGInfoList, configures the header, creates
 * both adapters and fills them with one TableModel per group. Both adapters read titleArray when
 * binding rows, so it must be set before initTableView and setDatas run. Tapping a left-column row
 * opens ResumptionTableDIVActivity with that group's record under the key "org".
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
import com.cyvadex.common.library.webapi.vo.response.GetStatisticalTableORGRetInfo;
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

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 全部代表小组
 */
public class ResumptionTableORGActivity extends BaseActivity {

	/**
	 * Fixed caption above the left name column; findByid sets its text from a string resource.
	 */
	private TextView tv_table_title_left;
	private LinearLayout right_title_container;
	/**
	 * The left list holds group names and the right list holds the value cells. Both get rows from
	 * the same TableModel list in the same order, so a given position is the same group in each
	 * list.
	 */
	private ListView leftListView, rightListView;
	/**
	 * Header and content scroll views are each registered with the other in findByid, which keeps
	 * the header columns lined up with the cells below them.
	 */
	private SyncHorizontalScrollView titleHorScv;
	private SyncHorizontalScrollView contentHorScv;

	/**
	 * Read from the "title" intent extra in initView. It supplies the top bar title, so the
	 * activity expects that extra to be present.
	 */
	private GetUserPowerRetInfo.UserPowerInfo titleInfo;// 本页面title

	/**
	 * Column titles from the last successful response, one per right-hand column. Only the first
	 * 20 are ever shown, and both the header setup and every right-row bind use it to decide which
	 * columns are visible and how wide they are.
	 */
	private String[] titleArray;// 页面表头
	private DeputiesAction action;
	/**
	 * Groups from the last successful response. It is cleared and refilled on each success, and
	 * the left list's click listener indexes into it by row position.
	 */
	private List<GetStatisticalTableORGRetInfo.TableORGInfo> tableORGInfoList;

	/**
	 * Recreated on each successful load by initTableView and filled by setDatas from the same
	 * model list, so both lists always show the same rows.
	 */
	private AbsCommonAdapter<TableModel> mLeftAdapter, mRightAdapter;

	/**
	 * Header TextViews currently showing a title, keyed by their view id.
	 */
	private SparseArray<TextView> mTitleTvArray;//存放表头的textview

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resumption_table);
		initView();
	}

	/**
	 * Sets up the top bar and view references, attaches the row click handler, then shows a
	 * loading dialog and starts the group-list request.
	 */
	private void initView()
	{
		// 获取传递过来的权限信息
		titleInfo = (GetUserPowerRetInfo.UserPowerInfo) getIntent().getSerializableExtra("title");
		topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(titleInfo.getTitle());//添加标题
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);//添加顶部按钮监听

		tableORGInfoList = new ArrayList<GetStatisticalTableORGRetInfo.TableORGInfo>();
		action = new DeputiesAction(this);
		// Must run before the listener below is attached, because leftListView is only assigned
		// inside findByid.
		findByid();
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				// The row position is used directly as an index into tableORGInfoList. This works
				// because setDatas builds the adapter rows in list order.
				doStartActivity(ResumptionTableORGActivity.this, ResumptionTableDIVActivity.class, "org", (Serializable) tableORGInfoList.get(position));
			}
		});
		showProgressDialog("");//打开加载对话框
		// Action code 67 is the key shared with doInBackground and onSuccess. Any other code would
		// return null from doInBackground.
		request(67, true);
	}

	@Override
	public Object doInBackground(int action, String taskType) throws HttpException
	{
		// Only code 67 does any work; every other code falls through and returns null.
		switch (action)
		{
			case 67:
				return this.action.getTableORG(eaApp.getCurUser());//获取代表小组列表，所有代表小组
			default:
				break;
		}
		return null;
	}

	@Override
	public void onSuccess(int action, Object data)
	{
		super.onSuccess(action, data);
		// A null result, or any code other than 67, is ignored here, and the progress dialog is
		// dismissed only in the 67 branch.
		if (data != null)
		{
			switch (action)
			{
				case 67:
					dismissProgressDialog("");//关闭加载提示
					GetStatisticalTableORGRetInfo info = (GetStatisticalTableORGRetInfo) data;
					// On failure the server message is shown as a toast, and the table and list
					// keep their earlier contents.
					if (info.isSucc())
					{
						// String.split drops trailing empty strings. For example, "A,B,," yields
						// two titles, so trailing blank titles add no columns.
						titleArray = info.getColtitle().split(",");//拼装页面表头
						tableORGInfoList.clear();//清空代表小组列表
						tableORGInfoList.addAll(info.getDataList());//获取返回的所有个代表小组
						// Order matters here: the header needs titleArray, the adapters must exist
						// before setDatas adds rows to them, and their row binding also reads
						// titleArray.
						findTitleTextViewIds();//表头
						initTableView();
						setDatas();//给代表小组加载数据
					}
					else
					{
						CommonUtils.showToast(this, info.getMsg(), 0);
					}
					break;
			}
		}

	}

	public void findByid()
	{
		// Assigns all table view references and injects the right header layout. It must run
		// before anything touches the list views or scroll views.
		tv_table_title_left = (TextView) findViewById(R.id.tv_table_title_left);
		tv_table_title_left.setText(R.string.resumption_table_org_title);
		leftListView = (ListView) findViewById(R.id.left_container_listview);
		rightListView = (ListView) findViewById(R.id.right_container_listview);
		right_title_container = (LinearLayout) findViewById(R.id.right_title_container);
		// 动态设置表头
		getLayoutInflater().inflate(R.layout.table_right_title, right_title_container);
		// These ids are looked up after the header layout is inflated into right_title_container.
		titleHorScv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
		contentHorScv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
		// 设置两个水平控件的联动
		titleHorScv.setScrollView(contentHorScv);
		contentHorScv.setScrollView(titleHorScv);
	}

	/**
	 * 获取标题所在View的id(默认最大支持20列表格)
	 */
	private void findTitleTextViewIds()
	{
		// A new map is created on every load, so entries from an earlier response do not carry
		// over.
		mTitleTvArray = new SparseArray<TextView>();
		// The header layout is expected to contain tv_table_title_0..19 and
		// line_table_title_0..19. If an id is missing, getField throws, the exception is caught
		// and printed, and only that column is skipped.
		for(int i = 0; i < 20; i++)
		{
			try
			{
				// 获取title所在TextView的id
				Field field = R.id.class.getField("tv_table_title_" + i);
				Field field2 = R.id.class.getField("line_table_title_" + i);
				// These are static fields, so getInt ignores the R.id instance that is passed in.
				int index = field.getInt(new R.id());
				int index1 = field2.getInt(new R.id());
				final TextView textView = ((TextView) findViewById(index));
				final View line_table_title = findViewById(index1);
				// Column i is shown only when the response has a title for it. For example, with 5
				// titles, columns 0–4 are shown and sized, and columns 5–19 and their divider
				// lines are set to GONE.
				if(i < titleArray.length)
				{
					//titleArray 是所有表头
					setTextViewWidth(titleArray[i], textView);
					textView.setText(titleArray[i]);
					textView.setVisibility(View.VISIBLE);
					line_table_title.setVisibility(View.VISIBLE);
					mTitleTvArray.put(index, textView);
				}
				else
				{
					// Hiding the unused columns also resets any that an earlier, wider response
					// had made visible.
					textView.setVisibility(View.GONE);
					line_table_title.setVisibility(View.GONE);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据标题字数,设置TextView的宽度
	 * @param title
	 * @param textView
	 */
	private void setTextViewWidth(String title, TextView textView)
	{
		// 默认宽度(字数不超过4)
		final int base = getResources().getDimensionPixelSize(R.dimen.size_200);
		// Width grows with the character count beyond 4. For example, a 7-character title gives
		// size_200 + 3 × size_20 pixels, while a title of 4 characters or fewer gets size_200
		// exactly.
		int size = title.length();
		if(size <= 4)
		{
			size = base;
		}
		else
		{
			int extra = (size - 4);
			size = base + extra * (getResources().getDimensionPixelSize(R.dimen.size_20));
		}
		// The view's existing layout params are changed in place, so the view must already have
		// params from its inflated layout.
		ViewGroup.LayoutParams lp = textView.getLayoutParams();
		lp.width = size;
		textView.setLayoutParams(lp);
	}

	/**
	 * Builds new left and right adapters and attaches them to the lists. This replaces whatever
	 * adapters an earlier load had set.
	 */
	public void initTableView()
	{

		// Left rows show only the group name, striped the same way as the right rows so each row
		// lines up visually across both lists.
		mLeftAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_left_item) {

			@Override
			public void convert(AbsViewHolder holder, TableModel t, int position)
			{
				LinearLayout linear_left = (LinearLayout) holder.getView(R.id.linear_left);

				TextView tv_table_content_item_left = (TextView) holder.getView(R.id.tv_table_content_item_left);
				tv_table_content_item_left.setText(t.getLeftTitle());

				// Odd positions are gray and even positions are white. For example, rows 0, 2 and
				// 4 are white and rows 1 and 3 are gray.
				if(position % 2 != 0)
				{
					linear_left.setBackgroundResource(R.color.gray);

				}
				else
				{
					linear_left.setBackgroundResource(R.color.white);
				}
			}
		};

		// Every right row holds 20 fixed cell and divider views. Each bind fills all 20 texts and
		// then shows or hides columns to match titleArray.
		mRightAdapter = new AbsCommonAdapter<TableModel>(this, R.layout.table_right_item) {

			@Override
			public void convert(AbsViewHolder holder, TableModel t, int position)
			{
				LinearLayout linear_right = (LinearLayout) holder.getView(R.id.linear_right);
				TextView tv_table_content_right_item0 = (TextView) holder.getView(R.id.tv_table_content_right_item0);
				View line_table_title0 = holder.getView(R.id.line_table_title_0);
				TextView tv_table_content_right_item1 = (TextView) holder.getView(R.id.tv_table_content_right_item1);
				View line_table_title1 = holder.getView(R.id.line_table_title_1);
				TextView tv_table_content_right_item2 = (TextView) holder.getView(R.id.tv_table_content_right_item2);
				View line_table_title2 = holder.getView(R.id.line_table_title_2);
				TextView tv_table_content_right_item3 = (TextView) holder.getView(R.id.tv_table_content_right_item3);
				View line_table_title3 = holder.getView(R.id.line_table_title_3);
				TextView tv_table_content_right_item4 = (TextView) holder.getView(R.id.tv_table_content_right_item4);
				View line_table_title4 = holder.getView(R.id.line_table_title_4);
				TextView tv_table_content_right_item5 = (TextView) holder.getView(R.id.tv_table_content_right_item5);
				View line_table_title5 = holder.getView(R.id.line_table_title_5);

				TextView tv_table_content_right_item6 = (TextView) holder.getView(R.id.tv_table_content_right_item6);
				View line_table_title6 = holder.getView(R.id.line_table_title_6);
				TextView tv_table_content_right_item7 = (TextView) holder.getView(R.id.tv_table_content_right_item7);
				View line_table_title7 = holder.getView(R.id.line_table_title_7);
				TextView tv_table_content_right_item8 = (TextView) holder.getView(R.id.tv_table_content_right_item8);
				View line_table_title8 = holder.getView(R.id.line_table_title_8);
				TextView tv_table_content_right_item9 = (TextView) holder.getView(R.id.tv_table_content_right_item9);
				View line_table_title9 = holder.getView(R.id.line_table_title_9);
				TextView tv_table_content_right_item10 = (TextView) holder.getView(R.id.tv_table_content_right_item10);
				View line_table_title10 = holder.getView(R.id.line_table_title_10);

				TextView tv_table_content_right_item11 = (TextView) holder.getView(R.id.tv_table_content_right_item11);
				View line_table_title11 = holder.getView(R.id.line_table_title_11);
				TextView tv_table_content_right_item12 = (TextView) holder.getView(R.id.tv_table_content_right_item12);
				View line_table_title12 = holder.getView(R.id.line_table_title_12);
				TextView tv_table_content_right_item13 = (TextView) holder.getView(R.id.tv_table_content_right_item13);
				View line_table_title13 = holder.getView(R.id.line_table_title_13);
				TextView tv_table_content_right_item14 = (TextView) holder.getView(R.id.tv_table_content_right_item14);
				View line_table_title14 = holder.getView(R.id.line_table_title_14);
				TextView tv_table_content_right_item15 = (TextView) holder.getView(R.id.tv_table_content_right_item15);
				View line_table_title15 = holder.getView(R.id.line_table_title_15);

				TextView tv_table_content_right_item16 = (TextView) holder.getView(R.id.tv_table_content_right_item16);
				View line_table_title16 = holder.getView(R.id.line_table_title_16);
				TextView tv_table_content_right_item17 = (TextView) holder.getView(R.id.tv_table_content_right_item17);
				View line_table_title17 = holder.getView(R.id.line_table_title_17);
				TextView tv_table_content_right_item18 = (TextView) holder.getView(R.id.tv_table_content_right_item18);
				View line_table_title18 = holder.getView(R.id.line_table_title_18);
				TextView tv_table_content_right_item19 = (TextView) holder.getView(R.id.tv_table_content_right_item19);
				View line_table_title19 = holder.getView(R.id.line_table_title_19);

				// All 20 texts are set even for hidden columns. Cells for columns that setDatas
				// never filled get whatever TableModel holds by default.
				tv_table_content_right_item0.setText(t.getText0());
				tv_table_content_right_item1.setText(t.getText1());
				tv_table_content_right_item2.setText(t.getText2());
				tv_table_content_right_item3.setText(t.getText3());
				tv_table_content_right_item4.setText(t.getText4());
				tv_table_content_right_item5.setText(t.getText5());
				tv_table_content_right_item6.setText(t.getText6());
				tv_table_content_right_item7.setText(t.getText7());
				tv_table_content_right_item8.setText(t.getText8());
				tv_table_content_right_item9.setText(t.getText9());
				tv_table_content_right_item10.setText(t.getText10());
				tv_table_content_right_item11.setText(t.getText11());
				tv_table_content_right_item12.setText(t.getText12());
				tv_table_content_right_item13.setText(t.getText13());
				tv_table_content_right_item14.setText(t.getText14());
				tv_table_content_right_item15.setText(t.getText15());
				tv_table_content_right_item16.setText(t.getText16());
				tv_table_content_right_item17.setText(t.getText17());
				tv_table_content_right_item18.setText(t.getText18());
				tv_table_content_right_item19.setText(t.getText19());

				// Only the first column's text color is set from its value; the other columns keep
				// their layout color.
				t.setTextColor(ResumptionTableORGActivity.this, tv_table_content_right_item0, t.getText0());

				// Uses the same parity rule as the left adapter, so a row has the same background
				// in both lists.
				if(position % 2 != 0)
				{
					linear_right.setBackgroundResource(R.color.gray);

				}
				else
				{
					linear_right.setBackgroundResource(R.color.white);
				}

				// Each cell is sized with its column's header title, so cell widths match the
				// header widths computed in findTitleTextViewIds. Columns without a title are
				// hidden along with their divider line, exactly as in the header.
				for(int i = 0; i < 20; i++)
				{
					switch(i)
					{
						case 0:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item0);
								tv_table_content_right_item0.setVisibility(View.VISIBLE);
								line_table_title0.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item0.setVisibility(View.GONE);
								line_table_title0.setVisibility(View.GONE);
							}
							break;
						case 1:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item1);
								tv_table_content_right_item1.setVisibility(View.VISIBLE);
								line_table_title1.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item1.setVisibility(View.GONE);
								line_table_title1.setVisibility(View.GONE);
							}
							break;
						case 2:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item2);
								tv_table_content_right_item2.setVisibility(View.VISIBLE);
								line_table_title2.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item2.setVisibility(View.GONE);
								line_table_title2.setVisibility(View.GONE);
							}
							break;
						case 3:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item3);
								tv_table_content_right_item3.setVisibility(View.VISIBLE);
								line_table_title3.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item3.setVisibility(View.GONE);
								line_table_title3.setVisibility(View.GONE);
							}
							break;
						case 4:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item4);
								tv_table_content_right_item4.setVisibility(View.VISIBLE);
								line_table_title4.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item4.setVisibility(View.GONE);
								line_table_title4.setVisibility(View.GONE);
							}
							break;
						case 5:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item5);
								tv_table_content_right_item5.setVisibility(View.VISIBLE);
								line_table_title5.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item5.setVisibility(View.GONE);
								line_table_title5.setVisibility(View.GONE);
							}
							break;
						case 6:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item6);
								tv_table_content_right_item6.setVisibility(View.VISIBLE);
								line_table_title6.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item6.setVisibility(View.GONE);
								line_table_title6.setVisibility(View.GONE);
							}
							break;
						case 7:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item7);
								tv_table_content_right_item7.setVisibility(View.VISIBLE);
								line_table_title7.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item7.setVisibility(View.GONE);
								line_table_title7.setVisibility(View.GONE);
							}
							break;
						case 8:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item8);
								tv_table_content_right_item8.setVisibility(View.VISIBLE);
								line_table_title8.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item8.setVisibility(View.GONE);
								line_table_title8.setVisibility(View.GONE);
							}
							break;
						case 9:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item9);
								tv_table_content_right_item9.setVisibility(View.VISIBLE);
								line_table_title9.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item9.setVisibility(View.GONE);
								line_table_title9.setVisibility(View.GONE);
							}
							break;
						case 10:

							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item10);
								tv_table_content_right_item10.setVisibility(View.VISIBLE);
								line_table_title10.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item10.setVisibility(View.GONE);
								line_table_title10.setVisibility(View.GONE);
							}
							break;
						case 11:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item11);
								tv_table_content_right_item11.setVisibility(View.VISIBLE);
								line_table_title11.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item11.setVisibility(View.GONE);
								line_table_title11.setVisibility(View.GONE);
							}
							break;
						case 12:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item12);
								tv_table_content_right_item12.setVisibility(View.VISIBLE);
								line_table_title12.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item12.setVisibility(View.GONE);
								line_table_title12.setVisibility(View.GONE);
							}
							break;
						case 13:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item13);
								tv_table_content_right_item13.setVisibility(View.VISIBLE);
								line_table_title13.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item13.setVisibility(View.GONE);
								line_table_title13.setVisibility(View.GONE);
							}
							break;
						case 14:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item14);
								tv_table_content_right_item14.setVisibility(View.VISIBLE);
								line_table_title14.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item14.setVisibility(View.GONE);
								line_table_title14.setVisibility(View.GONE);
							}
							break;
						case 15:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item15);
								tv_table_content_right_item15.setVisibility(View.VISIBLE);
								line_table_title15.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item15.setVisibility(View.GONE);
								line_table_title15.setVisibility(View.GONE);
							}
							break;
						case 16:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item16);
								tv_table_content_right_item16.setVisibility(View.VISIBLE);
								line_table_title16.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item16.setVisibility(View.GONE);
								line_table_title16.setVisibility(View.GONE);
							}
							break;
						case 17:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item17);
								tv_table_content_right_item17.setVisibility(View.VISIBLE);
								line_table_title17.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item17.setVisibility(View.GONE);
								line_table_title17.setVisibility(View.GONE);
							}
							break;
						case 18:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item18);
								tv_table_content_right_item18.setVisibility(View.VISIBLE);
								line_table_title18.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item18.setVisibility(View.GONE);
								line_table_title18.setVisibility(View.GONE);
							}
							break;
						case 19:
							if(i < titleArray.length)
							{
								setTextViewWidth(titleArray[i], tv_table_content_right_item19);
								tv_table_content_right_item19.setVisibility(View.VISIBLE);
								line_table_title19.setVisibility(View.VISIBLE);
							}
							else
							{
								tv_table_content_right_item19.setVisibility(View.GONE);
								line_table_title19.setVisibility(View.GONE);
							}
							break;

					}
				}

			}
		};

		leftListView.setAdapter(mLeftAdapter);
		rightListView.setAdapter(mRightAdapter);

	}

	/** 
	 * 给表格加载数据，表格第一列左侧单独处理
	 */
	private void setDatas()
	{

		// An empty result clears both tables instead of adding rows.
		if(tableORGInfoList.size() > 0)
		{
			List<TableModel> list = new ArrayList<TableModel>();//列表单个item中的信息
			TableModel model;//列表单个item实体类
			for(int i = 0; i < tableORGInfoList.size(); i++)
			{
				model = new TableModel();
				// A group's values come as one comma-separated string, split into cells in column
				// order. As with the titles, split drops trailing empty strings, so "3,0,," fills
				// only Text0 and Text1.
				String objrowString[] = tableORGInfoList.get(i).getObjrowstring().split(",");//单个item中所拥有的字段
				// The group's objid is stored as the model's org code, and its name becomes the
				// left column text.
				model.setOrgCode(tableORGInfoList.get(i).getObjid());
				model.setLeftTitle(tableORGInfoList.get(i).getObjname());
				// Values beyond index 19 match no case and are dropped, which mirrors the
				// 20-column limit of the layouts.
				for(int j = 0; j < objrowString.length; j++)
				{
					switch(j)
					{
						case 0:
							model.setText0(objrowString[0]);
							break;
						case 1:
							model.setText1(objrowString[1]);
							break;
						case 2:
							model.setText2(objrowString[2]);
							break;
						case 3:
							model.setText3(objrowString[3]);
							break;
						case 4:
							model.setText4(objrowString[4]);
							break;
						case 5:
							model.setText5(objrowString[5]);
							break;
						case 6:
							model.setText6(objrowString[6]);
							break;
						case 7:
							model.setText7(objrowString[7]);
							break;
						case 8:
							model.setText8(objrowString[8]);
							break;
						case 9:
							model.setText9(objrowString[9]);
							break;
						case 10:
							model.setText10(objrowString[10]);
							break;
						case 11:
							model.setText11(objrowString[11]);
							break;
						case 12:
							model.setText12(objrowString[12]);
							break;
						case 13:
							model.setText13(objrowString[13]);
							break;
						case 14:
							model.setText14(objrowString[14]);
							break;
						case 15:
							model.setText15(objrowString[15]);
							break;
						case 16:
							model.setText16(objrowString[16]);
							break;
						case 17:
							model.setText17(objrowString[17]);
							break;
						case 18:
							model.setText18(objrowString[18]);
							break;
						case 19:
							model.setText19(objrowString[19]);
							break;
					}
				}
				list.add(model);
			}
			// Both adapters receive the same list, so row positions match between the two lists
			// and tableORGInfoList.
			mLeftAdapter.addData(list, false);
			mRightAdapter.addData(list, false);
			list.clear();
		}
		else
		{
			// Both adapters are cleared together so the two lists stay the same length.
			mLeftAdapter.clearData(true);
			mRightAdapter.clearData(true);
		}
	}

	/**
	 * Of the top bar callbacks, only the left image does anything: it closes the activity. The
	 * other callbacks are empty.
	 */
	private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

		@Override
		public void onTitleClicked()
		{
		}

		@Override
		public void onRightTextClicked()
		{
		}

		@Override
		public void onRightImgClicked()
		{
		}

		@Override
		public void onLeftTxtClicked()
		{
		}

		@Override
		public void onLeftImgClicked()
		{
			doFinish();
		}
	};

	/**
	 * Empty override; this screen handles no messages here.
	 */
	@Override
	protected void initMessageHandler()
	{
	}

}
