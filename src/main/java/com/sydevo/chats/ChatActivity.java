package com.sydevo.chats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.MyApplication;
import com.sydevo.R;
import com.sydevo.api.model.request.BlockToUserReq;
import com.sydevo.api.model.response.BlockToUserResponse;
import com.sydevo.logic.service.userAuthServices.BlockUserService;
import com.sydevo.util.FunctionUtil;
import com.sydevo.util.TouchImageView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ChatActivity extends AppCompatActivity {
    private ChatArrayAdapter chatArrayAdapter;
    DatabaseReference database,userMessageRef,firendsMessageRef;
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.ic_back)
    ImageView ivBack;
    @BindView(R.id.frame_layout_full_image)
    FrameLayout fullImageFrameLayout;
    @BindView(R.id.profile_full_view)
    TouchImageView fullImageView;

    @BindView(R.id.progressBar)
    FrameLayout progressBarFrameLayout;

    private ListView listView;
    private Button sendButton;
    private LinearLayout layout;
    private EditText messageArea;
    MenuItem blockMenuItem;
    private DatabaseReference mRootRef;
    private boolean side = false;
    ProgressDialog progressDialog;
    private List<ChatMessage> chatMessageList = new ArrayList<>();
    String isUserBlock="0";

    boolean hasStop;
    int unread;
    private ValueEventListener userListener, friendListener;
    private ChildEventListener messagesListener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        layout = findViewById(R.id.layout1);

        sendButton = findViewById(R.id.send);
        messageArea = findViewById(R.id.msg);
        listView = findViewById(R.id.msgview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        getSupportActionBar().setTitle("");
        getSupportActionBar().openOptionsMenu();
        progressDialog = new ProgressDialog(this);



        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvToolbarTitle = findViewById(R.id.tool_bar_title);
        tvToolbarTitle.setText(UserDetails.chatWith);
        isUserBlock = UserDetails.status;
        progressBarFrameLayout.setVisibility(View.GONE);

        chatArrayAdapter = new ChatArrayAdapter(getApplicationContext(), R.layout.right_left_row);
        listView.setAdapter(chatArrayAdapter);

        if(UserDetails.image_url!=null && !TextUtils.isEmpty(UserDetails.image_url)){
            Picasso.with(this).load(UserDetails.image_url).into(profileImage);
        }
        fullImageFrameLayout.setVisibility(View.INVISIBLE);


          String friendId = UserDetails.friendId;
          String user_id = UserDetails.user_id;
          MyApplication.uid = friendId;

        userMessageRef = FirebaseDatabase.getInstance().getReference().child("user-messages").child(user_id+"-"+friendId);
        firendsMessageRef = FirebaseDatabase.getInstance().getReference().child("user-messages").child(friendId+"-"+user_id);
        mRootRef = FirebaseDatabase.getInstance().getReference();
        database = FirebaseDatabase.getInstance().getReference().child("messages");


        loadMessages();
        // Keep the parent from stealing scroll gestures while the message field is touched
        messageArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.msg) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        userListener = userMessageRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot!=null){

                    LastMessageModel model = dataSnapshot.getValue(LastMessageModel.class);
                    if(!hasStop) {
                        Map<String, Object> values = new HashMap<>();
                        values.put("unRead", 0);
                        userMessageRef.updateChildren(values);
                    }

                    if(model!=null) {
                        String block = model.getIsBlock();
                        if (block != null) {
                            if (block.equals("1")) {
                                isUserBlock = "1";
                            } else {
                                isUserBlock = "0";
                            }
                        } else {
                            isUserBlock = "0";
                        }
                    }else{
                        isUserBlock = "0";
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isUserBlock!=null) {
                    if (!isUserBlock.equals("1")) {
                        updateBoth();
                    }
                }
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FunctionUtil.hideKeyboard(ChatActivity.this);
                fullImageFrameLayout.setVisibility(View.VISIBLE);
                fullImageView.setMaxZoom(5f);
                fullImageView.setPadding(10,0,10,0);
                if(UserDetails.image_url!=null && !TextUtils.isEmpty(UserDetails.image_url)){
                    Picasso.with(ChatActivity.this).load(UserDetails.image_url).into(fullImageView);
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullImageFrameLayout.setVisibility(View.GONE);
            }
        });
        checkMyStatus();

    }

    private void checkMyStatus(){
        friendListener = firendsMessageRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot!=null){
                    if(isUserBlock.equals("1")){
                        if(!hasStop){
                            onBackPressed();
                        }
                    }
                    LastMessageModel model = dataSnapshot.getValue(LastMessageModel.class);
                    if(model!=null) {
                        String block = model.getIsBlock();
                        unread = model.getUnread();

                        if (block != null) {
                            if (block.equals("1")) {
                                updateMeOnly();
                            } else {
                                updateBoth1();
                            }
                        } else {
                            updateBoth1();
                        }
                    }else{
                        updateBoth1();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void updateBoth() {
        String txt = messageArea.getText().toString().trim();
        String friendId = UserDetails.friendId;
        String user_id = UserDetails.user_id;
        String toId = friendId;
        String strStatus = "0";
        database = FirebaseDatabase.getInstance().getReference().child("messages").push();
        if (!txt.equals("") && !txt.startsWith(" ")) {
            Map<String, Object> map = new HashMap<>();
            map.put("message", txt);
            map.put("toID", toId);
            map.put("fromID", user_id);
            map.put("time", currentTime());
            map.put("status", strStatus);
            database.setValue(map);

            database.getKey();
            database.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String key = dataSnapshot.getKey();
                    ChatModel model = dataSnapshot.getValue(ChatModel.class);
                    if(model!=null){
                        String lastMessage = model.getMessage();
                        Map<String, Object> values = new HashMap<>();
                        values.put(key, "1");
                        values.put("lastMessage",lastMessage);
                        values.put("isBlock","0");
                        userMessageRef.updateChildren(values);

                        Map<String, Object> friendValues = new HashMap<>();
                        friendValues.put(key, "1");
                        friendValues.put("lastMessage",lastMessage);
                        friendValues.put("isBlock","0");
                        friendValues.put("unRead",unread+1);
                        firendsMessageRef.updateChildren(friendValues);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            messageArea.setText("");
        }
    }

    private void updateBoth1() {

        database = FirebaseDatabase.getInstance().getReference().child("messages").push();
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                ChatModel model = dataSnapshot.getValue(ChatModel.class);
                if(model!=null){
                    String lastMessage = model.getMessage();
                    Map<String, Object> values = new HashMap<>();
                    values.put(key, "1");
                    values.put("lastMessage",lastMessage);
                    values.put("isBlock","0");
                    userMessageRef.updateChildren(values);

                    Map<String, Object> friendValues = new HashMap<>();
                    friendValues.put(key, "1");
                    friendValues.put("lastMessage",lastMessage);
                    friendValues.put("isBlock","0");
                    friendValues.put("unRead",unread+1);
                    firendsMessageRef.updateChildren(friendValues);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void updateMeOnly() {
        String txt = messageArea.getText().toString().trim();
        String friendId = UserDetails.friendId;
        String user_id = UserDetails.user_id;

        String toId = friendId;
        String strStatus = "0";
        database = FirebaseDatabase.getInstance().getReference().child("messages").push();
        if (!txt.equals("") && !txt.startsWith(" ")) {
            Map<String, Object> map = new HashMap<>();
            map.put("message", txt);
            map.put("toID", toId);
            map.put("fromID", user_id);
            map.put("time", currentTime());
            map.put("status", strStatus);
            database.setValue(map);

            database.getKey();
            database.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String key = dataSnapshot.getKey();
                    ChatModel model = dataSnapshot.getValue(ChatModel.class);
                    if (model != null) {
                        String lastMessage = model.getMessage();
                        Map<String, Object> values = new HashMap<>();
                        values.put(key, "1");
                        values.put("lastMessage",lastMessage);
                        values.put("isBlock","0");
                        userMessageRef.updateChildren(values);
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            messageArea.setText("");
        }
    }

    private void displayAlertDialog(){
        progressDialog = new ProgressDialog(this);
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("")
                .setMessage(" UnBlock "+UserDetails.chatWith+" to send a message.")
                .setPositiveButton("UnBlock", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unBlockTheUser("0");
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void loadMessages(){
        messagesListener = mRootRef.child("user-messages").child(UserDetails.user_id+"-"+UserDetails.friendId).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                if (dataSnapshot != null) {
                    String key = dataSnapshot.getKey();
                    mRootRef.child("messages").child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if(dataSnapshot!=null) {
                                ChatModel model = dataSnapshot.getValue(ChatModel.class);
                                if(model!=null){
                                    String message = model.getMessage();
                                    String fromId = model.getFromId();
                                    model.getToId();
                                    String time = model.getTime();
                                    model.getStatus();


                                    if (UserDetails.friendId.equalsIgnoreCase(fromId)) {
                                        if (!TextUtils.isEmpty(message)) {
                                            addMessageBox(UserDetails.chatWith, time, message, false);
                                        }
                                    } else if (UserDetails.user_id.equalsIgnoreCase(fromId)) {
                                        if (!TextUtils.isEmpty(message)) {
                                            addMessageBox(UserDetails.username+":-\n", time, message, true);
                                        }
                                    }

                                    Log.d("dat", dataSnapshot.getValue().toString());
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                String key = dataSnapshot.getKey();
                 mRootRef.child("messages").child(key).removeValue();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public boolean addMessageBox(String userName,String time,String message,boolean isBlue) {
        ChatMessage chatMessage = new ChatMessage(isBlue,message, time, userName);
        chatArrayAdapter.add(chatMessage);
        chatMessageList.add(chatMessage);
        return true;
    }

    public static String currentTime() {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        System.out.println(dateFormat.format(date));

        Calendar calendar = Calendar.getInstance();
        System.out.println(dateFormat.format(calendar.getTime()));

        return dateFormat.format(calendar.getTime());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chat_setting_menu, menu);
         blockMenuItem = menu.findItem(R.id.action_settings);
        if(isUserBlock!=null&& blockMenuItem!=null){
            if(isUserBlock.equals("0")){
                blockMenuItem.setTitle("BLOCK");
            } else {
                blockMenuItem.setTitle("UNBLOCK");
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            if(isUserBlock.equals("0")) {
                blockUser("0");
            } else {
                unBlockTheUser("1");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void blockUser(final String status){
        progressDialog = new ProgressDialog(this);
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("")
                .setMessage(" Block "+UserDetails.chatWith+"? Block \n contacts will no longer be able to \n send you messages.")
                .setPositiveButton("BLOCK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        blockTheUser(status);
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void blockTheUser(final String status){
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                {

                    Map<String, Object> values = new HashMap<>();
                    values.put("isBlock", "1");
                    isUserBlock = "1";
                     blockMenuItem.setTitle("UNBLOCK");

                    userMessageRef.updateChildren(values);
                    firendsMessageRef.updateChildren(values);

                    BlockToUserReq blockToUserReq = new BlockToUserReq();
                    blockToUserReq.setCrush_id(UserDetails.crush_id);
                    blockToUserReq.setFriend_id(UserDetails.friendId);
                    blockToUserReq.setUser_id(UserDetails.user_id);
                    blockToUserReq.setBlock_status("1");
                    blockToUserReq.setMethodname("user_block");

                    BlockUserService blockUserService = new BlockUserService(new BlockUserService.BlockUserCallBack() {
                        @Override
                        public void onCrushEditSuccess(BlockToUserResponse blockToUserResponse) {

                        }

                        @Override
                        public void onCrushEditFailured(String failuredString) {
                            Toast.makeText(ChatActivity.this, failuredString, Toast.LENGTH_SHORT).show();
                        }
                    });

                    blockUserService.blockUser(blockToUserReq);

        }
    }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
}

    public void unBlockTheUser(final String status) {
        database.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                        Map<String, Object> values = new HashMap<>();
                        values.put("isBlock", "0");
                        isUserBlock = "0";
                        userMessageRef.updateChildren(values);
                        firendsMessageRef.updateChildren(values);
                        blockMenuItem.setTitle("BLOCK");
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private void deleteAll(){
        mRootRef.child("user-messages").child(UserDetails.user_id+"-"+UserDetails.friendId).removeValue();
        mRootRef.child("user-messages").child(UserDetails.friendId+"-"+UserDetails.user_id).removeValue();
        isUserBlock ="1";
        onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyApplication.uid = "";
        hasStop = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hasStop = true;
        userMessageRef.removeEventListener(userListener);
        userMessageRef.removeEventListener(messagesListener);
        firendsMessageRef.removeEventListener(friendListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasStop) {
            userMessageRef.child("unRead").setValue(0);
        }
        hasStop = false;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result", isUserBlock);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
