/*
 * Shows a session's sprints as a list of work-and-rest pairs, each with its combined length and an
 * efficiency percentage. onCreateView binds the views, and loadData builds the pairs from the host
 * STReportActivity's sprint rows and the calibration samples read through the content resolver.
 * setupViews then hands the pairs and their maxima to the list adapter. loadData must run first,
 * because setupViews reads only what loadData leaves in fields.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.modules.database.calibration.AttApCalDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.CalData;
import com.obrozo.hafiz.modules.model.SprintData;
import com.obrozo.hafiz.modules.model.SprintReport;
import com.obrozo.hafiz.ui.activity.STReportActivity;
import com.obrozo.hafiz.ui.adapter.SprintReportAdapter;

import java.util.ArrayList;

public class STReportSprintFragment extends Fragment {
    private static final String TAG = STReportSprintFragment.class.getSimpleName();

    @Bind(R.id.tv_time_start)
    TextView tvTimeStart;
    @Bind(R.id.tv_time_end)
    TextView tvTimeEnd;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private Context context;

    private boolean isNewSession;
    private long sessionId;
    ArrayList<SprintData> sprintDataList;
    ArrayList<SprintReport> reports;

    ContentResolver contentResolver;

    /**
     * The largest efficiency and the largest pair length over the reports. Both start at 0 and
     * loadData does not reset them, so they keep the largest value seen across view re-creations.
     */
    private int maxEfficiency = 0;
    private int maxDuration = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            String tag = TAG;
            String message = "onAttach activity";
            AppLogger.verbose(tag, message);
            this.context = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String tag = TAG;
        String message = "onAttach context";
        AppLogger.verbose(tag, message);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.verbose(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.verbose(TAG, "onCreateView");
        View fragmentView = inflater.inflate(R.layout.fragment_st_report_sprint, container, false);
        ButterKnife.bind(this, fragmentView);

        loadData();

        setupViews();

        return fragmentView;
    }

    private void loadData() {
        isNewSession = ((STReportActivity)getActivity()).fromMeasure;
        sessionId = ((STReportActivity)getActivity()).getStartTimestamp();
        contentResolver = ((STReportActivity)getActivity()).contentResolver;

        sprintDataList = ((STReportActivity)getActivity()).getSprints();
        reports = new ArrayList<>();
        // Pairs rows in list order: a mode-0 row opens a pair, and any other mode closes it,
        // appends it and starts a new one. A rest row with no work before it still yields a pair
        // with no work data and an eff of 0. Two work rows in a row leave only the second, because
        // its fields overwrite the first's.
        SprintReport report = new SprintReport();
        for (SprintData data : sprintDataList){
            if (data.getTraining_mode() == 0){
                report.workData = data;
                // Samples queried for this work sprint's start and end times; those with a type
                // below 3 count as effective.
                ArrayList<CalData> curList = AttApCalDataManager.queryCalData(contentResolver, data.getStart_time(), data.getEnd_time());
                int totalSample = curList.size();
                int effectiveSample = 0;
                // No samples gives an efficiency of 0, which also avoids dividing by zero.
                if (totalSample == 0){
                    report.eff = 0;
                }else{
                    for (CalData item : curList){
                        int type = item.getType();
                        if (type < 3){
                            effectiveSample++;
                        }
                    }
                    // Integer percent, truncated: 45 effective of 60 samples gives 75, and 2 of 3
                    // gives 66.
                    int eff = effectiveSample * 100 / totalSample;
                    report.eff = eff;
                }
                report.timeLength = data.getDuration_time();
            }else{
                report.restData = data;
                // Adds the rest length to the work length, so a pair's length is work plus rest.
                report.timeLength += data.getDuration_time();
                reports.add(report);
                report = new SprintReport();
            }
        }

        // A trailing work sprint with no rest after it is still kept as its own pair.
        if (report.workData != null && report.restData == null){
            reports.add(report);
        }

        for (SprintReport item : reports){
            if (item.eff > maxEfficiency){
                maxEfficiency = item.eff;
            }

            if (item.timeLength > maxDuration){
                maxDuration = item.timeLength;
            }
        }

    }

    private void setupViews() {
        // The end label shows the longest pair, which is the same maximum passed to the adapter.
        tvTimeEnd.setText(NetworkUtils.formatDuration(maxDuration));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        SprintReportAdapter adapter = new SprintReportAdapter(getActivity(), reports, maxDuration, maxEfficiency);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
