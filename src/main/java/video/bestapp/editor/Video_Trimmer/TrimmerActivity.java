/*
 * Lets the user pick a start and an end inside one video, then queues a stream-copy ffmpeg trim of
 * that range as a task record. onCreate binds the layout, and setupPlayer wires the player, the
 * range bar and the frame strip before calling probeDuration, which runs ffmpeg on a worker thread
 * to read the duration. onDurationProbed then builds the output path, loads the video and places
 * the thumbs, and onPrepared reapplies the range using the player's own duration. startMs and
 * endMs are the shared state: the range bar writes them, and playback, the progress bar and the
 * final command read them, while hasError gates every pause, start and seek on the video view.
 * ProgressHandler polls the playback position so that playback stops at endMs, and the done view
 * stores the command in the task database and returns to MainActivity.
 */
package video.bestapp.editor.Video_Trimmer;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import lorlario.videoconvertor.lib.FFmpegBinary;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Activity.dialog.PremiumDialogFragment;
import video.bestapp.editor.AppConstants;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.utils.BackgroundExecutor;
import video.bestapp.editor.Video_Trimmer.utils.UiThreadExecutor;
import video.bestapp.editor.Video_Trimmer.interfaces.OnRangeSeekBarListener;
import video.bestapp.editor.Video_Trimmer.listeners.ProgressListener;
import video.bestapp.editor.Video_Trimmer.listeners.PurchaseListener;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.databinding.ActivityTrimmerNewBinding;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

public class TrimmerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, PremiumDialogFragment.PremiumListener, ProgressListener, PurchaseListener, OnRangeSeekBarListener {
    private static final String TAG = TrimmerActivity.class.getSimpleName();
    /**
     * Intent extra key whose value is the source file path read in setupPlayer.
     */
    public static String PATH_EXTRA = "path";
    ActivityTrimmerNewBinding binding;
    VideoProperties mediaInfo;
    /**
     * The ffmpeg probe process started by probeDuration; its error stream is parsed for the media
     * info.
     */
    Process ffmpegProcess;
    /**
     * Probed length in milliseconds, parsed from the duration text; prepareOutputFile turns it
     * into whole seconds for maxDuration.
     */
    long duration;
    private Uri videoUri;
    /**
     * Video length in ms, 0 until known; it is first taken from the probe and later replaced by
     * the player's value in onPrepared, and while it is 0 notifyProgress and updateSeekProgress do
     * nothing, avoiding a division by zero.
     */
    private int durationMs = 0;
    private int selectedMs = 0;
    /**
     * Longest range in ms that applyTrimRange selects, stored by setMaxDuration.
     */
    private int maxDuration;
    /**
     * startMs and endMs bound the trim range in ms; the range bar sets them, playback is held
     * inside them, and the done handler turns them into the -ss and -to times.
     */
    private int startMs = 0;
    private int endMs = 0;
    private File sourceFile;
    private File outputFile;
    private String outputDir;
    private long fileSize;
    /**
     * Set once playback has reached endMs, so that the next tap restarts playback from startMs
     * instead of continuing.
     */
    private boolean needsSeekToStart = true;
    private ProgressHandler handler;
    /**
     * Holds only this activity, added in setupPlayer; notifyProgress(false) calls just the first
     * entry.
     */
    private List<ProgressListener> listeners;
    private GestureDetector gestureDetector;
    private OnRangeSeekBarListener callback;
    /**
     * A confirmed single tap toggles playback: pausing shows the play button and stops polling,
     * and starting hides it and posts SHOW_PROGRESS to begin polling the position.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // While hasError is set the tap does nothing but is still consumed.
            if (!hasError) {
                if (binding.videoView.isPlaying()) {
                    binding.playButton.setVisibility(View.VISIBLE);
                    handler.removeMessages(ProgressHandler.SHOW_PROGRESS);
                    binding.videoView.pause();
                } else {
                    binding.playButton.setVisibility(View.GONE);
                    if (needsSeekToStart) {
                        needsSeekToStart = false;
                        binding.videoView.seekTo(startMs);
                    }
                    handler.sendEmptyMessage(ProgressHandler.SHOW_PROGRESS);
                    binding.videoView.start();
                }
            }
            return true;
        }
    };
    /**
     * Sends every touch on the video view to the gesture detector and returns true, so the view
     * consumes the whole touch sequence.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };
    String startTime, endTime;
    /**
     * Reused: it first holds the probe arguments and is later rebuilt as the trim command.
     */
    String[] commandArgs;
    ArrayList<CharSequence> ffmpegArgs = new ArrayList<>();

    /**
     * Reports the current position with an integer percentage; for example, 15000 of 60000 ms
     * gives 25. With setProgress true every listener is told, and with false only the first is. It
     * returns early when the duration is unknown or the player has failed.
     */
    private void notifyProgress(boolean setProgress) {
        if (durationMs == 0 || hasError) return;

        int position = binding.videoView.getCurrentPosition();

        if (setProgress) {
            for (ProgressListener listener : listeners) {
                listener.onProgress(position, durationMs, position * 100 / durationMs);
            }
        } else {
            listeners.get(0).onProgress(position, durationMs, position * 100 / durationMs);
        }
    }

    /**
     * Shows the elapsed time followed by the localized short-seconds unit.
     */
    private void showElapsedTime(int progress) {
        String text = getString(R.string.short_seconds);
        binding.textTime.setText(String.format("%s %s", formatTime(progress), text));
    }

    /**
     * Splits whole seconds by integer division and drops any fraction of a second; hours appear
     * only when non-zero. For example, 3725000 ms gives "01:02:05", and 65000 ms gives "01:05".
     */
    private String formatTime(int ms) {
        int seconds = (ms / 1000) % 60;
        int minutes = ((ms / 1000) / 60) % 60;
        int hours = ((ms / 1000) / 60) / 60;
        Formatter formatter = new Formatter();
        return hours > 0 ?
                formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Maps a position to the 0 to 100 progress bar; for example, 30000 of 120000 ms gives 25.
     */
    private void updateSeekProgress(int progress) {
        if (durationMs > 0) {
            int pb = 100 * progress / durationMs;
            binding.progressBar.setProgress(pb);
        }
    }

    /**
     * The listener list, gesture detector and handler are created here before any tap or probe
     * result can use them. Any exception while reading the path or setting up the frame strip sets
     * hasError, and the probe is still started.
     */
    private void setupPlayer() {
        listeners = new ArrayList<>();
        listeners.add(this);
        binding.timeLineBar.addOnRangeSeekBarListener(this);
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnCompletionListener(this);
        binding.videoView.setOnErrorListener(this);
        gestureDetector = new GestureDetector(this, gestureListener);
        binding.videoView.setOnTouchListener(touchListener);
        setDefaultOutputDir();
        handler = new ProgressHandler();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                String path = bundle.getString(PATH_EXTRA);
                sourceFile = new File(path);
                if (null != sourceFile)
                    setTitle("" + sourceFile.getName());

                final Uri videoURI = CommonUtils.getFileUri(sourceFile, this);
                binding.timeLineView.setVideo(videoURI);
                // Indents the frame strip by the thumb width so its frames line up with the
                // thumbs' travel.
                adjustThumbMargins();
                binding.progressBar.setProgress(0);
                // The bar runs from 0 to 100, matching the percentages computed in
                // updateSeekProgress.
                binding.progressBar.setMax(100);
                probeDuration();
            } catch (Exception e) {
                e.printStackTrace();
                hasError = true;
                probeDuration();
            }
        }
    }

    /**
     * Set when setup throws or when the player reports an error through the listener installed in
     * loadVideo; while it is true the video view is never paused, started or seeked.
     */
    private boolean hasError = false;

    private void setDefaultOutputDir() {
        // The root of external storage; setOutputPath later replaces it.
        outputDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
        Log.d(TAG, "Setting default path " + outputDir);
    }

    /**
     * Centres a window of maxDuration when the video is at least that long, and otherwise selects
     * the whole video. Called from onDurationProbed with the probed 60500 ms, maxDuration is
     * 60000, so startMs is 30250 - 30000 = 250 and endMs is 60250, which puts the thumbs at 0 and
     * 99.
     */
    private void applyTrimRange() {
        if (durationMs >= maxDuration) {
            startMs = durationMs / 2 - maxDuration / 2;
            endMs = durationMs / 2 + maxDuration / 2;
            binding.timeLineBar.setThumbValue(0, startMs * 100 / durationMs);
            binding.timeLineBar.setThumbValue(1, endMs * 100 / durationMs);
        } else {
            startMs = 0;
            endMs = durationMs;
        }

        updateSeekProgress(startMs);
        if (!hasError)
            binding.videoView.seekTo(startMs);

        // selectedMs is set to the full length here, not to endMs - startMs as onRangeSeek sets
        // it.
        selectedMs = durationMs;
        binding.timeLineBar.refresh();
    }

    /**
     * Shows the range as "start unit - end unit" using formatTime.
     */
    private void showTrimRange() {
        String text = getString(R.string.short_seconds);
        binding.textTimeSelection.setText(String.format("%s %s - %s %s", formatTime(startMs), text, formatTime(endMs), text));
    }

    /**
     * The size is read and shown only while fileSize is 0, so the second call from
     * onDurationProbed changes nothing. Sizes over 1000 kB are shown in whole MB: 5242880 bytes is
     * 5120 kB, which is shown as 5 MB.
     */
    private void showFileSize() {
        if (fileSize == 0) {
            fileSize = sourceFile.length();
            long kb = fileSize / 1024;
            if (kb > 1000) {
                long mb = kb / 1024;
                binding.textSize.setText(String.format("%s %s", mb, getString(R.string.megabyte)));
            } else {
                binding.textSize.setText(String.format("%s %s", kb, getString(R.string.kilobyte)));
            }
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Takes seconds and stores milliseconds; 60 becomes 60000.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration * 1000;
    }

    /**
     * Once the polled position reaches endMs, polling stops, the video pauses and needsSeekToStart
     * is set; before that point, the bar and the time text follow the position.
     */
    @Override
    public void onProgress(int millis, int duration, float progress) {
        if (binding.videoView != null) {
            if (millis >= endMs) {
                handler.removeMessages(ProgressHandler.SHOW_PROGRESS);
                if (!hasError) {
                    binding.videoView.pause();
                    binding.playButton.setVisibility(View.VISIBLE);
                }
                needsSeekToStart = true;
            } else {
                updateSeekProgress(millis);
                showElapsedTime(millis);
            }
        }
    }

    /**
     * Replaces the activity's own onError listener from setupPlayer with one that sets hasError
     * and returns true, which marks the error as handled.
     */
    public void loadVideo(Uri uri) {
        videoUri = uri;
        showFileSize();
        try {
            binding.videoView.setVideoURI(videoUri);
            binding.videoView.requestFocus();
            binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    hasError = true;
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * onDurationProbed passes the full output file path here, not a directory.
     */
    public void setOutputPath(String path) {
        outputDir = path;
        Log.d(TAG, "Setting custom path " + outputDir);
    }

    public void setCallback(OnRangeSeekBarListener callback) {
        this.callback = callback;
    }

    @Override
    public void onRangeInit(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
    }

    @Override
    public void onPurchase() {
    }

    /**
     * The value is a percentage of the duration; for example, with durationMs 60000 a value of 25
     * gives 15000 ms. Moving the start thumb also seeks the preview there, and moving the end
     * thumb only moves the stop point.
     */
    @Override
    public void onRangeSeek(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
        switch (thumb) {
            case 0:
                startMs = (int) (durationMs * value / 100L);
                if (!hasError)
                    binding.videoView.seekTo(startMs);
                break;
            case 1:
                endMs = (int) (durationMs * value / 100L);
                break;
        }

        updateSeekProgress(startMs);
        showTrimRange();
        selectedMs = endMs - startMs;
    }

    /**
     * Sets the container height to the dp_100 dimension and gives the frame strip left and right
     * margins equal to the first thumb's width.
     */
    public void adjustThumbMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.layout.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        binding.layout.requestLayout();
        int sidePaddings = binding.timeLineBar.getThumbs().get(0).getThumbWidth();
        layoutParams = (RelativeLayout.LayoutParams) binding.timeLineView.getLayoutParams();
        layoutParams.setMargins(sidePaddings, 0, sidePaddings, 0);
        binding.timeLineView.setLayoutParams(layoutParams);
    }

    @Override
    public void onRangeSeekStop(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
    }

    /**
     * Builds the output path from the saved videos folder, the source base name and its extension,
     * dot included; for example, clip.mp4 becomes <videos folder>/clip.mp4, made unique by
     * CommonUtils. onDurationProbed calls it again, and that result replaces this one. It also
     * sets maxDuration to the probed length rounded down to whole seconds.
     */
    public void prepareOutputFile() {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(this.duration);
        Log.e("seconds", "" + seconds);

        String outputDir = Preferences.getVideoPath(TrimmerActivity.this);
        String baseName = sourceFile.getName();
        String sourceFileExt = sourceFile.getAbsolutePath().substring(sourceFile.getAbsolutePath().lastIndexOf("."));

        try {
            // If the name has no dot, the exception is caught and baseName stays the full name.
            baseName = sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String outputFileName = outputDir + "/" + baseName + sourceFileExt;
        outputFile = new File(outputFileName);
        outputFile = CommonUtils.makeUniqueFile(outputFile);
        setMaxDuration((int) seconds);
    }

    /**
     * Dragging a thumb stops polling and pauses playback, so the position cannot run past a moving
     * end.
     */
    @Override
    public void onRangeSeekStart(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
        handler.removeMessages(ProgressHandler.SHOW_PROGRESS);
        if (!hasError) {
            binding.videoView.pause();
            binding.playButton.setVisibility(View.VISIBLE);
        }
    }

    // Runs "ffmpeg -i" on the source and reads the media info from its error stream.
    public void probeDuration() {
        // The ffmpeg binary path is put in front of these arguments inside the worker thread.
        commandArgs = new String[]{"-i", sourceFile.getPath()};

        try {
            // Starting the process and reading its output block, so both run on a new thread; the
            // results are applied on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String[] command = CommonUtils.concatArrays(new String[]{FFmpegBinary.getFFmpegPath(TrimmerActivity.this, null)}, commandArgs);

                    for (int i = 0; i < command.length; i++) {
                        Log.e("command ", "" + command[i]);
                    }
                    try {
                        ffmpegProcess = Runtime.getRuntime().exec(command);
                        VideoProperties.instance = null;
                        // Clearing the shared instance first makes the parse start fresh.
                        // ffmpeg given only "-i" and no output prints the stream info on its
                        // error stream, which is why that stream is parsed and not standard
                        // output. It is read here, off the UI thread; if exec fails, mediaInfo
                        // stays null and nothing below runs.
                        mediaInfo = CommonUtils.parseMediaInfo(ffmpegProcess.getErrorStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    TrimmerActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (mediaInfo != null) {
                                String givenString = mediaInfo.durationText;
                                // When the duration text is empty the activity shows a toast and closes without
                                // loading the video.
                                if (TextUtils.isEmpty(givenString)) {
                                    CommonUtils.showToast(TrimmerActivity.this, getResources().getString(R.string.convertion_is_fail));
                                    TrimmerActivity.this.finish();
                                } else {
                                    Log.e("givenString", "->" + givenString);
                                    try {

                                        // Parsing in GMT makes Date.getTime equal the length
                                        // itself; for example, a text of one minute thirty seconds
                                        // yields 90000 ms, with no local offset added.
                                        SimpleDateFormat inputFormat = new SimpleDateFormat(AppConstants.TIME_FORMAT);
                                        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

                                        try {
                                            Date date = inputFormat.parse(givenString);

                                            // If parsing fails, duration keeps its previous value,
                                            // initially 0.
                                            duration = date.getTime();
                                            System.out.println("Duration in milli :: " + duration);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // A non-positive length only shows a toast, and setup
                                        // still goes on with durationMs at 0.
                                        if (duration > 0) {
                                            durationMs = (int) duration;
                                            Log.e("mDuration", "" + durationMs);
                                        } else {
                                            CommonUtils.showToast(TrimmerActivity.this, getResources().getString(R.string.cut_Trim_video));
                                        }
                                        prepareOutputFile();
                                        // The Handler is created on the UI thread, so
                                        // onDurationProbed runs there 500 ms later.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onDurationProbed();
                                            }
                                        }, 500);

                                    } catch (final Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the output file must exist before setOutputPath reads it, and the video is
     * loaded before the range is applied. The source is loaded through a Uri parsed from the plain
     * path.
     */
    public void onDurationProbed() {
        prepareOutputFile();
        setCallback(TrimmerActivity.this);
        setOutputPath(outputFile.getPath());
        loadVideo(Uri.parse(sourceFile.getPath()));
        applyTrimRange();
        showTrimRange();
        showElapsedTime(0);
        showFileSize();
    }

    @Override
    public void onBackPressed() {
        // The frame strip's pending work is cancelled after the parent handles back.
        super.onBackPressed();

        BackgroundExecutor.clear("", true);
        UiThreadExecutor.clear("");
    }

    @Override
    public void onClick(View view) {
        // Both the cancel view and the done view are handled here, along with the premium view.
        switch (view.getId()) {

            case R.id.txtcancel:
                onBackPressed();
                break;
            case R.id.txtdone:

                try {
                    // A start under 1 ms is written as "00:00:00"; any other time is formatted by
                    // CommonUtils.
                    if (startMs < 1) {
                        startTime = "00:00:00";
                    } else {
                        startTime = CommonUtils.formatDurationMs(startMs);
                    }
                    endTime = CommonUtils.formatDurationMs(endMs);
                    Log.e("startTime", "" + startTime);
                    Log.e("endTime", "" + endTime);

                    // Cleared so repeated taps do not add arguments twice. -y lets ffmpeg
                    // overwrite the output, the range is given by -ss and -to, and the video is
                    // copied without re-encoding.
                    ffmpegArgs.clear();
                    ffmpegArgs.add("-y");
                    ffmpegArgs.add("-i");
                    ffmpegArgs.add(sourceFile.getPath());
                    ffmpegArgs.add("-ss");
                    ffmpegArgs.add(startTime);
                    ffmpegArgs.add("-to");
                    ffmpegArgs.add(endTime);
                    ffmpegArgs.add("-c:v");
                    ffmpegArgs.add("copy");
                    // Audio is copied only when the probe reported an audio codec.
                    if (!TextUtils.isEmpty(mediaInfo.audioCodec)) {
                        ffmpegArgs.add("-c:a");
                        ffmpegArgs.add("copy");
                    }
                    ffmpegArgs.add(outputFile.getPath());

                    commandArgs = new String[ffmpegArgs.size()];
                    for (int i = 0; i < ffmpegArgs.size(); i++) {
                        commandArgs[i] = ffmpegArgs.get(i).toString();
                    }
                    if (commandArgs.length==0)
                        return;

                    final TaskModel task = new TaskModel();
                    // Math.random() * 9000 is below 9000, so the id falls between 1000 and 9999.
                    task.videoid = ((int) (Math.random() * 9000) + 1000);
                    task.key_id = CommonUtils.generateUuid();
                    task.title = outputFile.getName();
                    task.command = commandArgs;
                    task.status = 1;
                    // The duration is stored as milliseconds in text form.
                    task.duration = "" + durationMs;
                    task.type = "video";
                    task.VideoSourcePath = sourceFile.getPath();
                    task.VideoDestinationPath = outputFile.getPath();
                    task.commandString = CommonUtils.joinWithSeparator(commandArgs);

                    // The task row is inserted off the UI thread, and only after it is saved does
                    // MainActivity start at position 1, clearing this task stack; the trim itself
                    // is not run here.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            taskDatabase.taskDao().insert(task);
                            TrimmerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("Saved", "Saved");
                                    Intent intent = new Intent(TrimmerActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("navigatePosition", 1);
                                    startActivity(intent);
                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_premium:
                // Opens the premium dialog with its title, message and the saved price.
                PremiumDialogFragment.show(TrimmerActivity.this,
                        getResources().getString(R.string.premium_dialog_needed),
                        getResources().getString(R.string.premium_dialog_needed_message),
                        1, 1,
                        Preferences.getPremiumPrice(TrimmerActivity.this));
                break;
        }
    }

    /**
     * Rewinds to the trim start so the next play begins there.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!hasError)
            binding.videoView.seekTo(startMs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupPlayer, which reads its views.
        binding = DataBindingUtil.setContentView(TrimmerActivity.this, R.layout.activity_trimmer_new);
        binding.txtDone.setOnClickListener(this);
        binding.txtCancel.setOnClickListener(this);
        binding.txtPremium.setOnClickListener(this);
        setupPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false leaves the error unhandled here; loadVideo later replaces this listener.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The player's reported duration replaces the probed one, and 300 ms later the range and
     * labels are rebuilt from it.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        binding.playButton.setVisibility(View.VISIBLE);
        durationMs = binding.videoView.getDuration();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyTrimRange();
                showTrimRange();
                showElapsedTime(0);
            }
        }, 300);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar runs from 0 to 100, a percentage of durationMs: 50 of 60000 ms gives 30000.
        // A dragged value is held within [startMs, endMs].
        int millis = (int) (durationMs * progress / 100L);
        // Only the shown time and bar follow a drag; the seek waits for onStopTrackingTouch.
        if (fromUser) {
            if (millis < startMs) {
                updateSeekProgress(startMs);
                millis = startMs;
            } else if (millis > endMs) {
                updateSeekProgress(endMs);
                millis = endMs;
            }


            showElapsedTime(millis);
        }
    }

    /**
     * Stops polling and pauses. The position is then sent to the first listener, which sets
     * needsSeekToStart if the position is already at or past endMs.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeMessages(ProgressHandler.SHOW_PROGRESS);
        if (!hasError) {
            binding.videoView.pause();
            binding.playButton.setVisibility(View.VISIBLE);
        }
        notifyProgress(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeMessages(ProgressHandler.SHOW_PROGRESS);
        // The bar's current value is used, and it may have been clamped to startMs or endMs during
        // the drag.
        int millis = (int) (durationMs * seekBar.getProgress() / 100L);
        if (!hasError) {
            binding.videoView.pause();
            binding.playButton.setVisibility(View.VISIBLE);
            binding.videoView.seekTo(millis);
        }

        showElapsedTime(millis);
        notifyProgress(false);
    }

    /**
     * SHOW_PROGRESS starts polling; each message reports the position to every listener and
     * schedules the next one after 10 ms while the view is playing, so polling ends on its own
     * once playback stops.
     */
    private class ProgressHandler extends Handler {
        static final int SHOW_PROGRESS = 2;

        @Override
        public void handleMessage(Message msg) {
            if (binding.videoView != null) {
                notifyProgress(true);
                if (binding.videoView.isPlaying()) {
                    sendEmptyMessageDelayed(0, 10);
                }
            }
        }
    }
}
