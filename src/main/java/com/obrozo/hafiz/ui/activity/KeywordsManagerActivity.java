/*
 * Manages two keyword grids. The top grid shows allKeywords, a combined list, and the bottom grid
 * shows the subject keywords. loadKeywords fills the lists from stored JSON or from the default
 * arrays, then initViews builds both grids in read-only mode. An edit toggle switches its grid
 * between read-only and drag, delete and click mode by building a new adapter, and leaving edit
 * mode calls saveKeywords. saveKeywords writes the lists only when a changed flag is set, then
 * marks the profile as changed and starts ProfileUploadTask on a new thread.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.ui.adapter.KeywordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keywords are saved when an edit mode is closed, when the back view is clicked and when the back
 * key is pressed.
 */
public class KeywordsManagerActivity extends Activity {

    /**
     * Filled from string resources in loadKeywords. saveKeywords uses subject_pref_key, so
     * loadKeywords must run first.
     */
    private String action_pref_key = "";
    private String subject_pref_key = "";

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.action_recycler_view)
    RecyclerView actionRecyclerView;
    @Bind(R.id.subject_recycler_view)
    RecyclerView subjectRecyclerView;
    @Bind(R.id.action_edit_tv)
    Button actionEditTv;
    @Bind(R.id.subject_edit_tv)
    Button subjectEditTv;
    @Bind(R.id.action_add_btn)
    Button actionAddBtn;
    @Bind(R.id.subject_add_btn)
    Button subjectAddBtn;

    /**
     * The list the top grid shows. It is the stored combined list if one exists, otherwise the
     * subject keywords followed by the action keywords.
     */
    List<String> allKeywords;
    List<String> actionKeywords;
    List<String> subjectKeywords;

    /**
     * Each flag chooses whether the next refresh of its grid builds an editable adapter or a
     * read-only one.
     */
    private boolean actionEditMode = false;
    private boolean subjectEditMode = false;

    KeywordAdapter actionAdapter;
    KeywordAdapter subjectAdapter;
    /**
     * saveKeywords writes nothing unless one of these is true, and it clears both before it
     * writes.
     */
    boolean actionChanged = false;
    boolean subjectChanged = false;
    String pendingActionValue = null;
    String pendingSubjectValue = null;

    /**
     * loadKeywords must finish before initViews, because the grid adapters are built over the
     * lists it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywords_manager);
        ButterKnife.bind(this);
        AppLogger.info("Keywords_ManagerActivity", "onCreate");

        loadKeywords();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.info("Keywords_ManagerActivity", "onDestroy");
    }

    @OnClick({R.id.back, R.id.action_edit_tv, R.id.subject_edit_tv, R.id.action_add_btn, R.id.subject_add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_edit_tv:
                // Leaving edit mode hides the add button and saves. Entering it only changes the
                // label and shows the add button.
                if (actionEditMode) {
                    actionEditMode = false;
                    actionEditTv.setText(getString(R.string.edit));
                    actionAddBtn.setVisibility(View.GONE);
                    saveKeywords();
                } else {
                    actionEditMode = true;
                    actionEditTv.setText(getString(R.string.finish));
                    actionAddBtn.setVisibility(View.VISIBLE);
                }

                // The grid is rebuilt after every toggle so the new mode takes effect.
                refreshActionList();
                break;

            case R.id.subject_edit_tv:
                if (subjectEditMode) {
                    subjectEditMode = false;
                    subjectEditTv.setText(getString(R.string.edit));
                    subjectAddBtn.setVisibility(View.GONE);
                    saveKeywords();
                } else {
                    subjectEditMode = true;
                    subjectEditTv.setText(getString(R.string.finish));
                    subjectAddBtn.setVisibility(View.VISIBLE);
                }

                refreshSubjectList();
                break;

            case R.id.action_add_btn:
                // alwaysCallInputCallback makes the dialog call KeywordInputCallback on every text
                // change. Because cancelable is false, the dialog closes only through save or
                // discard.
                new MaterialDialog.Builder(this)
                        .title(R.string.custom_keywords)
                        .input(getResources().getString(R.string.custom_keywords), "", new KeywordInputCallback(this))
                        .alwaysCallInputCallback()
                        .positiveText(R.string.save)
                        .onPositive(new AddKeywordDialogListener(this))
                        .negativeText(R.string.discard)
                        .onNegative(new KeywordsDialogCallback(this))
                        .autoDismiss(true)
                        .cancelable(false)
                        .show();
                break;

            case R.id.subject_add_btn:
                // Same dialog as the action add button, with the exclude-keyword callbacks
                // instead.
                new MaterialDialog.Builder(this)
                        .title(R.string.custom_keywords)
                        .input(getResources().getString(R.string.custom_keywords), "", new ExcludeKeywordInputCallback(this))
                        .alwaysCallInputCallback()
                        .positiveText(R.string.save)
                        .onPositive(new AddExcludeKeywordDialogListener(this))
                        .negativeText(R.string.discard)
                        .onNegative(new DialogCancelListener(this))
                        .autoDismiss(true)
                        .cancelable(false)
                        .show();
                break;

            case R.id.back:
                // Saves before finish, so changes made while still in edit mode are not lost.
                saveKeywords();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key saves too, before the default back handling closes the screen.
        saveKeywords();
        super.onBackPressed();
    }

    /**
     * 列表加载关键词
     */
    private void loadKeywords() {
        // Keys come from string resources, and an empty stored string means "never saved".
        com.google.gson.Gson gson = new com.google.gson.Gson();
        action_pref_key = getString(R.string.action_keywords);
        subject_pref_key = getString(R.string.subject_keywords);
        SharedPreferences pref_set = PreferenceStore.getPrefs(KeywordsManagerActivity.this);
        String action_pref_val = pref_set.getString(action_pref_key, "");
        String subject_pref_val = pref_set.getString(subject_pref_key, "");
        // The combined list under "KEY_WORD" is written by saveKeywords; once it exists it
        // replaces the list built from the separate action and subject lists.
        String set_pref_val = pref_set.getString("KEY_WORD", "");
        allKeywords = new ArrayList<>();

        // The subject grid keeps its own list under the subject key, with or without a combined list.
        subjectKeywords = new ArrayList<>();
        // Initial subject keywords list
        if ("".equals(subject_pref_val)) {
            String[] subjectArray = getResources().getStringArray(R.array.subject_keywords_list);
            Collections.addAll(subjectKeywords, subjectArray);
        } else {
            // Read subject keywords from SharedPreferences
            subjectKeywords = gson.fromJson(subject_pref_val, new KeywordListTypeToken2(this).getType());
        }

        // TextUtils.isEmpty treats both null and "" as no combined list.
        if (TextUtils.isEmpty(set_pref_val)) { // e.g. first keyword setting
            actionKeywords = new ArrayList<>();
            actionKeywords.clear();

            // Initial action keywords list
            if ("".equals(action_pref_val)) {
                String[] actionArray = getResources().getStringArray(R.array.action_keywords_list);
                Collections.addAll(actionKeywords, actionArray);
            } else {
                // Read keywords from SharedPreferences
                actionKeywords = gson.fromJson(action_pref_val, new KeywordListTypeToken(this).getType());
            }

            // Gson returns null for stored JSON "null", so each list is checked before it is
            // added. Subjects go first, so ["S1"] and ["A1"] give ["S1","A1"].
            if (subjectKeywords != null) {
                allKeywords.addAll(subjectKeywords);
            }

            if (actionKeywords != null) {
                allKeywords.addAll(actionKeywords);
            }
        } else { // have the combined keywords cached already
            // Combined keywords from set
            allKeywords = gson.fromJson(set_pref_val, new KeywordListTypeToken3(this).getType());
        }
    }

    /**
     * 初始化界面,绑定关键词列表
     */
    private void initViews() {
        // Both add buttons start hidden, because both grids start in read-only mode.
        titleTv.setText(getString(R.string.keyword_setting));
        actionAddBtn.setVisibility(View.GONE);
        subjectAddBtn.setVisibility(View.GONE);

        refreshActionList();
        refreshSubjectList();
    }

    private void refreshActionList() {
        // Three columns. A new layout manager and a new adapter are made over allKeywords on every
        // call.
        actionRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        KeywordsDragListener actionDragListener = new KeywordsDragListener(this);
        actionAdapter = new KeywordAdapter(R.layout.item_manager_view, allKeywords);

        if (actionEditMode) {
            actionAdapter.setDeleteVisible(true);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(actionAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            // In edit mode a new ItemTouchHelper is attached each time, which enables drag through
            // the adapter. Item clicks go to KeywordsItemClickListener.
            itemTouchHelper.attachToRecyclerView(actionRecyclerView);
            actionAdapter.enableDragItem(itemTouchHelper);
            actionAdapter.setOnItemDragListener(actionDragListener);
            actionAdapter.setOnItemClickListener(new KeywordsItemClickListener(this));
        } else {
            actionAdapter.setDeleteVisible(false);
            actionAdapter.disableDragItem();
        }

        // Setting the adapter last shows the grid in the mode just configured.
        actionRecyclerView.setAdapter(actionAdapter);
    }

    /**
     * Same steps as refreshActionList, but over subjectKeywords and with the subject listeners.
     */
    private void refreshSubjectList() {
        subjectRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        SubjectDragListener subjectDragListener = new SubjectDragListener(this);

        subjectAdapter = new KeywordAdapter(R.layout.item_manager_view, subjectKeywords);

        if (subjectEditMode) {
            subjectAdapter.setDeleteVisible(true);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(subjectAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(subjectRecyclerView);
            subjectAdapter.enableDragItem(itemTouchHelper);
            subjectAdapter.setOnItemDragListener(subjectDragListener);
            subjectAdapter.setOnItemClickListener(new KeywordItemClickListener(this));
        } else {
            subjectAdapter.setDeleteVisible(false);
            subjectAdapter.disableDragItem();
        }

        subjectRecyclerView.setAdapter(subjectAdapter);
    }

    /**
     * Tells whether key is already in the list, ignoring case, so "Work" matches "work". An empty
     * key counts as present, and a null or empty list never matches anything else.
     */
    final boolean containsKeyword(List<String> keywords, String key) {
        if ("".equals(key)) {
            return true;
        }

        if (keywords == null) {
            return false;
        } else if (keywords.isEmpty()) {
            return false;
        }

        for (String keyword : keywords) {
            if (keyword.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存关键词
     */
    private void saveKeywords() {
        // Nothing is written unless a flag is set. For example, toggling edit mode with no changes
        // saves nothing.
        if (actionChanged || subjectChanged) {
            // Reset flags
            actionChanged = false;
            subjectChanged = false;

            // Save keywords to profile: the combined list and the subject list, each under its key
            PreferenceStore.putString("KEY_WORD", new com.google.gson.Gson().toJson(allKeywords));
            PreferenceStore.putString(subject_pref_key, new com.google.gson.Gson().toJson(subjectKeywords));

            // Mark profile as changed
            PreferenceStore.putBoolean("PROFILE_CHANGE", true);

            // The upload runs on a separate plain thread, so saveKeywords returns without waiting
            // for it.
            new Thread(new ProfileUploadTask(this)).start();
        }
    }
}
