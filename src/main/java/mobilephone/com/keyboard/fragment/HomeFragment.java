/*
 * Tab page that only supplies its layout; it binds no views, calls no ad methods and ignores ad
 * closing.
 */
package mobilephone.com.keyboard.fragment;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdFragment;

public class HomeFragment extends AdFragment {
    @Override protected int getLayoutId() { return R.layout.fragment_home_ui; }
    @Override protected void initViews() {
    }
    @Override protected void onAdClosed() { }
}
