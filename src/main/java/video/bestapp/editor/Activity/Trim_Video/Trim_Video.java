/*
 * Cuts a span out of one video file with ffmpeg and queues the cut as a stored task. onCreate
 * reads the path extra, wires two percentage seek bars for start and end, then runs "ffmpeg -i" on
 * a worker thread to learn the duration. The bars stay disabled until that duration is known.
 * formatTime turns bar positions into time strings against durationMs. The convert card builds an
 * ffmpeg argument list that copies the video stream, stores it as a TaskModel in the task
 * database, opens the main activity and starts Ffmpeg_Service.
 */
package video.bestapp.editor.Activity.Trim_Video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

public class Trim_Video extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the probe process started by loadMediaInfo; only its error stream is read.
     */
    Process ffmpegProcess;
    private Toolbar toolbar;
    private File videoFile;
    private File outputFile;

    private CardView convertCard;
    private String filePath = "";

    private SeekBar startSeekBar;
    private SeekBar endSeekBar;

    private EditText startTimeEdit;
    private EditText endTimeEdit;

    private ProgressBar startProgress;
    private ProgressBar endProgress;

    private TextView pathText;
    private TextView sizeText;
    private TextView durationText;
    private TextView dateText;

    /**
     * Filled by updateTimeFields from the bar positions and passed to ffmpeg as "-ss" and "-to".
     */
    private String startTime = "00:00:00";
    private String endTime = "00:00:00";
    /**
     * Total length in milliseconds, 0 until the probe's duration is parsed. formatTime scales
     * against it, and the convert card refuses to run while it is below 1.
     */
    private long durationMs;

    /**
     * Written on the worker thread in loadMediaInfo and read on the UI thread, both in the posted
     * runnable and when the convert card is tapped.
     */
    private VideoProperties mediaInfo;
    private String fileName;
    private String audioCodec = "aac";

    private String[] ffmpegArgs;
    private VideoConvertor ffmpegRunner;

    /**
     * Treats a bar position as a percent of the duration: for a 90500 ms video, progress 50 gives
     * 45250 ms before formatting. The multiplication is done in long, so large durations do not
     * overflow int.
     */
    public String formatTime(int progress) {
        long ms = (this.durationMs * ((long) progress)) / 100;
        return CommonUtils.formatDurationMs(ms);
    }

    public void initViews() {
        this.convertCard = (CardView) findViewById(R.id.cardview_convert);

        this.startTimeEdit = (EditText) findViewById(R.id.edt_start_time);
        this.endTimeEdit = (EditText) findViewById(R.id.edt_end_time);

        this.startProgress = (ProgressBar) findViewById(R.id.prg_full_left);
        this.endProgress = (ProgressBar) findViewById(R.id.prg_full_right);

        this.pathText = (TextView) findViewById(R.id.txt_path);
        this.sizeText = (TextView) findViewById(R.id.txt_size);
        this.durationText = (TextView) findViewById(R.id.txt_duration);
        this.dateText = (TextView) findViewById(R.id.txt_create_date);

        this.convertCard.setOnClickListener(this);

        // With no key listener, the time fields cannot be typed into; they change only through the
        // bars.
        this.startTimeEdit.setKeyListener(null);
        this.endTimeEdit.setKeyListener(null);

        this.ffmpegRunner = VideoConvertor.getInstance(this);

        // If the extra is missing, new File(null) throws, the catch swallows it, and videoFile
        // stays null. The convert card checks for that case.
        this.filePath = getIntent().getStringExtra("path");
        try {
            this.fileName = new File(this.filePath).getName();
            this.videoFile = new File(this.filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after initViews, because the listeners write to the progress bars and time fields
     * found there.
     */
    public void setupSeekBars() {
        this.startSeekBar = (SeekBar) findViewById(R.id.seekbar_start);
        this.endSeekBar = (SeekBar) findViewById(R.id.seekbar_end);

        this.startSeekBar.setEnabled(false);
        this.endSeekBar.setEnabled(false);

        this.startSeekBar.setProgress(0);
        // Start and end cover the whole file at first.
        this.endSeekBar.setProgress(100);

        this.startSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("progress_start", "" + progress);
                startProgress.setProgress(progress);
                // When the start passes the end, the end bar is pushed one step forward. That
                // setProgress fires the end listener, which updates the fields again.
                if (progress > endSeekBar.getProgress()) {
                    endSeekBar.setProgress(endSeekBar.getProgress() + 1);
                }
                Trim_Video.this.updateTimeFields();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        this.endSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                endProgress.setProgress(progress);
                Log.e("progress_end", "" + progress);
                // Mirror of the start rule: the start bar is pulled back one step when the end
                // drops below it.
                if (progress < startSeekBar.getProgress()) {
                    startSeekBar.setProgress(startSeekBar.getProgress() - 1);
                }
                Trim_Video.this.updateTimeFields();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Both strings are rebuilt on every bar move, so they always match the current bar positions
     * at the current durationMs.
     */
    public void updateTimeFields() {
        this.endTime = formatTime(this.endSeekBar.getProgress());
        this.endTimeEdit.setText("" + this.endTime);
        this.startTime = formatTime(this.startSeekBar.getProgress());
        this.startTimeEdit.setText("" + this.startTime);
    }

    public void loadMediaInfo() {
        // Only an input is given, so ffmpeg prints the file's details and writes no output file.
        this.ffmpegArgs = new String[]{"-i", this.videoFile.getPath()};
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    // Runs "ffmpeg -i <file>"; the media info is read from its error stream
                    String[] command = CommonUtils.concatArrays(new String[]{FFmpegBinary.getFFmpegPath(Trim_Video.this, null)}, ffmpegArgs);
                    while (i < command.length) {
                        Log.e("command ", "" + command[i]);
                        i++;
                    }
                    try {
                        Trim_Video.this.ffmpegProcess = Runtime.getRuntime().exec(command);
                        // The shared instance is cleared before each parse. The output is read
                        // here, off the UI thread; if exec fails, mediaInfo stays null.
                        VideoProperties.instance = null;
                        Trim_Video.this.mediaInfo = CommonUtils.parseMediaInfo(Trim_Video.this.ffmpegProcess.getErrorStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Trim_Video.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaInfo != null) {
                                // The duration text must be in HH:mm:ss.S form.
                                String str = mediaInfo.durationText;
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.S");
                                // In GMT the parsed date's getTime is the plain elapsed time.
                                // ffmpeg prints hundredths and S reads whole milliseconds, so a 0
                                // is appended: "00:01:30.50" gives 90500 ms. In a local zone, the
                                // zone offset would be added.
                                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                                try {
                                    Date formattedDuration = formatter.parse(str + "0");
                                    durationMs = formattedDuration.getTime();
                                    System.out.println("Duration in milli :: " + durationMs);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // If parsing failed, durationMs stays 0, the bars stay disabled,
                                // and the convert card later shows the retry toast.
                                if (Trim_Video.this.durationMs > 0) {
                                    str = CommonUtils.formatDurationMs(Trim_Video.this.durationMs);
                                    Trim_Video.this.durationText.setText("" + str);
                                    // endTime is set to the full length, which the end bar at 100
                                    // also stands for.
                                    Trim_Video.this.endTime = str;
                                    Trim_Video.this.startSeekBar.setEnabled(true);
                                    Trim_Video.this.endSeekBar.setEnabled(true);
                                    Trim_Video.this.endTimeEdit.setText(str);
                                }
                                // File details are shown whenever media info exists, whether or
                                // not a duration was found.
                                Trim_Video.this.showFileInfo();
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFileInfo() {
        this.pathText.setText(this.videoFile.getAbsolutePath());
        String sizeLabel = CommonUtils.formatFileSize(this.videoFile.length());
        this.sizeText.setText("" + sizeLabel);

        Date lastModDate = new Date(this.videoFile.lastModified());
        Log.i("lastModDate", lastModDate.toString() + "");

        String dateMod = CommonUtils.formatDate(lastModDate);
        Log.i("dateMod", "" + dateMod);

        this.dateText.setText("" + dateMod);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardview_convert:
                // A missing input file and a duration that was never found both leave the screen
                // instead of queuing a task.
                if (this.videoFile == null) {
                    onBackPressed();
                    return;
                } else if (this.durationMs < 1) {
                    CommonUtils.showToast(this, "Please try again later");
                    onBackPressed();
                    return;
                } else {
                    String dir = Preferences.getVideoPath(this);
                    String fileName = this.videoFile.getName();
                    // fileExtension keeps the dot: "/sdcard/clip.mp4" gives ".mp4", and the name
                    // part below gives "clip".
                    String fileExtension = this.videoFile.getAbsolutePath().substring(this.videoFile.getAbsolutePath().lastIndexOf("."));
                    try {
                        // A name with no dot makes substring throw, and the catch keeps the full
                        // name.
                        fileName = this.videoFile.getName().substring(0, this.videoFile.getName().lastIndexOf("."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The output goes to the video folder from Preferences under the input's own
                    // name, and is then passed through makeUniqueFile before use.
                    this.outputFile = new File(dir + "/" + fileName + fileExtension);
                    this.outputFile = CommonUtils.makeUniqueFile(this.outputFile);
                    // formatDurationMs gives "" for zero, so a trim from the very start is written
                    // as 00:00:00.
                    if (TextUtils.isEmpty(this.startTime)) {
                        this.startTime = "00:00:00";
                    }
                    if (!TextUtils.isEmpty(this.mediaInfo.audioCodec)) {
                        // Both argument lists put "-ss" and "-to" after "-i", so ffmpeg applies
                        // them to the output. "-y" lets it overwrite an existing file. The two
                        // lists differ only in the "-c:a copy" pair.
                        this.ffmpegArgs = new String[]{"-y", "-i", this.videoFile.getPath(), "-ss", this.startTime, "-to", this.endTime, "-c:v", "copy", this.outputFile.getPath()};
                    } else {
                        this.ffmpegArgs = new String[]{"-y", "-i", this.videoFile.getPath(), "-ss", this.startTime, "-to", this.endTime, "-c:v", "copy", "-c:a", "copy", this.outputFile.getPath()};
                    }
                    TaskModel task = new TaskModel();
                    // Math.random times 9000 truncates to 0 through 8999, so the id is a
                    // four-digit number from 1000 to 9999.
                    task.videoid = ((int) (Math.random() * 9000.0d)) + 1000;
                    task.key_id = CommonUtils.generateUuid();
                    task.title = this.fileName;
                    task.command = this.ffmpegArgs;
                    // The duration is stored as text in milliseconds, for example "90500".
                    task.duration = this.durationMs + "";
                    task.type = "video";
                    task.VideoSourcePath = this.videoFile.getPath();
                    task.VideoDestinationPath = this.outputFile.getPath();
                    task.status = 1;
                    task.commandString = CommonUtils.joinWithSeparator(this.ffmpegArgs);
                    // The task is stored first, off the main thread, then the main activity opens
                    // at position 1, and only then does the service start.
                    new Thread(() -> {
                        taskDatabase.taskDao().insert(task);
                        runOnUiThread(() -> {
                            Intent i = new Intent(this, MainActivity.class);
                            // These two flags clear the existing task stack, so back from the main
                            // activity does not return to this screen.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra("navigatePosition", 1);
                            startActivity(i);
                            Ffmpeg_Service.startFfmpegService(this);
                        });
                    }).start();
                    return;
                }
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cut_trim_video);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        setTitle(getResources().getString(R.string.cut_Trim_video));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order matters: the probe needs videoFile from initViews, and its result enables the
        // bars set up just before it.
        initViews();
        setupSeekBars();
        loadMediaInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow does a normal back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
