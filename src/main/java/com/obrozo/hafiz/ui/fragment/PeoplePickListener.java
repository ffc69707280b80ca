/*
 * Applies a picked companion count. It shows the matching icon above tvPeople and stores the value
 * in PomoInfo.people. It then either labels the view or records an EnvData snapshot, and finally
 * asks the fragment to recheck readiness.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.obrozo.hafiz.modules.common.UiResources;
import com.obrozo.hafiz.modules.database.calibration.EnvDataManager;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.PomoInfo;
import com.obrozo.hafiz.modules.stats.TagsStore;
import com.obrozo.hafiz.modules.widget.ValueSelectionListener;

class PeoplePickListener implements ValueSelectionListener {
    final HomeFragment fragment;
    final String[] labels;

    PeoplePickListener(HomeFragment fragment, String[] labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public void onValueSelected(int selection) {
        Resources resources = fragment.getResources();
        Drawable drawable;
        // Selections are zero-based and stored values one-based, so choice 2 becomes people value
        // 3 for both the icon lookup and PomoInfo.
        drawable = resources.getDrawable(UiResources.getCompanionIcon(selection + 1));
        fragment.tvPeople.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        PomoInfo.people = selection + 1;
        // With training_mode -1, only the label changes. In other modes, a timestamped EnvData
        // holding the current location, sound, people and energy values is inserted and passed to
        // TagsStore.
        if (PomoInfo.training_mode == -1) {
            // labels is indexed by the raw selection and needs an entry for every position.
            fragment.tvPeople.setText(labels[selection]);
        } else {
            EnvData envData = new EnvData(System.currentTimeMillis(),
                    PomoInfo.location, PomoInfo.sound, PomoInfo.people, PomoInfo.energy);
            EnvDataManager.insertEnvData(fragment.contentResolver, envData);
            TagsStore.applyEnvData(envData);
        }

        fragment.checkIsReady();
    }
}
