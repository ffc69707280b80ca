/*
 * Serializable record of one study session: group id, start and end times, efficiency, type,
 * duration, time zone, version, name, study mode and optional progress values. Equality and
 * ordering both use timestamp alone, so the timestamp acts as the record's identity.
 */
package com.obrozo.hafiz.modules.model;

import java.io.Serializable;

public class JournalData implements Serializable, Comparable<JournalData> {

	private String group_id;
	private long start_time;
	private long end_time;
	private float efficiency;
	private int time_type;
	private int duration_time;
	private long timestamp;
	private int version;
	private int time_zone;
	private String name;
	/**
	 * These three progress fields start at -1 rather than 0, so a value that was never set reads
	 * as -1.
	 */
	private int completed_percent = -1;
	private int studied_minutes = -1;
	private int goal_minutes = -1;

	public int getCompleted_percent() {
		return completed_percent;
	}

	public void setCompleted_percent(int completed_percent) {
		this.completed_percent = completed_percent;
	}

	public int getStudied_minutes() {
		return studied_minutes;
	}

	public void setStudied_minutes(int studied_minutes) {
		this.studied_minutes = studied_minutes;
	}

	public int getGoal_minutes() {
		return goal_minutes;
	}

	public void setGoal_minutes(int goal_minutes) {
		this.goal_minutes = goal_minutes;
	}

	private int study_mod;



	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public int getStudy_mod() {
		return study_mod;
	}

	public void setStudy_mod(int study_mod) {
		this.study_mod = study_mod;
	}

	public int getTime_zone() {
		return time_zone;
	}

	public void setTime_zone(int time_zone) {
		this.time_zone = time_zone;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public float getEfficiency() {
		return efficiency;
	}

	public void setEfficiency(float efficiency) {
		this.efficiency = efficiency;
	}

	public int getTime_type() {
		return time_type;
	}

	public void setTime_type(int time_type) {
		this.time_type = time_type;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDuration_time() {
		return duration_time;
	}

	public void setDuration_time(int duration_time) {
		this.duration_time = duration_time;
	}

	@Override
	public int compareTo(JournalData another) {
		// The arguments are reversed to give newest-first order. For timestamps 200 and 100, the
		// 200 record gets -1 and sorts before the 100 one.
		return Long.compare(another.getTimestamp(), this.getTimestamp());
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (!(o instanceof JournalData)) {
			return false;
		}

		JournalData data = (JournalData) o;
		// Two records with the same timestamp are equal even when every other field differs.
		return this.getTimestamp() == data.getTimestamp();
	}
}
