/*
 * Shows a six-step introductory guide, one fragment at a time in the content frame, with a row of
 * dot views marking progress. onCreate builds all six fragments up front and shows the first. Each
 * tap on next advances currentPage by one, swaps in that page's fragment and updates the dots, and
 * the last page replaces the dot row with the start row. Skip opens HomeActivity directly. Start
 * first stores false under FIRST_TIME_USE_ST and sets the device state level to 1, then opens
 * HomeActivity.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.core.DeviceState;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.ui.fragment.STGuide1Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide2Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide3Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide4Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide5Fragment;
import com.obrozo.hafiz.ui.fragment.STGuide6Fragment;

public class STGuideActivity extends Activity {

    @Bind(R.id.content_fragment)
    FrameLayout contentFragment;
    @Bind(R.id.tv_skip)
    TextView tvSkip;
    @Bind(R.id.dot_list)
    LinearLayout dotList;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.rl_dot)
    RelativeLayout rlDot;
    @Bind(R.id.rl_start)
    RelativeLayout rlStart;
    /**
     * Indexed by currentPage, so the valid pages are 0 to 5.
     */
    private Fragment[] fragments;
    private int currentPage = 0;
    private FragmentManager fragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st_guide);
        ButterKnife.bind(this);

        AppLogger.info("STGuideActivity","onCreate");

        fragments= new Fragment[]{
                new STGuide1Fragment(),
                new STGuide2Fragment(),
                new STGuide3Fragment(),
                new STGuide4Fragment(),
                new STGuide5Fragment(),
                new STGuide6Fragment()
        };

        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_fragment,fragments[currentPage]);
        fragmentTransaction.commit();

        // Requires dotList to have at least one child, otherwise getChildAt returns null. Only the
        // first dot starts selected.
        dotList.getChildAt(0).setSelected(true);

        for (int i=1;i<dotList.getChildCount();i++) {
            dotList.getChildAt(i).setSelected(false);
        }

        // Skip is hidden on the first page and becomes visible from page 1 onward in
        // showNextGuide.
        tvSkip.setVisibility(View.INVISIBLE);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_next, R.id.tv_skip, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Leaves without touching the preference or the device level, unlike tv_start.
            case R.id.tv_skip:
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_start:
                PreferenceStore.putBoolean("FIRST_TIME_USE_ST",false);
                // The preference is written before the activity switches, so it is already stored
                // when HomeActivity starts.
                DeviceState.getInstance().setLevel(1);
                intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_next:
                showNextGuide();
                break;
        }
    }

    /**
     * Advances one page per call and never goes backward. fragments[currentPage] requires the new
     * index to be at most 5.
     */
    private void showNextGuide(){

        currentPage += 1;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_fragment,fragments[currentPage]);
        fragmentTransaction.commit();

        // For pages 1 to 4, the current dot is selected and the previous one cleared. For example,
        // moving to page 3 selects dot 3 and deselects dot 2, so dotList needs at least five
        // children.
        if((currentPage > 0) && (currentPage < 5)){
            dotList.getChildAt(currentPage).setSelected(true);
            dotList.getChildAt(currentPage-1).setSelected(false);
            tvSkip.setVisibility(View.VISIBLE);
        }

        // Page 5 leaves the dots unchanged and instead hides the dot row and shows the start row.
        if(currentPage == 5){
            rlDot.setVisibility(View.INVISIBLE);
            rlStart.setVisibility(View.VISIBLE);
        }
    }
}
