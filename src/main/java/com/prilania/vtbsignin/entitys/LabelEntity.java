/*
 * Serializable so it can travel as an Intent extra; the goal screen reads it under the key
 * "label". LabelDaoUtil writes each field to the column of the same name, joining repeatTime with
 * commas. Months are stored as 1 to 12, and each weekday field holds a single character from 日 to
 * 六.
 */
package com.prilania.vtbsignin.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * One goal: its title and prompt, start and end dates with their weekdays, a daily count, and the
 * days it repeats on (repeatTag 1 weekly, 2 monthly).
 */
public class LabelEntity implements Serializable {
    private String name;
    private String promptLanguage;
    private int startYear;
    /**
     * Ranges over 1 to 12, unlike Calendar's 0-based months: a label with month 3 is shown as
     * 2026-3-5.
     */
    private int startMonth;
    private int startDay;
    /**
     * Holds only the weekday character, such as 四. The screen shows the start as 星期四, but the row
     * still stores 四.
     */
    private String startWeek;
    /**
     * An end year as far out as 2226 makes the goal screen show 无限期目标 instead of a date.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private String endWeek;
    /**
     * Check-ins per day. The count popup refuses empty or 0, so values entered through it are at
     * least 1.
     */
    private int targetCount;
    private int repeatTag;
    /**
     * Weekday names when repeatTag is 1, and day numbers as strings when it is 2. The goal screen
     * counts distinct entries, so ["15", "1", "15"] is shown as 每月 2天.
     */
    private List<String> repeatTime;
    /**
     * Each chosen day wrapped in commas and concatenated: 一 and 三 give ",一,,三,". Searching for
     * ",1," therefore matches day 1 but not 11 or 21.
     */
    private String repeatSearch;
    private long createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPromptLanguage() {
        return promptLanguage;
    }

    public void setPromptLanguage(String promptLanguage) {
        this.promptLanguage = promptLanguage;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public int getRepeatTag() {
        return repeatTag;
    }

    public void setRepeatTag(int repeatTag) {
        this.repeatTag = repeatTag;
    }

    public List<String> getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(List<String> repeatTime) {
        this.repeatTime = repeatTime;
    }

    public String getRepeatSearch() {
        return repeatSearch;
    }

    public void setRepeatSearch(String repeatSearch) {
        this.repeatSearch = repeatSearch;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
