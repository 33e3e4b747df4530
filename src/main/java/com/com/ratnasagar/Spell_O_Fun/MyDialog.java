package com.com.ratnasagar.Spell_O_Fun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MyDialog {

    /**
     * Shows the message with an OK button; with finishOnOk the OK button also closes the screen.
     */
    public static void showDialogOfRightAnswer(final Activity activity, String message, final boolean finishOnOk) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishOnOk) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the message; OK closes the screen.
     */
    public static void showEndDialog(Activity activity, String message) {
        showDialogOfRightAnswer(activity, message, true);
    }
}
