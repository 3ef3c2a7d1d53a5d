/*
 * Builds dialogs with the CustomDialog style and fills them from a given layout resource.
 */
package com.brirotix.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;

import com.brirotix.R;

public class DialogUtils {
    /**
     * Returns the dialog without showing it; the caller must call show().
     */
    public Dialog createDialog(Context mContext, @LayoutRes int layoutResId){
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(layoutResId);

        return dialog;
    }
}
