/*
 * Drives CustomActivity, the new-goal screen, under Robolectric the way a user would. Helpers open
 * popups by clicking their rows, tap popup items by their text, press 保存 in the title bar, answer
 * the confirm dialog and read back the label table. Every press idles the main looper, so posted
 * work finishes before assertions run. The tests cover the title bar and rows, a goal created and
 * stored end to end, each validation message in the order saving checks them, and prefilling from
 * a "label" extra.
 */
package com.prilania.vtbsignin.ui.mime.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilania.vtbsignin.R;
import com.prilania.vtbsignin.entitys.LabelEntity;
import com.prilania.vtbsignin.greendao.daoUtils.LabelDaoUtil;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

  /**
   * setup() drives the activity through create, start and resume and makes it visible, so rows can
   * be clicked. A null intent gives the default launch intent.
   */
  public static CustomActivity launch(Intent intent) {
    return Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
  }

  /** The content of the popup shown last. */
  public static View pop() {
    // Returns the last PopupWindow the application shadow recorded, so after each click it is the
    // newest popup, not one opened earlier.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  public static boolean popShowing() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
  }

  public static void click(View root, int id) {
    press(root.findViewById(id));
  }

  /** Clicks the view under root that shows text, as a finger on it would. */
  public static void tap(View root, String text) {
    // find searches depth first and returns the first match. If no view shows the text, press gets
    // null and throws NullPointerException.
    press(find(root, text));
  }

  private static void press(View view) {
    view.performClick();
    // Idling runs the work the click posted, so popups, toasts and dialogs exist before the next
    // check.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static View find(View root, String text) {
    // Compares the whole text exactly, so "1" never matches "11".
    if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  public static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  public static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  static void save(CustomActivity activity) {
    // The right-hand title, 保存, is the save button.
    click(activity.getWindow().getDecorView(), R.id.tv_title_right);
  }

  static void answerDialog(int button) {
    // The latest dialog is the ConfirmDialog that saving shows. BUTTON_POSITIVE is 确定 and
    // BUTTON_NEGATIVE is 取消.
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static Cursor rows() {
    // Opens the same database file the activity writes to. Column indexes in the tests follow this
    // SELECT order, with repeatTime at 12 and repeatSearch at 13.
    return new LabelDaoUtil(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
        "SELECT name, promptLanguage, startYear, startMonth, startDay, startWeek, endYear, endMonth, endDay,"
            + " endWeek, targetCount, repeatTag, repeatTime, repeatSearch FROM label", null);
  }

  public static String week(LocalDate date) {
    // DayOfWeek runs from Monday 1 to Sunday 7, so % 7 maps Sunday to 0 and the index to 日. A
    // Wednesday gives 3, which picks 三.
    return String.valueOf("日一二三四五六".charAt(date.getDayOfWeek().getValue() % 7));
  }

  @Test
  public void startsWithTitleBarAndEachRowOpensItsPopup() {
    CustomActivity activity = launch(null);
    View root = activity.getWindow().getDecorView();
    assertEquals("新建目标", text(root, R.id.tv_title));
    assertEquals("保存", text(root, R.id.tv_title_right));
    // Pairs each row id with a view that only the popup it should open contains.
    int[][] rowAndPopupView = {{R.id.con_time_start, R.id.calendarView}, {R.id.con_time_end, R.id.calendarView},
        {R.id.con_count, R.id.et_count}, {R.id.con_repeat, R.id.recycler}};
    for (int[] pair : rowAndPopupView) {
      click(root, pair[0]);
      assertTrue(popShowing());
      assertTrue(pop().findViewById(pair[1]) != null);
    }
  }

  @Test
  public void createsGoalThroughPopupsAndStoresIt() {
    CustomActivity activity = launch(null);
    View root = activity.getWindow().getDecorView();
    ((EditText) root.findViewById(R.id.et_title)).setText(" 晨跑 ");
    ((EditText) root.findViewById(R.id.et_reward)).setText("加油");
    // The title was typed with spaces around it and is expected back as 晨跑, so saving trims it.
    click(root, R.id.con_time_start);
    tap(pop(), "1");
    click(pop(), R.id.tv_ok);
    click(root, R.id.con_time_end);
    // Pages forward one month before tapping 2, so the end is the 2nd of next month.
    click(pop(), R.id.iv_right);
    tap(pop(), "2");
    click(pop(), R.id.tv_ok);
    click(root, R.id.con_count);
    // The count opens at 1: two increments and one decrement give 2, the targetCount expected
    // below.
    click(pop(), R.id.iv_right);
    click(pop(), R.id.iv_right);
    click(pop(), R.id.iv_left);
    click(pop(), R.id.tv_ok);
    click(root, R.id.con_repeat);
    // The weekly list is the default; choosing 一 and 三 gives 2 days.
    tap(pop(), "一");
    tap(pop(), "三");
    click(pop(), R.id.tv_ok);
    assertEquals("每周 2天", text(root, R.id.tv_repeat));
    save(activity);
    answerDialog(AlertDialog.BUTTON_POSITIVE);

    assertEquals("保存成功", toast());
    assertTrue(activity.isFinishing());
    // Rebuilds the expected dates from today to match the taps: the start is the 1st of this month
    // and the end the 2nd of next month.
    LocalDate start = LocalDate.now().withDayOfMonth(1);
    LocalDate end = start.plusMonths(1).withDayOfMonth(2);
    Cursor row = rows();
    assertEquals(1, row.getCount());
    row.moveToFirst();
    assertEquals(Arrays.asList("晨跑", "加油", start.getYear() + "", start.getMonthValue() + "", "1", week(start),
            end.getYear() + "", end.getMonthValue() + "", "2", week(end), "2", "1"),
        Arrays.asList(row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4),
            row.getString(5), row.getString(6), row.getString(7), row.getString(8), row.getString(9),
            row.getString(10), row.getString(11)));
    // Both orders are accepted because the chosen days come from DateAdapter's HashSet, which has
    // no fixed order.
    assertTrue(Arrays.asList("一,三", "三,一").contains(row.getString(12)));
    assertTrue(Arrays.asList(",一,,三,", ",三,,一,").contains(row.getString(13)));
  }

  @Test
  public void refusesIncompleteGoalsAndStoresNothing() {
    CustomActivity activity = launch(null);
    View root = activity.getWindow().getDecorView();
    // Saving checks the title, start, end, end-not-before-start, then repeat days. Each step
    // supplies one field and expects the next message.
    save(activity);
    assertEquals("标题不能为空.", toast());
    ((EditText) root.findViewById(R.id.et_title)).setText("读书");
    save(activity);
    assertEquals("请选择开始时间", toast());
    click(root, R.id.con_time_start);
    // Confirming without tapping a day still sets a start time.
    click(pop(), R.id.tv_ok);
    save(activity);
    assertEquals("请选择结束时间", toast());
    click(root, R.id.con_time_end);
    // Moves the end to the 1st of last month, before the start, which saving must refuse.
    click(pop(), R.id.iv_left);
    tap(pop(), "1");
    click(pop(), R.id.tv_ok);
    save(activity);
    assertEquals("结束时间不能在开始时间之前", toast());
    click(root, R.id.con_time_end);
    // The calendar reopens on last month, so two pages forward reach next month, whose 1st lies
    // after the start.
    click(pop(), R.id.iv_right);
    click(pop(), R.id.iv_right);
    tap(pop(), "1");
    click(pop(), R.id.tv_ok);
    save(activity);
    assertEquals("请选择重复时间", toast());
    click(root, R.id.con_repeat);
    tap(pop(), "五");
    click(pop(), R.id.tv_ok);
    save(activity);
    // Answering 取消 must leave the table empty.
    answerDialog(AlertDialog.BUTTON_NEGATIVE);

    assertEquals(0, rows().getCount());
  }

  @Test
  public void prefillsFromLabelAndSavesItAsNewRow() {
    // A monthly goal whose repeat list holds 15 twice.
    LabelEntity label = new LabelEntity();
    label.setName("背单词");
    label.setPromptLanguage("坚持");
    label.setStartYear(2026);
    label.setStartMonth(3);
    label.setStartDay(5);
    label.setStartWeek("四");
    label.setEndYear(2026);
    label.setEndMonth(4);
    label.setEndDay(1);
    label.setEndWeek("三");
    label.setTargetCount(3);
    label.setRepeatTag(2);
    label.setRepeatTime(Arrays.asList("15", "1", "15"));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomActivity.class);
    CustomActivity activity = launch(intent.putExtra("label", label));
    View root = activity.getWindow().getDecorView();
    // The start shows its weekday as 星期四 and the end shows it bare. A count of 3 appears as 3次,
    // and the two distinct days appear as 每月 2天.
    assertEquals(Arrays.asList("背单词", "坚持", "2026-3-5 星期四", "2026-4-1 三", "3次", "每月 2天"),
        Arrays.asList(text(root, R.id.et_title), text(root, R.id.et_reward), text(root, R.id.tv_start),
            text(root, R.id.tv_end), text(root, R.id.tv_count), text(root, R.id.tv_repeat)));
    save(activity);
    answerDialog(AlertDialog.BUTTON_POSITIVE);
    Cursor row = rows();
    row.moveToFirst();
    // The label's weekday characters are stored unchanged.
    assertEquals("四", row.getString(5));
    assertEquals("三", row.getString(9));

    // An end year of 2226 shows 无限期目标 instead of a date. putExtra replaces the extra on the same
    // Intent.
    label.setEndYear(2226);
    assertEquals("无限期目标", text(launch(intent.putExtra("label", label)).getWindow().getDecorView(), R.id.tv_end));
  }
}
