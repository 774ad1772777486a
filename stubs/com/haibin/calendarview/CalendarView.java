/*
 * Stand-in for com.haibin.calendarview.CalendarView, which no registry here serves: one month as a
 * grid of day cells, seven to a row from Sunday; it opens on today, selected, and a tap selects a
 * day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

public class CalendarView extends GridLayout {
  private final java.util.Calendar selected = java.util.Calendar.getInstance();
  private OnCalendarSelectListener listener;

  public CalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColumnCount(7);
    showMonth();
  }

  public interface OnCalendarSelectListener {
    /**
     * This stub never calls onCalendarOutOfRange, since it has no date range; the library calls it
     * when a date outside the range set on the view is selected.
     */
    void onCalendarOutOfRange(Calendar calendar);

    void onCalendarSelect(Calendar calendar, boolean isClick);
  }

  public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
    this.listener = listener;
  }

  public void scrollToPre() {
    scrollMonths(-1);
  }

  public void scrollToNext() {
    scrollMonths(1);
  }

  public void scrollToCalendar(int year, int month, int day) {
    selected.set(year, month - 1, day);
    showMonth();
  }

  public Calendar getSelectedCalendar() {
    Calendar calendar = new Calendar();
    calendar.setYear(selected.get(java.util.Calendar.YEAR));
    calendar.setMonth(selected.get(java.util.Calendar.MONTH) + 1);
    calendar.setDay(selected.get(java.util.Calendar.DAY_OF_MONTH));
    calendar.setWeek(selected.get(java.util.Calendar.DAY_OF_WEEK) - 1);
    return calendar;
  }

  private void scrollMonths(int months) {
    selected.add(java.util.Calendar.MONTH, months);
    select(selected.get(java.util.Calendar.DAY_OF_MONTH), false);
  }

  private void select(int day, boolean isClick) {
    selected.set(java.util.Calendar.DAY_OF_MONTH, day);
    showMonth();
    if (listener != null) listener.onCalendarSelect(getSelectedCalendar(), isClick);
  }

  private void showMonth() {
    removeAllViews();
    java.util.Calendar first = (java.util.Calendar) selected.clone();
    first.set(java.util.Calendar.DAY_OF_MONTH, 1);
    int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    for (int day = 1 - blanks; day <= selected.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); day++) {
      TextView cell = new TextView(getContext());
      cell.setGravity(Gravity.CENTER);
      cell.setPadding(0, 20, 0, 20);
      if (day > 0) {
        int cellDay = day;
        cell.setText(String.valueOf(day));
        if (day == selected.get(java.util.Calendar.DAY_OF_MONTH)) cell.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
        cell.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                select(cellDay, true);
              }
            });
      }
      LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
      params.width = 0;
      addView(cell, params);
    }
  }
}
