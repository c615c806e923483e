/*
 * Inflates the second step's layout through data binding, keeps the binding in a field, and logs
 * each time a hide/show transaction makes this fragment visible again.
 */
package video.bestapp.editor.Activity.Video_Convert_Devices.steps;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import video.bestapp.editor.R;
import video.bestapp.editor.databinding.FragmentStep2Binding;

public class Step2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragmentstep2, container, false);
        return binding.getRoot();
    }

    FragmentStep2Binding binding;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This callback fires only for hide and show transactions, not on first attach, so the
        // first display logs nothing.
        if (!hidden) {
            Log.e("Step2 Visible", "" + !hidden);
        }

    }
}
