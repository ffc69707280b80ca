/*
 * Runs a five-page walkthrough built from fragments. initFragments creates the pages in order and
 * resets the dot indicator from dotList's child count. initViewPager gives the pages to
 * GuideSTPagerAdapter, attaches GuideSTPageListener and marks the first dot by page count. Tapping
 * skip sets the shared DeviceState level to 1, opens HomeActivity and closes the guide.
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
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.ui.fragment.GuideST1Fragment;
import com.obrozo.hafiz.ui.fragment.GuideST2Fragment;
import com.obrozo.hafiz.ui.fragment.GuideST3Fragment;
import com.obrozo.hafiz.ui.fragment.GuideST4Fragment;
import com.obrozo.hafiz.ui.fragment.GuideST5Fragment;

import java.util.ArrayList;

public class GuideSTActivity extends Activity {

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
        setContentView(R.layout.activity_guide_st);
        ButterKnife.bind(this);
        AppLogger.info("GuideSTActivity", "onCreate");
        initFragments();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Pages are numbered from 1, and index i in this list is dot i in dotList.
        fragments.add(new GuideST1Fragment());
        fragments.add(new GuideST2Fragment());
        fragments.add(new GuideST3Fragment());
        fragments.add(new GuideST4Fragment());
        fragments.add(new GuideST5Fragment());

        // Must be set before initViewPager, which hands it to the adapter.
        fragmentManager = getFragmentManager();

        // Throws if dotList has no children, since getChildAt(0) then returns null.
        dotList.getChildAt(0).setSelected(true);
        for(int i=1; i < dotList.getChildCount();i++){
            dotList.getChildAt(i).setSelected(false);
        }

    }
    private void initViewPager(){
        guideViewpager.setAdapter(new GuideSTPagerAdapter(this, fragmentManager,fragments));
        guideViewpager.addOnPageChangeListener(new GuideSTPageListener(this));

        // Indexing by fragment count needs at least five dot children in the layout.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                dotList.getChildAt(i).setSelected(true);
            } else {
                dotList.getChildAt(i).setSelected(false);
            }
        }
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // The level is set on the singleton before HomeActivity starts, so the new screen
                // sees the updated value.
                DeviceState.getInstance().setLevel(1);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }
}
