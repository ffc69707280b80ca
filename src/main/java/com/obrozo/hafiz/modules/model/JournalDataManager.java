/*
 * Process-wide singleton holding a start and end timestamp and two counters, calDataCount and
 * effCalDataCount. The add methods raise a counter by one, and reset returns the counters and the
 * timestamps to zero.
 */
package com.obrozo.hafiz.modules.model;

public class JournalDataManager {
	private long startTimeStamp = 0;
	private long endTimeStamp = 0;
	private int calDataCount = 0;
	private int effCalDataCount = 0;

	public void addEffCalDataCount() {
		effCalDataCount++;
	}

	public void addCalDataCount() {
		calDataCount++;
	}

	/**
	 * Created eagerly when the class loads, so getInstance always returns this one object.
	 */
	private static JournalDataManager obj = new JournalDataManager();

	private JournalDataManager() {
	}

	public static JournalDataManager getInstance() {
		return obj;
	}

	public long getStartTimeStamp() {
		return startTimeStamp;
	}

	public void setStartTimeStamp(long startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}

	public long getEndTimeStamp() {
		return endTimeStamp;
	}

	public void setEndTimeStamp(long endTimeStamp) {
		this.endTimeStamp = endTimeStamp;
	}

	public int getCalDataCount() {
		return calDataCount;
	}

	public void setCalDataCount(int calDataCount) {
		this.calDataCount = calDataCount;
	}

	public int getEffCalDataCount() {
		return effCalDataCount;
	}

	public void setEffCalDataCount(int effCalDataCount) {
		this.effCalDataCount = effCalDataCount;
	}

	public void reset() {
		this.startTimeStamp = 0;
		this.endTimeStamp = 0;
		this.calDataCount = 0;
		this.effCalDataCount = 0;
	}

}
