/*
 * Shows the notification_detail layout in a dialog with no title. The dialog spans the screen
 * width, its height fits the content, and it uses the DialogAnimation window style. Both the close
 * button and the send button, wired through the binding class, only dismiss it.
 */
package com.sydevo.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.R;

public class NotificationDetailDialog extends Dialog {
    private Context context;
    private String message;

    public NotificationDetailDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or the
        // window rejects the request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starting from the window's current attributes means only the width and height change.
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        setContentView(R.layout.notification_detail);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonClick(){
        dismiss();
    }

    @OnClick(R.id.btn_send_message)
    public void onSendButtonClick(){
        dismiss();
    }
}
