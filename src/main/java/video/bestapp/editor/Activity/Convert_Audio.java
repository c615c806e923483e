/*
 * Screen that cuts a start-to-end range out of the audio file named by the "path" extra and queues
 * the cut as a background task. onCreate runs initConverter, initViews, initSeekBars and
 * probeDuration in that order, because each later step reads views or the input file that an
 * earlier step set. probeDuration runs ffmpeg on a worker thread and parses its stderr. Back on
 * the UI thread it stores durationMillis and enables the two seekbars, whose positions formatTime
 * treats as percentages of that duration. A click on the convert card turns the two time fields
 * into an ffmpeg stream-copy command, stores it in a TaskModel row and hands off to MainActivity
 * and Ffmpeg_Service. Two receivers registered in initViews show result dialogs and log progress
 * until onDestroy unregisters them.
 */
package video.bestapp.editor.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

/**
 * Trims one audio file between two seekbar marks: ffmpeg probes its length, the task goes into
 * the task table, then MainActivity reopens on the task queue and Ffmpeg_Service starts.
 */
public class Convert_Audio extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private Spinner formatSpinner;
    private CardView convertCard;
    /**
     * Destination of the cut, built on each convert click from the audio output folder, the source
     * name and the source extension.
     */
    private File outputFile;
    /**
     * Source file built from the path extra; it stays null when the extra is missing.
     */
    private File inputFile;
    private EditText startTimeEdit, endTimeEdit;
    private String startTime, endTime;
    private VideoConvertor converter;
    private ImageView profileImage;
    private ProgressBar leftProgress, rightProgress;
    private TextView pathText, sizeText, durationText, dateText;
    private SeekBar startSeekBar, endSeekBar;
    /**
     * Source length in milliseconds. It is zero until the probe thread's UI callback parses it, is
     * scaled by formatTime, and is stored as text in the queued task.
     */
    private long durationMillis;
    /**
     * Probe arguments, set by probeDuration before its thread starts and read inside that thread
     * once the binary path is put in front of them.
     */
    String[] ffmpegArgs;
    /**
     * Written by the probe thread; only its stderr is read.
     */
    Process ffmpegProcess;
    String fileName;
    String parentPath;
    /**
     * Starts empty and is replaced by the intent extra, which may be null; a null value sends a
     * convert click to the error dialog instead of queuing a task.
     */
    private String sourcePath = "";
    public String tag = "Convert_Audio";
    private Boolean isConverting = false;
    private VideoView videoView;
    private ImageView playButton;

    MediaPlayer mediaPlayer = null;
    /**
     * Last formatted start and end times, rewritten by updateTimeFields; the end label also takes
     * the full duration once the probe succeeds.
     */
    private String startTimeLabel = "00:00:00";
    private String endTimeLabel = "00:00:00";
    /**
     * Registered in initViews and unregistered in onDestroy, so each instance registers exactly
     * one of each.
     */
    private UpdateReceiver updateReceiver;
    private ResponseReceiver responseReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convert_audio);

        // The order matters: initSeekBars' listeners write to progress bars and text fields found
        // in initViews, and probeDuration needs the inputFile set there.
        initConverter();
        initViews();
        initSeekBars();
        probeDuration();

    }

    public void initConverter() {
        // Used only by onBackPressed to ask whether an ffmpeg command is still running.
        converter = VideoConvertor.getInstance(getApplicationContext());
    }

    public void initViews() {

        videoView = findViewById(R.id.videoview_play);
        playButton = findViewById(R.id.img_play);

        // Set toolbar
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.audio_edit));

        // Set spinner
        formatSpinner = findViewById(R.id.spinner_formate);

        // Set cardview
        convertCard = findViewById(R.id.cardview_convert);

        startTimeEdit = findViewById(R.id.edt_start_time);
        endTimeEdit = findViewById(R.id.edt_end_time);
        profileImage = findViewById(R.id.img_profile);
        leftProgress = findViewById(R.id.prg_full_left);
        rightProgress = findViewById(R.id.prg_full_right);
        pathText = findViewById(R.id.txt_path);
        sizeText = findViewById(R.id.txt_size);
        durationText = findViewById(R.id.txt_duration);
        dateText = findViewById(R.id.txt_create_date);

        // Get the source media information from intent
        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent carries no "path".
        sourcePath = intent.getStringExtra("path");

        // Edit text cannot be typed into
        startTimeEdit.setKeyListener(null);
        endTimeEdit.setKeyListener(null);

        if (sourcePath != null) {
            fileName = new File(sourcePath).getName();
            parentPath = new File(sourcePath).getParent();
            Log.e("File PAth", "" + parentPath);
            Log.e("fileName", "" + fileName);
            inputFile = new File(sourcePath);

        }

        // Add click listeners
        playButton.setOnClickListener(this);
        convertCard.setOnClickListener(this);


        // Register response and update receivers
        responseReceiver = new ResponseReceiver();
        updateReceiver = new UpdateReceiver();

        // Each filter matches one action string, with the default category added, so this screen
        // hears only the result and update broadcasts with those actions.
        IntentFilter responseFilter = new IntentFilter("exampledev.videoeditor.Services.RESPONSE");
        responseFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(responseReceiver, responseFilter);

        IntentFilter updateFilter = new IntentFilter("exampledev.videoeditor.Services.UPDATE");
        updateFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(updateReceiver, updateFilter);
        // Album art is loaded only when a source file is known.
        if (inputFile != null) CommonUtils.loadAlbumArt(this, profileImage, inputFile);

    }


    public void initSeekBars() {
        startSeekBar = findViewById(R.id.seekbar_start);
        endSeekBar = findViewById(R.id.seekbar_end);

        // Seekbar is disabled until duration is probed
        startSeekBar.setEnabled(false);
        endSeekBar.setEnabled(false);

        // Set the default progress
        startSeekBar.setProgress(0);
        // Position 100 maps to the whole duration in formatTime. The listeners are attached after
        // this, so these defaults do not trigger them.
        endSeekBar.setProgress(100);

        startSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("progress_start", "" + progress);
                leftProgress.setProgress(progress);
                // Keep start point always below end point
                if (progress > endSeekBar.getProgress()) {
                    endSeekBar.setProgress(endSeekBar.getProgress() + 1);
                }

                // Update the edit text fields
                updateTimeFields();
            }
        });

        endSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Keep end point always above start point
                rightProgress.setProgress(progress);
                Log.e("progress_end", "" + progress);
                // The mirror rule: if end drops below start, start is pulled down by one. With
                // start at 21, moving end to 20 sets start to 20.
                if (progress < startSeekBar.getProgress()) {
                    startSeekBar.setProgress(startSeekBar.getProgress() - 1);
                }

                // Update the edit text fields
                updateTimeFields();
            }
        });
    }

    public String formatTime(int progress) {
        // The int progress is widened to long before the multiplication, so large durations do not
        // overflow. For example, position 25 of 205400 ms gives 25 * 205400 / 100 = 51350 ms.
        long timeMs = progress * durationMillis / 100;
        return CommonUtils.formatDurationMs(timeMs);
    }

    public void updateTimeFields() {
        // Both labels are rebuilt on every change, because a move of one bar can also shift the
        // other.
        endTimeLabel = formatTime(endSeekBar.getProgress());
        endTimeEdit.setText("" + endTimeLabel);
        startTimeLabel = formatTime(startSeekBar.getProgress());
        startTimeEdit.setText("" + startTimeLabel);
    }

    public void probeDuration() {
        // ffmpeg given only an input prints that file's stream details on stderr and exits, which
        // is all the probe needs.
        ffmpegArgs = new String[]{"-i", inputFile.getPath()};

        try {
            // Run the command in a thread and retrieve its output to calculate the file duration
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String ffmpegPath = FFmpegBinary.getFFmpegPath(Convert_Audio.this, null);
                    // The binary path becomes element zero, so exec receives the program followed
                    // by "-i" and the input path.
                    String[] ffmpegCommand = CommonUtils.concatArrays(new String[]{ffmpegPath}, ffmpegArgs);

                    for (int i = 0; i < ffmpegCommand.length; i++) {
                        Log.e("command ", "" + ffmpegCommand[i]);
                    }
                    try {
                        // If exec throws there is no output to read, and the screen keeps its
                        // disabled seekbars.
                        ffmpegProcess = Runtime.getRuntime().exec(ffmpegCommand);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The output is read here, until ffmpeg exits; only the view updates are
                    // posted to the UI thread.
                    final VideoProperties mediaInfo = CommonUtils.parseMediaInfo(ffmpegProcess.getErrorStream());
                    Convert_Audio.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When parseMediaInfo returns null, nothing on the screen changes and
                            // the seekbars stay disabled.
                            if (mediaInfo != null) {
                                // The duration text is parsed as HH:mm:ss.S.
                                String duration = mediaInfo.durationText;
                                // ffmpeg prints hundredths and S reads whole milliseconds, so a 0 is
                                // appended: 00:03:25.40 gives 205400.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.S");
                                // GMT makes the parsed clock time count from the epoch with no
                                // zone offset, so getTime() is the duration itself.
                                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                try {
                                    Date t = dateFormat.parse(duration + "0");
                                    durationMillis = t.getTime();
                                    System.out.println("Duration in milli :: " + durationMillis);
                                } catch (ParseException e) {
                                    // On a parse failure durationMillis keeps its earlier value,
                                    // normally 0, so the block below is skipped.
                                    e.printStackTrace();
                                }


                                if (durationMillis > 0) {
                                    // Update the duration text field
                                    String durationLabel = CommonUtils.formatDurationMs(durationMillis);
                                    Convert_Audio.this.durationText.setText("" + durationLabel);

                                    // Set and enable the seekbars
                                    Convert_Audio.this.endTimeLabel = durationLabel;
                                    Convert_Audio.this.startSeekBar.setEnabled(true);
                                    Convert_Audio.this.endSeekBar.setEnabled(true);
                                    Convert_Audio.this.endTimeEdit.setText(durationLabel);
                                }

                                // Update file info views
                                showFileInfo();
                            }
                        }
                    });
                }

            });

            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFileInfo() {
        // Shows the source name, its size through formatFileSize, and its last-modified time
        // through formatDate.
        pathText.setText(inputFile.getName());
        String fileSize = CommonUtils.formatFileSize(inputFile.length());
        sizeText.setText("" + fileSize);
        Date dateMod = new Date(inputFile.lastModified());
        Log.i("lastModDate", "" + dateMod.toString());
        String date = CommonUtils.formatDate(dateMod);
        Log.i("dateMod", "" + date);
        dateText.setText("" + date);
    }

    /**
     * Positive choice of the exit dialog, which closes the screen.
     */
    DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Convert_Audio.this.finish();
        }
    };
    /**
     * Negative choice of the exit dialog, which does nothing, so the screen stays open.
     */
    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    };

    @Override
    public void onBackPressed() {
        // A confirm dialog appears only while the shared converter reports a running command;
        // otherwise back behaves normally.
        if (converter.isCommandRunning()) {
            String title = "Alert";
            String message = getResources().getString(R.string.exit);
            CommonUtils.showConfirmDialog(this, title, message, cancelListener, exitListener);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles result broadcasts. "fail", "success" and "finish" (in any letter case) each open a
     * finish dialog, and any other value only re-enables the card and logs. A missing EXTRA_OUT
     * makes equalsIgnoreCase throw on null, and the outer catch logs that.
     */
    public class ResponseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The convert card is re-enabled for every result, whatever its value.
                convertCard.setEnabled(true);
                String responseResult = intent.getStringExtra("EXTRA_OUT");
                Log.e("result", "" + responseResult);
                if (responseResult.equalsIgnoreCase("fail")) {
                    try {
                        CommonUtils.showFinishDialog(Convert_Audio.this, "Process Fail", "Please Try again later", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (responseResult.equalsIgnoreCase("success")) {
                    try {
                        CommonUtils.showFinishDialog(Convert_Audio.this, "File Croped Success", "Successfully Converted file", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (responseResult.equalsIgnoreCase("finish")) {
                    try {
                        CommonUtils.showFinishDialog(Convert_Audio.this, "finished", "finish", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only logs the EXTRA_UPDATE integer, which reads as 0 when absent.
     */
    public class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("update", "" + intent.getIntExtra("EXTRA_UPDATE", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cardview_convert:

                // Progress 0 starts at 00:00:00, not at the text field value, which
                // formatDurationMs leaves empty for zero.
                if (startSeekBar.getProgress() == 0) {
                    startTime = "00:00:00";
                } else {
                    startTime = startTimeEdit.getText().toString();
                }
                // The end time is taken as the field shows it, which is the full duration until
                // the end seekbar is moved.
                endTime = endTimeEdit.getText().toString();
                // Generate a unique output file in the output directory
                String outputDirPath = Preferences.getAudioPath(Convert_Audio.this);
                // The extension taken next keeps its leading dot; a name with no dot has none.
                String outputFileName = inputFile.getName();

                // Get the extension from source media
                String extension = outputFileName.contains(".") ? outputFileName.substring(outputFileName.lastIndexOf(".")) : "";

                // For a name with no dot, lastIndexOf gives -1 and substring throws, so the catch
                // keeps the whole name. "song.mp3" becomes "song" plus ".mp3", and "song" stays
                // "song" with no extension.
                try {
                    // Remove the extension portion from filename
                    outputFileName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String outputFilePath = outputDirPath + "/" + outputFileName + extension;
                outputFile = new File(outputFilePath);
                // Get a unique output file
                outputFile = CommonUtils.makeUniqueFile(outputFile);
                Log.e("outputFile Path", outputFile.getPath());
                // Proceed only if source media information is present
                if (sourcePath != null) {
                    // "-y" lets ffmpeg overwrite, "-ss" and "-to" bound the cut, and both codecs
                    // are "copy", so the streams are cut without re-encoding.
                    String[] args = {"-y", "-i", inputFile.getPath(), "-ss", startTime, "-to", endTime, "-vcodec", "copy", "-acodec", "copy", outputFile.getPath()};
                    if (args.length != 0) {
                        TaskModel taskModel = new TaskModel();
                        // Math.random() * 9000 truncates to 0 through 8999, so the id falls
                        // between 1000 and 9999.
                        taskModel.videoid = (int) (Math.random() * 9000) + 1000;
                        taskModel.key_id = CommonUtils.generateUuid();
                        taskModel.title = fileName;
                        taskModel.command = args;
                        taskModel.status = 1;
                        taskModel.duration = "" + durationMillis;
                        taskModel.type = "audio";
                        taskModel.VideoSourcePath = inputFile.getPath();
                        taskModel.VideoDestinationPath = outputFile.getPath();
                        // The joined text copy is stored alongside the argument array.
                        taskModel.commandString = CommonUtils.joinWithSeparator(args);
                        // The task row is written, off the main thread, before Ffmpeg_Service is
                        // started.
                        new Thread(() -> {
                            taskDatabase.taskDao().insert(taskModel);
                            runOnUiThread(() -> {
                                Intent i = new Intent(Convert_Audio.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK replaces the whole back stack, so this
                                // screen is gone once MainActivity opens on position 1.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.putExtra("navigatePosition", 1);
                                startActivity(i);

                                Ffmpeg_Service.startFfmpegService(Convert_Audio.this);
                            });
                        }).start();
                    }
                } else {
                    CommonUtils.showFinishDialog(Convert_Audio.this, "Error Loading File", "Please Try again Latter", true);
                }

                break;

            case R.id.img_play:
                // The play icon is hidden before playback starts, and any exception from start()
                // is only logged.
                playButton.setVisibility(View.GONE);
                try {
                    videoView.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the two receivers that initViews registered; it relies on initViews
        // having run in onCreate.
        unregisterReceiver(responseReceiver);
        unregisterReceiver(updateReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, so the running-command check
                // applies to it too.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
