/*
 * Checks each PopupWindowManager popup, either by clicking rows on a launched CustomActivity or by
 * calling the manager directly with the decor view as anchor. The helpers come from
 * CustomActivityTest, so every click idles the main looper and pop() means the newest popup. JUnit
 * creates a new instance for each test, so the activity, manager and results start fresh every
 * time.
 */
package com.prilania.vtbsignin.widget.pop;

import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.click;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.launch;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.pop;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.popShowing;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.tap;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.text;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.toast;
import static com.prilania.vtbsignin.ui.mime.custom.CustomActivityTest.week;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.commonlibrary.baseUi.baseAdapter.BaseAdapterOnClick;
import com.prilania.vtbsignin.R;
import com.prilania.vtbsignin.entitys.CurriculumEntity;
import com.prilania.vtbsignin.ui.mime.custom.CustomActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowManagerTest {
  private final CustomActivity activity = launch(null);
  private final View root = activity.getWindow().getDecorView();
  private final PopupWindowManager manager = new PopupWindowManager(activity);
  /**
   * Collects whatever the popup callbacks report, in call order.
   */
  private final List<Object> results = new ArrayList<>();

  @Test
  public void showTimePagesMonthsReopensOnDateAndOffersInfiniteForEndOnly() {
    click(root, R.id.con_time_start);
    assertEquals("开始时间", text(pop(), R.id.tv_title));
    // The infinite choice is hidden when picking the start time.
    assertEquals(View.GONE, pop().findViewById(R.id.tv_infinite).getVisibility());
    String shown = text(pop(), R.id.tv_time);
    // Paging back a month changes the header but leaves the chosen-date line alone until a day is
    // tapped.
    click(pop(), R.id.iv_left);
    // Day 2 of last month, the day tapped below.
    LocalDate day = LocalDate.now().minusMonths(1).withDayOfMonth(2);
    assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", text(pop(), R.id.tv_year));
    assertEquals(shown, text(pop(), R.id.tv_time));
    tap(pop(), "2");
    // Selected dates read year/month/day followed by the weekday character.
    String date = day.getYear() + "/" + day.getMonthValue() + "/2 " + week(day);
    assertEquals(date, text(pop(), R.id.tv_time));
    click(pop(), R.id.tv_ok);
    String start = text(root, R.id.tv_start);
    click(root, R.id.con_time_start);
    assertEquals(date, text(pop(), R.id.tv_time));
    // Paging forward and confirming without a new tap keeps the earlier date, so tv_start does not
    // change.
    click(pop(), R.id.iv_right);
    click(pop(), R.id.tv_ok);
    assertEquals(start, text(root, R.id.tv_start));

    click(root, R.id.con_time_end);
    assertEquals("结束时间", text(pop(), R.id.tv_title));
    // Choosing 无限期目标 sets the end row to that text. Reopening then shows it in both the date line
    // and the header.
    click(pop(), R.id.tv_infinite);
    click(pop(), R.id.tv_ok);
    assertEquals("无限期目标", text(root, R.id.tv_end));
    click(root, R.id.con_time_end);
    assertEquals("无限期目标", text(pop(), R.id.tv_time));
    assertEquals("无限期目标", text(pop(), R.id.tv_year));
    // tv_cancle only closes the popup.
    click(pop(), R.id.tv_cancle);
    assertFalse(popShowing());
  }

  @Test
  public void showCountKeepsCountPositiveAndRefusesZero() {
    click(root, R.id.con_count);
    EditText count = pop().findViewById(R.id.et_count);
    // Decrementing from the opening value stops at 1.
    click(pop(), R.id.iv_left);
    assertEquals("1", count.getText().toString());
    count.setText("5");
    // The summary line follows the typed count as it changes.
    assertEquals("每天打卡5次", text(pop(), R.id.tv_count));
    // Empty and 0 are both refused with the same toast, and the popup stays open.
    for (String refused : new String[] {"", "0"}) {
      count.setText(refused);
      click(pop(), R.id.tv_ok);
      assertEquals("打卡次数不能为0", toast());
      assertTrue(popShowing());
    }
    count.setText("7");
    click(pop(), R.id.tv_ok);
    assertFalse(popShowing());
    assertEquals("7次", text(root, R.id.tv_count));
  }

  @Test
  public void showRepeatSwitchesListsClearsMarksAndRefusesNone() {
    click(root, R.id.con_repeat);
    RecyclerView recycler = pop().findViewById(R.id.recycler);
    assertEquals(7, recycler.getAdapter().getItemCount());
    tap(pop(), "一");
    // Switching to rb_two shows the 31 month days and drops the weekly choice, so confirming with
    // nothing chosen is refused.
    click(pop(), R.id.rb_two);
    assertEquals(31, recycler.getAdapter().getItemCount());
    click(pop(), R.id.tv_ok);
    assertEquals("请选择需要重复的时间", toast());
    assertTrue(popShowing());
    tap(pop(), "5");
    tap(pop(), "9");
    // A second tap on 9 toggles it off, leaving only day 5.
    tap(pop(), "9");
    click(pop(), R.id.tv_ok);
    assertEquals("每月 1天", text(root, R.id.tv_repeat));

    click(root, R.id.con_repeat);
    assertTrue(((RadioButton) pop().findViewById(R.id.rb_two)).isChecked());
    RecyclerView reopened = pop().findViewById(R.id.recycler);
    // On reopening, the monthly list returns with day 5 (position 4) marked and day 9 (position 8)
    // not.
    assertTrue(reopened.findViewHolderForAdapterPosition(4).itemView.isSelected());
    assertFalse(reopened.findViewHolderForAdapterPosition(8).itemView.isSelected());
  }

  @Test
  public void showWarnShowsTextUntilDeleted() {
    // Calls the manager directly, anchored to the decor view.
    manager.showWarn(root, "今日已打卡");
    assertEquals("今日已打卡", text(pop(), R.id.tv_text));
    click(pop(), R.id.iv_delete);
    assertFalse(popShowing());
  }

  @Test
  public void showCurriculumSelectedReportsEditOrDeleteAndHidesDeleteWithoutEntity() {
    // Records only the position each callback reports.
    BaseAdapterOnClick recorder = (v, position, o) -> results.add(position);
    manager.showCurriculumSelected(root, null, recorder);
    // Without an entity, delete is INVISIBLE, so it keeps its space rather than being GONE.
    assertEquals(View.INVISIBLE, pop().findViewById(R.id.tv_delete).getVisibility());
    click(pop(), R.id.tv_edit);
    manager.showCurriculumSelected(root, new CurriculumEntity(), recorder);
    click(pop(), R.id.tv_delete);
    // Edit reports position 1 and delete reports position 2.
    assertEquals(List.of(1, 2), results);
    manager.showCurriculumSelected(root, new CurriculumEntity(), recorder);
    click(pop(), R.id.tv_cancle);
    assertFalse(popShowing());
    // Cancelling closes the popup without reporting anything.
    assertEquals(2, results.size());
  }

  @Test
  public void showClockTimeReturnsTouchedStep() {
    // results::add is the select callback. The first item of pv_one starts selected.
    manager.showClockTime(root, results::add);
    assertTrue(((ViewGroup) pop().findViewById(R.id.pv_one)).getChildAt(0).isSelected());
    tap(pop(), "30");
    click(pop(), R.id.tv_ok);
    // The chosen text, not its index, is reported when tv_ok is pressed.
    assertEquals(List.of("30"), results);
    assertFalse(popShowing());
  }
}
