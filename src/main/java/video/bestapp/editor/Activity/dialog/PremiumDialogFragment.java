/*
 * Premium offer dialog. show stores title, message and price in the arguments, which onCreateView
 * reads back. Both callbacks cast the host activity to PremiumListener, so only an activity that
 * implements it may show the dialog. A tap on the plan card dismisses the dialog and then calls
 * onPurchase. Canceling with Back or an outside tap calls onCancel instead.
 */
package video.bestapp.editor.Activity.dialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import video.bestapp.editor.R;
import video.bestapp.editor.databinding.PremiumDialogBinding;

/**
 * Offers the premium upgrade at its price. The plan card reports onPurchase to the host activity,
 * which buys through its billing processor; closing the dialog reports onCancel.
 */
public class PremiumDialogFragment extends DialogFragment {

    public interface PremiumListener {
        void onPurchase();

        void onCancel();
    }

    /**
     * Same as show; the two int arguments are accepted and ignored by both.
     */
    public static void showDialog(FragmentActivity activity, String title, String message, int unusedA, int unusedB, String price) {
        show(activity, title, message, unusedA, unusedB, price);
    }

    public static void show(FragmentActivity activity, String title, String message, int unusedA, int unusedB, String price) {
        PremiumDialogFragment dialog = new PremiumDialogFragment();
        // Arguments are kept across recreation, unlike fields.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("price", price);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "premium");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PremiumDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.premium_dialog, container, false);
        binding.txtTitle.setText(getArguments().getString("title"));
        binding.txtAccess.setText(getArguments().getString("message"));
        binding.txtPrice.setText(getArguments().getString("price"));
        binding.card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not count as a cancel, so a purchase never also reports onCancel.
                dismiss();
                ((PremiumListener) getActivity()).onPurchase();
            }
        });
        return binding.getRoot();
    }

    /**
     * Runs on Back or a touch outside the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((PremiumListener) getActivity()).onCancel();
    }
}
