/*
 * Runs a six-page walkthrough built from fragments. initFragments creates the pages and resets the
 * dot indicator from dotList's child count. initViewPager gives the pages to GuideELPagerAdapter,
 * attaches GuideELPageListener and sets the dots again by page count. finishGuide writes
 * FIRST_TIME_USE as false before opening HomeActivity. The skip button opens HomeActivity and
 * finishes without writing that preference.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.ui.fragment.GuideEL0Fragment;
import com.obrozo.hafiz.ui.fragment.GuideEL1Fragment;
import com.obrozo.hafiz.ui.fragment.GuideEL2Fragment;
import com.obrozo.hafiz.ui.fragment.GuideEL3Fragment;
import com.obrozo.hafiz.ui.fragment.GuideEL4Fragment;
import com.obrozo.hafiz.ui.fragment.GuideEL5Fragment;

import java.util.ArrayList;

public class GuideELActivity extends Activity {

    @Bind(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @Bind(R.id.dot_list)
    LinearLayout dotList;
    @Bind(R.id.tv_skip)
    TextView tvSkip;

    int pageCount;
    int selectedPage;
    private FragmentManager fragmentManager;
    ArrayList<Fragment> fragments;
    private int currentPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This shares the activity_guide_st layout with GuideSTActivity, so both rely on the same
        // pager, dot and skip ids.
        setContentView(R.layout.activity_guide_st);
        ButterKnife.bind(this);
        AppLogger.info("GuideELActivity", "onCreate");
        initFragments();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // List order is page order, so the page at index i corresponds to the dot at dotList child
        // i.
        fragments.add(new GuideEL0Fragment());
        fragments.add(new GuideEL1Fragment());
        fragments.add(new GuideEL2Fragment());
        fragments.add(new GuideEL3Fragment());
        fragments.add(new GuideEL4Fragment());
        fragments.add(new GuideEL5Fragment());

        // The platform fragment manager is taken here because initViewPager passes it to the
        // adapter, which needs it set first.
        fragmentManager = getFragmentManager();

        // getChildAt(0) returns null when dotList has no children, and this call then throws.
        dotList.getChildAt(0).setSelected(true);
        for(int i=1; i < dotList.getChildCount();i++){
            dotList.getChildAt(i).setSelected(false);
        }

    }
    private void initViewPager(){
        guideViewpager.setAdapter(new GuideELPagerAdapter(this, fragmentManager,fragments));
        guideViewpager.addOnPageChangeListener(new GuideELPageListener(this));

        // This repeats the selection by fragment count, so dotList needs at least six children.
        // With exactly six, the result matches the earlier loop.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                dotList.getChildAt(i).setSelected(true);
            } else {
                dotList.getChildAt(i).setSelected(false);
            }
        }
    }
    final  void finishGuide(){
        PreferenceStore.putBoolean("FIRST_TIME_USE",false);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:

                // The skip path finishes this activity, so Back from HomeActivity does not return
                // to the guide.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }
}
