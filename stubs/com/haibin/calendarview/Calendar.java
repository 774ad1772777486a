/*
 * Stand-in for com.haibin.calendarview.Calendar, which no registry here serves: one day of the
 * calendar, month 1-12 and week 0 (Sunday) to 6 (Saturday).
 */
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
  private int year;
  private int month;
  private int day;
  private int week;

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public int getMonth() {
    return month;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public int getDay() {
    return day;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public int getWeek() {
    return week;
  }

  public void setWeek(int week) {
    this.week = week;
  }
}
