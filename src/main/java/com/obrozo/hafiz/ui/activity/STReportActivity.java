/*
 * Shows a report for one recorded session in three tabs (overview, sprints and tags) held in a
 * ViewPager. onCreate reads the session's time range and summary values from the launching intent,
 * queries the sprints recorded between the two timestamps through the content resolver, and splits
 * them into training mode 0 and all other modes, adding up the count and duration of each group.
 * Mode-0 sprints are also passed into a SessionEnv. loadSessionData runs before setupTabs, so the
 * public getters already hold these values when the tab fragments are created. Both back and done
 * simply finish the activity.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.ContentResolver;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.model.SessionEnv;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.ui.adapter.TabPagerAdapter;
import com.obrozo.hafiz.ui.fragment.STReportOverviewFragment;
import com.obrozo.hafiz.ui.fragment.STReportSprintFragment;
import com.obrozo.hafiz.ui.fragment.STReportTagsFragment;

import java.util.ArrayList;
import java.util.List;

public class STReportActivity extends AppCompatActivity {

    final static String TAG = STReportActivity.class.getSimpleName();

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_done)
    TextView tvDone;

    @Bind(R.id.dot_list)
    LinearLayout dotList;

    private String currentUserId;
    public ContentResolver contentResolver;

    /**
     * Listed in the same order as the tab titles built in setupTabs, so position i of the adapter
     * pairs fragments.get(i) with titles.get(i).
     */
    List<Fragment> fragments;

    private int currentTab = 0;

    private long startTimestamp;
    private long endTimestamp;
    private int recordDuration;
    private String recordName;
    private float recordEfficiency;

    private ArrayList<SprintData> sprints;

    private SessionEnv sessionEnv;

    /**
     * int fields start at 0 and are accumulated exactly once, in loadSessionData's loop.
     */
    private int modeZeroSprintCount;
    private int otherModeSprintCount;

    private int modeZeroDuration;
    private int otherModeDuration;
    public boolean fromMeasure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st_report);
        ButterKnife.bind(this);

        loadSessionData();

        setupTabs();
    }

    private void loadSessionData() {

        contentResolver = getContentResolver();
        currentUserId = UserSession.getUserId();

        //get the start timestamp
        this.startTimestamp = getIntent().getLongExtra("START_TIMESTAMP_EXTRA",0);

        // A missing timestamp extra defaults to 0, so with both extras absent the query range is 0
        // to 0.
        this.endTimestamp = getIntent().getLongExtra("END_TIMESTAMP_EXTRA",0);

        // getStringExtra returns null when the extra is absent, and getRecordName passes that null
        // on.
        this.recordName = getIntent().getStringExtra("RECORD_NAME_EXTRA");

        this.recordEfficiency = getIntent().getFloatExtra("RECORD_EFF_EXTRA",0);

        this.recordDuration = getIntent().getIntExtra("DURATION_OF_RECORD",0);

        this.fromMeasure = getIntent().getBooleanExtra("FROM_MEASURE_FLAG",false);

        // The loop below iterates the returned list directly, so it expects a non-null result.
        sprints = SprintDataManager.getSprintDataBetween(contentResolver
                ,startTimestamp
                ,endTimestamp);

        sessionEnv = new SessionEnv();

        // Example: sprints with modes 0, 2, 0 and durations 30, 40, 50 give a mode-0 count of 2
        // with duration 80, and an other-mode count of 1 with duration 40.
        for(SprintData sprintData1:sprints){
            if (sprintData1.getTraining_mode()==0){
                int sprintDuration = sprintData1.getDuration_time();
                modeZeroSprintCount += 1;
                modeZeroDuration += sprintDuration;
                // Only mode-0 sprints are passed to the SessionEnv; other modes count toward the
                // totals alone.
                sessionEnv.saveEnvData(sprintData1);
            }else{
                otherModeSprintCount += 1;
                otherModeDuration += sprintData1.getDuration_time();
            }
        }
    }

    private void setupTabs() {

        // The tab listener receives the activity itself and is added before the adapter is set.
        tabLayout.addOnTabSelectedListener(new ReportTabListener(this));

        fragments = new ArrayList<>();
        fragments.add(new STReportOverviewFragment());
        fragments.add(new STReportSprintFragment());
        fragments.add(new STReportTagsFragment());

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.overview));
        titles.add(getString(R.string.sprints));
        titles.add(getString(R.string.tags));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,titles);

        viewPager.setAdapter(pagerAdapter);
        // With three pages, an offscreen limit of 2 keeps every tab's fragment alive, so swiping
        // between them does not recreate their views.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ReportPageListener(this));

        // Requires dotList to have at least one child; the first dot starts selected and the
        // others cleared.
        dotList.getChildAt(0).setSelected(true);

        for (int i=1;i<dotList.getChildCount();i++) {
            dotList.getChildAt(i).setSelected(false);
        }
    }


    public long getStartTimestamp(){
        return startTimestamp;
    }

    public String getRecordName(){
        return recordName;
    }

    public float getRecordEfficiency(){
        return recordEfficiency;
    }

    public int getModeZeroDuration(){
        return modeZeroDuration;
    }

    public int getOtherModeDuration(){
        return otherModeDuration;
    }

    public ArrayList<SprintData> getSprints(){
        return sprints;
    }

    /**
     * Both done and back end in the same call, which closes the report without returning a result.
     */
    @OnClick({R.id.tv_done, R.id.back})
    public void onViewClicked() {
        finish();
    }


    public SessionEnv getSessionEnv(){
        return sessionEnv;
    }
}
