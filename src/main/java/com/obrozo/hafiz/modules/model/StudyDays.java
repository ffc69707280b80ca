package com.obrozo.hafiz.modules.model;

public class StudyDays {

	/**
	 * 日期 "yyyy-MM-dd"
	 */
	public String todayDate;
	/**
	 * 今日总共的学习时长
	 */
	public int todayMinCount;
	/**
	 * 历史总共的学习天数
	 */
	public int historyDays;
	/**
	 * 连续学习的天数
	 */
	public int continueDays;
}
