package com.sydevo.chats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevo.HomeActivity;
import com.sydevo.MyApplication;
import com.sydevo.R;
import com.sydevo.adapter.ChatListAdapter;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.NotificationRequest;
import com.sydevo.api.model.response.ChatListModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * HomeActivity's chat page: the user's chat contacts from the server, each with its unread count
 * from Firebase user-messages/<me>-<friend>. A tap opens ChatActivity; the list reloads when it
 * returns (its "result" extra, the block flag, becomes UserDetails.status) and when "chat" is
 * posted on EventBus.
 */
public class ChatFragment extends Fragment implements ChatListAdapter.RecyclerItemClickListener {

    private static final int CHAT_REQUEST = 100;

    private ArrayList<ChatListModel> arrayList = new ArrayList<>();
    private HashMap<String, Integer> unreadMap = new HashMap<>();
    private ChatListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChatListAdapter(getActivity(), arrayList, unreadMap, this);
        recyclerView.setAdapter(adapter);
        getChatList();
        return view;
    }

    private int userId() {
        SharedPreferences prefs = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        return prefs.getInt("user_id", 0);
    }

    private void getChatList() {
        NotificationRequest request = new NotificationRequest();
        request.setMethodname("chat_list");
        request.setUser_id(userId());
        WebServiceApi api = WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
        api.chatList("YOUR_API_KEY", request).enqueue(new Callback<ChatListModel.ListResponse>() {
            @Override
            public void onResponse(Call<ChatListModel.ListResponse> call, Response<ChatListModel.ListResponse> response) {
                if (getActivity() == null) return;
                ChatListModel.ListResponse body = response.body();
                arrayList = new ArrayList<>();
                if (body != null && body.getData() != null) arrayList.addAll(body.getData());
                for (ChatListModel model : arrayList) watchUnread(model.getFriendId());
                adapter.addData(arrayList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ChatListModel.ListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Follows one contact's node once, keeping its unread count current, and the Chats badge
     * (MyApplication.badge) at the sum of all counts.
     */
    private void watchUnread(final String friendId) {
        if (unreadMap.containsKey(friendId)) return;
        unreadMap.put(friendId, 0);
        FirebaseDatabase.getInstance().getReference().child("user-messages")
                .child(userId() + "-" + friendId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LastMessageModel model = dataSnapshot.getValue(LastMessageModel.class);
                unreadMap.put(friendId, model == null ? 0 : model.getUnread());
                adapter.notifyDataSetChanged();
                MyApplication.badge = 0;
                for (int unread : unreadMap.values()) MyApplication.badge += unread;
                if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).setBadge();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onItemClick(ChatListModel collectionItem) {
        SharedPreferences prefs = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        UserDetails.chatWith = collectionItem.getTitle();
        UserDetails.friendId = collectionItem.getFriendId();
        UserDetails.image_url = collectionItem.getImage();
        UserDetails.crush_id = collectionItem.getCrushId();
        UserDetails.user_id = String.valueOf(userId());
        UserDetails.username = prefs.getString("name", "");
        startActivityForResult(new Intent(getActivity(), ChatActivity.class), CHAT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHAT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            UserDetails.status = result == null ? "0" : result;
            getChatList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(String name) {
        if (name.equalsIgnoreCase("chat")) {
            getChatList();
        }
    }
}
