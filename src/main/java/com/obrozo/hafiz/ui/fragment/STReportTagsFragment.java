/*
 * Shows the tag page of a report: a four-column grid of tags built from the host activity's
 * session environment, above an alert giving a count derived from the stored tags data.
 * onCreateView binds the views, loadSessionEnv fetches the environment from the host
 * STReportActivity, and setupViews then fills both views. The load therefore has to come before
 * setupViews.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.SessionEnv;
import com.obrozo.hafiz.modules.model.TagsData;
import com.obrozo.hafiz.modules.stats.TagsStore;
import com.obrozo.hafiz.ui.activity.STReportActivity;
import com.obrozo.hafiz.ui.adapter.TagsAdapter;

public class STReportTagsFragment extends Fragment {
    private static final String TAG = STReportTagsFragment.class.getSimpleName();

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_tag_alert)
    TextView tvTagAlert;

    private int alertCount = 0;

    SessionEnv sessionEnv;

    private Context context;

    private int tagLimit = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload stores the activity; onAttach(Context) stores the context as
        // well.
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
        View fragmentView = inflater.inflate(R.layout.fragment_st_report_tags, container, false);
        ButterKnife.bind(this, fragmentView);

        loadSessionEnv();

        setupViews();

        return fragmentView;
    }

    private void loadSessionEnv() {
        sessionEnv = ((STReportActivity)getActivity()).getSessionEnv();
    }

    private void setupViews() {
        TagsData tagsData = TagsStore.loadTagsData();

        // The count starts at the array length, and each entry is subtracted from it: the array
        // {1, 0, 1, 0} gives 4 - 2 = 2.
        int availAwardCount = tagsData.dataArray.length;

        for (int i = 0; i < tagsData.dataArray.length; i++) {
            availAwardCount -= tagsData.dataArray[i];
        }

        String str = getString(R.string.tag_num_alert);
        // The count fills the format placeholder in the alert string resource.
        tvTagAlert.setText(String.format(str, availAwardCount));

        //set layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // The adapter builds its cells from the session environment that loadSessionEnv stored.
        TagsAdapter adapter = new TagsAdapter(getActivity(), sessionEnv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
