/*
 * Opens the app store page for a package, measures the seconds elapsed since a past time, and
 * formats dates with fixed am/pm markers. The methods are independent and share no state.
 */
package com.ixtelix.qiblanewedition.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MainHelpers {

    /**
     * Tries the market scheme first and falls back to the web store page when no app handles it;
     * NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens
     * it as a separate task.
     */
    public static void openMarket(Context context, String packageName){
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns whole seconds from the given time to now, truncated toward zero: a gap of 90,500 ms
     * gives 90. A null date gives 0, and a future date gives a negative value.
     */
    public static long timeIntervalSince(Date previousDate){
        if(previousDate == null)
            return 0;

        Date date = new Date();
        long diff = date.getTime() - previousDate.getTime();

        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }

    /**
     * Same calculation as above, for a timestamp in epoch milliseconds.
     */
    public static long timeIntervalSince(long previousDate) {
        Date date = new Date();
        long diff = date.getTime() - previousDate;

        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }

    /**
     * Numbers follow the English locale given to the formatter, month and weekday names come from
     * the device locale's symbols, and the am/pm markers are always the two strings set below.
     */
    public static String formatDate(String pattern, Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);

        DateFormatSymbols symbol = new DateFormatSymbols(Locale.getDefault());
        symbol.setAmPmStrings(new String[]{
                "ص",
                "م"
        });

        simpleDateFormat.setDateFormatSymbols(symbol);
        return simpleDateFormat.format(date);
    }
}
