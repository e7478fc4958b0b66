/*
 * Shows a dialog-styled screen where the user picks a crush category from a two-entry spinner and
 * a start and end date-time from picker dialogs, then hands them back to the calling activity. The
 * spinner listener and the two picker callbacks each write one field (sydeVoCategory,
 * startDate, endDate), and onDoneButtonClick reads all three when the user confirms. It maps the
 * category to "static" or "moving" and sets RESULT_OK with the extras "type", "startdate" and
 * "enddate" before finishing. Cancel and Back finish without calling setResult, so the caller
 * receives a canceled result and no extras.
 */
package com.sydevo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.logic.utils.FilterUtil;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dialog to let a user filter by crush type and a date range.
 */

public class FilterDialogActivity extends AppCompatActivity
{
    @BindView(R.id.tv_from_date_and_time)
    EditText fromDateAndTimeEditText;
    @BindView(R.id.tv_to_date_and_time)
    EditText toDateAndTimeEditText;
    @BindView(R.id.spinner)
    Spinner sydeVoCategorySpinner;

    /**
     * Null until the user confirms a date in the "from" picker, and again for endDate with the
     * "to" picker; onDoneButtonClick converts whatever is here at that moment.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Written only by the spinner's selection listener; it holds the visible label text, not the
     * "static"/"moving" code.
     */
    private String sydeVoCategory;
    /**
     * Backs the spinner adapter; setUpSpinner appends to it, and it is called once from onCreate,
     * so the list holds two entries.
     */
    private List<String> sydeVoCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //disable the title bar.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.filter_alert_dialog);

        //the dialog is not closed when touched outside of the window.
        setFinishOnTouchOutside(false);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout; the annotated fields are null before this call.
        ButterKnife.bind(this);

        // Uses sydeVoCategorySpinner, so it relies on the bind call above having run.
        setUpSpinner();
    }

    /**
     * Method to set up crushtype spinner.
     */
    private void setUpSpinner()
    {
        // The label text matters: onDoneButtonClick compares the selection against "Static
        // SydeVo" and treats every other label as moving.
        sydeVoCategoryList.add("Static SydeVo");
        sydeVoCategoryList.add("Moving SydeVo");

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, sydeVoCategoryList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sydeVoCategorySpinner.setAdapter(spinnerArrayAdapter);

        // The listener is the only path that fills sydeVoCategory; selection changes are not
        // read back from the spinner anywhere else.
        sydeVoCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                sydeVoCategory = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    /**
     * Method to set user selected from date and time into the from date edit text.
     */
    @OnClick(R.id.tv_from_date_and_time)
    public void onFromDateAndTimeClick()
    {
        new SingleDateAndTimePickerDialog.Builder(this)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener()
                {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker)
                    {
                    }
                }).title("Select Date And time")
                .listener(new SingleDateAndTimePickerDialog.Listener()
                {
                    @Override
                    public void onDateSelected(Date date)
                    {
                        // The Date object is kept for the result, while the edit text shows
                        // FilterUtil.formatDate output; the value returned to the caller comes
                        // from FilterUtil.convertDateIntoString instead.
                        startDate = date;
                        fromDateAndTimeEditText.setText(FilterUtil.formatDate(date));

                        //setting cursor position to last in edit text.
                        Selection.setSelection(fromDateAndTimeEditText.getText(), FilterUtil.formatDate(date).length());
                    }
                }).display();
    }

    /**
     * Method to set user selected to date and time into the to date edit text.
     */
    @OnClick(R.id.tv_to_date_and_time)
    public void onToDateAndTimeClick()
    {
        new SingleDateAndTimePickerDialog.Builder(this)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener()
                {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker)
                    {
                    }
                }).title("Select Date And time")
                .listener(new SingleDateAndTimePickerDialog.Listener()
                {
                    @Override
                    public void onDateSelected(Date date)
                    {
                        endDate = date;
                        // Formatted once and reused for both the text and the cursor position, so
                        // the two cannot disagree.
                        String dateTime = FilterUtil.formatDate(date);
                        toDateAndTimeEditText.setText(dateTime);

                        //setting cursor position to last in edit text.
                        Selection.setSelection(toDateAndTimeEditText.getText(), dateTime.length());
                    }
                }).display();
    }

    /**
     * Method to exit when cancel button clicked.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancelButtonClick()
    {
        // Finishing without setResult leaves the caller with the default canceled result.
        finish();
    }

    /**
     * Method to return data to the caller activity when done button clicked.
     */
    @OnClick(R.id.btn_done)
    public void onDoneButtonClick()
    {
        // Both dates are converted and trimmed before validation, so a conversion that yields only
        // whitespace is reported below as a missing date.
        String startDateString = FilterUtil.convertDateIntoString(startDate).trim();
        String endDateString = FilterUtil.convertDateIntoString(endDate).trim();

        String crushType;
        // Comparison ignores case, so "static sydevo" also gives "static"; any other label,
        // such as "Moving SydeVo", falls to "moving".
        if (sydeVoCategory.equalsIgnoreCase("Static SydeVo"))
            crushType = "static";
        else
            crushType = "moving";

        // Checks run in order type, start date, end date; only the first failure shows a toast,
        // and the dialog stays open for another try.
        if (TextUtils.isEmpty(crushType))
        {
            Toast.makeText(this, "Please select crushType", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(startDateString))
        {
            Toast.makeText(this, "Please select start date", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(endDateString))
        {
            Toast.makeText(this, "please select end date", Toast.LENGTH_SHORT).show();
        } else
        {
            //passing filterData to the caller activity.
            Intent returnIntent = new Intent();
            // These three keys are the contract with the calling activity, which reads the extras
            // under the same names.
            returnIntent.putExtra("type", crushType);
            returnIntent.putExtra("startdate", startDateString);
            returnIntent.putExtra("enddate", endDateString);
            // The result is set before finish so it is delivered when this activity closes.
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Skips the superclass behaviour and simply finishes, which gives the same canceled result
        // as the Cancel button.
        finish();
    }
}
