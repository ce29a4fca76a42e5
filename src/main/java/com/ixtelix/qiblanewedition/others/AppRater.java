/*
 * Decides when to ask the user to rate the app and shows that prompt, keeping its state in
 * SharedPrefDataAccess as a done flag, a launch count and a first-launch timestamp.
 * shouldShowRateAlert is checked before showRateDialog is called. The dialog's buttons write back
 * the flag or reset the timestamp that this check reads.
 */
package com.ixtelix.qiblanewedition.others;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.helpers.MainHelpers;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 2;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 2;//Min number of launches

    public static boolean shouldShowRateAlert(Context context) {

        // The flag is set to true when the user taps rate or no thanks, so a true value stops
        // prompting for good, despite the getter's name.
        if(SharedPrefDataAccess.getShouldShowRateAlert(context)) return false;

        //Get preferences
        int launch_count = SharedPrefDataAccess.getLaunchCount(context);
        long date_firstLaunch = SharedPrefDataAccess.getTimestampFirstLaunch(context);

        // A value of 0 means no timestamp has been stored yet, so this launch becomes the start of
        // the waiting period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            SharedPrefDataAccess.setTimestampFirstLaunch(context, System.currentTimeMillis());
        }
        //Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Two days is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an int; with two
            // or more launches and a first launch at time t, this returns true from t +
            // 172,800,000 onward.
            return System.currentTimeMillis() >= date_firstLaunch + (
                    DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000);

        }
        return false;
    }

    /**
     * Remind later restarts the two-day wait by overwriting the first-launch timestamp, while rate
     * and no thanks both set the flag that stops future prompts.
     */
    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rateTitle))
                .setMessage(context.getString(R.string.rateDes))
                .setPositiveButton(context.getString(R.string.rate), (dialog, which) -> {

                    SharedPrefDataAccess.setShouldShowRateAlert(context,true);
                    MainHelpers.openMarket(context, context.getPackageName());
                })
                .setNeutralButton(context.getString(R.string.remindLater), (dialog, which) -> SharedPrefDataAccess.setTimestampFirstLaunch(context, System.currentTimeMillis()))
                .setNegativeButton(context.getString(R.string.noThanks), (dialog, which) -> {
                    SharedPrefDataAccess.setShouldShowRateAlert(context,true);
                    dialog.dismiss();
                })
                .show();
    }

}
