/*
 * Runs a three-image walkthrough. initPages builds one ImageView per guide image. initViewPager
 * gives those views to GuidePagerAdapter, attaches GuidePageListener and marks the first dot as
 * selected. onCreate calls initPages before initViewPager because the adapter and the dot loop
 * both read pages. finishGuide records that first use is over, opens HomeActivity and closes this
 * screen.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    @Bind(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @Bind(R.id.dot_list)
    LinearLayout dotList;

    int pageCount;
    int currentPage;
    List<ImageView> pages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        AppLogger.info("GuideActivity", "onCreate");
        initPages();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initPages() {
        pages = new ArrayList<>();
        pages.clear();
        // The array order sets the page order. It also sets the page count, which is three.
        int[] pageIds = {R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03};
        for (int i = 0; i < pageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(pageIds[i]);
            // CENTER_INSIDE shrinks an image to fit inside the view without cropping and never
            // enlarges it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pages.add(imageView);
        }
    }
    private void initViewPager(){
        guideViewpager.setAdapter(new GuidePagerAdapter(this, pages));
        guideViewpager.addOnPageChangeListener(new GuidePageListener(this));

        // The loop runs over the page count, so dotList must have at least three children or
        // getChildAt returns null.
        for (int i = 0; i < pages.size(); i++) {
            if (i == 0) {
                dotList.getChildAt(i).setSelected(true);
            } else {
                dotList.getChildAt(i).setSelected(false);
            }
        }
    }
    final  void finishGuide(){
        // The flag is written before HomeActivity starts, so it is already false by the time the
        // next screen opens.
        PreferenceStore.putBoolean("FIRST_TIME_USE",false);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

}
