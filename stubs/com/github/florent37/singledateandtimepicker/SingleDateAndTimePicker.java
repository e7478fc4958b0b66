// Stand-in for com.github.florent37 SingleDateAndTimePicker: a date and time picker view, here the
// platform DatePicker (child 0) above the platform TimePicker (child 1).
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps the date only in the two platform pickers. getDate rebuilds it with zero seconds and
 * milliseconds, and returns maxDate itself when the picked time is later than maxDate.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private Date maxDate;

    public SingleDateAndTimePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        addView(datePicker);
        addView(timePicker);
        setDate(new Date());
    }

    /** Latest date that can be picked (null: no limit). */
    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
            if (getDate().after(maxDate)) {
                setDate(maxDate);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /** The picked date and time (never after the max date). */
    @SuppressWarnings("deprecation")
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        Date date = calendar.getTime();
        return maxDate != null && date.after(maxDate) ? maxDate : date;
    }
}
