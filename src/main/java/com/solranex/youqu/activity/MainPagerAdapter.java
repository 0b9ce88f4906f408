/*
 * Supplies the four main tabs to the ViewPager. Each fragment is created the first time its
 * position is requested and cached in the activity's fragmentMap, so later requests for the same
 * position return the same instance.
 */
package com.solranex.youqu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solranex.youqu.base.BaseFragment;
import com.solranex.youqu.fragment.ActMainFragment;
import com.solranex.youqu.fragment.FriendListFragment;
import com.solranex.youqu.fragment.MailBoxFragment;
import com.solranex.youqu.fragment.TribeMainFragment;

/**
 * 功能：主界面的ViewPager适配器
 */
class MainPagerAdapter extends FragmentPagerAdapter {
  final MainActivity activity;

  MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position) {
    // fragmentMap is the cache, keyed by position; a miss creates the fragment for that tab.
    BaseFragment fragment = activity.fragmentMap.get(position);
    if (fragment == null) {
      // Positions 0 to 3 give the activity, tribe, friend and mailbox fragments. Any other
      // position leaves fragment null, and that null is cached and returned.
      switch (position) {
        case 0:
          fragment = new ActMainFragment();
          break;
        case 1:
          fragment = new TribeMainFragment();
          break;
        case 2:
          fragment = new FriendListFragment();
          break;
        case 3:
          fragment = new MailBoxFragment();
          break;
        default:
          break;
      }
      activity.fragmentMap.put(position, fragment);
    }
    return fragment;
  }

  @Override
  public int getCount() {
    // This count must match the cases above, since a larger count would reach the default branch.
    return 4;
  }

}
