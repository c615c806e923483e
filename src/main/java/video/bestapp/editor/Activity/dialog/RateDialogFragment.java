/*
 * Rating prompt built as an AlertDialog. Rate stores the rated flag and the current time as
 * rate_date in Preferences, then opens the store page for this package. Later has no listener, so
 * it only closes the dialog and changes no preference.
 */
package video.bestapp.editor.Activity.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import java.util.Calendar;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;

/**
 * Asks for a store rating after a successful conversion. Rating sets the rated flag, so
 * TaskListFragment never asks again; "Later" leaves it to ask after a week.
 */
public class RateDialogFragment extends DialogFragment {

    public static void showRateDialog(FragmentActivity activity) {
        new RateDialogFragment().show(activity.getSupportFragmentManager(), "rate");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Preferences.setRated(getActivity(), true);
                        // The time is stored as text in the yyyy-MM-dd'T'HH:mm:ss form that the
                        // rate_date preference is documented to hold.
                        Preferences.setRateDate(getActivity(), CommonUtils.formatTimestamp(Calendar.getInstance().getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
                        // The market scheme with the app's own package name opens its store
                        // listing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_dialog_later, null)
                .create();
    }
}
