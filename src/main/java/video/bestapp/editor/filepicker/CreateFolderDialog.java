/*
 * Asks the user for a folder name in an alert dialog and reports the outcome to a
 * FolderNameListener. onCreateDialog builds the view and keeps the text field, and both buttons
 * route to onClick, which calls onConfirm with the typed text or onCancel and then dismisses.
 */
package video.bestapp.editor.filepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import video.bestapp.editor.R;

public class CreateFolderDialog extends DialogFragment implements DialogInterface.OnClickListener{

    /**
     * Set in onCreateDialog and read in onClick, so it depends on the dialog having been built
     * first.
     */
    private EditText folderNameInput;

    /**
     * May stay null; onClick checks before each call, so the dialog still closes without a
     * listener.
     */
    private FolderNameListener listener;

    public void setListener(FolderNameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // An empty name returns here, before dismiss(), so neither listener method runs; a
            // name of only spaces is not empty and passes.
            if(folderNameInput.getText().toString().isEmpty()){
                return;
            }
            if(listener != null) {
                listener.onConfirm(folderNameInput.getText().toString());
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if(listener != null) {
                listener.onCancel();
            }
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.create_folder));
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.dialog_create_folder, null);
        builder.setView(rowView);
        folderNameInput = rowView.findViewById(R.id.edt_folder_name);
        builder.setNegativeButton(getResources().getString(R.string.cancel_label), this);
        builder.setPositiveButton(getResources().getString(R.string.ok_label), this);
        return builder.create();
    }

    public interface FolderNameListener {
        void onCancel();
        void onConfirm(String folderName);
    }
}
