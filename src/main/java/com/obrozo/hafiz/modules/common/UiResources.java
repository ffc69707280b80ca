/*
 * Lookup tables that map small numeric ids to colours, drawable and raw resource ids, and
 * localized labels for the UI. Location, volume, companion and energy each use ids 0 to 3, where
 * index 0 holds the general category label or icon. The label getters return an empty string
 * outside that range, while the icon getters fall back to the index-0 icon.
 */
package com.obrozo.hafiz.modules.common;

import android.content.Context;

import com.obrozo.hafiz.R;

public class UiResources {

    /**
     * Six hex colour strings. faceIcons, faceTips, timeIcons, palette and lightPalette also hold
     * six entries each, so any index from 0 to 5 is valid in all of them.
     */
    public static String[] colors = {"#00ffff", "#00ff00", "#aaff00", "#ffe800", "#ff7400", "#ff0000"};
    public static int[] faceIcons = {R.mipmap.face_1, R.mipmap.face_2, R.mipmap.face_3, R.mipmap.face_4, R.mipmap.face_5, R.mipmap.face_6};
    public static int[] faceTips = {R.string.face_tip_1, R.string.face_tip_2, R.string.face_tip_3, R.string.face_tip_4, R.string.face_tip_5, R.string.face_tip_6};
    /**
     * Three entries, so valid indices are 0 to 2.
     */
    public static int[] signalIcons = {R.mipmap.signal_disconnect, R.mipmap.signal_connecting, R.mipmap.signal_connected};
    public static int[] timeIcons = {R.mipmap.overnight, R.mipmap.morning, R.mipmap.noon, R.mipmap.afternoon, R.mipmap.evening, R.mipmap.night};
    public static String[] palette = {"#658ebc", "#8edac0", "#f7b846", "#f27b73", "#6795f5", "#949bfa"};
    public static String[] lightPalette = {"#a7bcd7", "#dcf3eb", "#fdeac2", "#fad1cf", "#c2d5fc", "#c2c8f3"};
    /**
     * Five raw resources, so valid indices are 0 to 4.
     */
    public static int[] rawResources = {R.raw.book, R.raw.cell, R.raw.compass, R.raw.flasks, R.raw.satellite};

    /**
     * Builds all four localized strings on every call and returns the one at locationId. For
     * example, 2 gives the school label, while -1 or 4 gives an empty string.
     */
    public static String getLocationLabel(Context context, int locationId) {
        if (locationId >= 0 && locationId <= 3) {
            String[] labels = new String[]
                    {
                            context.getString(R.string.location),
                            context.getString(R.string.home),
                            context.getString(R.string.school),
                            context.getString(R.string.public_place)
                    };
            return labels[locationId];
        }
        return "";
    }

    /**
     * Id 0 maps to the general sound label, and ids 1 to 3 map to low, medium and high.
     */
    public static String getVolumeLabel(Context context, int volumeId) {
        if (volumeId >= 0 && volumeId <= 3) {
            String[] labels = new String[]
                    {
                            context.getString(R.string.sound),
                            context.getString(R.string.low),
                            context.getString(R.string.medium),
                            context.getString(R.string.high)
                    };
            return labels[volumeId];
        }
        return "";
    }

    /**
     * Id 1 is alone, 2 a study buddy and 3 a study group; id 0 is the general people label.
     */
    public static String getCompanionLabel(Context context, int companionId) {
        if (companionId >= 0 && companionId <= 3) {
            String[] labels = new String[]
                    {
                            context.getString(R.string.people),
                            context.getString(R.string.alone),
                            context.getString(R.string.study_buddy),
                            context.getString(R.string.study_group)
                    };
            return labels[companionId];
        }
        return "";
    }

    /**
     * Ids 1 to 3 map to high energy, normal and tired; an out-of-range id gives an empty string
     * rather than the index-0 label.
     */
    public static String getEnergyLabel(Context context, int energyId) {
        if (energyId >= 0 && energyId <= 3) {
            String[] labels = new String[]
                    {
                            context.getString(R.string.energy),
                            context.getString(R.string.high_energy),
                            context.getString(R.string.normal),
                            context.getString(R.string.tired)
                    };
            return labels[energyId];
        }
        return "";
    }

    /**
     * Unlike the label getters, an out-of-range id such as 7 returns the index-0 location icon
     * instead of an empty value.
     */
    public static int getLocationIcon(int locationId) {
        int[] icons = {R.mipmap.icon_location, R.mipmap.icon_home, R.mipmap.icon_school, R.mipmap.icon_public};

        if (locationId >= 0 && locationId <= 3) {
            return icons[locationId];
        }
        return icons[0];
    }

    /**
     * Ids outside 0 to 3 get the general sound icon.
     */
    public static int getVolumeIcon(int volumeId) {
        int[] icons = {R.mipmap.icon_sound, R.mipmap.icon_sound_l, R.mipmap.icon_sound_m, R.mipmap.icon_sound_h};

        if (volumeId >= 0 && volumeId <= 3) {
            return icons[volumeId];
        }
        return icons[0];
    }

    /**
     * Ids outside 0 to 3 get the general people icon.
     */
    public static int getCompanionIcon(int companionId) {
        int[] icons = {R.mipmap.icon_people, R.mipmap.icon_alone, R.mipmap.icon_buddy, R.mipmap.icon_group};

        if (companionId >= 0 && companionId <= 3) {
            return icons[companionId];
        }
        return icons[0];
    }

    /**
     * Ids outside 0 to 3 get the general energy icon.
     */
    public static int getEnergyIcon(int energyId) {
        int[] icons = {R.mipmap.icon_energy, R.mipmap.icon_energy_h, R.mipmap.icon_energy_n, R.mipmap.icon_energy_t};

        if (energyId >= 0 && energyId <= 3) {
            return icons[energyId];
        }
        return icons[0];
    }
}
