package com.dravedex.simplechat.widgets.utils;

import android.content.Context;

import com.dravedex.simplechat.R;
import com.dravedex.simplechat.widgets.utils.dialog.ProgressLodindDialog;

public class DialogUtils {
    private ProgressLodindDialog progressDialog;

    private static DialogUtils dialogUtilsManager;

    /**
     * Lazy singleton without locking; intended for use from the main thread only.
     */
    public static DialogUtils getInstance()
    {
        if (dialogUtilsManager == null)
        {
            dialogUtilsManager = new DialogUtils();
        }
        return dialogUtilsManager;
    }

    /**
     * 显示loading
     */
    public void showProgress(Context mContext)
    {
        // A new dialog replaces the old reference on every call, so an earlier dialog that is
        // still showing is closed first.
        closeProgress();
        progressDialog = new ProgressLodindDialog(mContext, R.style.DialogStyle);
        if (!progressDialog.isShowing())
        {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * 关闭loading
     */
    public void closeProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }


}
