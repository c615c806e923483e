/*
 * Slow or fast motion screen built on RangeTrimmerActivity. onCreate hands the superclass the
 * layout's views for the speed labels and the range controls. onProbed then loads the probed video
 * into the frame strip. buildCommand starts from the superclass's range input arguments and adds
 * the speed filters. It puts the output path last, where Convert_Confirmation expects it.
 */
package video.bestapp.editor.Activity.Slow_Fast_Video;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.RangeTrimmerActivity;
import video.bestapp.editor.databinding.SlowFastVideoBinding;

/**
 * Slow or fast motion (home tile "1"), opened with the "path" extra: TrimmerActivity's player,
 * frame strip and range, and the speed labels 0.25x to 4x. Done queues the selected range
 * re-timed: setpts for the video, atempo for the audio.
 */
public class Slow_Fast_Video extends RangeTrimmerActivity {
    SlowFastVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.slow_fast_video);
        // The superclass's videoView field is set from the binding before setupRange receives the
        // same view.
        videoView = binding.videoView;
        setupSpeeds(binding.speedText, binding.s4xText, binding.s2xText, binding.s13xText, binding.s1xText,
                binding.f2xText, binding.f3xText, binding.f4xText);
        setupRange(binding.timeLineBar, binding.videoView, binding.playButton, binding.timeSelectionText,
                binding.timeText, binding.textSizeText, binding.doneText, binding.cancelText);
    }

    @Override
    protected void onProbed() {
        loadVideo(binding.timeLineView, binding.timeLineBar);
    }

    @Override
    protected String[] buildCommand(File output) {
        List<String> args = rangeInput();
        args.add("-filter:v");
        // Dividing presentation timestamps by speed changes playback rate, e.g. speed 2 gives
        // PTS/2 and half the length, 0.25 gives four times the length.
        args.add("setpts=PTS/" + speed);
        // The audio filter is added only when probing found an audio codec, so silent clips get a
        // video filter alone.
        if (!TextUtils.isEmpty(mediaInfo.audioCodec)) {
            args.add("-filter:a");
            args.add(atempo(speed));
        }
        // The output path must be the last argument.
        args.add(output.getPath());
        return args.toArray(new String[0]);
    }
}
