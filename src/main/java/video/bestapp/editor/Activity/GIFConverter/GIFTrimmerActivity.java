/*
 * Lets the user pick a time range of a local video on a two-thumb range bar, preview it in a
 * VideoView, and turn that range into a GIF with an ffmpeg binary started as a child process. On
 * creation, a background thread runs ffmpeg on the input to read its duration, and half a second
 * after the result reaches the UI thread onMetadataReady builds the output name, loads the preview
 * and sets the default range. During playback PlaybackHandler polls the player and passes
 * positions to the progress listeners, and onProgress pauses once endPos is reached. One button
 * extracts JPEG frames and opens the frame grid; the other builds a palette, then saves a
 * palette-based GIF command as a task in the database and opens the main screen.
 * prepareGifDirectory must run before either path, because it fills the time strings, frame rate
 * and output directory that the commands read, and every command is built in the shared ffmpegArgs
 * list and ffmpegCommand array.
 */
package video.bestapp.editor.Activity.GIFConverter;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;
import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.Video_Trimmer.interfaces.OnRangeSeekBarListener;
import video.bestapp.editor.Video_Trimmer.listeners.ProgressListener;
import video.bestapp.editor.Video_Trimmer.interfaces.PurchaseListener;
import video.bestapp.editor.Video_Trimmer.utils.BackgroundExecutor;
import video.bestapp.editor.Video_Trimmer.utils.UiThreadExecutor;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.Video_Trimmer.view.ThumbView;
import video.bestapp.editor.databinding.ActivityTrimmerGifBinding;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

/**
 * The activity is its own media-player, click, seek bar, progress and range listener, so playback,
 * the range bar and the two convert buttons all report back to this one object and share its
 * fields.
 */
public class GIFTrimmerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, ProgressListener, PurchaseListener, OnRangeSeekBarListener {

    /**
     * Input file name without its extension, set by prepareOutputFile and reused by
     * encodeWithPalette to name the GIF. It is static, so every instance of this activity shares
     * one value.
     */
    public static String fileName;
    private static final String TAG = GIFTrimmerActivity.class.getSimpleName();
    /**
     * Intent extra key whose String value is the path of the video to trim; initViews loads
     * nothing when the intent carries no extras at all.
     */
    public static String EXTRA_PATH = "path";
    private TaskDao taskDao;
    /**
     * Source video; the preview, the file-size label and every ffmpeg command read this path.
     */
    private File inputFile;
    /**
     * Unique file under the GIF output path that keeps the input's extension; it is only handed on
     * as the save path.
     */
    private File outputFile;
    private Uri videoUri;
    /**
     * Starts as the external storage root from setDefaultPath and is replaced by outputFile's path
     * in onMetadataReady.
     */
    private String savePath;
    /**
     * Longest default range in milliseconds. It stays 0 until prepareOutputFile calls
     * setMaxTrimLength(10), which makes it 10000.
     */
    private int maxTrimLength;
    /**
     * Receivers of playback positions; initViews puts this activity at index 0, and
     * notifyProgress(false) tells only that index.
     */
    private List<ProgressListener> progressListeners;
    private OnRangeSeekBarListener rangeListener;
    /**
     * Cached input size in bytes; 0 means updateFileSize has not read it yet.
     */
    private long fileLength;
    /**
     * Duration parsed from ffmpeg's probe output, in milliseconds.
     */
    long durationMs;
    private PlaybackHandler handler;
    private GestureDetector gestureDetector;
    ActivityTrimmerGifBinding binding;
    /**
     * Filled by prepareGifDirectory: the range bounds as time strings and the GIF output folder.
     */
    String startTimeText, endTimeText, outputDir;
    VideoConvertor converter;
    File gifDir;
    /**
     * Frames per second passed to ffmpeg's -r option, derived from the range length.
     */
    float frameRate;
    /**
     * Whole seconds of the range, passed to ffmpeg's -t option.
     */
    int durationSeconds;
    String palettePath;
    /**
     * ffmpeg arguments without the binary path. Each runner assigns it just before starting the
     * thread that prefixes the binary path and executes it.
     */
    String[] ffmpegCommand;
    /**
     * Most recently started ffmpeg process; the reading threads drain its stderr.
     */
    Process ffmpegProcess;
    /**
     * Null until showLoadingDialog runs; the ffmpeg completion callbacks dismiss it.
     */
    public Dialog loadingDialog;
    ImageView heart1, heart2, heart3, heart4, heart5, heart6, heart7;
    TextView bowlText;
    /**
     * Window coordinates of bowlText as {x, y}; every heart's start and end Y is measured from
     * index 1.
     */
    int[] bowlLocation;
    /**
     * All four values are milliseconds; startPos and endPos bound the selected range and playback
     * stays inside them.
     */
    private int videoDuration = 0, selectedLength = 0, startPos = 0, endPos = 0;
    private int screenHeight;
    /**
     * seekToStart makes the next tap-to-play jump back to startPos; onProgress sets it when
     * playback reaches endPos. While playbackFailed is true, calls on the VideoView are skipped.
     */
    private boolean seekToStart = true, playbackFailed = false;
    /**
     * A confirmed single tap on the video toggles between play and pause.
     */
    private final GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // After a preview failure taps still return true but change nothing.
            if (!playbackFailed) {
                if (binding.videoView.isPlaying()) {
                    binding.playButton.setVisibility(View.VISIBLE);
                    // Stops the position polling along with the player.
                    handler.removeMessages(MESSAGE_PLAY_BACK);
                    binding.videoView.pause();
                } else {
                    binding.playButton.setVisibility(View.GONE);
                    // Restarting after the range end rewinds to the range start once; later taps
                    // resume from the paused position.
                    if (seekToStart) {
                        seekToStart = false;
                        binding.videoView.seekTo(startPos);
                    }
                    // Starts the polling loop in PlaybackHandler, which keeps itself going while
                    // the video plays.
                    handler.sendEmptyMessage(MESSAGE_PLAY_BACK);
                    binding.videoView.start();
                }
            }
            return true;
        }
    };
    /**
     * Routes every touch on the video to gestureDetector and returns true so the VideoView
     * consumes all of them.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };
    /**
     * Reused argument builder; each command method clears it before adding its own arguments.
     */
    ArrayList<CharSequence> ffmpegArgs = new ArrayList<>();
    /**
     * Written by the probe thread, then read on the UI thread after runOnUiThread.
     */
    VideoProperties mediaInfo;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        converter = VideoConvertor.getInstance(this);
        // The binding must exist before initViews, which wires listeners onto its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trimmer_gif);
        taskDao = taskDatabase.taskDao();
        // Kept for showLoadingDialog, which scales the heart rise height from it.
        screenHeight = CommonUtils.getScreenHeight(GIFTrimmerActivity.this);
        initViews();
    }

    /**
     * Sends the player's current position to the progress listeners as milliseconds, duration and
     * whole percent, for example 15000 of 60000 gives 25.
     */
    private void notifyProgress(boolean toAll) {
        // A zero duration would divide by zero in the percent, and a failed player has no position
        // worth reporting.
        if (videoDuration == 0 || playbackFailed)
            return;

        int position = binding.videoView.getCurrentPosition();

        // When the flag is true, every registered listener is told. That includes this activity's
        // own onProgress, which pauses playback at endPos.
        if (toAll) {
            for (ProgressListener listener : progressListeners) {
                listener.onProgress(position, videoDuration, position * 100 / videoDuration);
            }
        } else {
            // Index 0 is this activity, so seek bar touches update the labels without going
            // through any other listener.
            progressListeners.get(0).onProgress(position, videoDuration, position * 100 / videoDuration);
        }
    }

    /**
     * Shows a position as formatted time followed by the localized seconds abbreviation.
     */
    private void updateTimeLabel(int value) {
        String label = getString(R.string.short_seconds);
        binding.textTime.setText(String.format("%s %s", formatTime(value), label));
    }

    /**
     * Splits milliseconds into clock fields; 3725000 gives "1:02:05" and 65000 gives "01:05",
     * since the hour only appears when non-zero.
     */
    private String formatTime(int value) {
        final int seconds = (value / 1000) % 60;
        final int minutes = (value / 60000) % 60;
        final int hours = value / 3600000;
        // A new Formatter each call, because a Formatter appends to its buffer and a reused one
        // would keep earlier text.
        final Formatter formatter = new Formatter();
        return (hours > 0) ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Converts a position to a 0–100 bar value; 15000 of 60000 gives 25. A zero duration leaves
     * the bar untouched.
     */
    private void updateProgressBar(int value) {
        if (videoDuration > 0) {
            int progressValue = value * 100 / videoDuration;
            binding.progressBar.setProgress(progressValue);
        }
    }

    private void initViews() {

        // Both convert buttons are wired here but stay hidden until prepareOutputFile shows them.
        binding.txtNormal.setOnClickListener(this);
        binding.txtAdvance.setOnClickListener(this);
        progressListeners = new ArrayList<>();
        // This activity is the first progress listener, so position updates from PlaybackHandler
        // reach onProgress.
        progressListeners.add(0, this);
        // Thumb drags arrive in onRangeSeek and onRangeSeekStop.
        binding.timeLineBar.addOnRangeSeekBarListener(this);

        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnCompletionListener(this);
        binding.videoView.setOnErrorListener(this);

        gestureDetector = new GestureDetector(this, tapListener);
        binding.videoView.setOnTouchListener(touchListener);
        // A placeholder save path that onMetadataReady later replaces.
        setDefaultPath(); //set default save path
        // Created on the UI thread, so the polling messages run on the main looper and may touch
        // views.
        handler = new PlaybackHandler();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            try {
                String path = extras.getString(EXTRA_PATH);
                inputFile = new File(path);
                if (inputFile != null) {
                    setTitle("" + inputFile.getName());
                }
                // The timeline strip gets a URI from the shared helper, while the preview player
                // later gets a plain parsed path.
                Uri uri = CommonUtils.getFileUri(inputFile, this);
                binding.timeLineView.setVideo(uri);
                // Runs before the duration is known because it only depends on layout sizes.
                adjustThumbPadding();

                binding.progressBar.setProgress(0);
                // The bar works in percent, matching the conversions in updateProgressBar and
                // onStopTrackingTouch.
                binding.progressBar.setMax(100);
                // Duration comes from ffmpeg rather than the player, and onMetadataReady waits for
                // it.
                probeDuration();
            } catch (Exception e) {
                e.printStackTrace();
                // The preview is marked failed so player calls are skipped, and the ffmpeg
                // duration probe is still attempted.
                playbackFailed = true;
                probeDuration();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity starts finishing before the dialog and executors are
        // cleaned up.
        super.onBackPressed();
        try {
            // loadingDialog is null when no conversion was started; the resulting exception is
            // caught and only printed.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BackgroundExecutor.clear("", true);
        UiThreadExecutor.clear("");
    }

    private void setDefaultPath() {
        // Root of external storage plus a separator, used until onMetadataReady sets the real
        // output path.
        this.savePath = Environment.getExternalStorageDirectory().getPath() + File.separator;
        Log.d(TAG, "Setting default path " + savePath);
    }

    /**
     * Sets the default range: when the video is at least maxTrimLength long, a window of that
     * length centred on the middle; with duration 60000 and max 10000, start is 25000 and end
     * 35000, so the thumbs go to 41 and 58 percent. Shorter videos select the whole length and the
     * thumbs are not moved.
     */
    private void resetRange() {
        // maxTrimLength must already be set by prepareOutputFile; at 0 every video takes this
        // branch with a zero-length window at the middle.
        if (videoDuration >= this.maxTrimLength) {
            startPos = videoDuration / 2 - maxTrimLength / 2;
            endPos = videoDuration / 2 + maxTrimLength / 2;
            int startPercent = (startPos * 100) / videoDuration;
            int endPercent = (endPos * 100) / videoDuration;
            binding.timeLineBar.setThumbValue(0, startPercent);
            binding.timeLineBar.setThumbValue(1, endPercent);
        } else {
            startPos = 0;
            endPos = videoDuration;
        }

        // The bar and the player both start at the range start, so the first play begins inside
        // the range.
        updateProgressBar(startPos);

        if (!this.playbackFailed) {
            binding.videoView.seekTo(startPos);
        }

        // Records the full duration here, while onRangeSeek later stores end minus start.
        this.selectedLength = videoDuration;

        // Redraws the range bar after its thumb values changed.
        binding.timeLineBar.refresh();
    }

    @Override
    public void onRangeInit(RangeSeekBarView rangeSeekBar, int index, float value) {
    }

    /**
     * Maps a thumb's percent to milliseconds; with duration 60000, thumb value 25 gives 15000.
     */
    @Override
    public void onRangeSeek(RangeSeekBarView rangeSeekBar, int index, float value) {
        switch (index) {
            case 0: {
                startPos = (int) ((videoDuration * value) / 100.0F);
                if (!this.playbackFailed)
                    binding.videoView.seekTo(startPos);
                break;
            }
            case 1: {
                endPos = (int) ((videoDuration * value) / 100.0F);

                break;
            }
        }
        // Both thumbs reset the progress bar to the range start and refresh the range label.
        updateProgressBar(startPos);
        updateRangeLabel();
        this.selectedLength = endPos - startPos;
    }

    @Override
    public void onRangeSeekStart(RangeSeekBarView rangeSeekBar, int index, float value) {
    }

    /**
     * Releasing a thumb stops playback and polling so play resumes from the new range.
     */
    @Override
    public void onRangeSeekStop(RangeSeekBarView rangeSeekBar, int index, float value) {
        handler.removeMessages(MESSAGE_PLAY_BACK);
        if (!playbackFailed) {
            binding.videoView.pause();
            binding.playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives positions from notifyProgress; reaching endPos pauses playback, otherwise the bar
     * and time label follow the player.
     */
    @Override
    public void onProgress(int position, int duration, float progress) {
        if (binding.videoView != null) {
            // Equal counts as reached, so playback never runs past the selected end.
            if (position >= this.endPos) {
                handler.removeMessages(MESSAGE_PLAY_BACK);
                if (!playbackFailed) {
                    binding.videoView.pause();
                    binding.playButton.setVisibility(View.VISIBLE);
                }
                // The next tap-to-play starts again at startPos instead of resuming at the end.
                seekToStart = true;
            } else {
                updateProgressBar(position);
                updateTimeLabel(position);
            }
        }
    }

    /**
     * Shows the range as two formatted times with the seconds abbreviation, for example
     * formatTime(15000) and formatTime(25000) give "00:15" and "00:25".
     */
    private void updateRangeLabel() {
        String labelText = getString(R.string.short_seconds);
        binding.textTimeSelection.setText(String.format("%s %s - %s %s", formatTime(startPos), labelText, formatTime(endPos), labelText));
    }

    /**
     * Points the preview at the given URI; preparation continues asynchronously in onPrepared.
     */
    public void loadVideo(Uri uri) {
        this.videoUri = uri;
        updateFileSize();
        try {
            binding.videoView.setVideoURI(videoUri);
            binding.videoView.requestFocus();
            // Replaces the activity's own onError with one that marks the preview failed and
            // returns true, so later player calls are skipped instead of acting on a broken
            // player.
            binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    playbackFailed = true;
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSavePath(String path) {
        this.savePath = path;
        Log.d(TAG, "Setting custom path " + savePath);
    }

    public void setRangeListener(final OnRangeSeekBarListener listener) {
        this.rangeListener = listener;
    }

    /**
     * Shows the input size once per activity, because the cached length stops later calls. Up to
     * 1000 KB it shows kilobytes; above that whole megabytes, so 5000000 bytes gives 4882 KB and
     * then 4 MB.
     */
    private void updateFileSize() {
        if (fileLength == 0) {
            fileLength = inputFile.length();
            long kb = fileLength / 1024;
            if (kb > 1000) {
                long mb = kb / 1024;
                binding.textSize.setText(String.format("%s %s", mb, getString(R.string.megabyte)));
            } else {
                binding.textSize.setText(String.format("%s %s", kb, getString(R.string.kilobyte)));
            }
        }
    }

    /**
     * Sets the thumbnail area's height and insets the timeline strip by the first thumb's width on
     * both sides, so the strip sits between the thumbs' outer edges.
     */
    public void adjustThumbPadding() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.layout.getLayoutParams();
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        binding.layout.requestLayout();
        ThumbView thumb = binding.timeLineBar.getThumbs().get(0);
        int thumbWidth = thumb.getThumbWidth();
        RelativeLayout.LayoutParams timeLineLayoutParams = (RelativeLayout.LayoutParams) binding.timeLineView.getLayoutParams();
        timeLineLayoutParams.setMargins(thumbWidth, 0, thumbWidth, 0);
        binding.timeLineView.setLayoutParams(timeLineLayoutParams);
    }

    /**
     * Stores the limit in milliseconds: 10 becomes 10000.
     */
    public void setMaxTrimLength(int seconds) {
        this.maxTrimLength = seconds * 1000;
    }

    /**
     * Runs once the duration is known: shows the convert buttons, names the output after the input
     * and sets the default range length.
     */
    public void prepareOutputFile() {

        binding.txtNormal.setVisibility(View.VISIBLE);
        binding.txtAdvance.setVisibility(View.VISIBLE);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs);
        Log.e("seconds", "" + seconds);

        String outputPath = Preferences.getGifPath(GIFTrimmerActivity.this);
        fileName = inputFile.getName();
        // The extension keeps its dot: "/sdcard/clip.mp4" gives ".mp4", and the next step turns
        // the name into "clip".
        String extension = inputFile.getName().contains(".") ? inputFile.getAbsolutePath().substring(inputFile.getAbsolutePath().lastIndexOf(".")) : "";
        // If the file name has no dot, extension is empty, and the exception below is caught so
        // fileName keeps the whole name.
        try {
            fileName = inputFile.getName().substring(0, inputFile.getName().lastIndexOf("."));
        } catch (Exception e) {
            e.printStackTrace();
        }
        outputFile = new File(outputPath + "/" + fileName + extension);
        // The shared helper turns the name into one not already taken.
        outputFile = CommonUtils.makeUniqueFile(outputFile);

        // Must run before resetRange in onMetadataReady, which reads maxTrimLength.
        setMaxTrimLength(10);

    }

    /**
     * Labels the timeline marks at one third, two thirds and the full duration; 90000 ms gives
     * marks at 30000, 60000 and 90000. Each label is prefixed with a colon.
     */
    public void setThumbLabels(int duration) {
        if (duration > 0) {
            int firstValue = duration / 3;
            int centerValue1 = firstValue;
            int centerValue2 = firstValue * 2;
            try {
                // For durations under 3 ms the thirds are 0 and those labels keep their previous
                // text.
                if (centerValue1 > 0) {
                    String secondThumbTime = CommonUtils.formatMillisCompact(centerValue1);
                    binding.trimDot.duration2Text.setText(":" + secondThumbTime);
                }
                if (centerValue2 > 0) {
                    String thirdThumbTime = CommonUtils.formatMillisCompact(centerValue2);
                    binding.trimDot.duration3Text.setText(":" + thirdThumbTime);
                }
                if (duration > 0) {
                    String fourthThumbTime = CommonUtils.formatMillisCompact(duration);
                    binding.trimDot.duration4Text.setText(":" + fourthThumbTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Prepares shared state for both conversions: ffmpeg time strings for the range, the frame
     * rate and a freshly emptied GIF folder under the GIF output path.
     */
    public void prepareGifDirectory() {
        // Positions below 1 ms use a fixed zero time string instead of formatting the start.
        if (startPos < 1) {
            startTimeText = "00:00:00";
        } else {
            startTimeText = CommonUtils.formatDurationMs(startPos);
        }
        endTimeText = CommonUtils.formatDurationMs(endPos);

        // Integer division happens before the float conversion, so a 5500 ms range gives 5.0
        // seconds, durationSeconds 5 and a frame rate of 20.
        float totalSeconds = (endPos - startPos) / 1000;
        Log.e("Total Seconds", "" + totalSeconds);
        durationSeconds = (int) totalSeconds;
        // Frame rate chosen so that about 100 frames cover the selection
        frameRate = 1f / (totalSeconds / 100f);
        Log.e("finalFramerate", "" + frameRate);
        outputDir = Preferences.getGifPath(GIFTrimmerActivity.this);
        gifDir = new File(outputDir + "/GIF");
        // Deleting the folder first removes frames or a palette left by an earlier run.
        if (gifDir.exists()) {
            CommonUtils.deleteRecursively(gifDir);
        }
        if (gifDir.mkdirs()) {
            // Directory created
        }
    }

    /**
     * Extracts the range as numbered JPEG frames into the GIF folder on a background thread, then
     * opens the frame grid.
     */
    public void runFrameExtraction() {
        // The %05d pattern makes ffmpeg number frames with five digits: output_00001.jpg,
        // output_00002.jpg and so on.
        final String outputSequence = gifDir.getPath() + "/output_%05d.jpg";
        ffmpegArgs.clear();
        // -ss and -to both come after -i, so both are positions on the input's timeline and the
        // frames cover start..end.
        ffmpegArgs.add("-y");
        ffmpegArgs.add("-i");

        ffmpegArgs.add(inputFile.getPath());
        // Both options sit after -i and before the output, so ffmpeg decodes from the start and
        // drops frames outside the range.
        ffmpegArgs.add("-ss");
        ffmpegArgs.add(startTimeText);
        ffmpegArgs.add("-to");
        ffmpegArgs.add(endTimeText);
        ffmpegArgs.add("-filter_complex");
        // Width 320 pixels; -1 lets ffmpeg pick the height that keeps the aspect ratio.
        ffmpegArgs.add("scale=320:-1");
        ffmpegArgs.add("-r");
        // The frame rate as text, for example "20.0".
        ffmpegArgs.add(frameRate + "");
        ffmpegArgs.add(outputSequence);

        // Runtime.exec needs a String array, so the CharSequence list is copied into
        // ffmpegCommand.
        ffmpegCommand = new String[ffmpegArgs.size()];
        for (int i = 0; i < ffmpegArgs.size(); i++) {
            ffmpegCommand[i] = ffmpegArgs.get(i).toString();
        }
        try {
            // ffmpeg runs for the whole range, so the blocking process and its output reading stay
            // off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ffmpegPath = FFmpegBinary.getFFmpegPath(GIFTrimmerActivity.this, null);
                    // The binary path must come first so exec runs ffmpeg with the built
                    // arguments.
                    String[] fullCommand = CommonUtils.concatArrays(new String[]{ffmpegPath}, ffmpegCommand);
                    for (int index = 0; index < fullCommand.length; index++) {
                        Log.e("command ", "" + fullCommand[index]);
                    }
                    try {

                        //Executes command using Java's Runtime
                        ffmpegProcess = Runtime.getRuntime().exec(fullCommand);

                        //Handle all LOGs
                        BufferedReader reader = new BufferedReader(new InputStreamReader(ffmpegProcess.getErrorStream()));
                        String line = "";
                        // ffmpeg logs to stderr; reading it until end of stream logs each line and
                        // keeps this thread waiting until ffmpeg closes the stream, normally when
                        // it exits.
                        while ((line = reader.readLine()) != null) {
                            Log.e("Progress Update-> ", "" + line);
                        }

                    } catch (IOException e) {
                        // A failed start is only printed, and the code below still dismisses the
                        // dialog and opens the grid.
                        e.printStackTrace();
                    }
                    // Dialog dismissal and starting an activity must run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // The grid is started with no extras.
                            Intent intent = new Intent(GIFTrimmerActivity.this, GIFGridView.class);

                            startActivity(intent);
                        }
                    });
                }

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First pass of the palette conversion: writes a palette image for the range into a freshly
     * emptied GIF folder, then hands over to encodeWithPalette on the UI thread.
     */
    public void runPaletteGeneration() {
        File gifPaletteDir = new File(outputDir + "/GIF");
        // This second deletion also removes anything written after prepareGifDirectory, such as
        // extracted frames.
        if (gifPaletteDir.exists()) {
            CommonUtils.deleteRecursively(gifPaletteDir);
        }
        if (gifPaletteDir.mkdirs()) {
            // Directory created
        }

        palettePath = gifPaletteDir + "/palette.png";
        ffmpegArgs.clear();
        ffmpegArgs.add("-y");
        // Here -ss and -t come before -i, so ffmpeg seeks the input and reads durationSeconds
        // whole seconds; a 2500–7900 ms range reads 5 seconds from the start time.
        ffmpegArgs.add("-ss");
        ffmpegArgs.add(startTimeText);
        ffmpegArgs.add("-t");
        ffmpegArgs.add(durationSeconds + "");
        ffmpegArgs.add("-i");

        ffmpegArgs.add(inputFile.getPath());
        ffmpegArgs.add("-filter_complex");
        // Scales with the lanczos filter to 320 wide, then palettegen reduces the whole range to a
        // single palette image.
        ffmpegArgs.add("scale=320:-1:flags=lanczos,palettegen");
        ffmpegArgs.add("-r");
        ffmpegArgs.add(frameRate + "");
        ffmpegArgs.add(palettePath);

        // Overwrites the shared ffmpegCommand right before the thread that reads it starts.
        ffmpegCommand = new String[ffmpegArgs.size()];
        for (int i = 0; i < ffmpegArgs.size(); i++) {
            ffmpegCommand[i] = ffmpegArgs.get(i).toString();
        }
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ffmpegPath = FFmpegBinary.getFFmpegPath(GIFTrimmerActivity.this, null);
                    String[] fullCommand = CommonUtils.concatArrays(new String[]{ffmpegPath}, ffmpegCommand);
                    for (int index = 0; index < fullCommand.length; index++) {
                        Log.e("command ", "" + fullCommand[index]);
                    }
                    try {

                        //Executes command using Java's Runtime
                        ffmpegProcess = Runtime.getRuntime().exec(fullCommand);

                        //Handle all LOGs
                        BufferedReader reader = new BufferedReader(new InputStreamReader(ffmpegProcess.getErrorStream()));
                        String line = "";
                        // Draining stderr until end of stream keeps this thread waiting for the
                        // palette pass to finish before the second pass is set up.
                        while ((line = reader.readLine()) != null) {
                            Log.e("Progress Update-> ", "" + line);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // Runs only after the palette process has ended, because the second
                            // command reads palette.png.
                            encodeWithPalette();
                        }
                    });
                }

            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the second pass, which applies the palette, but does not run it: it saves the command
     * as a task in the database and opens the main screen.
     */
    public void encodeWithPalette() {
        // Named after the input in the GIF output folder, for example "clip.gif", made unique by
        // the shared helper.
        String outputPath = outputDir + "/" + fileName + ".gif";
        File gifFile = new File(outputPath);
        gifFile = CommonUtils.makeUniqueFile(gifFile);

        ffmpegArgs.clear();
        ffmpegArgs.add("-y");
        ffmpegArgs.add("-ss");
        ffmpegArgs.add(startTimeText);
        ffmpegArgs.add("-t");
        ffmpegArgs.add(durationSeconds + "");
        ffmpegArgs.add("-i");

        ffmpegArgs.add(inputFile.getPath());
        // Input 0 is the video range and input 1 is the palette image from the first pass.
        ffmpegArgs.add("-i");
        ffmpegArgs.add(palettePath);
        ffmpegArgs.add("-filter_complex");
        // The video is scaled and labelled [x], then paletteuse maps it onto input 1's colours.
        ffmpegArgs.add("scale=320:-1:flags=lanczos[x]; [x][1:v] paletteuse");
        ffmpegArgs.add(gifFile.getPath());

        ffmpegCommand = new String[ffmpegArgs.size()];
        for (int i = 0; i < ffmpegArgs.size(); i++) {
            ffmpegCommand[i] = ffmpegArgs.get(i).toString();
        }

        TaskModel task = new TaskModel();
        // Math.random() times 9000 truncates to 0 through 8999, so the id is a four-digit number
        // from 1000 to 9999.
        task.videoid = (int) (Math.random() * 9000) + 1000;
        task.key_id = CommonUtils.generateUuid();
        task.VideoDestinationPath = gifFile.getPath();
        // The task keeps both the argument array and, below, the same arguments joined into one
        // string.
        task.command = ffmpegCommand;
        task.status = 1;
        task.statusMessage = "";
        task.title = gifFile.getName();
        task.type = "video";
        task.VideoSourcePath = inputFile.getPath();
        task.commandString = CommonUtils.joinWithSeparator(ffmpegCommand);

        // The insert runs on a background thread and the navigation waits for it, so the task
        // exists before the main screen opens.
        new Thread(() -> {
            taskDao.insert(task);
            runOnUiThread(() -> {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                // CLEAR_TASK with NEW_TASK makes the main activity the only one in a fresh task,
                // closing this screen and the ones below it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Extra read by the main activity to choose which page to show.
                intent.putExtra("navigatePosition", 1);
                startActivity(intent);
            });
        }).start();


    }

    /**
     * Runs ffmpeg with only an input and no output, which makes it print the file's details to
     * stderr and exit; the parsed duration then drives onMetadataReady.
     */
    public void probeDuration() {
        ffmpegCommand = new String[]{"-i", inputFile.getPath()};
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String ffmpegPath = FFmpegBinary.getFFmpegPath(GIFTrimmerActivity.this, null);
                    String[] fullCommand = CommonUtils.concatArrays(new String[]{ffmpegPath}, ffmpegCommand);
                    for (int index = 0; index < fullCommand.length; index++) {
                        Log.e("command ", "" + fullCommand[index]);
                    }
                    try {
                        // The shared helper reads the duration text from the process's stderr.
                        ffmpegProcess = Runtime.getRuntime().exec(fullCommand);
                        // The output is read here, off the UI thread. If exec fails, mediaInfo
                        // stays null and nothing below runs.
                        mediaInfo = CommonUtils.parseMediaInfo(ffmpegProcess.getErrorStream());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // With no media info, onMetadataReady is never scheduled and the
                            // screen stays without a range.
                            if (mediaInfo != null) {

                                String givenString = mediaInfo.durationText;
                                Log.e("givenString", "->" + givenString);
                                // Parsed in GMT, so the Date's time in milliseconds equals the
                                // duration with no zone offset. ffmpeg prints hundredths and S
                                // counts milliseconds, so a 0 is appended: "00:01:05.50" gives 65500.
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.S");

                                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));


                                try {
                                    Date date = sdf.parse(givenString + "0");
                                    durationMs = date.getTime(); //milliseconds
                                    System.out.println("Duration in milli :: " + durationMs);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // A zero or unparsable duration only shows a toast;
                                // onMetadataReady is still scheduled below.
                                if (durationMs > 0) {
                                    videoDuration = (int) durationMs;
                                    Log.e("mDuration", "" + videoDuration);
                                } else {
                                    CommonUtils.showToast(GIFTrimmerActivity.this, getResources().getString(R.string.cut_Trim_video));
                                }

                                // onMetadataReady runs 500 ms after the duration arrives.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onMetadataReady();
                                    }
                                }, 500);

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
     * Order matters: prepareOutputFile sets maxTrimLength and outputFile, which setSavePath and
     * resetRange read. onPrepared later repeats the range reset with the player's own duration.
     */
    public void onMetadataReady() {
        prepareOutputFile();
        setRangeListener(this);
        setSavePath(outputFile.getPath());
        // The preview gets a plain parsed path rather than the helper URI used for the timeline.
        loadVideo(Uri.parse(inputFile.getPath()));
        resetRange();
        updateRangeLabel();
        updateTimeLabel(0);
        updateFileSize();
        setThumbLabels(videoDuration);
    }

    /**
     * Shows a non-cancelable dialog with a looping animation of hearts rising from a bowl, which
     * the conversion callbacks dismiss.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(GIFTrimmerActivity.this);
        loadingDialog.setContentView(R.layout.dialoganimation);
        // A transparent window background, so only the layout's drawn content shows.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(true);

        loadingDialog.show();
        heart1 = (ImageView) loadingDialog.findViewById(R.id.imgheart1);
        heart5 = (ImageView) loadingDialog.findViewById(R.id.imgheart11);
        heart2 = (ImageView) loadingDialog.findViewById(R.id.imgheart2);
        heart4 = (ImageView) loadingDialog.findViewById(R.id.imgheart21);
        heart3 = (ImageView) loadingDialog.findViewById(R.id.imgheart3);
        heart7 = (ImageView) loadingDialog.findViewById(R.id.imgheart31);
        heart6 = (ImageView) loadingDialog.findViewById(R.id.imgheart4);
        bowlText = (TextView) loadingDialog.findViewById(R.id.imgbowl);
        // Replaces the field's default of 300 with a quarter of screenHeight, so the rise height
        // scales with the screen.
        bowlOffset = screenHeight * 25 / 100;
        // The bowl's window position is only known after layout, so positioning waits for the
        // first global layout pass.
        heart1.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed straight away so the hearts are positioned only once, not on
                        // every later layout.
                        heart1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bowlLocation = new int[2];
                        bowlText.getLocationInWindow(bowlLocation);
                        // Each heart starts heartStartOffset pixels above the bowl's top edge,
                        // fully opaque.
                        heart1.setY(bowlLocation[1] - heartStartOffset);
                        heart1.setAlpha(1);
                        heart1.requestLayout();
                        heart2.setY(bowlLocation[1] - heartStartOffset);
                        heart2.setAlpha(1);
                        heart2.requestLayout();
                        heart3.setY(bowlLocation[1] - heartStartOffset);
                        heart3.setAlpha(1);
                        heart3.requestLayout();
                        heart4.setY(bowlLocation[1] - heartStartOffset);
                        heart4.setAlpha(1);
                        heart4.requestLayout();
                        heart5.setY(bowlLocation[1] - heartStartOffset);
                        heart5.setAlpha(1);
                        heart5.requestLayout();
                        heart6.setY(bowlLocation[1] - heartStartOffset);
                        heart6.setAlpha(1);
                        heart6.requestLayout();
                        heart7.setY(bowlLocation[1] - heartStartOffset);
                        heart7.setAlpha(1);
                        heart7.requestLayout();
                        // The first batch starts 1 second after the hearts are placed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateHeartBatchOne();
                            }
                        }, 1000);

                    }
                });

    }

    /**
     * Rise time in milliseconds for every heart.
     */
    int animDuration = 2000;
    /**
     * Fade-out time in milliseconds after each rise.
     */
    int fadeDuration = 500;
    /**
     * Pixels above the bowl where each heart starts and returns to after fading.
     */
    int heartStartOffset = 10;
    /**
     * Pixels a heart rises for the tall rises.
     */
    int bowlOffset = 300;
    /**
     * Shorter rise in pixels, used by heart4 and heart7.
     */
    int heartSmallOffset = 150;

    /**
     * Starts one cycle of the loading animation: heart1 rises now, batch two follows at 1 second
     * and batch three at 3 seconds.
     */
    public void animateHeartBatchOne() {
        heart1.clearAnimation();
        // Each rise moves bowlOffset pixels above the bowl and fades to 0.3 over 2000 ms, slowing
        // down near the top.
        heart1.animate().alpha(0.3f).y(bowlLocation[1] - bowlOffset)
                .setDuration(animDuration)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        heart1.clearAnimation();
                        // After the rise the heart fades to fully transparent over 500 ms.
                        heart1.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Back at the start position and fully opaque, ready for the next
                                // cycle.
                                heart1.setY(bowlLocation[1] - heartStartOffset);
                                heart1.setAlpha(1);
                                heart1.requestLayout();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });


        // Batch two starts 1 second into the cycle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateHeartBatchTwo();
            }
        }, 1000);

        // Batch three starts 3 seconds into the cycle; its last step starts this method again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateHeartBatchThree();
            }
        }, 3000);

    }


    /**
     * Second step of the cycle: heart2 rises now, heart3 300 ms later and heart4 1 second later
     * with the shorter rise.
     */
    public void animateHeartBatchTwo() {
        heart2.clearAnimation();
        heart2.animate().alpha(0.3f).y(bowlLocation[1] - bowlOffset)
                .setDuration(animDuration)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        heart2.clearAnimation();
                        heart2.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                heart2.setY(bowlLocation[1] - heartStartOffset);
                                heart2.setAlpha(1);
                                heart2.requestLayout();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
        // heart3 starts 300 ms after heart2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                heart3.clearAnimation();
                heart3.animate().alpha(0.3f).y(bowlLocation[1] - bowlOffset)
                        .setDuration(animDuration)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                heart3.clearAnimation();
                                heart3.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        heart3.setY(bowlLocation[1] - heartStartOffset);
                                        heart3.setAlpha(1);
                                        heart3.requestLayout();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
            }
        }, 300);

        // heart4 starts 1 second after heart2 and only rises heartSmallOffset pixels.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                heart4.clearAnimation();
                heart4.animate().alpha(0.3f).y(bowlLocation[1] - heartSmallOffset)
                        .setDuration(animDuration)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                heart4.clearAnimation();
                                heart4.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        heart4.setY(bowlLocation[1] - heartStartOffset);
                                        heart4.setAlpha(1);
                                        heart4.requestLayout();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
            }
        }, 1000);
    }

    /**
     * Third step of the cycle: heart6 rises now, heart3 500 ms later and heart7 1500 ms later with
     * the shorter rise.
     */
    public void animateHeartBatchThree() {


        heart6.clearAnimation();
        heart6.animate().alpha(0.3f).y(bowlLocation[1] - bowlOffset)
                .setDuration(animDuration)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        heart6.clearAnimation();
                        heart6.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                heart6.setY(bowlLocation[1] - heartStartOffset);
                                heart6.setAlpha(1);
                                heart6.requestLayout();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        // When heart6's rise ends, 2000 ms after this batch began, the cycle
                        // restarts at batch one, so a full cycle lasts 5 seconds.
                        animateHeartBatchOne();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
        // heart3 rises again here, 500 ms after heart6.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                heart3.clearAnimation();
                heart3.animate().alpha(0.3f).y(bowlLocation[1] - bowlOffset)
                        .setDuration(animDuration)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                heart3.clearAnimation();
                                heart3.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        heart3.setY(bowlLocation[1] - heartStartOffset);
                                        heart3.setAlpha(1);
                                        heart3.requestLayout();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
            }
        }, 500);

        // heart7 starts 1500 ms after heart6 and only rises heartSmallOffset pixels.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                heart7.clearAnimation();
                heart7.animate().alpha(0.3f).y(bowlLocation[1] - heartSmallOffset)
                        .setDuration(animDuration)
                        .setInterpolator(new LinearOutSlowInInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                heart7.clearAnimation();
                                heart7.animate().alpha(0f).setDuration(fadeDuration).setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        heart7.setY(bowlLocation[1] - heartStartOffset);
                                        heart7.setAlpha(1);
                                        heart7.requestLayout();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
            }
        }, 1500);


    }


    /**
     * Both buttons show the dialog first, because each conversion dismisses it when done, and call
     * prepareGifDirectory before building commands that read its fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Frame-extraction path: JPEG frames, then the grid screen.
            case R.id.txtadvance:
                showLoadingDialog();
                prepareGifDirectory();
                runFrameExtraction();
                break;
            // Palette path: palette pass, then a saved GIF task.
            case R.id.txtnormal:
                showLoadingDialog();
                prepareGifDirectory();
                runPaletteGeneration();
                break;
        }
    }

    /**
     * After the video ends it rewinds to startPos, the start of the range.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!playbackFailed) {
            binding.videoView.seekTo(startPos);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returns false, meaning the error is not handled here; loadVideo replaces this listener
        // once a video is loaded.
        return false;
    }

    /**
     * Once the player is ready, the play button is shown and videoDuration switches to the
     * player's own duration.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        binding.playButton.setVisibility(View.VISIBLE);
        videoDuration = binding.videoView.getDuration();
        // The range reset waits 300 ms before resetting the range and labels with that duration.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetRange();
                updateRangeLabel();
                updateTimeLabel(0);
            }
        }, 300);
    }

    /**
     * Converts the bar's percent to milliseconds; with duration 60000, 50 gives 30000. A user drag
     * outside the range moves the bar back to the nearer edge and the label shows that edge.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int newPosition = (int) ((videoDuration * progress) / 100L);
        if (fromUser) {
            if (newPosition < startPos) {
                updateProgressBar(startPos);
                newPosition = startPos;
            } else if (newPosition > endPos) {
                updateProgressBar(endPos);
                newPosition = endPos;
            }
            updateTimeLabel(newPosition);
        }
    }

    /**
     * Dragging the bar stops playback and polling, then reports the current position.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeMessages(MESSAGE_PLAY_BACK);
        if (!playbackFailed) {
            binding.videoView.pause();
            binding.playButton.setVisibility(View.VISIBLE);
        }
        notifyProgress(false);
    }

    /**
     * On release the player pauses and jumps to the bar's position; with duration 60000 and
     * progress 50 it seeks to 30000.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeMessages(MESSAGE_PLAY_BACK);
        int seekValue = (int) ((videoDuration * seekBar.getProgress()) / 100L);
        if (!playbackFailed) {
            binding.videoView.pause();
            binding.playButton.setVisibility(View.VISIBLE);
            binding.videoView.seekTo(seekValue);
        }
        updateTimeLabel(seekValue);
        notifyProgress(false);
    }

    /**
     * Message code used to start the polling and to remove pending messages of that code.
     */
    private static final int MESSAGE_PLAY_BACK = 2;

    /**
     * Polls playback on the UI thread: each message reports the current position to all listeners.
     */
    private class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (binding.videoView != null) {
                notifyProgress(true);
                if (binding.videoView.isPlaying()) {
                    // Reposts an empty message 10 ms later while the video plays; handleMessage
                    // ignores msg.what, so the repost polls again, and polling stops once the
                    // player is paused.
                    sendEmptyMessageDelayed(0, 10);
                }
            }
        }
    }
}
