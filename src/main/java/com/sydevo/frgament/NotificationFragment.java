/*
 * Lists the current user's notifications and opens a details screen for a tapped one. The list is
 * fetched through NotificationApi on view creation, on pull-to-refresh, when a details screen
 * reports a reply other than accept, and when the string "Notification" arrives on EventBus. Each
 * success builds a fresh NotificationAdapter, and an empty result or a failure shows a watermark
 * text. Tapping an item adds a NotificationDetailsFragment on top and hands it the click listener,
 * so replies come back here. EventBus registration is tied to onStart and onStop.
 */
package com.sydevo.frgament;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.adapter.NotificationAdapter;
import com.sydevo.api.model.request.NotificationRequest;
import com.sydevo.api.model.response.NotificationResponse;
import com.sydevo.logic.service.userAuthServices.NotificationApi;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NotificationAdapter.NotificationCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.textview_water_mark)
    TextView waterMarkTextView  ;

    private TextView textView;

    private ArrayList<String> arrayList = new ArrayList<>();

    private Context context;

    NotificationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        ButterKnife.bind(this, view);
        arrayList.clear();
        getNotificationFromServer();
        // context holds the activity so that the adapters built in callBack can use it.
        context = getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    private void getNotificationFromServer()
    {
        // The user id defaults to 0 when no login value is stored.
        SharedPreferences prefs = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        NotificationRequest request = new NotificationRequest();
        request.setMethodname("getNotification");
        request.setUser_id(userId);
        NotificationApi notificationApi = new NotificationApi(callBack);
        notificationApi.getAllNotification(request);
    }

    /**
     * Both branches attach the adapter the same way and differ only in the watermark: an empty
     * list shows it, and one or more items hide it.
     */
    private void setAdapter(ArrayList<NotificationResponse.DataBean> list)
    {
        if(list.size() > 0)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            waterMarkTextView.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            waterMarkTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh()
    {
        getNotificationFromServer();
        // The spinner is stopped right after the request starts rather than when the response
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    NotificationApi.NotificationServiceCallBack callBack = new NotificationApi.NotificationServiceCallBack() {
        @Override
        public void onSuccess(ArrayList<NotificationResponse.DataBean> data) {
            // A new adapter is built for each response, with this fragment as its item-click
            // callback.
            adapter = new NotificationAdapter(context, data, NotificationFragment.this);
            setAdapter(data);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String message) {
            // On failure the list is emptied by attaching an adapter over an empty list, and the
            // watermark is shown.
            adapter = new NotificationAdapter(context, new ArrayList<NotificationResponse.DataBean>(), NotificationFragment.this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            waterMarkTextView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onItemClick(NotificationResponse.DataBean request)
    {
        Bundle bundle = new Bundle();
        // The key "DataBean" is the one NotificationDetailsFragment reads in onCreateView.
        bundle.putSerializable("DataBean", request);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        NotificationDetailsFragment detailsFragment = new NotificationDetailsFragment();
        detailsFragment.setNotificationCallBack(click);
        // add keeps this list alive underneath, and addToBackStack lets the details fragment's
        // popBackStack return here.
        fragmentTransaction.add(R.id.content_frame, detailsFragment);
        detailsFragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps toChangeSearchFocus active only
        // while the fragment is started. A second register without an unregister would make
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * A shared listener handed to every details fragment opened from this list.
     */
    NotificationDetailsFragment.NotificationAcceptButtonClick click = new NotificationDetailsFragment.NotificationAcceptButtonClick() {
        @Override
        public void requestAccept(int request) {
            // An accept code of 1 broadcasts "requestAccept" instead of reloading. Every other
            // code refetches the list, unless the user has left the screen meanwhile.
            if(request == 1)
            {
                EventBus.getDefault().post("requestAccept");

            }
            else if (getActivity() != null)
            {
                getNotificationFromServer();
            }

        }
    };
    /**
     * EventBus delivers any posted String here on the main thread, and only "Notification", in any
     * letter case, triggers a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSearchFocus(String name)
    {
        if(name.equalsIgnoreCase("Notification"))
        {
            getNotificationFromServer();
        }
    }

}
