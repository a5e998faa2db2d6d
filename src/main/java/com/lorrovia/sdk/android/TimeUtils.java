package com.lorrovia.sdk.android;

import com.lorrovia.sdk.android.common.Common;

import java.util.Calendar;

public final class TimeUtils {
    /**
     * start must use the format Common compares against the current time. The result is whatever
     * Common.getTimesDifferenceInDouble returns.
     */
    public static double getElapsedSeconds(String start) {
        return Common.getTimesDifferenceInDouble(start, Common.getCurrentTime(Calendar.getInstance()));
    }
}
