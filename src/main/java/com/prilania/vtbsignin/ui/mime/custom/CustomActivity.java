/*
 * Drives a form screen for creating a goal, stored as a LabelEntity, with a title, an optional
 * prompt text, start and end dates, a target count and a set of repeat days. When a "label" extra
 * is passed, initView pre-fills the form from it. Each row opens a popup from PopupWindowManager
 * whose callback writes back into the shared fields startCalendar, endCalendar, count, repeatTag
 * and set and refreshes the row's text. Tapping the right title validates those fields in order,
 * asks for confirmation, then inserts a new LabelEntity through LabelDaoUtil and closes the
 * screen. initView must run before any click, because popManager and labelDao are created there.
 */
package com.prilania.vtbsignin.ui.mime.custom;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.haibin.calendarview.Calendar;
import com.prilania.commonlibrary.base.WrapperBaseActivity;
import com.prilania.commonlibrary.baseUi.baseAdapter.BaseAdapterOnClick;
import com.prilania.commonlibrary.utils.ToastUtils;
import com.prilania.commonlibrary.widget.dialog.ConfirmDialog;
import com.prilania.commonlibrary.widget.dialog.DialogUtil;
import com.prilania.commonlibrary.widget.pop.PopupWindowBase;
import com.prilania.vtbsignin.R;
import com.prilania.vtbsignin.entitys.LabelEntity;
import com.prilania.vtbsignin.greendao.daoUtils.LabelDaoUtil;
import com.prilania.vtbsignin.utils.VTBStringUtils;
import com.prilania.vtbsignin.utils.VTBTimeUtils;
import com.prilania.vtbsignin.widget.pop.PopupWindowManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CustomActivity extends WrapperBaseActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.con_time_start)
    ConstraintLayout conStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.con_time_end)
    ConstraintLayout conEnd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.con_count)
    ConstraintLayout conCount;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.con_repeat)
    ConstraintLayout conRepeat;
    /**
     * Both stay null until loaded from the extra or picked in a popup, and save refuses to
     * continue while either is null.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    PopupWindowManager popManager;
    /**
     * 1 shows the repeat row as days per week and 2 as days per month; the repeat popup's position
     * overwrites it.
     */
    private int repeatTag = 1;
    /**
     * Starts at 1, and save rejects any value of zero or less.
     */
    private int count = 1;
    /**
     * Holds the chosen repeat days; it is null until loaded or picked, and save requires it to be
     * non-empty.
     */
    private Set<String> set;
    private LabelDaoUtil labelDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
    }

    @Override
    public void initView() {
        initToolBar("新建目标");
        showRightTitle("保存");
        popManager = new PopupWindowManager(this);
        labelDao = new LabelDaoUtil(this);
        // A missing extra leaves every row empty and the fields at their defaults.
        LabelEntity labelEntity = (LabelEntity) getIntent().getSerializableExtra("label");
        if (labelEntity != null) {
            etTitle.setText(labelEntity.getName());
            etReward.setText(labelEntity.getPromptLanguage());
            startCalendar = new Calendar();
            startCalendar.setYear(labelEntity.getStartYear());
            startCalendar.setMonth(labelEntity.getStartMonth());
            startCalendar.setDay(labelEntity.getStartDay());
            // The stored week value is turned into the Calendar's week field; save turns it back
            // with getWeek(week + 1).
            startCalendar.setWeek(VTBTimeUtils.getCalendarWeek(labelEntity.getStartWeek()));
            tvStart.setText(labelEntity.getStartYear() + "-" + labelEntity.getStartMonth() + "-" +
                    labelEntity.getStartDay() + " 星期" + labelEntity.getStartWeek());

            endCalendar = new Calendar();
            endCalendar.setYear(labelEntity.getEndYear());
            endCalendar.setMonth(labelEntity.getEndMonth());
            endCalendar.setDay(labelEntity.getEndDay());
            endCalendar.setWeek(VTBTimeUtils.getCalendarWeek(labelEntity.getEndWeek()));
            // An end year more than 100 past the start year is shown as an open-ended goal; with
            // start year N, an end year of N + 101 takes this branch and N + 100 does not.
            if (labelEntity.getEndYear() > labelEntity.getStartYear() + 100) {
                tvEnd.setText("无限期目标");
            } else {
                tvEnd.setText(labelEntity.getEndYear() + "-" + labelEntity.getEndMonth() + "-" +
                        labelEntity.getEndDay() + " " + labelEntity.getEndWeek());
            }
            count = labelEntity.getTargetCount();
            tvCount.setText(count + "次");

            // A new HashSet copies the stored list and merges duplicate entries, so later popup
            // edits replace this set rather than the entity's list.
            set = new HashSet<>(labelEntity.getRepeatTime());
            repeatTag = labelEntity.getRepeatTag();
            // Any other tag leaves the repeat text as it was laid out.
            if (repeatTag == 1) {
                tvRepeat.setText("每周 " + set.size() + "天");
            } else if (repeatTag == 2) {
                tvRepeat.setText("每月 " + set.size() + "天");
            }


        }
    }

    @Override
    public void bindEvent() {
        // The save click reaches onClick under the tv_title_right id.
        setRightTitleOnClickListener();
        conStart.setOnClickListener(this);
        conEnd.setOnClickListener(this);
        conRepeat.setOnClickListener(this);
        conCount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right://保存
                // Checks run in order: title, start, end, end not before start, count, then repeat
                // set; the first failure shows a toast and returns without saving.
                String title = etTitle.getText().toString().trim();
                if (VTBStringUtils.isEmpty(title)) {
                    ToastUtils.showShort("标题不能为空.");
                    return;
                }
                String promptLanguage = etReward.getText().toString().trim();
                //提示语可空
                if (VTBStringUtils.isEmpty(promptLanguage)) {

                }

                if (startCalendar == null) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }
                if (endCalendar == null) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }
                // Dates are compared year first, then month, then day, and equal dates pass; with
                // the same year and month, start day 10 and end day 9 is rejected.
                if (endCalendar.getYear() < startCalendar.getYear()) {
                    ToastUtils.showShort("结束时间不能在开始时间之前");
                    return;
                }
                if (endCalendar.getYear() == startCalendar.getYear()) {
                    if (endCalendar.getMonth() < startCalendar.getMonth()) {
                        ToastUtils.showShort("结束时间不能在开始时间之前");
                        return;
                    }

                    if (endCalendar.getMonth() == startCalendar.getMonth()) {
                        if (endCalendar.getDay() < startCalendar.getDay()) {
                            ToastUtils.showShort("结束时间不能在开始时间之前");
                            return;
                        }
                    }
                }
                if (count <= 0) {
                    ToastUtils.showShort("每日目标不能为0");
                    return;
                }
                if (set == null || set.size() == 0) {
                    ToastUtils.showShort("请选择重复时间");
                    return;
                }

                // title and promptLanguage are captured now, but the calendars, count, repeatTag
                // and set are read from the fields when confirm runs.
                DialogUtil.showConfirmRreceiptDialog(mContext, "首页任务只会显示开始与结束时间之间重复模式下-当日存在的任务,点击确定创建", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        LabelEntity label = new LabelEntity();
                        label.setCreateTime(VTBTimeUtils.currentDateParserLong());
                        label.setName(title);
                        label.setPromptLanguage(promptLanguage);
                        label.setStartYear(startCalendar.getYear());
                        label.setStartMonth(startCalendar.getMonth());
                        label.setStartDay(startCalendar.getDay());
                        // Converts the Calendar week back to the stored week form, the reverse of
                        // the conversion in initView.
                        label.setStartWeek(VTBTimeUtils.getWeek(startCalendar.getWeek() + 1));
                        label.setEndYear(endCalendar.getYear());
                        label.setEndMonth(endCalendar.getMonth());
                        label.setEndDay(endCalendar.getDay());
                        label.setEndWeek(VTBTimeUtils.getWeek(endCalendar.getWeek() + 1));
                        label.setTargetCount(count);
                        label.setRepeatTag(repeatTag);
                        label.setRepeatTime(new ArrayList<>(set));

                        // Each value is wrapped in commas on both sides, so {"1","3"} gives
                        // ",1,,3," in the set's iteration order, and ",3," appears only for the
                        // entry 3 and never inside 13.
                        StringBuffer repeatSearch = new StringBuffer();
                        for (String s : set) {
                            repeatSearch.append(",").append(s).append(",");
                        }
                        label.setRepeatSearch(repeatSearch.toString());
                        // Every confirmation inserts a new row, even when the form was pre-filled
                        // from an extra.
                        labelDao.insertLabel(label);
                        ToastUtils.showShort("保存成功");
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.con_time_start:
                // The current startCalendar, which may be null, is handed to the popup, and the
                // chosen Calendar replaces the field.
                popManager.showTime(conStart, "startTime", startCalendar, new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object object) {
                        startCalendar = (Calendar) object;
                        tvStart.setText(startCalendar.getYear() + "-" + startCalendar.getMonth() + "-" +
                                startCalendar.getDay() + " " + VTBTimeUtils.getWeek(startCalendar.getWeek() + 1));

                    }
                });
                break;
            case R.id.con_time_end:
                popManager.showTime(conStart, "endTime", endCalendar, new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object object) {
                        endCalendar = (Calendar) object;
                        // Here the open-ended threshold is the current year plus 100; initView
                        // measures from the start year instead.
                        if (endCalendar.getYear() > Integer.valueOf(VTBTimeUtils.getCurrentDateOnPattern("yyyy")) + 100) {
                            tvEnd.setText("无限期目标");
                        } else {
                            tvEnd.setText(endCalendar.getYear() + "-" + endCalendar.getMonth() + "-" +
                                    endCalendar.getDay() + " " + VTBTimeUtils.getWeek(endCalendar.getWeek() + 1));
                        }

                    }
                });
                break;
            case R.id.con_count:
                popManager.showCount(conCount, count + "", new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object object) {
                        // The popup's result is parsed from its string form, so a non-numeric
                        // value throws NumberFormatException.
                        count = Integer.valueOf(object.toString());
                        tvCount.setText(count + "次");
                    }
                });
                break;
            case R.id.con_repeat:
                popManager.showRepeat(conRepeat, repeatTag, set, new BaseAdapterOnClick() {
                    @Override
                    public void baseOnClick(View v, int position, Object o) {
                        // The clicked position becomes repeatTag, and the returned object replaces
                        // set wholesale after an unchecked cast.
                        repeatTag = position;
                        set = (Set<String>) o;
                        if (position == 1) {
                            tvRepeat.setText("每周 " + set.size() + "天");
                        } else if (position == 2) {
                            tvRepeat.setText("每月 " + set.size() + "天");
                        }
                    }
                });
                break;
        }
    }
}
