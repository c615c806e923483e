package video.bestapp.editor.VideoJoiner.Home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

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
 * joins them with concat, with or without a fade at each clip's start and end.
 */
public class MergeInfoFragment extends Fragment {
    /** Seconds of each fade. */
    static final double FADE = 0.5;
    VideoInfoFragmentBinding binding;
    JoinHomeAdapter adapter;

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
        adapter.setItems(new ArrayList<>(VideoSelectedFragment.videoList.subList(1, VideoSelectedFragment.videoList.size())));
        binding.edtName.setText("Join_" + CommonUtils.generateTimeId());
        binding.txtTotal.setText(String.valueOf(adapter.items.size()));
        binding.txtDuration.setText(CommonUtils.formatDurationMs(VideoSelectedFragment.totalDuration));
        binding.txtResolution.setText(VideoSelectedFragment.outputResolution);
    }

    public void saveWithoutFade() {
        save(false);
    }

    public void saveWithFade() {
        save(true);
    }

    /**
     * Example for two clips at 640x360 without fade: -filter_complex
     * "[0:v]scale=640:360,setsar=1[v0];[1:v]scale=640:360,setsar=1[v1];[v0][0:a][v1][1:a]concat=n=2:v=1:a=1[v][a]".
     */
    void save(boolean fade) {
        ArrayList<VideoProperties> clips = adapter.items;
        String[] size = VideoSelectedFragment.outputResolution.split("x");
        ArrayList<String> args = new ArrayList<>();
        args.add("-y");
        StringBuilder filter = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < clips.size(); i++) {
            args.add("-i");
            args.add(clips.get(i).title);
            filter.append("[").append(i).append(":v]scale=").append(size[0]).append(":").append(size[1]).append(",setsar=1");
            if (fade) {
                double fadeOut = Math.max(0, durationOf(clips.get(i)) / 1000.0 - FADE);
                filter.append(",fade=t=in:d=").append(FADE).append(",fade=t=out:st=").append(fadeOut).append(":d=").append(FADE);
                filter.append("[v").append(i).append("];[").append(i).append(":a]afade=t=in:d=").append(FADE)
                        .append(",afade=t=out:st=").append(fadeOut).append(":d=").append(FADE).append("[a").append(i).append("];");
                joined.append("[v").append(i).append("][a").append(i).append("]");
            } else {
                filter.append("[v").append(i).append("];");
                joined.append("[v").append(i).append("][").append(i).append(":a]");
            }
        }
        filter.append(joined).append("concat=n=").append(clips.size()).append(":v=1:a=1[v][a]");
        File output = CommonUtils.makeUniqueFile(new File(Preferences.getVideoPath(getActivity()), binding.edtName.getText() + ".mp4"));
        Collections.addAll(args, "-filter_complex", filter.toString(), "-map", "[v]", "-map", "[a]", output.getPath());
        String[] command = args.toArray(new String[0]);

        final TaskModel task = new TaskModel();
        task.title = output.getName();
        task.command = command;
        // The service and the task list find "concat" here and take the length from the task.
        task.commandString = CommonUtils.joinWithSeparator(command);
        task.totalDuration = VideoSelectedFragment.totalDuration;
        task.duration = String.valueOf(VideoSelectedFragment.totalDuration);
        task.VideoSourcePath = clips.get(0).title;
        task.VideoDestinationPath = output.getPath();
        task.type = "video";
        task.status = 1;
        final TaskDao dao = ((BaseActivity) getActivity()).taskDatabase.taskDao();
        new Thread(() -> dao.insert(task)).start();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("navigatePosition", 1);
        startActivity(intent);
    }

    /**
     * The clip's length in ms, as VideoSelectedFragment worked it out for its copy of the clip.
     */
    static long durationOf(VideoProperties clip) {
        for (VideoProperties copy : VideoSelectedFragment.selectedVideos) {
            if (copy.id == clip.id) {
                return copy.duration;
            }
        }
        return 0;
    }
}
