/*
 * Builds a reverse job on top of RangeTrimmerActivity. onCreate binds this screen's views and
 * hands them to setupRange, the probe callback loads the frame strip, and buildCommand appends the
 * reverse filters to the range input that the base class supplies. The reverseAudio flag is the
 * only state that the popup and the command share. It starts false, so the audio keeps its
 * direction unless the popup's Done was pressed with the box ticked.
 */
package video.bestapp.editor.ReverseVideo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;
import java.util.List;

import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.RangeTrimmerActivity;
import video.bestapp.editor.databinding.ActivityReverseVideoBinding;
import video.bestapp.editor.databinding.PopupAdvanceBinding;

/**
 * Reverse (home tile "2"), opened with the "path" extra: TrimmerActivity's player, frame strip and
 * range. The settings button opens the popup with "reverse audio". Done queues the selected range
 * reversed (reverse, and areverse when reverse audio is checked).
 */
public class ReverseTrimmerActivity extends RangeTrimmerActivity {
    ActivityReverseVideoBinding binding;
    /**
     * buildCommand reads this when the command is built, so a choice kept in the popup applies to
     * the next command.
     */
    private boolean reverseAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reverse_video);
        videoView = binding.videoView;
        // setupRange wires the shared trimming controls, while the settings button belongs to this
        // screen alone.
        setupRange(binding.timeLineBar, binding.videoView, binding.fabPlay, binding.textTimeSelection,
                binding.textTime, binding.textSize, binding.txtDone, binding.txtCancel);
        binding.imgSetting.setOnClickListener(view -> showSettings());
    }

    /** The popup over a dimmed screen, as Video_Convert_Resolution opens its own; its Done keeps the check. */
    private void showSettings() {
        final PopupAdvanceBinding popup = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popupadvance, null, false);
        final PopupWindow window = new PopupWindow(popup.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup layout is shared, so its reduce-size row is hidden here. The box is preset
        // from reverseAudio, so reopening the popup shows the last kept choice.
        popup.linearVideoSettingReduceSize.setVisibility(View.GONE);
        popup.chkReverseAudio.setChecked(reverseAudio);
        // Cancel closes without reading the box, so reverseAudio keeps its earlier value.
        popup.txtCancel.setOnClickListener(view -> window.dismiss());
        popup.txtDone.setOnClickListener(view -> {
            reverseAudio = popup.chkReverseAudio.isChecked();
            window.dismiss();
        });
        // The dim layer is hidden in the dismiss listener, so it clears however the popup closes:
        // Cancel, Done or the back key on this focusable window.
        window.setOnDismissListener(() -> binding.rlDimmed.setVisibility(View.GONE));
        binding.rlDimmed.setVisibility(View.VISIBLE);
        window.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onProbed() {
        loadVideo(binding.timeLineView, binding.timeLineBar);
    }

    @Override
    protected String[] buildCommand(File output) {
        // rangeInput returns a list that the filters are appended to, and the output path must
        // come last. With reverse audio the tail reads "-vf reverse -af areverse OUT"; without it,
        // "-vf reverse OUT".
        List<String> args = rangeInput();
        args.add("-vf");
        args.add("reverse");
        if (reverseAudio) {
            args.add("-af");
            args.add("areverse");
        }
        args.add(output.getPath());
        return args.toArray(new String[0]);
    }
}
