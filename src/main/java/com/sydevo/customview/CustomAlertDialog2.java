package com.sydevo.customview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows an information message with one OK button.
 */
public class CustomAlertDialog2 extends AlertDialog {

    public CustomAlertDialog2(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }
}
