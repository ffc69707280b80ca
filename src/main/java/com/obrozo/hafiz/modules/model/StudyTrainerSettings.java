/*
 * Seven integer trainer settings, stored per user as one Gson JSON string in preferences under the
 * prefix followed by the user id. getSettings returns defaults when nothing is stored and
 * otherwise parses the JSON. saveSettings writes the whole object back under the same key. The
 * static constants hold defaults and key names and are not serialized, since Gson skips static
 * fields.
 */
package com.obrozo.hafiz.modules.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;

public class StudyTrainerSettings {

	/**
	 * For a user id of 42 the preference key is StudyTrainerSettings42, so each user keeps
	 * separate settings.
	 */
	public final static String prefix = "StudyTrainerSettings";

	/**
	 * These strings equal the private field names, which Gson writes as JSON member names.
	 */
	public final static String Sprint_end_sound = "sprint_end_sound";
	public final static String Relaxation_music = "relaxation_music";

	public final static String Low_effectiveness_level = "low_effectiveness_level";
	public final static String Relaxation_level = "relaxation_level";
	public final static String Grace_period_length = "grace_period_length";

	public final static String Max_work_sprint = "max_work_sprint";
	public final static String Max_relax_length = "max_relax_length";

	public final static int Sprint_end_sound_default = 0;
	public final static int Relaxation_music_default = 1;
	private int sprint_end_sound;
	private int relaxation_music;
	private int low_effectiveness_level;
	private int relaxation_level;
	private int grace_period_length;
	private int max_work_sprint;
	private int max_relax_length;

	/**
	 * These defaults are used by the no-argument constructor, and so by getSettings when nothing
	 * is stored.
	 */
	public final static int Low_effectiveness_level_default = 50;
	public final static int Relaxation_level_default = 50;
	public final static int Grace_period_length_default = 60;
	public final static int Max_work_sprint_default = 10;
	public final static int Max_relax_length_default = 60;

	/**
	 * Sets all seven values with no range checks.
	 */
	public StudyTrainerSettings(int sprint_end_sound, int relaxation_music,
			int low_effectiveness_level, int relaxation_level,
			int grace_period_length, int max_work_sprint, int max_relax_length) {
		super();
		this.sprint_end_sound = sprint_end_sound;
		this.relaxation_music = relaxation_music;
		this.low_effectiveness_level = low_effectiveness_level;
		this.relaxation_level = relaxation_level;
		this.grace_period_length = grace_period_length;
		this.max_work_sprint = max_work_sprint;
		this.max_relax_length = max_relax_length;
	}

	/**
	 * Gson uses this constructor when one exists, so fields missing from stored JSON keep these
	 * defaults instead of 0.
	 */
	public StudyTrainerSettings() {
		this.sprint_end_sound = Sprint_end_sound_default;
		this.relaxation_music = Relaxation_music_default;
		this.low_effectiveness_level = Low_effectiveness_level_default;
		this.relaxation_level = Relaxation_level_default;
		this.grace_period_length = Grace_period_length_default;
		this.max_work_sprint = Max_work_sprint_default;
		this.max_relax_length = Max_relax_length_default;
	}

	public static StudyTrainerSettings getSettings() {
		Context app = HafizApplication.getInstance();
		// The user id is read on every call, so the settings follow whichever user is current.
		String src = PreferenceStore.getPrefs(app).getString(prefix + UserSession.getUserId(), "");
		StudyTrainerSettings settings;
		if (TextUtils.isEmpty(src)) {
			settings = new StudyTrainerSettings();
		} else {
			Gson json = new Gson();
			// A malformed stored string makes fromJson throw JsonSyntaxException, which is not
			// caught here.
			settings = json.fromJson(src, StudyTrainerSettings.class);
		}
		return settings;
	}

	public static void saveSettings(StudyTrainerSettings settings) {
		Gson json = new Gson();
		// Every field is written, replacing the previous string for this user.
		PreferenceStore.putString(prefix + UserSession.getUserId(), json.toJson(settings));
	}

	public int getSprint_end_sound() {
		return sprint_end_sound;
	}

	public void setSprint_end_sound(int sprint_end_sound) {
		this.sprint_end_sound = sprint_end_sound;
	}

	public int getRelaxation_music() {
		return relaxation_music;
	}

	public void setRelaxation_music(int relaxation_music) {
		this.relaxation_music = relaxation_music;
	}

	public int getLow_effectiveness_level() {
		return low_effectiveness_level;
	}

	public void setLow_effectiveness_level(int low_effectiveness_level) {
		this.low_effectiveness_level = low_effectiveness_level;
	}

	public int getRelaxation_level() {
		return relaxation_level;
	}

	public void setRelaxation_level(int relaxation_level) {
		this.relaxation_level = relaxation_level;
	}

	public int getGrace_period_length() {
		return grace_period_length;
	}

	public void setGrace_period_length(int grace_period_length) {
		this.grace_period_length = grace_period_length;
	}

	public int getMax_work_sprint() {
		return max_work_sprint;
	}

	public void setMax_work_sprint(int max_work_sprint) {
		this.max_work_sprint = max_work_sprint;
	}

	public int getMax_relax_length() {
		return max_relax_length;
	}

	public void setMax_relax_length(int max_relax_length) {
		this.max_relax_length = max_relax_length;
	}

}
