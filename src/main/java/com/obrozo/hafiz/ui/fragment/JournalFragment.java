/*
 * Shows a month calendar above a list of journal records. onCreateView binds the layout, picks a
 * ContentResolver, sets up the list, the refresh control and the calendar, and then starts a load
 * for today. The list built in initView is handed to the adapter, and loadJournalsForDate later
 * refills it in place with the records stored for one date. Calendar selections and
 * pull-to-refresh go to listener objects that are given this fragment. viewDestroyed records
 * whether the bound views currently exist.
 */
package com.obrozo.hafiz.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.modules.stats.DateRangeCache;
import com.obrozo.hafiz.ui.activity.JournalSearchActivity;
import com.obrozo.hafiz.ui.adapter.JournalAdapter;
import com.wefika.calendar.CollapseCalendarView;
import com.wefika.calendar.manager.CalendarManager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

@SuppressWarnings("deprecation")
public class JournalFragment extends Fragment {
    List<JournalData> journals;
    JournalAdapter adapter;
    /**
     * Set by whichever onAttach variant stores it. It can still be null when the view is created,
     * which onCreateView and onClick both check for.
     */
    private Context context;
    private ContentResolver resolver;

    @Bind(R.id.calendar)
    CollapseCalendarView calendar;
    @Bind(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.event_tv)
    TextView eventTv;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;

    public JournalFragment() {
        super();
    }

    // Below API 23 the framework only calls this variant
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and later, onAttach(Context) stores the context itself, so this branch only
        // assigns it on older releases.
        if (Build.VERSION.SDK_INT < 23) {
            AppLogger.info("JournalFragment", "onAttach activity");
            this.context = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.info("JournalFragment", "onAttach");
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLogger.info("JournalFragment", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_journal, container, false);
        ButterKnife.bind(this, view);
        // Falls back to the application's resolver when no context has been attached, so the
        // resolver field is set either way before any record query.
        if (context != null) {
            resolver = context.getContentResolver();
        } else {
            resolver = HafizApplication.getInstance().getContentResolver();
        }
        // Cleared before initView and the first load run, so the flag reads false while these
        // bound views exist.
        viewDestroyed = false;
        // initView has to follow ButterKnife.bind because it configures the bound calendar, list
        // and refresh views.
        initView();
        loadJournals();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.info("JournalFragment", "onDestroyView");
        // Set before unbinding, so anything checking the flag sees true by the time the bound
        // fields are nulled.
        viewDestroyed = true;
        ButterKnife.unbind(this);
    }

    private void initView() {
        AppLogger.info("JournalFragment", "initView");
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE);
        // A pull-to-refresh reloads the date picked on the calendar.
        swipeRefresh.setOnRefreshListener(new JournalRefreshListener(this));

        journals = new ArrayList<>();
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(context);
        adapter = new JournalAdapter(context, journals);
        RecyclerView.setLayoutManager(mLinearLayout);
        RecyclerView.setAdapter(adapter);
        // Resets the shared static date cache each time the view is built.
        DateRangeCache.cachedDates = null;
        LocalDate today = LocalDate.now();
        LocalDate min = LocalDate.parse("2015-01-01");
        LocalDate max = LocalDate.parse("2035-01-01");
        // The calendar opens in month mode on today and is limited to the fixed minimum and
        // maximum dates parsed above.
        CalendarManager.State state = CalendarManager.State.MONTH;
        CalendarManager manager = new CalendarManager(today, state, min, max);
        calendar.init(manager);
        calendar.setListener(new JournalDateSelectListener(this));
    }

    private void loadJournals() {
        new LoadJournalsTask(this).execute(LocalDate.now());
    }

    @OnClick(R.id.search_layout)
    public void onClick() {
        // No search screen is opened while detached, because the Intent needs a context.
        if (context != null) {
            // search journal
            Intent intent = new Intent(context, JournalSearchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Replaces the list's contents with the records read for the given date. It keeps the same
     * list object that was handed to the adapter. It needs onCreateView to have set resolver and
     * initView to have created journals.
     */
    final void loadJournalsForDate(LocalDate date) {
        ArrayList<JournalData> list = AttApRecordManager.getRecordsByDate(resolver, date);
        journals.clear();
        journals.addAll(list);
    }

    /**
     * Package-visible. It becomes true when onDestroyView runs and false again on the next
     * onCreateView.
     */
    boolean viewDestroyed = false;

}
