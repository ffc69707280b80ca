/*
 * Shows a journal search screen with several parts: a query box with an "all notes" suggestion, a
 * tag cloud of recommended keywords, a tag cloud of past searches and a result list. onCreate must
 * build gson, the keyword list and the history before setupViews, because the tag adapters are
 * given those lists. A search click resets paging state, hides the keyboard and starts a
 * JournalSearchTask with the query and the current time, then updates the stored history.
 * searchJournals, showLoadingItem and appendJournals edit the same searchResults list the adapter
 * shows. They use hasMore and reachedEnd to decide when a loading row or an end row goes at the
 * bottom.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.AttApRecordManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.JournalData;
import com.obrozo.hafiz.ui.adapter.JournalAdapter2;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class JournalSearchActivity extends Activity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.search_tv)
    AutoCompleteTextView searchTv;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @Bind(R.id.search_swipeRefresh)
    SwipeRefreshLayout searchSwipeRefresh;
    @Bind(R.id.recommend_layout)
    LinearLayout recommendLayout;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.recommend_flowlayout)
    TagFlowLayout recommendFlowlayout;
    @Bind(R.id.history_flowlayout)
    TagFlowLayout historyFlowlayout;

    /**
     * Recommended tags, in order: the "all notes" item, then the action keywords, then the subject
     * keywords. A search term that equals any entry here is not put into history.
     */
    List<String> keywords;
    /**
     * A sorted copy of historySet. It is rebuilt only by loadHistory, so adding to historySet does
     * not change it.
     */
    List<String> historyKeywords;
    /**
     * The list the result adapter holds. It is changed in place and never replaced after
     * setupViews, so the adapter keeps seeing the current items.
     */
    List<JournalData> searchResults;

    JournalAdapter2 searchAdapter;
    JournalSearchHandler searchHelper;

    /**
     * Read by showLoadingItem and appendJournals. Both add nothing unless it is true, and
     * resetSearchState puts it back to false.
     */
    boolean hasMore = false;
    /**
     * Set once an appended page comes back empty and the end row has been added. It is cleared on
     * each new search.
     */
    boolean reachedEnd = false;
    /**
     * Deduplicated history terms, also written to preferences as JSON on each search click.
     */
    private HashSet<String> historySet;
    /**
     * The keyword of the last searchJournals call: empty for "all notes", null after a reset.
     */
    String currentQuery = null;
    private com.google.gson.Gson gson;
    private ContentResolver contentResolver;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the ids up in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_search);
        ButterKnife.bind(this);
        contentResolver = getContentResolver();
        searchHelper = new JournalSearchHandler(this);


        gson = new com.google.gson.Gson();

        // Load keywords from SharedPreferences
        String action_key = getResources().getString(R.string.action_keywords);
        String subject_key = getResources().getString(R.string.subject_keywords);

        SharedPreferences sharedPreferences = PreferenceStore.getPrefs(this);
        // An empty string stands for "never saved". In that case the default string arrays from
        // resources are used instead of parsing JSON.
        String action_pref_val = sharedPreferences.getString(action_key, "");
        String subject_pref_val = sharedPreferences.getString(subject_key, "");

        List<String> actionKeywords;
        if ("".equals(action_pref_val)) {
            String[] actionArray = getResources().getStringArray(R.array.action_keywords_list);
            actionKeywords = new ArrayList<>(Arrays.asList(actionArray));
        } else {
            // Saved lists are JSON arrays of strings, read back through the type given by
            // JournalSearchListType.
            actionKeywords = gson.fromJson(action_pref_val, new JournalSearchListType(this).getType());
        }

        List<String> subjectKeywords;
        if ("".equals(subject_pref_val)) {
            String[] subjectArray = getResources().getStringArray(R.array.subject_keywords_list);
            subjectKeywords = new ArrayList<>(Arrays.asList(subjectArray));
        } else {
            subjectKeywords = gson.fromJson(subject_pref_val, new JournalSearchListTypeAlt(this).getType());
        }

        // For example, if the all-notes label is "All", the actions are ["Read"] and the subjects
        // are ["Work"], keywords becomes ["All","Read","Work"]. The tag adapter shows them in that
        // order.
        keywords = new ArrayList<>();
        keywords.add(getString(R.string.all_note_item));
        keywords.addAll(actionKeywords);
        keywords.addAll(subjectKeywords);

        // Load search history
        loadHistory();

        // Initialize search state
        resetSearchState();
        
        // Initialize views
        setupViews();
    }

    /**
     * One handler for the three views that ButterKnife wires: back closes the screen, search runs
     * a query and clear_tv wipes the history.
     */
    @OnClick({R.id.back, R.id.search, R.id.clear_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Clears paging state before a new query, so a loading or end row from the last
                // query is not added to the new results.
                resetSearchState();
                hideKeyboard();
                // The current time in milliseconds goes to the task with the query. searchRecords
                // gets it as its timestamp argument.
                String timestamp_now = String.valueOf(System.currentTimeMillis());

                JournalSearchTask findTask = new JournalSearchTask(JournalSearchActivity.this);
                // Choosing the "all notes" suggestion sends an empty keyword, which searchJournals
                // documents as "search all". Empty input only clears the list and starts no task.
                if (searchTv.getText().toString().equals(getString(R.string.all_note_item))) {
                    AppLogger.verbose("JournalSearch", searchTv.getText().toString());
                    findTask.execute("", timestamp_now);
                } else if ("".equals(searchTv.getText().toString())) {
                    clearResults();
                } else {
                    AppLogger.verbose("JournalSearch", searchTv.getText().toString());
                    findTask.execute(searchTv.getText().toString(), timestamp_now);
                }

                // Add current search keyword to history if it's not an existing keyword
                if (!"".equals(searchTv.getText().toString().trim())) {
                    // The match is exact and case-sensitive. "work" is still saved as history when
                    // "Work" is a keyword. The loop keeps going after a match, but the result is
                    // the same.
                    boolean isNewKeyword = true;
                    String currentText = searchTv.getText().toString();
                    
                    for (String keyword : keywords) {
                        if (keyword.equals(currentText)) {
                            isNewKeyword = false;
                        }
                    }
                    if (isNewKeyword) {
                        // Saved untrimmed. Because historySet is a HashSet, repeating the same
                        // search keeps a single entry.
                        historySet.add(searchTv.getText().toString());
                    }
                }

                // The set is written back on every search click, even when nothing was added.
                PreferenceStore.putString("SEARCH_HISTORY", gson.toJson(historySet));
                break;
            case R.id.clear_tv:
                // An empty stored value is what loadHistory reads as "no history". Reloading and
                // rebinding then empties the history cloud.
                PreferenceStore.putString("SEARCH_HISTORY", "");
                loadHistory();
                setupHistory();
                break;
        }
    }

    /**
     * Runs after the keyword lists and history exist. It wires the query box, the pull-to-refresh
     * colours, the result list and its scroll listener, the focus listener and both tag clouds.
     */
    private void setupViews() {
        // Setup adapter for the AutoCompleteTextView
        String[] suggestion = new String[]{getString(R.string.all_note_item)};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, suggestion);
        searchTv.setAdapter(arrayAdapter);
        // Moves the suggestion dropdown 10 pixels below the query box.
        searchTv.setDropDownVerticalOffset(10);

        // Setup refresh listener
        searchSwipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE );
        // A pull-to-refresh cycles its spinner through red and blue, and the refresh is handled by
        // JournalSearchRefreshListener.
        searchSwipeRefresh.setOnRefreshListener(new JournalSearchRefreshListener(this));

        // Setup RecyclerView for search results
        searchResults = new ArrayList<>();
        // The list is created empty and given to JournalAdapter2 here. Later methods fill it in
        // place.
        searchResults.clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchAdapter = new JournalAdapter2(this, searchResults);
        searchRecyclerView.setLayoutManager(linearLayoutManager);
        searchRecyclerView.setAdapter(searchAdapter);
        
        // Scroll events go to JournalSearchScrollListener, which gets the activity and so can
        // reach the paging methods below.
        searchRecyclerView.addOnScrollListener(new JournalSearchScrollListener(this));

        searchTv.setOnFocusChangeListener(new JournalSearchFocusListener(this));
        
        // Setup recommended keywords
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The recommend tags come from keywords. Tapping one is handled by
        // RecommendTagClickListener.
        recommendFlowlayout.setAdapter(new RecommendTagAdapter(this, keywords, layoutInflater));
        recommendFlowlayout.setOnTagClickListener(new RecommendTagClickListener(this));
        
        // Setup search history
        setupHistory();
    }

    /**
     * Reset search state to allow fresh search
     */
    final void resetSearchState() {
        // Returns paging to its starting state: no more pages expected, end not reached, no
        // current query.
        hasMore = false;
        reachedEnd = false;
        currentQuery = null;
    }

    /**
     * Makes a new adapter over the current historyKeywords each time, so a call after loadHistory
     * shows the reloaded list.
     */
    final void setupHistory() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        historyFlowlayout.setAdapter(new HistoryTagAdapter(this, historyKeywords, layoutInflater));
        historyFlowlayout.setOnTagClickListener(new HistoryTagClickListener(this));
    }

    /**
     * Rebuilds historySet from the stored JSON, or starts an empty set when nothing is stored.
     * historyKeywords is then replaced by a sorted copy.
     */
    final void loadHistory() {
        SharedPreferences sharedPreferences = PreferenceStore.getPrefs(this);
        String search_history = sharedPreferences.getString("SEARCH_HISTORY", "");
        if ("".equals(search_history)) {
            historySet = new HashSet<>();
        } else {
            historySet = gson.fromJson(search_history, new JournalSearchSetType(this).getType());
        }

        // Natural string order: a stored set {"tea","apple"} is shown as ["apple","tea"].
        historyKeywords = new ArrayList<>(historySet);
        Collections.sort(historyKeywords);
    }

    final void hideKeyboard() {
        //点击搜索的时候隐藏软键盘
        titleLayout.setFocusable(true);
        // Moving focus to the title bar takes it off the query box before the keyboard is hidden.
        titleLayout.setFocusableInTouchMode(true);
        titleLayout.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null. In that case the focus change is the only effect.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    // 清空搜索结果
    final void clearResults() {
        // Empties the shared list and tells the adapter, so the result list shows nothing.
        searchResults.clear();
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 执行搜索
     *
     * @param keyword   搜索关键字 Search keyword, empty string for search all
     * @param timestamp 搜索时间戳 Search timestamp
     */
    final void searchJournals(String keyword, String timestamp) {
        // Replaces the results with the first page for the keyword. The adapter is not notified
        // here, so the change shows only once notifyDataSetChanged is called elsewhere.
        currentQuery = keyword;
        ArrayList<JournalData> findResults = AttApRecordManager.searchRecords(contentResolver, keyword, timestamp);
        searchResults.clear();
        searchResults.addAll(findResults);
    }

    /**
     * 给搜索结果加一个刷新条目
     */
    final void showLoadingItem() {
        // A placeholder row: timestamp and end_time of -1 with the "loading" text as its name. It
        // is added only while hasMore is true and there is at least one real result.
        JournalData journalData = new JournalData();
        journalData.setTimestamp(-1);
        journalData.setEnd_time(-1);
        journalData.setName(getString(R.string.loading));
        if (hasMore && searchResults != null) {
            if (searchResults.size() > 0) {
                searchResults.add(journalData);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 执行搜索
     *
     * @param keyword   搜索关键字
     * @param timestamp 搜索时间戳
     */
    final void appendJournals(String keyword, String timestamp) {
        // Loads the next page and removes the last row first. Normally that row is the placeholder
        // from showLoadingItem. If no placeholder was added, a real result is removed instead.
        List<JournalData> findResults = AttApRecordManager.searchRecords(contentResolver, keyword, timestamp);
        if (hasMore && searchResults != null) {
            if (searchResults.size() > 0) {
                searchResults.remove(searchResults.get(searchResults.size() - 1));
                searchResults.addAll(findResults);

                // 如果到底了，添加一个end 标识条目
                if (findResults.size() == 0) {
                    reachedEnd = true;
                    JournalData journalData = new JournalData();
                    journalData.setTimestamp(-1);
                    journalData.setEnd_time(-1);
                    journalData.setName(getString(R.string.end));
                    if (searchResults != null) {
                        if (searchResults.size() > 0) {
                            searchResults.add(journalData);
                        }
                    }
                }
            }
        }
    }
}
