/*
 * Lets the user type a message about a DataBean entry. On send, it builds a SendMessageRequest
 * from the entry's ids, the logged-in user id in shared preferences and the trimmed text, and
 * passes the request to the caller through SendMessageCallBack. The dialog then closes itself, and
 * the caller does the actual sending. The binding in onCreate fills messageEditText before any
 * button can be tapped.
 */
package com.sydevo.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.R;
import com.sydevo.api.model.request.SendMessageRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.util.FunctionUtil;

public class SendMessageAlertDialog extends Dialog {
    private Activity activity;
    @BindView(R.id.edit_message)
    EditText messageEditText;
    private String message;
    private SydeVoListResponse.DataBean data;
    private SendMessageCallBack callBack;

    public SendMessageAlertDialog(Activity activity, String message, SydeVoListResponse.DataBean data) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.data = data;
    }

    /**
     * Only this constructor sets callBack, which onSendButtonClick calls whenever the text is not
     * blank.
     */
    public SendMessageAlertDialog(Activity activity, String message, SydeVoListResponse.DataBean data,SendMessageCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.data = data;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes means only the width and height change. The no-title
        // request above must come before setContentView.
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        setContentView(R.layout.send_message_alert_dialog);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_close)
    public void onCloseButtonClick() {
        dismiss();
    }

    @OnClick(R.id.btn_send_message)
    public void onSendButtonClick() {
        FunctionUtil.hideKeyboard(activity);
        // The text is trimmed, so input made only of whitespace counts as empty and shows the
        // toast instead of building a request. This local variable shadows the message field.
        String message = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(activity, "Please enter message", Toast.LENGTH_SHORT).show();
        } else {
            // user_id falls back to 0 when no id is stored in user_pref.
            int user_id = getContext().getSharedPreferences("user_pref", Context.MODE_PRIVATE).getInt("user_id", 0);
            SendMessageRequest request = new SendMessageRequest();
            request.setCrush_id(data.getId());
            request.setSender_id(user_id);
            request.setMessage(message);
            request.setMethodname("crush_request");
            request.setUser_id(data.getUser_id());
            callBack.sendMessageButtonClick(request);
            // Handler() binds to the thread handling the click. The dialog closes 200 ms after the
            // callback returns, so the callback runs while the dialog is still showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },200);
        }
    }

    /**
     * Implemented by the screen that opens the dialog, which receives the filled request.
     */
    public interface SendMessageCallBack {
        void sendMessageButtonClick(SendMessageRequest request);
    }
}
