/*
 * Builds and shows AlertDialogs tied to an Activity: plain alerts from resource ids or from
 * strings, a single-button error, and a dialog with one text field. Every method returns silently
 * when the activity is null or finishing. Each one also catches BadTokenException from show(), so
 * a dialog requested while the window is going away is simply not shown. Callers get results only
 * through the listeners they pass.
 */
package com.ixtelix.qiblanewedition.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    /**
     * A value of 0 for any text id leaves that part out, so a dialog can have no title or only one
     * button; a null listener still lets its button close the dialog.
     */
    public static void showAlert(
            Activity activity,
            int title, int message,
            int positiveText, int negativeText,
            final DialogInterface.OnClickListener onPositiveClickListener,
            final DialogInterface.OnClickListener onNegativeClickListener) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != 0) builder.setTitle(title);
        if (message != 0) builder.setMessage(message);
        if (positiveText != 0) builder.setPositiveButton(positiveText, onPositiveClickListener);
        if (negativeText != 0) builder.setNegativeButton(negativeText, onNegativeClickListener);
        // show() throws BadTokenException when the activity's window token is no longer valid.
        try {
            builder.show();
        } catch(WindowManager.BadTokenException e){
            //error showing dialog
            //Show nothing
        }

    }

    /**
     * String form of the alert, where null rather than 0 leaves a part out.
     */
    public static void showAlert(
            Activity activity,
            String title, String message,
            String positiveText, String negativeText,
            final DialogInterface.OnClickListener onPositiveClickListener,
            final DialogInterface.OnClickListener onNegativeClickListener) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        if (positiveText != null) builder.setPositiveButton(positiveText, onPositiveClickListener);
        if (negativeText != null) builder.setNegativeButton(negativeText, onNegativeClickListener);
        try {
            builder.show();
        } catch(WindowManager.BadTokenException e){
            //error showing dialog
            //Show nothing
        }
    }

    /**
     * Shows only an OK button, because showAlert skips the negative text id 0.
     */
    public static void showError(
            Activity activity, int title, int message, DialogInterface.OnClickListener onClickListener) {
        showAlert(activity, title, message,android.R.string.ok,0, onClickListener, null);

    }

    public interface OnConfirmDialogEditText{
        void onConfirm(String text);
    }
    /**
     * Unlike showAlert, this sets the title and message without a zero check, and
     * onConfirmListener must be non-null because the positive button calls it directly.
     */
    public static void showEditTextDialog(Activity activity, int title, int message, String hint,
                                          int inputType,
                                          int btnYesText,
                                          int btnNoText,
                                          OnConfirmDialogEditText onConfirmListener){
        if (activity == null) return;
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);


        final EditText input = new EditText(activity);

        input.setInputType(inputType);
        input.setHint(hint);
        builder.setView(input);

        builder.setPositiveButton(btnYesText, (dialog, which) -> {
            // Passes the field's text exactly as typed, which may be empty; nothing checks it
            // here.
            onConfirmListener.onConfirm(input.getText().toString());
        });
        builder.setNegativeButton(btnNoText, (dialog, which) -> {
            dialog.dismiss();
        });
        try {
            builder.show();
        } catch(WindowManager.BadTokenException e){
            //error showing dialog
            //Show nothing
        }

    }


}
