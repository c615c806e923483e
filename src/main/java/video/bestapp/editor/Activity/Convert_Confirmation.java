/*
 * Confirmation screen that reads the conversion choices from its intent extras and shows them as
 * two summary texts. The left button goes back. The right button builds a TaskModel from the
 * extras and the EXTRA_COMMAND argument list. It inserts that model through taskDatabase on a
 * worker thread, then on the UI thread restarts MainActivity on the task queue and starts
 * Ffmpeg_Service. The screen keeps no state besides its binding, so every value comes from the
 * intent.
 */
package video.bestapp.editor.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.databinding.ConvertConfirmBinding;
import video.bestapp.editor.model.TaskModel;

/**
 * Last step of a conversion: shows the source and the chosen output, and on confirm queues the
 * ffmpeg arguments of EXTRA_COMMAND (output path last) as a task, opens the task queue and starts
 * Ffmpeg_Service.
 */
public class Convert_Confirmation extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_DEVICE_INDEX = "device_index";
    public static final String EXTRA_INPUT_PATH = "input_path";
    public static final String EXTRA_OUTPUT_PATH = "output_path";
    public static final String EXTRA_INPUT_RESOLUTION = "input_resolution";
    public static final String EXTRA_INPUT_NAME = "input_name";
    public static final String EXTRA_OUTPUT_RESOLUTION = "output_resolution";
    public static final String EXTRA_VIDEO_CODEC = "video_codec";
    public static final String EXTRA_AUDIO_CODEC = "audio_codec";
    public static final String EXTRA_OUTPUT_FORMAT = "output_format";
    /** The source's duration text. */
    public static final String EXTRA_INPUT_DETAILS = "input_details";
    /**
     * The argument list travels as a CharSequence ArrayList and is turned into a String array on
     * confirm.
     */
    public static final String EXTRA_COMMAND = "command";

    private ConvertConfirmBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.convert_confirm);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        binding.imgDot3.setSelected(true);

        Intent intent = getIntent();
        // String concatenation shows an absent extra as the text "null".
        binding.txtResolutionSource.setText(intent.getStringExtra(EXTRA_INPUT_NAME) + "\n" + intent.getStringExtra(EXTRA_INPUT_RESOLUTION)
                + "\n" + intent.getStringExtra(EXTRA_INPUT_DETAILS));
        // EXTRA_OUTPUT_PATH must be present, because new File(null) throws a NullPointerException.
        binding.txtResolutionDest.setText(new File(intent.getStringExtra(EXTRA_OUTPUT_PATH)).getName() + "\n" + intent.getStringExtra(EXTRA_OUTPUT_RESOLUTION)
                + "\n" + intent.getStringExtra(EXTRA_VIDEO_CODEC) + " " + intent.getStringExtra(EXTRA_AUDIO_CODEC));
        binding.fabLeft.setOnClickListener(this);
        binding.fabRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only fab_left and fab_right are registered, so any other id reaching this point is the
        // confirm button.
        if (v.getId() == R.id.fab_left) {
            onBackPressed();
            return;
        }
        ArrayList<CharSequence> args = getIntent().getCharSequenceArrayListExtra(EXTRA_COMMAND);
        // Argument order is kept exactly, so the output path stays last, as the callers built it.
        String[] command = new String[args.size()];
        for (int i = 0; i < args.size(); i++) {
            command[i] = args.get(i).toString();
        }
        final TaskModel task = new TaskModel();
        // Math.random() * 9000 lies in [0, 9000), so the cast gives 0 to 8999 and videoid is 1000
        // to 9999, e.g. 0.5 gives 5500.
        task.videoid = (int) (Math.random() * 9000) + 1000;
        task.key_id = CommonUtils.generateUuid();
        task.title = new File(getIntent().getStringExtra(EXTRA_OUTPUT_PATH)).getName();
        task.command = command;
        // The command is also kept as one joined string next to the array.
        task.commandString = CommonUtils.joinWithSeparator(command);
        task.status = 1;
        // An empty or missing video codec marks the task as audio, for example for an audio-only
        // extraction.
        task.type = TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_VIDEO_CODEC)) ? "audio" : "video";
        task.VideoSourcePath = getIntent().getStringExtra(EXTRA_INPUT_PATH);
        task.VideoDestinationPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        task.duration = getIntent().getStringExtra(EXTRA_INPUT_DETAILS);

        // The insert runs off the main thread. The queue is opened and the service started only
        // after the insert has returned, so both already find the new task.
        new Thread(new Runnable() {
            @Override
            public void run() {
                taskDatabase.taskDao().insert(task);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Convert_Confirmation.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the back stack, so Back from the queue
                        // cannot return to these conversion screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Position 1 makes MainActivity open TaskListFragment.
                        intent.putExtra("navigatePosition", 1);
                        startActivity(intent);
                        Ffmpeg_Service.startFfmpegService(Convert_Confirmation.this);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
