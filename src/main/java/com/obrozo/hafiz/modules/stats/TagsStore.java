/*
 * Maps environment tags to 12 slots: four categories (location, sound, people, energy) at three
 * levels, with slot = category + (level − 1) × 4. The icon, alternate-icon and label arrays follow
 * that layout, so entry i of each belongs to the same slot. applyEnvData marks slots in a TagsData
 * record stored as JSON under "tags_data", and getTagValue turns a slot into SprintDataManager's
 * average duration for that category and level on a date.
 */
package com.obrozo.hafiz.modules.stats;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.database.calibration.SprintDataManager;
import com.obrozo.hafiz.modules.log.AppLogger;
import com.obrozo.hafiz.modules.model.EnvData;
import com.obrozo.hafiz.modules.model.TagsData;

public class TagsStore {

	public static final String TAG = "h";

    /**
     * Row r (0–2) holds level r + 1 and column c holds category c; index 5, for example, is sound
     * at level 2.
     */
    public static int[] tagIconIds = {
            R.mipmap.tag_icon_home, R.mipmap.tag_icon_sound_l, R.mipmap.tag_icon_alone, R.mipmap.tag_icon_energy_h,
            R.mipmap.tag_icon_school, R.mipmap.tag_icon_sound_m, R.mipmap.tag_icon_buddy, R.mipmap.tag_icon_energy_n,
            R.mipmap.tag_icon_public, R.mipmap.tag_icon_sound_h, R.mipmap.tag_icon_group, R.mipmap.tag_icon_energy_t,
    };

    /**
     * Parallel to tagIconIds; entry i is the alternate icon for the same slot.
     */
    public static int[] selectedTagIconIds = {
    		R.mipmap.tag_pre_icon_home, R.mipmap.tag_pre_icon_sound_l, R.mipmap.tag_pre_icon_alone, R.mipmap.tag_pre_icon_energy_h,
            R.mipmap.tag_pre_icon_school, R.mipmap.tag_pre_icon_sound_m, R.mipmap.tag_pre_icon_buddy, R.mipmap.tag_pre_icon_energy_n,
            R.mipmap.tag_pre_icon_public, R.mipmap.tag_pre_icon_sound_h, R.mipmap.tag_pre_icon_group, R.mipmap.tag_pre_icon_energy_t,
    };

    /**
     * Parallel to tagIconIds, giving each slot's label.
     */
    public static int[] tagLabelIds = {R.string.home, R.string.low, R.string.alone, R.string.high_energy,
    		R.string.school, R.string.medium, R.string.study_buddy, R.string.normal,
    		R.string.public_place, R.string.high, R.string.study_group, R.string.tired};

    /**
     * Slots are only ever set to 1, never cleared, so marks from earlier calls remain until
     * clearTagsData. A category value of 0 or less is skipped.
     */
    public static void applyEnvData(EnvData envData) {
        TagsData tagsData = loadTagsData();

        if (envData.getLocation() > 0) {
            int baseIndex = 0;
            tagsData.dataArray[baseIndex + (envData.getLocation()-1)*4] = 1;
        }

        if (envData.getSound() > 0) {
            int baseIndex = 1;
            // Sound level 3 writes index 1 + (3 − 1) × 4 = 9, the high-sound slot.
            tagsData.dataArray[baseIndex + (envData.getSound()-1)*4] = 1;
        }

        if (envData.getPeople() > 0) {
            int baseIndex = 2;
            tagsData.dataArray[baseIndex + (envData.getPeople()-1)*4] = 1;
        }

        if (envData.getEnergy() > 0) {
            int baseIndex = 3;
            tagsData.dataArray[baseIndex + (envData.getEnergy()-1)*4] = 1;
        }
        saveTagsData(tagsData);
    }

    /**
     * A parse failure logs both the exception and the raw stored text, then falls through to a
     * fresh TagsData.
     */
    public static TagsData loadTagsData() {
        SharedPreferences prefs = PreferenceStore.getPrefs(HafizApplication.getInstance());
        String tagsData = prefs.getString("tags_data", "");
        if (TextUtils.isEmpty(tagsData)){
            return new TagsData();
        }
        try {
            return new Gson().fromJson(tagsData, TagsData.class);
        } catch (Exception e) {
            AppLogger.error(TAG, " getTagsData exception: " + e.toString());
            AppLogger.error(TAG, " getTagsData the data is: " + tagsData);
        }

        return new TagsData();
    }

    public static void saveTagsData(TagsData tagsData) {
        PreferenceStore.putString("tags_data", new Gson().toJson(tagsData));
    }


    public static void clearTagsData() {
        // An empty string is what loadTagsData reads as no record.
        PreferenceStore.putString("tags_data", "");
    }


    /**
     * The index uses the same layout as the arrays: index mod 4 picks the category and index / 4 +
     * 1 the level, so 6 gives people at level 2. An index outside 0–11 returns 0.
     */
    public static int getTagValue(String date, int index) {
        int value = 0;

        switch (index) {
            case 0:
                value = SprintDataManager.getAverageDuration(date, "location", 1);
                break;
            case 1:
                value = SprintDataManager.getAverageDuration(date, "sound", 1);
                break;
            case 2:
                value = SprintDataManager.getAverageDuration(date, "people", 1);
                break;
            case 3:
                value = SprintDataManager.getAverageDuration(date, "energy", 1);
                break;


            case 4:
                value = SprintDataManager.getAverageDuration(date, "location", 2);
                break;
            case 5:
                value = SprintDataManager.getAverageDuration(date, "sound", 2);
                break;
            case 6:
                value = SprintDataManager.getAverageDuration(date, "people", 2);
                break;
            case 7:
                value = SprintDataManager.getAverageDuration(date, "energy", 2);
                break;



            case 8:
                value = SprintDataManager.getAverageDuration(date, "location", 3);
                break;
            case 9:
                value = SprintDataManager.getAverageDuration(date, "sound", 3);
                break;
            case 10:
                value = SprintDataManager.getAverageDuration(date, "people", 3);
                break;
            case 11:
                value = SprintDataManager.getAverageDuration(date, "energy", 3);
                break;
        }

        return value;
    }

	
}
