/*
 * Builds the app's popups: a date picker, a per-day count stepper, a repeat-day grid, a warning
 * box, an edit/delete menu and a preset picker. Every show method follows the same order. It
 * inflates a layout into the inherited view field, wraps it in a focusable full-width PopupWindow
 * stored in popWindow, applies packagePopWindow, shows the window and then wires its controls.
 * Results, where there are any, leave only through the listener passed in, and each confirming
 * handler dismisses the window after calling it. Because view and popWindow are shared fields,
 * each show call replaces them, and dismissing handlers read popWindow when clicked.
 */
package com.prilania.vtbsignin.widget.pop;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.prilania.commonlibrary.base.BaseRecylerAdapter;
import com.prilania.commonlibrary.baseUi.baseAdapter.BaseAdapterOnClick;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.commonlibrary.widget.pop.PopupWindowBase;
import com.prilania.commonlibrary.widget.view.ItemDecorationPading;
import com.prilania.vtbsignin.R;
import com.prilania.vtbsignin.common.DataProvider;
import com.prilania.vtbsignin.entitys.CurriculumEntity;
import com.prilania.vtbsignin.ui.adapter.DateAdapter;
import com.prilania.vtbsignin.utils.VTBStringUtils;
import com.prilania.vtbsignin.utils.VTBTimeUtils;
import com.prilania.vtbsignin.widget.view.PickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one popup reference at a time in the inherited popWindow field, so only the most recently
 * shown window is reachable from here.
 */
public class PopupWindowManager extends PopupWindowBase {

  /**
   * Keeps the activity in the inherited mContext, which every show method uses to inflate its
   * layout.
   */
  public PopupWindowManager(Activity context) {
    mContext = context;
  }

  /**
   * Opens the date picker at the bottom. The key "startTime" or "endTime" sets the title and
   * whether the no-limit option shows, and cal preselects a date, with null meaning today. On OK
   * the listener receives a Calendar: either the clicked or preselected date, or a marker dated
   * 200 years ahead when the no-limit label is showing.
   */
  public void showTime(View v, String key, Calendar cal, OnClickListener listener) {
    view = LayoutInflater.from(mContext).inflate(R.layout.pop_time, null, false);
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    packagePopWindow();
    popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    ImageView ivRight = view.findViewById(R.id.iv_right);
    ImageView ivLeft = view.findViewById(R.id.iv_left);
    TextView tvTitle = view.findViewById(R.id.tv_title);
    TextView tvCancel = view.findViewById(R.id.tv_cancle);
    TextView tvOk = view.findViewById(R.id.tv_ok);
    TextView tvYear = view.findViewById(R.id.tv_year);
    TextView tvTime = view.findViewById(R.id.tv_time);
    TextView tvInfinite = view.findViewById(R.id.tv_infinite);
    CalendarView calendarView = view.findViewById(R.id.calendarView);
    // A null cal shows today's labels and leaves the calendar on its default selection. The next
    // branch treats a year more than 100 past the current one as the no-limit marker.
    if (cal == null) {
      tvYear.setText(VTBTimeUtils.getCurrentDateOnPattern("yyyy年MM月"));
      tvTime.setText(VTBTimeUtils.getCurrentDateOnPattern("yyyy/MM/dd") + " " + VTBTimeUtils.getWeek());
    } else if (cal.getYear() > Integer.valueOf(VTBTimeUtils.getCurrentDateOnPattern("yyyy")) + 100) {
      // With current year Y, OK stores Y+200 for no-limit, which passes the Y+100 test when
      // reopened, so the labels show no-limit and the calendar is not scrolled.
      tvTime.setText("无限期目标");
      tvYear.setText("无限期目标");
    } else {
      tvYear.setText(cal.getYear() + "年" + cal.getMonth() + "月");
      // Scrolling makes cal the calendar's selection, which shown then captures as the starting
      // result.
      calendarView.scrollToCalendar(cal.getYear(), cal.getMonth(), cal.getDay());
      tvTime.setText(cal.getYear() + "/" + cal.getMonth() + "/" + cal.getDay() + " " + VTBTimeUtils.getWeek(cal.getWeek() + 1));
    }
    // The date that the label shows: the one given, else today, until a day is clicked.
    final Calendar[] shown = {calendarView.getSelectedCalendar()};

    // Any other key leaves the title and the no-limit option as the layout defines them.
    if (key.equals("startTime")) {
      tvTitle.setText("开始时间");
      tvInfinite.setVisibility(View.GONE);
    } else if (key.equals("endTime")) {
      tvTitle.setText("结束时间");
      tvInfinite.setVisibility(View.VISIBLE);
    }
    ivLeft.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            calendarView.scrollToPre();
          }
        });
    ivRight.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            calendarView.scrollToNext();
          }
        });

    // Selections with isClick false update only the month heading; only a tap changes the date
    // label and shown[0].
    calendarView.setOnCalendarSelectListener(
        new CalendarView.OnCalendarSelectListener() {
          @Override
          public void onCalendarOutOfRange(Calendar calendar) {}

          @Override
          public void onCalendarSelect(Calendar calendar, boolean isClick) {

            tvYear.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            if (isClick) {
              shown[0] = calendar;
              tvTime.setText(calendar.getYear() + "/" + calendar.getMonth() + "/" + calendar.getDay() + " " + VTBTimeUtils.getWeek(calendar.getWeek() + 1));
            }
          }
        });

    // Only the labels change here. The OK handler detects the no-limit choice by comparing the
    // date label's text with the same string, so both must match. Tapping a day afterwards
    // overwrites the label and undoes the choice.
    tvInfinite.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            tvTime.setText("无限期目标");
            tvYear.setText("无限期目标");
          }
        });

    // Cancel dismisses without calling the listener.
    tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            popWindow.dismiss();
          }
        });
    tvOk.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // With a null listener, OK does nothing and the popup stays open.
            if (listener != null) {
              Calendar cal = null;
              if (tvTime.getText().toString().trim().equals("无限期目标")) {
                // Marker calendar with month 1, day 0 and the current year plus 200, which the
                // opening check reads back as no-limit.
                cal = new Calendar();
                cal.setYear(Integer.valueOf(VTBTimeUtils.getCurrentDateOnPattern("yyyy")) + 200);
                cal.setMonth(1);
                cal.setDay(0);
              } else {
                // When the label shows a date, the result is that date, not a month paged to
                // without a click.
                cal = shown[0];
              }
              listener.onClick(cal);
              popWindow.dismiss();
            }
          }
        });
  }

  /**
   * Opens the per-day count editor seeded with count; OK hands the trimmed text, not a number, to
   * the listener.
   */
  public void showCount(View v, String count, OnClickListener listener) {
    view = LayoutInflater.from(mContext).inflate(R.layout.pop_count, null, false);
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    packagePopWindow();
    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    ImageView ivRight = view.findViewById(R.id.iv_right);
    ImageView ivLeft = view.findViewById(R.id.iv_left);
    TextView tvCancel = view.findViewById(R.id.tv_cancle);
    TextView tvOk = view.findViewById(R.id.tv_ok);
    EditText et_count = view.findViewById(R.id.et_count);
    TextView tv_count = view.findViewById(R.id.tv_count);
    // Counts of zero or below start at "1": "0" and "-2" both become "1", while "3" stays "3".
    count = Integer.valueOf(count) <= 0 ? "1" : count;
    et_count.setText(count);
    tv_count.setText("每天打卡" + et_count.getText().toString().trim() + "次");
    // The watcher keeps the summary line in step with typing. An emptied field shows a count of 1
    // in the summary, though the field itself stays empty.
    et_count.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            if (VTBStringUtils.isEmpty(s.toString())) {
              tv_count.setText("每天打卡1次");
            } else {
              tv_count.setText("每天打卡" + Integer.valueOf(s.toString()) + "次");
            }
          }
        });

    // Minus steps down but never below 1: "3" becomes "2", while "1", "0" or empty become "1".
    // Setting the text also fires the watcher, which writes the same summary.
    ivLeft.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String s = et_count.getText().toString().trim();
            if (VTBStringUtils.isEmpty(s)) {
              et_count.setText("1");
              tv_count.setText("每天打卡1次");

            } else if (Integer.valueOf(s) > 1) {
              et_count.setText((Integer.valueOf(s) - 1) + "");
              tv_count.setText("每天打卡" + (Integer.valueOf(s) - 1) + "次");

            } else {
              et_count.setText("1");
              tv_count.setText("每天打卡1次");
            }
          }
        });

    // Plus has no upper bound, so "3" becomes "4". An empty field restarts at "1" rather than
    // going to 2.
    ivRight.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String s = et_count.getText().toString().trim();
            if (VTBStringUtils.isEmpty(s)) {
              et_count.setText("1");
              tv_count.setText("每天打卡1次");

            } else {
              et_count.setText((Integer.valueOf(s) + 1) + "");
              tv_count.setText("每天打卡" + (Integer.valueOf(s) + 1) + "次");
            }
          }
        });

    // Cancel closes without reporting the current count.
    tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            popWindow.dismiss();
          }
        });
    tvOk.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              String s = et_count.getText().toString().trim();
              // Empty text or 0 keeps the popup open with a toast; any positive value is accepted
              // and sent as text.
              if (!VTBStringUtils.isEmpty(s) && Integer.valueOf(s) > 0 ) {
                listener.onClick(s);
                popWindow.dismiss();
              }else {
                ToastUtils.showShort("打卡次数不能为0");
              }
            }
          }
        });
  }

  /**
   * Opens a seven-column grid of day options whose picks live in the adapter's set, seeded from
   * set. Tag 1 loads the first list, and tag 2 loads the second and checks its radio button; any
   * other tag leaves the grid empty.
   */
  public void showRepeat(View v, int tag, Set<String> set, BaseAdapterOnClick listener) {
    view = LayoutInflater.from(mContext).inflate(R.layout.pop_repeat, null, false);
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    packagePopWindow();
    popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    TextView tvCancel = view.findViewById(R.id.tv_cancle);
    TextView tv_ok = view.findViewById(R.id.tv_ok);
    RadioGroup group = view.findViewById(R.id.radioGroup);
    RadioButton rb_one = view.findViewById(R.id.rb_one);
    RadioButton rbTwo = view.findViewById(R.id.rb_two);

    RecyclerView recycler = view.findViewById(R.id.recycler);
    List<String> list = new ArrayList<>();
    if (tag == 1) {
      list.addAll(DataProvider.getListOne());
    } else if (tag == 2) {
      list.addAll(DataProvider.getListTwo());
      // These checks run before the group listener is attached, so starting on the second list
      // does not clear the incoming selection.
      rb_one.setChecked(false);
      rbTwo.setChecked(true);
    }

    // Seven columns per row, with 10 passed as item padding.
    recycler.setLayoutManager(new GridLayoutManager(mContext, 7, RecyclerView.VERTICAL, false));
    recycler.addItemDecoration(new ItemDecorationPading(10));
    DateAdapter adapter = new DateAdapter(mContext, list, R.layout.item_date);
    adapter.setSet(set);
    recycler.setAdapter(adapter);

    adapter.setOnItemClickLitener(
        new BaseRecylerAdapter.OnItemClickLitener() {
          @Override
          public void onItemClick(View view, int position) {
            // The tapped item's text and position go to upSet, which toggles it in the adapter's
            // set.
            adapter.upSet(list.get(position), position);
          }
        });
    // Switching lists refills the same list object the adapter was built with and drops earlier
    // picks through clearSet, so the set only holds items from the list now shown.
    group.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_one) {
              list.clear();
              list.addAll(DataProvider.getListOne());
              adapter.clearSet();
            } else if (checkedId == R.id.rb_two) {
              list.clear();
              list.addAll(DataProvider.getListTwo());
              adapter.clearSet();
            }
          }
        });

    tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            popWindow.dismiss();
          }
        });
    tv_ok.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              // An empty selection keeps the popup open. Otherwise the listener gets the OK view,
              // 1 or 2 from the checked radio button, and the adapter's set.
              if (adapter.getSet().size() == 0) {
                ToastUtils.showShort("请选择需要重复的时间");
                return;
              }
              listener.baseOnClick(tv_ok, rb_one.isChecked() ? 1 : 2, adapter.getSet());
              popWindow.dismiss();
            }
          }
        });
  }

  /**
   * Shows str in a centered box that closes from its delete icon; nothing is reported back.
   */
  public void showWarn(View v, String str) {
    view = LayoutInflater.from(mContext).inflate(R.layout.pop_warn, null, false);
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    packagePopWindow();
    popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    TextView tvText = view.findViewById(R.id.tv_text);
    ImageView ivDelete = view.findViewById(R.id.iv_delete);
    tvText.setText(str);
    ivDelete.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            popWindow.dismiss();
          }
        });
  }

  /**
   * Opens an action sheet for a course entry. en is only checked for null, which hides the delete
   * action; INVISIBLE keeps its space in the layout.
   */
  public void showCurriculumSelected(View v, CurriculumEntity en, BaseAdapterOnClick listener) {
    view = LayoutInflater.from(mContext).inflate(R.layout.pop_curriculum_selected, null, false);
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    packagePopWindow();
    popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    TextView tvCancel = view.findViewById(R.id.tv_cancle);
    TextView tv_edit = view.findViewById(R.id.tv_edit);
    TextView tv_delete = view.findViewById(R.id.tv_delete);
    if (en == null) tv_delete.setVisibility(View.INVISIBLE);
    tv_edit.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              // Edit reports 1 and 1; delete reports 2 and 2, so one listener can tell the two
              // actions apart.
              listener.baseOnClick(tv_edit, 1, 1);
              popWindow.dismiss();
            }
          }
        });

    tv_delete.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              listener.baseOnClick(tv_delete, 2, 2);
              popWindow.dismiss();
            }
          }
        });
    // Cancel closes the sheet without calling the listener.
    tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            popWindow.dismiss();
          }
        });
  }

  /**
   * Opens a picker over fixed preset values and reports the selected text on OK.
   */
  public void showClockTime(View v, OnClickListener listener) {
    view = LayoutInflater.from(mContext).inflate(R.layout.pop_time_clock, null, false);
    popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    packagePopWindow();
    popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    TextView tvCancel = view.findViewById(R.id.tv_cancle);
    TextView tvOk = view.findViewById(R.id.tv_ok);

    PickerView pv_one = view.findViewById(R.id.pv_one);

    List<String> data = new ArrayList<>();
    data.add("1");
    data.add("15");
    data.add("30");
    data.add("45");
    data.add("60");
    data.add("90");
    data.add("120");
    // Index 0 preselects "1", the first entry.
    pv_one.setData(data, 0);
    // The select callback is empty; the value is read from the picker only when OK is pressed.
    pv_one.setOnSelectListener(
        new PickerView.onSelectListener() {
          @Override
          public void onSelect(String text) {}
        });

    tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            popWindow.dismiss();
          }
        });
    tvOk.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              // The listener receives the picker's text, such as "15", not a number.
              listener.onClick(pv_one.getSelectedText());
              popWindow.dismiss();
            }
          }
        });
  }
}
