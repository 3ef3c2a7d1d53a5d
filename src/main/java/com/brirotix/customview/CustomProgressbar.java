package com.brirotix.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brirotix.R;

/**
 * Modal spinner dialog. One shared instance lives in a static field until it is dismissed, or
 * until the activity it was built for is destroyed.
 */
public class CustomProgressbar extends Dialog {
    private static CustomProgressbar customProgressbar;
    private final Context mContext;
    public CustomProgressbar(Context context) {
        super(context);
        mContext = context;
        createProgressBar(context);
    }

    /**
     * Dismisses and drops the held dialog if it was built for this context, so that a destroyed
     * activity is not kept and the next caller gets a dialog of its own.
     */
    public static void release(Context context) {
        if (customProgressbar != null && customProgressbar.mContext == context) {
            customProgressbar.dismiss();
        }
    }

    /**
     * Returns the held instance if there is one, and the given context is used only when a new
     * dialog is built. Dismissing clears the field, so the next call builds a fresh dialog.
     */
    public static CustomProgressbar getProgressbar(Context context){
        if(customProgressbar==null){
            customProgressbar =new CustomProgressbar(context);
        }
        return customProgressbar;
    }

    private void createProgressBar(Context context) {
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.progress_bar);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Neither an outside touch nor the back key closes it, so only dismiss or dismissProgress
        // can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private View getSmallProgressbar(Context context){
        ProgressBar progressBar=new ProgressBar(context,null,android.R.attr.progressBarStyleLargeInverse);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Drawable draw = ContextCompat.getDrawable(context, R.drawable.custom_progressbar);
        progressBar.setProgressDrawable(draw);
        return progressBar;
    }

    public void dismissProgress() throws Exception {
        super.dismiss();
        customProgressbar=null;
    }

    @Override
    public void dismiss() {
        // Clearing the field makes the next getProgressbar create a new dialog instead of
        // returning this dismissed one.
        super.dismiss();
        customProgressbar=null;
    }
}
