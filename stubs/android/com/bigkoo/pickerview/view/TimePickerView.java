// Stand-in for Android-PickerView's TimePickerView: a DatePicker and/or a 24-hour TimePicker; confirm hands the picked Date on.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private DatePicker date;
    private TimePicker time;

    /** type: year, month, day, hours, minutes, seconds shown (seconds are always 0 here). */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int cancelColor, int submitColor) {
        super(context, null, "取消", "确定", cancelColor, submitColor);
        this.listener = listener;
        content.setOrientation(LinearLayout.VERTICAL);
        // Any of the year, month or day flags shows the whole platform DatePicker here, while the
        // library shows a wheel only for each flagged field.
        if (type[0] || type[1] || type[2]) content.addView(date = new DatePicker(context));
        if (type[3] || type[4]) {
            time = new TimePicker(context);
            time.setIs24HourView(true);
            content.addView(time);
        }
    }

    @Override
    protected void returnData(View v) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.set(date.getYear(), date.getMonth(), date.getDayOfMonth());
        if (time != null) {
            c.set(Calendar.HOUR_OF_DAY, time.getCurrentHour());
            c.set(Calendar.MINUTE, time.getCurrentMinute());
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        listener.onTimeSelect(c.getTime(), v);
    }
}
