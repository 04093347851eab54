/*
 * Creates one FinanceListFragment per tab entry in advance, gives each its tab info and the user's
 * power info, and serves them to a pager through FragmentStatePagerAdapter. Page titles come from
 * each tab's codename, and the page count follows the tab list given to the constructor.
 */
package com.cyvadex.deputies.adapter.finance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvadex.common.library.webapi.vo.response.GetUserPowerRetInfo;
import com.cyvadex.common.library.webapi.vo.response.finance.GetFinanceDicRetInfo;
import com.cyvadex.deputies.activity.finance.FinanceListFragment;
import com.cyvadex.rongcloud.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FinanceTabListAdapter extends FragmentStatePagerAdapter {
    private List<GetFinanceDicRetInfo.DisTabItemInfo> tabList;
    public List<FinanceListFragment> fragments;

    public FinanceTabListAdapter(BaseActivity activity, List<GetFinanceDicRetInfo.DisTabItemInfo> nav_menus, GetUserPowerRetInfo.UserPowerInfo userPowerInfo) {
        super(activity.getSupportFragmentManager());
        tabList = nav_menus;
        fragments = new ArrayList<>();
        // Fragments are built eagerly in tab order, so index i of fragments always matches index i
        // of tabList, and getItem returns the same instance each time.
        for (GetFinanceDicRetInfo.DisTabItemInfo info : nav_menus) {
            FinanceListFragment fragment = new FinanceListFragment();
            fragment.setTabInfo(info, userPowerInfo);
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getCodename();
    }
}
