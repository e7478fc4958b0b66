package com.sydevo.customview;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks for confirmation when Back is pressed on a top screen: Yes closes the app, No keeps the
 * screen.
 */
public class CustomAlertDialog extends AlertDialog {

    public CustomAlertDialog(final Activity activity, String message) {
        super(activity);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finishAffinity();
            }
        });
        setButton(BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }
}
