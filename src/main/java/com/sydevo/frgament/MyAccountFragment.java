package com.sydevo.frgament;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.adapter.MyAccountAdapter;
import com.sydevo.api.model.request.RemoveCrushRequest;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.asynctask.ApiAsyncTask;
import com.sydevo.asynctask.RemoveCrsuhAsyncTask;
import com.sydevo.logic.service.userAuthServices.AllCrushService;
import com.sydevo.logic.service.userAuthServices.RemoveCrushService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * My CrushLooks: the signed-in user's own SydeVos (crush_list, api_type "my"), each with edit and
 * remove buttons. Swipe to refresh.
 */
public class MyAccountFragment extends Fragment implements AllCrushService.ServiceCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    FrameLayout progressBarFrameLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.static_crush_looks, container, false);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        getDataFromApi();
        return view;
    }

    private void getDataFromApi() {
        SydeVoRequest sydeVoRequest = new SydeVoRequest();
        sydeVoRequest.setUser_id(getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE).getInt("user_id", 0));
        sydeVoRequest.setMethodname("crush_list");
        sydeVoRequest.setApi_type("my");
        progressBarFrameLayout.setVisibility(View.VISIBLE);
        new ApiAsyncTask(getActivity(), sydeVoRequest, this).execute();
    }

    @Override
    public void onRefresh() {
        getDataFromApi();
    }

    @Override
    public void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList) {
        progressBarFrameLayout.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setAdapter(new MyAccountAdapter(getActivity(), dataBeanList, this));
    }

    @Override
    public void onFailure(String failureMessage) {
        progressBarFrameLayout.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        Snackbar.make(frameLayout, failureMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Opens the edit form for the SydeVo's type; the form reads it under "addCrushRequest".
     */
    public void onEditButtonClick(SydeVoListResponse.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("addCrushRequest", dataBean);
        Fragment fragment = dataBean.getCrush_type().equalsIgnoreCase("moving") ? new EditMovingCrushFrgament() : new EditSydeVoFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "YOUR_TARGET_FRAGMENT_TAG");
        fragmentTransaction.addToBackStack("YOUR_SOURCE_FRAGMENT_TAG");
        fragmentTransaction.commit();
        ((TextView) getActivity().findViewById(R.id.tool_bar_title)).setText("Edit Your SydeVo");
    }

    /**
     * Asks first; on yes the SydeVo is removed on the server, the list reloads and the home map is
     * told to reload (any String event does).
     */
    public void onRemoveButtonClick(final SydeVoListResponse.DataBean dataBean) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to remove \"" + dataBean.getCrush_title() + "\"?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RemoveCrushRequest removeCrushRequest = new RemoveCrushRequest();
                        removeCrushRequest.setCrush_id(dataBean.getId());
                        removeCrushRequest.setMethodname("remove_crush");
                        progressBarFrameLayout.setVisibility(View.VISIBLE);
                        new RemoveCrsuhAsyncTask(getActivity(), removeCrushRequest, removeCrushCallBack).execute();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    RemoveCrushService.RemoveCrushCallBack removeCrushCallBack = new RemoveCrushService.RemoveCrushCallBack() {
        @Override
        public void onSuccess(String message) {
            Snackbar.make(frameLayout, message, Snackbar.LENGTH_LONG).show();
            getDataFromApi();
            EventBus.getDefault().post("MapView");
        }

        @Override
        public void onFailure(String message) {
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            Snackbar.make(frameLayout, message, Snackbar.LENGTH_LONG).show();
        }
    };
}
