/*
 * Turns the ordered clips into one queued task. showInfo must run before save: it loads
 * adapter.items from the order page and sums totalDuration, which save reuses as the task's
 * length. save builds the input arguments and one filter graph in a single pass over the clips. It
 * then stores the command in a TaskModel, inserts it on a new thread and, once the row is written,
 * restarts MainActivity with navigatePosition 1. rangeOf converts kept percentages into seconds
 * for both methods.
 */
package video.bestapp.editor.VideoJoiner.Home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.adapter.JoinHomeAdapter;
import video.bestapp.editor.databinding.VideoInfoFragmentBinding;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

/**
 * Last page of joining: output name, total length, output resolution and the clips in their
 * order. Saving queues one ffmpeg command that scales every clip to the output resolution and
 * frame rate and joins them with concat, with or without a fade at each clip's start and end. A
 * clip trimmed on the crop card is read from its range only; a clip without sound joins with
 * silence.
 */
public class MergeInfoFragment extends Fragment {
    /** Seconds of each fade. */
    static final double FADE = 0.5;
    VideoInfoFragmentBinding binding;
    JoinHomeAdapter adapter;
    /** The length of the join in ms: the sum of the clips' ranges. */
    long totalDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_videoinfo, container, false);
        binding.setListener(this);
        adapter = new JoinHomeAdapter(getActivity());
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recycleView.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * Takes the clips in the order page's order (after its add tile).
     */
    void showInfo() {
        // A copy, so reordering on the order page changes what save joins only after showInfo runs
        // again.
        adapter.setItems(new ArrayList<>(VideoSelectedFragment.videoList.subList(1, VideoSelectedFragment.videoList.size())));
        // A new default name is set each time the page is shown, replacing an earlier edit.
        binding.edtName.setText("Join_" + CommonUtils.generateTimeId());
        binding.txtTotal.setText(String.valueOf(adapter.items.size()));
        totalDuration = 0;
        for (VideoProperties clip : adapter.items) {
            double[] range = rangeOf(clip);
            // Each clip is rounded to milliseconds on its own. For example, a range of 2.0 to 12.0
            // s adds 10000.
            totalDuration += Math.round((range[1] - range[0]) * 1000);
        }
        binding.txtDuration.setText(CommonUtils.formatDurationMs(totalDuration));
        binding.txtResolution.setText(VideoSelectedFragment.outputResolution);
    }

    public void saveWithoutFade() {
        save(false);
    }

    public void saveWithFade() {
        save(true);
    }

    /**
     * Example for two clips at 640x360 and 25 fps without fade: -filter_complex
     * "[0:v]scale=640:360,setsar=1,fps=25[v0];[1:v]scale=640:360,setsar=1,fps=25[v1];[v0][0:a][v1][1:a]concat=n=2:v=1:a=1[v][a]".
     * The size and the frame rate are those of the clip with the highest resolution: concat
     * takes one frame rate.
     * A trimmed clip's input is "-ss START -to END -i PATH"; a clip 1 without sound takes its audio
     * from "aevalsrc=0:d=LENGTH[s1];" instead of [1:a].
     */
    void save(boolean fade) {
        ArrayList<VideoProperties> clips = adapter.items;
        // outputResolution is "WxH", so size[0] is the width and size[1] the height.
        String[] size = VideoSelectedFragment.outputResolution.split("x");
        // Removes an "fps" suffix; for example, "25 fps" becomes "25".
        String rate = VideoSelectedFragment.highestResVideo.videoFrameRate.replace("fps", "").trim();
        ArrayList<String> args = new ArrayList<>();
        args.add("-y");
        StringBuilder filter = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        // Each clip adds exactly one -i, so clip i is ffmpeg input i and its streams are [i:v] and
        // [i:a].
        for (int i = 0; i < clips.size(); i++) {
            double[] range = rangeOf(clips.get(i));
            double length = range[1] - range[0];
            // Only a clip with a kept range is seeked; any other is read whole. For example, 2 s
            // to 12 s gives "-ss 2.000 -to 12.000 -i PATH", options that apply to the input after
            // them.
            if (MergeGalleryFragment.ranges.containsKey(clips.get(i))) {
                // Locale.US keeps a dot as the decimal mark in the times ffmpeg parses.
                Collections.addAll(args, "-ss", String.format(Locale.US, "%.3f", range[0]), "-to", String.format(Locale.US, "%.3f", range[1]));
            }
            args.add("-i");
            args.add(clips.get(i).inputPath);
            String audio = "[" + i + ":a]";
            if (TextUtils.isEmpty(clips.get(i).audioCodec)) {
                // The silence lasts the clip's range, so this segment's audio and video end
                // together; its label [s i] replaces [i:a] for the rest of the clip.
                filter.append("aevalsrc=0:d=").append(String.format(Locale.US, "%.3f", length)).append(audio = "[s" + i + "]").append(";");
            }
            // Every segment is scaled to one size, with sample aspect 1 and one frame rate,
            // because concat needs matching video parameters.
            filter.append("[").append(i).append(":v]scale=").append(size[0]).append(":").append(size[1]).append(",setsar=1,fps=").append(rate);
            if (fade) {
                // The fade out starts FADE seconds before the clip's end, or at 0 for a shorter
                // clip. For example, a 10 s clip gives st=9.5.
                double fadeOut = Math.max(0, length - FADE);
                filter.append(",fade=t=in:d=").append(FADE).append(",fade=t=out:st=").append(fadeOut).append(":d=").append(FADE);
                filter.append("[v").append(i).append("];").append(audio).append("afade=t=in:d=").append(FADE)
                        .append(",afade=t=out:st=").append(fadeOut).append(":d=").append(FADE).append("[a").append(i).append("];");
                // With fade, the audio is relabelled [a i] too, so concat takes the faded streams.
                joined.append("[v").append(i).append("][a").append(i).append("]");
            } else {
                filter.append("[v").append(i).append("];");
                // Without fade, the raw or silent audio label goes straight into concat.
                joined.append("[v").append(i).append("]").append(audio);
            }
        }
        // concat reads its inputs as one video and one audio per segment in order, so n is the
        // clip count; three clips end in "concat=n=3:v=1:a=1[v][a]".
        filter.append(joined).append("concat=n=").append(clips.size()).append(":v=1:a=1[v][a]");
        // The file name is the name box plus ".mp4", inside the video folder from Preferences.
        File output = CommonUtils.makeUniqueFile(new File(Preferences.getVideoPath(getActivity()), binding.edtName.getText() + ".mp4"));
        // Only the concat outputs are mapped, and the output path comes last.
        Collections.addAll(args, "-filter_complex", filter.toString(), "-map", "[v]", "-map", "[a]", output.getPath());
        String[] command = args.toArray(new String[0]);

        final TaskModel task = new TaskModel();
        task.title = output.getName();
        task.command = command;
        // The service and the task list find "concat" here and take the length from the task.
        task.commandString = CommonUtils.joinWithSeparator(command);
        task.totalDuration = totalDuration;
        task.duration = String.valueOf(totalDuration);
        // The first clip in the join's order stands as the task's source.
        task.VideoSourcePath = clips.get(0).inputPath;
        task.VideoDestinationPath = output.getPath();
        task.type = "video";
        task.status = 1;
        final BaseActivity activity = (BaseActivity) getActivity();
        final TaskDao dao = activity.taskDatabase.taskDao();
        // The database insert runs off the UI thread, and MainActivity starts only after it, so
        // the row exists before the list opens.
        new Thread(() -> {
            dao.insert(task);
            activity.runOnUiThread(() -> {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TASK with NEW_TASK drops the join screens from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("navigatePosition", 1);
                activity.startActivity(intent);
            });
        }).start();
    }

    /**
     * The clip's start and end in seconds: the range kept from the crop card, in percent of the
     * clip's length as VideoSelectedFragment worked it out for its copy of the clip; else all of it.
     */
    static double[] rangeOf(VideoProperties clip) {
        double length = 0;
        // Matches by id on VideoSelectedFragment's copies; with no match the length stays 0 and
        // the range becomes 0 to 0. For example, a 20000 ms copy with {10, 60} gives 2.0 and 12.0.
        for (VideoProperties copy : VideoSelectedFragment.selectedVideos) {
            if (copy.id == clip.id) {
                length = copy.duration / 1000.0;
            }
        }
        float[] range = MergeGalleryFragment.ranges.containsKey(clip) ? MergeGalleryFragment.ranges.get(clip) : new float[]{0, 100};
        return new double[]{length * range[0] / 100, length * range[1] / 100};
    }
}
