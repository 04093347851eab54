/*
 * Shows keyword tabs loaded by request 501, with one WordsListFragment per tab in a ViewPager and
 * a horizontally scrolling grid as the tab bar. A tab click and a page swipe both set curIndex,
 * sync the grid highlight, scroll the bar, show only that fragment, and send it message 8 with
 * tableName. A fragment asks for child keywords by sending message 11 through onChanged. The
 * activity then runs request 502 for that tab's keyword id and answers with message 9 on success
 * or message 10 on failure. The identity map childIndexes ties each 502 result object to the tab
 * it was requested for, because a later message 11 can change childIndex before the reply arrives.
 */
package com.cyvadex.deputies.activity.proposal;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvadex.common.library.webapi.vo.request.proposal.ProposalBaseInfo;
import com.cyvadex.common.library.webapi.vo.request.proposal.WordKeyInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyListRetInfo;
import com.cyvadex.common.library.webapi.vo.response.proposal.GetWordKeyRetInfo;
import com.cyvadex.common.ui.component.TopBarViewHolder;
import com.cyvadex.deputies.R;
import com.cyvadex.deputies.adapter.FragmentAdapter;
import com.cyvadex.deputies.adapter.proposal.WordKeyTabAdapter;
import com.cyvadex.deputies.service.DeputiesAction;
import com.cyvadex.rongcloud.chat.base.BaseActivity;
import com.cyvadex.rongcloud.chat.base.BaseFragment;
import com.cyvadex.rongcloud.chat.server.network.http.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 提案词
 * 
 */
public class WordsListActivity extends BaseActivity implements BaseFragment.CallBacks{

    private RelativeLayout linear_tab;
    private GridView gridView_tab;
    private WordKeyTabAdapter tabAdapter;
    private ImageView img_tab;
    /**
     * onSuccess for 501 replaces this list with the server's list; the grid adapter, fragmentList
     * and ViewPager pages are all built from it, so one index names the same tab in each.
     */
    private List<GetWordKeyRetInfo.KeyWordInfo> tabList;
    /**
     * Filled by getScreenDen; setTypeValue sizes the tab columns from its widthPixels.
     */
    private DisplayMetrics dm;
    
    private HorizontalScrollView horizontalScrollView;
    private ViewPager viewpager;
    private DeputiesAction action;
    /**
     * scrollX is one tab width, screen width divided by tabMaxSize; curIndex is the selected tab
     * and page.
     */
    private int scrollX,curIndex = 0;

    private FragmentAdapter mFragmentAdapter;  
    private List<BaseFragment> fragmentList = null;
    private FragmentManager fragmentManager;
    private int pageIndex = 0;
    /**
     * Sent to the fragments in every message 8 and 10.
     */
    private String tableName = "cv_iknow";

    /**
     * Number of tabs that fit across one screen; it drives column width, bar scrolling and the
     * arrow image.
     */
    private int tabMaxSize = 4;
    /**
     * -1 means no tab is preselected, in which case getCurrIndex leaves curIndex unchanged.
     */
    private int  typeDesc =-1;
    /**
     * This is the tab whose fragment sent the last message 11. Request 502 uses it, and its reply
     * goes back to that tab.
     */
    private int childIndex = 0;
    /**
     * Keys are compared by reference, so two equal result objects never share an entry;
     * doInBackground adds each entry and sendMsg removes it, so each entry is used once.
     */
    private final Map<Object, Integer> childIndexes = Collections.synchronizedMap(new IdentityHashMap<Object, Integer>());

    private WordKeyTabAdapter.OnWordTabListener tabListener = new WordKeyTabAdapter.OnWordTabListener() {
    	        @Override
    	        public void onItemClick(GetWordKeyRetInfo.KeyWordInfo tabInfo, int position) {
    	        	// curIndex is set before setCurrentItem: if the ViewPager reports the change
    	        	// through onPageSelected, the guard there finds the index already equal and
    	        	// does nothing, so message 8 goes out only once.
    	        	curIndex = position;
    	        	tabAdapter.setData(tabList, curIndex);
    	        	 viewpager.setCurrentItem(curIndex);
    	        	switchFragment(curIndex);
 	                sendMsg(8);
    	        }
    	    };
    	    private ViewPager.OnPageChangeListener onPageChangeListener = new  ViewPager.OnPageChangeListener() {    
    	         
    	        @Override    
    	        public void onPageSelected(int arg0) {  
    	            // Skips the update when the tab click already set this index.
    	            if (curIndex != arg0) {
    	        	curIndex = arg0;
    	        	tabAdapter.setData(tabList, curIndex);
                    switchFragment(curIndex);
                    sendMsg(8);
    	        	}
    	        }    
    	         
    	        @Override    
    	        public void onPageScrolled(int arg0, float arg1, int arg2) {    
    	             
    	        }    
    	         
    	        @Override    
    	        public void onPageScrollStateChanged(int arg0) {    
    	             
    	        }    
    	    }; 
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
			doFinish();
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_see);
        initView();
    }
    
    /**
     * The tab adapter, fragments and ViewPager are not created here; they are built only after
     * request 501 succeeds.
     */
    private void initView() {
    	topBar = new TopBarViewHolder(this);
		topBar.setTitleContent(R.string.add_proposal_words_title);
		topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
		linear_tab = (RelativeLayout) findViewById(R.id.linear_tab);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
		gridView_tab = (GridView) findViewById(R.id.gridView_tab);
		img_tab = (ImageView) findViewById(R.id.img_tab);
     	action = new DeputiesAction(this);
     	tabList = new ArrayList<>();

		getScreenDen();		
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		showProgressDialog("");
		request(501, true);
    }
    
    private void getScreenDen(){
        dm = new DisplayMetrics();   
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Example: a 1080-pixel-wide screen with tabMaxSize 4 gives scrollX 270.
		int width = wm.getDefaultDisplay().getWidth();
		scrollX = width / tabMaxSize;
    }
    
    private void setTypeValue(int index) {
		// 每屏最多显示 tabMaxSize 个标签，整个网格宽度按标签总数展开
		int columns = tabList.size()<=tabMaxSize?Math.max(tabList.size(),1):tabMaxSize;
		int itemWidth = dm.widthPixels/columns;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabAdapter.getCount() * itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridView_tab.setLayoutParams(params);
		gridView_tab.setColumnWidth(dm.widthPixels/columns);
		gridView_tab.setStretchMode(GridView.NO_STRETCH);
		tabAdapter.setData(tabList, index);
		int count = tabAdapter.getCount();
		// One column per tab keeps all tabs on a single row that the horizontal scroll view can
		// scroll.
		gridView_tab.setNumColumns(count);
	}
    
	/**
	 * Picks the first tab whose id equals typeDesc; when nothing matches, curIndex keeps its
	 * value.
	 */
	private void getCurrIndex() {
		if (typeDesc!=-1) {
			for (int i = 0; i < tabList.size(); i++) {
				if ((tabList.get(i).getId()) == typeDesc) {
					curIndex = i;
					break;
				}
			}
		}
	}
    
    @Override
    public Object doInBackground(int requestId, String tag) throws HttpException {
        switch (requestId) {
        case 501:{
        	ProposalBaseInfo param = new ProposalBaseInfo();
			// Users whose type is "2" query as "admin"; all others use their own login name.
			if (eaApp.getCurUser().getUsertype().equals("2"))
				param.setUserLogin("admin");
			else
				param.setUserLogin(eaApp.getCurUser().getUsr_login());
            return action.getKeyWord(param);
        }
        case 502:{
        	WordKeyInfo param = new WordKeyInfo();
			if (eaApp.getCurUser().getUsertype().equals("2"))
				param.setUserLogin("admin");
			else
				param.setUserLogin(eaApp.getCurUser().getUsr_login());
			// This reads the tab that was selected when message 11 arrived.
			int index = childIndex;
			// The selected tab's keyword id becomes the parent id for the child query.
			param.setKeyPid((tabList.get(index)).getId());
            Object ret = action.getKeyWordChild(param);
            // Only non-null results are recorded, because onSuccess ignores a null result and its
            // entry would never be removed.
            if (ret != null)
                childIndexes.put(ret, index);
            return ret;
        }
        default:
            break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (null != result) {
            switch (requestId) {
            case 501:{
            	GetWordKeyRetInfo ret = (GetWordKeyRetInfo) result;
            	if(ret.isSucc()){
            		dismissProgressDialog("");
            		// The old list is emptied and then replaced by the list from the reply.
            		tabList.clear();
            		tabList = ret.getResult();
    				getCurrIndex();
    				// The adapter is created only now, once the tabs and the start index are
    				// known.
    				tabAdapter = new WordKeyTabAdapter(this, tabList,curIndex);
    				tabAdapter.setOnWordTabListener(tabListener);
    				gridView_tab.setAdapter(tabAdapter);
    				setTypeValue(curIndex);
    				fragmentList = new ArrayList<>();
    				// One fragment per tab, in the same order, so fragment i belongs to tab i.
    				for (int i = 0; i < tabList.size(); i++) {
						WordsListFragment campaignFragment = new WordsListFragment();
						fragmentList.add(campaignFragment);
					}
    				// The tab bar is shown only when there is more than one tab.
    				if(fragmentList.size()>1){
    					linear_tab.setVisibility(View.VISIBLE);
    				}else{
    					linear_tab.setVisibility(View.GONE);
    				}
    				// The arrow is shown only when the tabs overflow one screen.
    				if(fragmentList.size()<=tabMaxSize){
    					img_tab.setVisibility(View.GONE);
    				}else{
    					img_tab.setVisibility(View.VISIBLE);
    				}
    				fragmentManager = getSupportFragmentManager(); 	
    		        viewpager = (ViewPager) findViewById(R.id.viewpager);              
    		        mFragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);  
    		        viewpager.setAdapter(mFragmentAdapter);  
    		        viewpager.setOnPageChangeListener(onPageChangeListener);
    		        // Keeping as many offscreen pages as there are tabs keeps every fragment
    		        // alive, so hidden tabs keep their state.
    		        viewpager.setOffscreenPageLimit(fragmentList.size());
    		        viewpager.setCurrentItem(curIndex);
    		        // Must follow the assignments to fragmentManager and fragmentList above, since
    		        // switchFragment uses both.
    		        switchFragment(curIndex);
    		        // sendMsg reads fragmentList at curIndex, so it is skipped when there are no
    		        // tabs.
    		        if(!fragmentList.isEmpty()){
    		        	sendMsg(8);
    		        }
                }else{
                	dismissProgressDialog(ret.getMsg());
                }
            }
                break;
            case 502:{
            	// The child keywords go to the fragment that sent message 11.
            	sendMsg((GetWordKeyListRetInfo)result, 9);
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestId, int state, Object result) {
        super.onFailure(requestId, state, result);
            switch (requestId) {
            // Only request 502 is handled here; message 10 goes to the fragment at curIndex
            // through sendMsg(int).
            case 502:{
            	// Message 10 is sent whether or not the failure carries a result object.
            	sendMsg(10);
            }
                break;

            default:
                break;
            }
    }

    @Override
	protected void initMessageHandler() {

	}
    
    private void switchFragment(int index){
		// Up to index 3 the bar stays at its start; beyond that it scrolls so the selected tab is
		// the rightmost visible one: with scrollX 270, index 5 scrolls to 270 × 2 = 540.
		if(index<tabMaxSize){
			horizontalScrollView.smoothScrollTo(0, 0);
		}else{
			int x = scrollX*(index - (tabMaxSize - 1));
			horizontalScrollView.smoothScrollTo(x, 0);
		}
		// The arrow is hidden on the last tab, or when all tabs fit on screen, because no tabs
		// lie further to the right.
		if(index==tabList.size()-1 || tabList.size()<=tabMaxSize){
			img_tab.setVisibility(View.GONE);
		}else{
			img_tab.setVisibility(View.VISIBLE);
		}
		// A single transaction shows the selected fragment and hides every other one.
		FragmentTransaction mTransaction = fragmentManager.beginTransaction();
		for (int j = 0; j < fragmentList.size(); j++) {
			Fragment mFragment = fragmentList.get(j);
			if(j==index){
				mTransaction.show(mFragment);
			}else{
				mTransaction.hide(mFragment);
			}
		}
		mTransaction.commit();
	}
    
    private void sendMsg(GetWordKeyListRetInfo result,int code){
    	Message msg = new Message();
   	 	msg.what = code;
   	 	Bundle bundle = new Bundle();
		bundle.putSerializable("news_result", result);
		msg.setData(bundle);
		// The message goes to the fragment that sent message 11.
		Integer index = childIndexes.remove(result);
		// When no entry is recorded for this result, the reply falls back to the current
		// childIndex.
		fragmentList.get(index != null ? index : childIndex).onStateChanged(msg);
   }
    
    /**
     * Sends a code with tableName to the fragment at curIndex; it is used for messages 8 and 10.
     */
    private void sendMsg(int code){
   	 	Message msg = new Message();
   	 	msg.what = code;
   	 	Bundle bundle = new Bundle();
   	 	bundle.putString("tableName", tableName);
		msg.setData(bundle);
		fragmentList.get(curIndex).onStateChanged(msg);
   } 

   @Override
   public void onChanged(Message message) {
	   if(null!=message){
			// Only message 11 is acted on; its isShow flag decides whether a progress dialog
			// appears before request 502.
			switch (message.what) {
			case 11:{
				Bundle bundle = message.getData();
				if(bundle.getBoolean("isShow")){
					showProgressDialog("");
				}
				// childIndex has to be set before the request, because doInBackground reads it to
				// choose the tab.
				childIndex = curIndex;
				request(502, true);
				}
				break;
			default:
				break;
			}
		}
  }
}
