package com.sydevo.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.sydevo.api.model.request.FilterRequest;
import com.sydevo.logic.service.userAuthServices.FilterCrushService;

public class FilterAsyncTask extends AsyncTask<Void, Void, Void> {
    Context context;
    FilterRequest request;
    FilterCrushService.FilterCallBack callBack;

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

    public FilterAsyncTask(Context context, FilterRequest request, FilterCrushService.FilterCallBack callBack) {
        this.context = context;
        this.request = request;
        this.callBack = callBack;
    }

    /*
        This is the long running
        background task. This runs on another thread.
         */
    @Override
    protected Void doInBackground(Void... params) {
        FilterCrushService filterCrushService = new FilterCrushService(callBack);
        filterCrushService.getAllListOfCrush(request);
        return null;

    }

    /*
        This method runs on the UI thread only after doInBackground runs.
        This method can be used to update the UI after the doInBackground
        method has completed its work.
         */
    @Override
    protected void onPostExecute(Void result) {

        //UI work can be done here

        super.onPostExecute(result);
    }

}
