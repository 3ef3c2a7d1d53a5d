/*
 * Produces Spannable copies of a string that recolour or resize the whole text, with an optional
 * bold style added. getInstance lazily creates one shared object, though the public constructor
 * also allows separate ones. The methods keep no state between calls.
 */
package com.brirotix.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class SpannableUtils {
    private static SpannableUtils spannableUtils = null;
    private final String TAG = "SpannableUtils";

    public SpannableUtils() {

    }

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static SpannableUtils getInstance() {
        if (spannableUtils != null)
            return spannableUtils;
        else {
            spannableUtils = new SpannableUtils();
            return spannableUtils;
        }
    }

    public Spannable changeStringColor(String data, int color, Context mContext, boolean isBold) {
        Spannable spannableString = new SpannableString(data);
        // Here color is a color resource id, resolved through the context. Text typed at either
        // edge of the span will not take on the colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, color)), 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold){
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, data.length(), 0);
        }
        return spannableString;
    }

    public Spannable changeStringSize(String data, float size, boolean isBold) {
        Spannable spannableString = new SpannableString(data);
        // The size is a multiplier of the current text size: for example, 1.5f draws the text half
        // again as large.
        spannableString.setSpan(new RelativeSizeSpan(size), 0, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold){
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, data.length(), 0);
        }
        return spannableString;
    }
}
