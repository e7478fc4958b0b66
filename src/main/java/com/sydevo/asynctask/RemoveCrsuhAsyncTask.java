package com.sydevo.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.sydevo.api.model.request.RemoveCrushRequest;
import com.sydevo.logic.service.userAuthServices.RemoveCrushService;

public class RemoveCrsuhAsyncTask extends AsyncTask<Void, Void, Void> {
    Context context;
    RemoveCrushRequest removeCrushRequest;
    RemoveCrushService.RemoveCrushCallBack removeCrushCallBack;

    /*
    This method runs on the UI thread, before doInBackground
    runs. This method can be used to set up the UI for doing the
    background task on another thread.
     */
    @Override
    protected void onPreExecute() {
      //Nothing to do here yet!
        super.onPreExecute();
    }

    public RemoveCrsuhAsyncTask(Context context, RemoveCrushRequest removeCrushRequest,RemoveCrushService.RemoveCrushCallBack removeCrushCallBack) {
        this.context = context;
        this.removeCrushRequest = removeCrushRequest;
        this.removeCrushCallBack = removeCrushCallBack;
    }

    /*
            This is the long running
            background task. This runs on another thread.
             */
    @Override
    protected Void doInBackground(Void... params) {
        RemoveCrushService removeCrushService = new RemoveCrushService(removeCrushCallBack);
        removeCrushService.removeSydeVo(removeCrushRequest);
        return null;

    }
}
