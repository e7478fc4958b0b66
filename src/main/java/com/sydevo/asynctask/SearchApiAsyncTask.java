package com.sydevo.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.sydevo.api.model.request.SearchCrushRequest;
import com.sydevo.logic.service.userAuthServices.SearchCrushService;

public class SearchApiAsyncTask extends AsyncTask<Void, Void, Void> {
    Context context;
    SearchCrushRequest request;
    SearchCrushService.SearchCallBack callBack;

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

    public SearchApiAsyncTask(Context context, SearchCrushRequest request, SearchCrushService.SearchCallBack callBack) {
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
        SearchCrushService searchCrushService = new SearchCrushService(callBack);
        searchCrushService.getAllListOfCrush(request);
        return null;

    }


}
