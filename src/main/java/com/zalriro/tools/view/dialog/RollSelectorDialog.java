/*
 * Offers one picker dialog for several numeric choices, chosen by the flag passed in. HEIGHT,
 * WEIGHT, SETYEAR, OZ, INCH and START_YEAR use a single wheel, and BIRTHDAY uses year, month and
 * day wheels. The constructor stores the preset strings and today's year, month and day. onCreate
 * then runs initView, which shows the matching layout block, title and unit, and then initData,
 * which fills the wheels and preselects the preset. Wheel listeners keep content or the year,
 * month and day fields current, and confirm hands the chosen strings to SelectButtonListener
 * before dismissing.
 */
package com.zalriro.tools.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.LoopListener;
import cn.jeesoft.widget.pickerview.LoopView;

import com.apkfuns.logutils.LogUtils;
import com.zalriro.smashbaseball.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RollSelectorDialog extends AlertDialog implements
        View.OnClickListener {

    /**
     * Mode codes for flag, on which initView and initData branch. In initView, any value not
     * matched by an earlier branch falls to the birthday layout.
     */
    public static final int HEIGHT = 0;
    public static final int WEIGHT = 1;
    public static final int BIRTHDAY = 2;
    public static final int SETYEAR =3;
    public static final int OZ =4;
    public static final int INCH = 5;
    public static final int START_YEAR = 6;
    private LoopView pickerView;
    private Button confirm, cancle;
    private RelativeLayout rl_wh;
    private RelativeLayout rl_birthday;
    private LoopView pv_year, pv_month, pv_day;
    /**
     * Wheel positions of the preset values, or -1 when the preset is not in the list. indexYear
     * also holds the preset position in every single-wheel mode.
     */
    private int indexYear = -1;
    private int indexMonth = -1;
    private int indexDay = -1;
    private String year, month, day;

    /**
     * Result of the single wheel. It is seeded with the year argument, which every single-wheel
     * mode uses as its preset value.
     */
    private String content;
    private List<String> data;
    private SelectButtonListener listener;
    private Context context;
    private int flag;
    private TextView tv_unit;
    /**
     * Wheel contents for BIRTHDAY. setMonth and setDay clear and refill monthList and dayList in
     * place whenever the year or month changes.
     */
    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;
    private TextView title;
    private List<String> ozData;
    private List<String> inchData;
    /**
     * Today's date as numbers, read once in the constructor. These values cap the last year, month
     * and day that the birthday wheels offer.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Receives three strings on confirm: year, month and day for BIRTHDAY, or the chosen value
     * followed by two empty strings for every other mode.
     */
    public interface SelectButtonListener {
        void selectConfirm(String result1, String result2, String result3);
    }

    public RollSelectorDialog(Context context, int flag,
                              SelectButtonListener listener, String year, String month,
                              String day) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.flag = flag;
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
        this.content = year;
        // Formatting with yyyy-MM-dd and splitting on '-' gives three numeric parts. parseInt
        // drops the zero padding, so a month of 03 becomes 3.
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String[] time = df.format(date).split("-");
        currentYear = Integer.parseInt(time[0]);
        currentMonth = Integer.parseInt(time[1]);
        currentDay = Integer.parseInt(time[2]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_roll_selector);
        initView();
        initData();
    }

    /**
     * Rebuilds dayList from the year and month fields and sets indexDay to the position of day
     * when it is in range, else to -1. parseInt throws NumberFormatException on a non-numeric
     * field.
     */
    private void setDay() {
        indexDay = -1;
        // When both year and month match today, the list stops at today, so a preset day later
        // than today leaves indexDay at -1.
        if(Integer.parseInt(year) == currentYear && Integer.parseInt(month) == currentMonth){
            // the current month only offers days up to today
            dayList.clear();
            for (int i = 1; i <= currentDay; i++) {
                dayList.add(i + "");
                if (i == Integer.parseInt(day)) {
                    indexDay =i-1;
                }
            }
        }else {
            if(Integer.parseInt(month) == 2){
                // Gregorian leap rule: a year divisible by 400, or by 4 but not by 100, gets 29
                // days. A year divisible by 100 but not by 400 gets 28.
                if(Integer.parseInt(year) % 400 == 0 || (Integer.parseInt(year)% 100 !=0 && Integer.parseInt(year)%4 == 0)){
                    dayList.clear();
                    for (int i = 1; i <= 29; i++) {
                        dayList.add(i + "");
                        if (i == Integer.parseInt(day)) {
                            indexDay =i-1;
                        }
                    }
                }else {
                    dayList.clear();
                    for (int i = 1; i <= 28; i++) {
                        dayList.add(i + "");
                        if (i == Integer.parseInt(day)) {
                            indexDay =i-1;
                        }
                    }
                }
            }else if(Integer.parseInt(month) == 4 || Integer.parseInt(month) == 6|| Integer.parseInt(month) ==9 || Integer.parseInt(month) ==11){
                dayList.clear();
                for (int i = 1; i <= 30; i++) {
                    dayList.add(i + "");
                    if (i == Integer.parseInt(day)) {
                        indexDay =i-1;
                    }
                }
            }else {
                dayList.clear();
                for (int i = 1; i <= 31; i++) {
                    dayList.add(i + "");
                    if (i == Integer.parseInt(day)) {
                        indexDay =i-1;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds monthList from the year field. In the current year it offers only months up to
     * today's and indexMonth starts at 0, so a preset month after today lands on the first entry.
     * In other years all twelve months appear, and indexMonth keeps its previous value if month
     * matches none of them.
     */
    private void setMonth() {
        if(Integer.parseInt(year) == currentYear){
            indexMonth = 0;
            monthList.clear();
            for (int i = 1; i <= currentMonth; i++) {
                monthList.add(i + "");
                if (i == Integer.parseInt(month)) {
                    indexMonth =i-1;
                }
            }
        }else {
            monthList.clear();
            for (int i = 1; i < 13; i++) {
                monthList.add(i + "");
                if (i == Integer.parseInt(month)) {
                    indexMonth =i-1;
                }
            }
        }
    }

    private void initData() {
        if (flag == BIRTHDAY) {
            yearList = new ArrayList<String>();
            monthList = new ArrayList<String>();
            dayList = new ArrayList<String>();

            // Years run from 1940 through the current year, so the index is the year minus 1940. A
            // preset outside that range leaves the year wheel at its default.
            for (int i = 1940; i <= currentYear; i++) {
                yearList.add(i + "");
                if (i == Integer.parseInt(year)) {
                    indexYear = i - 1940;
                }
            }

            // setMonth and setDay read the year, month and day fields and fill the lists created
            // above. For that reason they run only after those lists exist.
            setMonth();
            setDay();
            pv_year.setArrayList(yearList);
            pv_month.setArrayList(monthList);
            pv_day.setArrayList(dayList);

            pv_year.setTextSize(12);
            pv_month.setTextSize(12);
            pv_day.setTextSize(12);

            pv_year.setChinese(false);
            pv_month.setChinese(false);
            pv_day.setChinese(false);

            // Only positions that were found are preselected; otherwise a wheel stays at its own
            // default.
            if (indexYear != -1) {
                pv_year.setCurrentItem(indexYear);
            }
            if (indexMonth != -1) {
                pv_month.setCurrentItem(indexMonth);
            }
            if (indexDay != -1) {
                pv_day.setCurrentItem(indexDay);
            }

            pv_year.setNotLoop();
            pv_month.setNotLoop();
            pv_day.setNotLoop();

            // Scrolling the year rebuilds the month and day lists for the new year through
            // onYearChanged. The month listener below does the same for days through
            // onMonthChanged.
            pv_year.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    LogUtils.i("LoopView", String.valueOf(item));
                    year = yearList.get(item);
                    onYearChanged(year);
                }
            });
            pv_month.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    month = monthList.get(item);
                    onMonthChanged(month);
                }
            });
            pv_day.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    day = dayList.get(item);
                }
            });
        } else if (flag == HEIGHT) {
            data = new ArrayList<String>();
            // HEIGHT values run from 20 to 119, and the index is the value minus 20. The preset
            // must match as an exact string, so padded or decimal text selects nothing.
            for (int i = 20; i < 120; i++) {
                data.add(i + "");
                if (year.equals(i + "")) {
                    indexYear = i - 20;
                }
            }

            pickerView.setArrayList(data);
            if (indexYear != -1) {
                pickerView.setCurrentItem(indexYear);
            }
            pickerView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    LogUtils.i("LoopView", String.valueOf(item));

                    content = data.get(item);
                }
            });
        } else if (flag == WEIGHT) {
            // WEIGHT offers fixed ranges ten wide. The preset must equal one range string exactly
            // to be preselected.
            data = new ArrayList<String>();
            data.add("60-70");
            data.add("70-80");
            data.add("80-90");
            data.add("90-100");
            data.add("100-110");
            data.add("110-120");
            data.add("120-130");
            data.add("130-140");
            data.add("140-150");
            data.add("150-160");
            data.add("160-170");
            data.add("170-180");
            data.add("180-190");
            data.add("190-200");
            data.add("200-210");
            data.add("210-220");
            data.add("220-230");
            data.add("230-240");
            data.add("240-250");
            data.add("250-260");
            data.add("260-270");
            data.add("270-280");
            data.add("280-290");
            data.add("290-300");
            data.add("300-310");
            data.add("310-320");
            data.add("320-330");

            // Every entry is distinct, so at most one matches and indexYear takes its position.
            for (int i = 0; i < data.size(); i++) {
                if (year.equals(data.get(i))) {
                    indexYear = i;
                }
            }

            pickerView.setArrayList(data);
            if (indexYear != -1) {
                pickerView.setCurrentItem(indexYear);
            }
            pickerView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    LogUtils.i("LoopView", String.valueOf(item));
                    content = data.get(item);

                }
            });
        } else if (flag == START_YEAR) {
            data = new ArrayList<String>();
            // Years run from 1990 through the current year.
            for (int i = 1990; i <= currentYear; i++) {
                data.add(i + "");
                if (year.equals(i + "")) {
                    indexYear = i - 1990;
                }
            }

            pickerView.setArrayList(data);
            if (indexYear != -1) {
                pickerView.setCurrentItem(indexYear);
            }
            pickerView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    LogUtils.i("LoopView", String.valueOf(item));
                    content = data.get(item);

                }
            });
        } else if (flag == SETYEAR) {
            data = new ArrayList<String>();
            // Years of playing run from 0 to the years since 1990, the first year that START_YEAR
            // offers.
            for (int i = 0; i <= currentYear - 1990; i++) {
                data.add(i + "");
                if (year.equals(i + "")) {
                    indexYear = i;
                }
            }

            // SETYEAR registers no listener, so content changes only at confirm, which reads the
            // wheel position directly.
            pickerView.setArrayList(data);
            if (indexYear != -1) {
                pickerView.setCurrentItem(indexYear);
            }
        } else if (flag == OZ) {
            ozData = new ArrayList<String>();
            // OZ values run from 10 to 38, and the index is the value minus 10.
            for (int i = 10; i < 39; i++) {
                ozData.add(i + "");
                if (year.equals(i + "")) {
                    indexYear = i - 10;
                }
            }

            pickerView.setArrayList(ozData);
            if (indexYear != -1) {
                pickerView.setCurrentItem(indexYear);
            }
            pickerView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    Log.i("LoopView", String.valueOf(item));
                    content = ozData.get(item);
                }
            });
        } else if (flag == INCH) {
            inchData = new ArrayList<String>();
            // INCH values run from 24 to 44, and the index is the value minus 24.
            for (int i = 24; i < 45; i++) {
                inchData.add(i + "");
                if (year.equals(i + "")) {
                    indexYear = i - 24;
                }
            }

            pickerView.setArrayList(inchData);
            if (indexYear != -1) {
                pickerView.setCurrentItem(indexYear);
            }
            pickerView.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    Log.i("LoopView", String.valueOf(item));
                    content = inchData.get(item);
                }
            });
        }
    }

    private void initView() {
        rl_wh = (RelativeLayout) findViewById(R.id.rl_wh);
        pickerView = (LoopView) findViewById(R.id.picklerview);
        cancle = (Button) findViewById(R.id.btn_cancle);
        confirm = (Button) findViewById(R.id.btn_confirm);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        rl_birthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        pv_year = (LoopView) findViewById(R.id.pv_year);
        pv_month = (LoopView) findViewById(R.id.pv_month);
        pv_day = (LoopView) findViewById(R.id.pv_day);
        title = (TextView) findViewById(R.id.tv_title);
        pickerView.setMiddleGreen();
        pv_year.setMiddleGreen();
        pv_month.setMiddleGreen();
        pv_day.setMiddleGreen();

        // Each single-wheel mode shows rl_wh and hides rl_birthday, and the final else does the
        // reverse. START_YEAR clears the unit label.
        if (flag == HEIGHT) {
            tv_unit.setText("in");
            rl_wh.setVisibility(View.VISIBLE);
            rl_birthday.setVisibility(View.GONE);
            title.setText(context.getString(R.string.rollselector1s));
        } else if (flag == WEIGHT) {
            tv_unit.setText("lbs");
            rl_wh.setVisibility(View.VISIBLE);
            rl_birthday.setVisibility(View.GONE);
            title.setText(context.getString(R.string.rollselector2s));
        } else if(flag == SETYEAR){
            tv_unit.setText(R.string.year);
            rl_wh.setVisibility(View.VISIBLE);
            rl_birthday.setVisibility(View.GONE);
            title.setText(context.getString(R.string.rollselector4));
        }else if(flag == OZ){
            tv_unit.setText("oz");
            rl_wh.setVisibility(View.VISIBLE);
            rl_birthday.setVisibility(View.GONE);
            title.setText(context.getString(R.string.rollselector9));
        }else if(flag ==INCH){
            tv_unit.setText("in");
            rl_wh.setVisibility(View.VISIBLE);
            rl_birthday.setVisibility(View.GONE);
            title.setText(context.getString(R.string.ball_length));
        } else if(flag == START_YEAR){
            tv_unit.setText("");
            rl_wh.setVisibility(View.VISIBLE);
            rl_birthday.setVisibility(View.GONE);
            title.setText(context.getString(R.string.rollselector1));
        } else {
            title.setText(context.getString(R.string.rollselector3));
            rl_wh.setVisibility(View.GONE);
            rl_birthday.setVisibility(View.VISIBLE);
        }
        cancle.setOnClickListener(this);
        confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirm rereads each wheel position instead of relying only on the
                // listener-updated fields. If the year wheel differs from year, onYearChanged sets
                // month to the first month entry and the month wheel to position 0, and the month
                // check that follows compares against that reset. The day check runs after any
                // rebuild of dayList.
                if (flag == BIRTHDAY) {
                    if (!yearList.get(pv_year.getCurrentItem()).equals(year)) {
                        year = yearList.get(pv_year.getCurrentItem());
                        onYearChanged(year);
                    }
                    if (!monthList.get(pv_month.getCurrentItem()).equals(month)) {
                        month = monthList.get(pv_month.getCurrentItem());
                        onMonthChanged(month);
                    }
                    if (!dayList.get(pv_day.getCurrentItem()).equals(day)) {
                        day = dayList.get(pv_day.getCurrentItem());
                    }
                    listener.selectConfirm(year, month, day);
                }else if(flag == OZ){
                    // OZ and INCH keep their own lists, so they are read separately, while every
                    // other single-wheel mode reads data.
                    if (!ozData.get(pickerView.getCurrentItem()).equals(content)) {
                        content = ozData.get(pickerView.getCurrentItem());
                    }
                    listener.selectConfirm(content, "", "");
                }else if(flag == INCH){
                    if (!inchData.get(pickerView.getCurrentItem()).equals(content)) {
                        content = inchData.get(pickerView.getCurrentItem());
                    }
                    listener.selectConfirm(content, "", "");
                }else {
                    if (!data.get(pickerView.getCurrentItem()).equals(content)) {
                        content = data.get(pickerView.getCurrentItem());
                    }
                    listener.selectConfirm(content, "", "");
                }
                // dismiss runs only after the listener returns, so an exception thrown in the
                // callback leaves the dialog open.
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the year field rather than the parameter, so callers set the field first. The month
     * wheel and field return to its first entry, and the day wheel keeps indexDay if set, else
     * goes to its first entry.
     */
    private void onYearChanged(String year) {
        setMonth();
        pv_month.setArrayList(monthList);
        // month is reset to the first entry so that setDay below builds days for that month, not
        // for the old one.
        pv_month.setCurrentItem(0);
        month = monthList.get(0);
        pv_month.invalidate();

        setDay();
        pv_day.setArrayList(dayList);
        if(indexDay != -1){
            pv_day.setCurrentItem(indexDay);
        }else {
            pv_day.setCurrentItem(0);
        }
        pv_day.invalidate();
    }

    /**
     * Rebuilds only the day wheel. For example, with day 31 and a switch to month 4, setDay finds
     * no 31 and leaves indexDay at -1, so the wheel moves to position 0 and shows 1. The day field
     * still holds 31 until the day listener or confirm rereads the wheel.
     */
    private void onMonthChanged(String month) {
        setDay();
        pv_day.setArrayList(dayList);
        if(indexDay != -1){
            pv_day.setCurrentItem(indexDay);
        }else {
            pv_day.setCurrentItem(0);
        }
        pv_day.invalidate();
    }
}
