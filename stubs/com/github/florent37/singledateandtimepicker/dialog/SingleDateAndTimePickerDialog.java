// Stand-in for com.github.florent37 SingleDateAndTimePickerDialog: display() shows an AlertDialog
// holding a SingleDateAndTimePicker (platform date and time pickers, honouring maxDateRange);
// its OK button calls listener.onDateSelected with the picked date.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ScrollView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private Date maxDate;
        private DisplayListener displayListener;
        private String title;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the library, which shows its picker in a bottom sheet, this stub uses an
         * AlertDialog with only an OK button. Closing it any other way calls no listener.
         */
        public void display() {
            final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
            picker.setMaxDate(maxDate);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(picker);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(scroll)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                listener.onDateSelected(picker.getDate());
                            }
                        }
                    })
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (displayListener != null) {
                        displayListener.onDisplayed(picker);
                    }
                }
            });
            dialog.show();
        }
    }
}
