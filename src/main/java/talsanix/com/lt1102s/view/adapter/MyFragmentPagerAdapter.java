/*
 * Serves pages to a pager from a caller's list of fragments, with one page per list entry. A null
 * list yields zero pages. The list object itself is held, not a copy.
 */
package talsanix.com.lt1102s.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import talsanix.com.lt1102s.view.fragment.BaseFragment;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mList;

    public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList == null? null:mList.get(position);
    }

    @Override
    public int getCount() {
        return mList == null? 0:mList.size();
    }
}
