/*
 * Builds the city list through AreaPickHelper on a background thread and wraps that work with
 * Callback hooks on the UI thread.
 */
package com.dravedex.simplechat.ui.home.components.task;

import android.os.AsyncTask;

import com.dravedex.simplechat.bean.area.AreaPickHelper;

public class CityLocationPrepareTask extends AsyncTask {

    private Callback callback;

    /**
     * Must be called before execute, because onPreExecute and onPostExecute use callback without a
     * null check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Skips the build when the list is already prepared, so repeated runs return quickly.
        if (!AreaPickHelper.isCityListPrepared()) {
            AreaPickHelper.prepareCityList();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Once the task is cancelled, completion is not reported to the callback.
        if (isCancelled()) {
            return;
        }
        callback.onPostExecute();
    }

    public interface Callback {
        void onPreExecute();

        void onPostExecute();
    }

}
