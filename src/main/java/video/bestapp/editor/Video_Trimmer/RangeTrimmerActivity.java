/*
 * Holds the state every range screen shares and runs it in a fixed order. setupRange wires the
 * views and starts a background probe. onProbeResult then sets durationMs and endMs and calls the
 * subclass's onProbed. Only after that do clicks play or queue, because each action checks
 * durationMs > 0. Thumb drags turn percentages into startMs and endMs, and the tick polls the
 * player every 50 ms to update the time text and stop at endMs. Done builds a TaskModel from
 * outputFile and buildCommand, inserts it off the main thread, then restarts MainActivity with
 * navigatePosition 1.
 */
package video.bestapp.editor.Video_Trimmer;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lorlario.videoconvertor.lib.FFmpegBinary;
import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.interfaces.OnRangeSeekBarListener;
import video.bestapp.editor.Video_Trimmer.view.RangeSeekBarView;
import video.bestapp.editor.Video_Trimmer.view.TimeLineView;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

/**
 * What Slow_Fast_Video, ReverseTrimmerActivity and AudioTrimmerActivity share: the "path" extra
 * probed with "ffmpeg -i" (a file that doesn't probe shows convertion_is_fail and closes), the
 * range bar's thumbs as startMs and endMs, playback held inside that range, the speed labels,
 * and Done queueing the screen's command into Room before the task queue opens. Playback goes
 * through videoView unless a screen overrides the player methods.
 */
public abstract class RangeTrimmerActivity extends BaseActivity implements OnRangeSeekBarListener, View.OnClickListener {
    /** The speeds of the labels handed to setupSpeeds, in their order. */
    private static final float[] SPEEDS = {0.25f, 0.5f, 0.75f, 1, 2, 3, 4};
    protected File sourceFile;
    protected VideoProperties mediaInfo;
    /**
     * All three are in ms. durationMs stays 0 until a probe succeeds, and the click and drag
     * guards test exactly that. startMs begins at 0, and endMs is set to durationMs after the
     * probe.
     */
    protected int durationMs, startMs, endMs;
    /**
     * One of the SPEEDS values, set by a label tap; 1 means no re-timing.
     */
    protected float speed = 1;
    /**
     * Written to the task's type; a subclass sets its own.
     */
    protected String mediaType = "video";
    /**
     * Used only by the default player methods, so a screen that overrides all of them need not set
     * it.
     */
    protected VideoView videoView;
    private View surface, playButton, done, cancel;
    private TextView selectionText, timeText, speedText;
    /**
     * Empty until setupSpeeds, so on a screen without labels onClick's speed loop matches nothing.
     */
    private TextView[] speedLabels = {};
    private final Handler handler = new Handler();
    /**
     * Runs on the main thread while playing; play() always removes it before posting again, so at
     * most one polling chain is scheduled.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reaching the end thumb pauses; the next play starts again from the start thumb.
            int position = position();
            if (position >= endMs) {
                play(false);
            } else {
                showPosition(position);
                handler.postDelayed(this, 50);
            }
        }
    };

    /** The command for the selected range, writing to output. */
    protected abstract String[] buildCommand(File output);

    /** The probe found the duration: the screen loads its player. */
    protected abstract void onProbed();

    /** A tap on surface or playButton plays or pauses; done queues, cancel goes back. */
    protected void setupRange(RangeSeekBarView bar, View surface, View playButton, TextView selectionText,
                              TextView timeText, TextView sizeText, View done, View cancel) {
        // The path extra must be present; new File with a null path throws.
        sourceFile = new File(getIntent().getStringExtra(TrimmerActivity.PATH_EXTRA));
        setTitle(sourceFile.getName());
        this.surface = surface;
        this.playButton = playButton;
        this.selectionText = selectionText;
        this.timeText = timeText;
        this.done = done;
        this.cancel = cancel;
        // One listener for all four views; onClick tells them apart by identity.
        for (View view : new View[]{surface, playButton, done, cancel}) {
            view.setOnClickListener(this);
        }
        bar.addOnRangeSeekBarListener(this);
        sizeText.setText(CommonUtils.formatFileSize(sourceFile.length()));
        // The probe runs on its own thread because exec and reading its output block. Any
        // exception leaves info null, which the main thread treats as a failed probe.
        new Thread(() -> {
            VideoProperties info = null;
            try {
                // Given only an input and no output, ffmpeg prints the stream details on stderr,
                // which is why the error stream is parsed.
                Process process = Runtime.getRuntime().exec(new String[]{FFmpegBinary.getFFmpegPath(this, null), "-i", sourceFile.getPath()});
                VideoProperties.instance = null;
                info = CommonUtils.parseMediaInfo(process.getErrorStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A final copy, so the main-thread lambda can capture it.
            final VideoProperties probed = info;
            runOnUiThread(() -> onProbeResult(probed));
        }).start();
    }

    private void onProbeResult(VideoProperties info) {
        // A null result or an unparsable duration gives 0 and closes the screen, so no player is
        // ever loaded without a positive duration.
        durationMs = info == null ? 0 : (int) parseDuration(info.durationText);
        if (durationMs <= 0) {
            CommonUtils.showToast(this, getString(R.string.convertion_is_fail));
            finish();
            return;
        }
        mediaInfo = info;
        // The range starts as the whole file, matching the thumbs' starting values of 0 and 100.
        endMs = durationMs;
        showRange();
        showPosition(0);
        // Called last, so the subclass sees durationMs, endMs and mediaInfo already set.
        onProbed();
    }

    /** ffmpeg's "HH:mm:ss.xx" in ms, e.g. "00:01:02.50" gives 62500; 0 when it doesn't parse. */
    private static long parseDuration(String text) {
        try {
            String[] parts = text.trim().split(":");
            // Text with fewer than three fields throws inside the try and gives 0; the cast to
            // long drops any fraction of a ms.
            return (long) ((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The video in videoView and its frames in strip, inset by a thumb width on each side as in TrimmerActivity. */
    protected void loadVideo(TimeLineView strip, RangeSeekBarView bar) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) strip.getLayoutParams();
        // Both margins equal the thumb width, so each frame lines up with RangeSeekBarView's
        // lineX, which spreads 0 to 100% between the same insets.
        params.leftMargin = params.rightMargin = bar.getThumbs().get(0).getThumbWidth();
        strip.setLayoutParams(params);
        strip.setVideo(Uri.fromFile(sourceFile));
        // At the end of the video the play state resets and the play button shows again.
        videoView.setOnCompletionListener(mediaPlayer -> play(false));
        videoView.setVideoPath(sourceFile.getPath());
    }

    /** The labels 0.25x, 0.5x, 0.75x, 1x, 2x, 3x, 4x in that order; a tap shows its speed in speedText. */
    protected void setupSpeeds(TextView speedText, TextView... labels) {
        this.speedText = speedText;
        // At most seven labels may be passed, or onClick indexes past SPEEDS.
        speedLabels = labels;
        for (TextView label : labels) {
            label.setOnClickListener(this);
        }
    }

    /** atempo takes 0.5 to 2 a filter, so 4x is chained as atempo=2.0,atempo=2.0 and 0.25x as atempo=0.5,atempo=0.5. */
    public static String atempo(float speed) {
        StringBuilder chain = new StringBuilder();
        // Halving while above 2 and doubling while below 0.5 leaves a remainder in range. For 3,
        // one atempo=2.0 is appended and 1.5 remains, giving atempo=2.0,atempo=1.5. For 0.75, both
        // loops are skipped, giving atempo=0.75.
        for (; speed > 2; speed /= 2) chain.append("atempo=2.0,");
        for (; speed < 0.5f; speed *= 2) chain.append("atempo=0.5,");
        return chain.append("atempo=").append(speed).toString();
    }

    /** "-y -ss S -to E -i source": the range is cut on input, before any filter re-times it. */
    protected List<String> rangeInput() {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the subclasses append
        // to the result.
        return new ArrayList<>(Arrays.asList("-y", "-ss", seconds(startMs), "-to", seconds(endMs), "-i", sourceFile.getPath()));
    }

    private static String seconds(int ms) {
        // Locale.US keeps the decimal separator a dot for ffmpeg; 62500 ms becomes "62.500".
        return String.format(Locale.US, "%.3f", ms / 1000f);
    }

    /** The output: the source's name in the video folder, made unique. */
    protected File outputFile() {
        return outputIn(Preferences.getVideoPath(this), null);
    }

    /** The source's name with extension (its own when null) in folder, made unique. */
    protected File outputIn(String folder, String extension) {
        String name = sourceFile.getName();
        // For "song.mp3" dot is 4; for a name without a dot it is the full length, so the name
        // keeps no extension of its own.
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        // The extension must include its leading dot, as name.substring(dot) does; "song.mp3" with
        // ".wav" becomes "song.wav" in folder.
        return CommonUtils.makeUniqueFile(new File(folder, name.substring(0, dot) + (extension == null ? name.substring(dot) : extension)));
    }

    @Override
    public void onClick(View view) {
        if (view == surface || view == playButton) {
            // Before the probe succeeds durationMs is 0, so taps on the player and on Done are
            // ignored.
            if (durationMs > 0) play(!isPlaying());
        } else if (view == done) {
            if (durationMs > 0) queue();
        } else if (view == cancel) {
            onBackPressed();
        }
        // Runs for every click, after the branches above; a view that isn't a label matches
        // nothing.
        for (int i = 0; i < speedLabels.length; i++) {
            if (view == speedLabels[i]) {
                speed = SPEEDS[i];
                speedText.setText(getString(R.string.speed) + " " + speedLabels[i].getText());
            }
        }
    }

    private void queue() {
        // Playback stops first, so the tick doesn't keep running while MainActivity opens.
        play(false);
        File output = outputFile();
        String[] command = buildCommand(output);
        final TaskModel task = new TaskModel();
        task.key_id = CommonUtils.generateUuid();
        task.title = output.getName();
        task.command = command;
        task.commandString = CommonUtils.joinWithSeparator(command);
        task.status = 1;
        // The full source duration as text, not the length of the selected range.
        task.duration = "" + durationMs;
        task.type = mediaType;
        task.VideoSourcePath = sourceFile.getPath();
        task.VideoDestinationPath = output.getPath();
        // The insert runs off the main thread, as Room requires by default. MainActivity starts
        // only once the row exists, and the flags clear the current task's stack so Back doesn't
        // return here.
        new Thread(() -> {
            taskDatabase.taskDao().insert(task);
            runOnUiThread(() -> {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("navigatePosition", 1);
                startActivity(intent);
            });
        }).start();
    }

    protected void play(boolean on) {
        // Any pending tick is removed first, so starting or stopping leaves a single polling
        // chain.
        handler.removeCallbacks(tick);
        playButton.setVisibility(on ? View.GONE : View.VISIBLE);
        if (on) {
            int position = position();
            // A position outside the range, such as endMs after the tick paused, restarts playback
            // from startMs.
            if (position < startMs || position >= endMs) seekTo(startMs);
            startPlayer();
            handler.post(tick);
        } else if (isPlaying()) {
            pausePlayer();
        }
    }

    protected void showPosition(int ms) {
        timeText.setText(String.format("%s %s", CommonUtils.formatElapsedMs(ms), getString(R.string.short_seconds)));
    }

    private void showRange() {
        String text = getString(R.string.short_seconds);
        selectionText.setText(String.format("%s %s - %s %s", CommonUtils.formatElapsedMs(startMs), text, CommonUtils.formatElapsedMs(endMs), text));
    }

    protected boolean isPlaying() {
        return videoView.isPlaying();
    }

    protected int position() {
        return videoView.getCurrentPosition();
    }

    protected void seekTo(int ms) {
        videoView.seekTo(ms);
    }

    protected void startPlayer() {
        videoView.start();
    }

    protected void pausePlayer() {
        videoView.pause();
    }

    @Override
    public void onRangeInit(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
    }

    /** value is a percentage of the duration; the start thumb also moves the player there. */
    @Override
    public void onRangeSeek(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
        // With a duration of 62500 ms and a value of 40, ms is 25000.
        int ms = (int) (durationMs * value / 100);
        if (thumb == 0) {
            startMs = ms;
            // Only the start thumb seeks, so the preview shows the new start; the end thumb leaves
            // the player where it is.
            if (durationMs > 0) seekTo(ms);
        } else {
            endMs = ms;
        }
        showRange();
    }

    @Override
    public void onRangeSeekStart(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
        // A drag pauses playback, so the tick never stops or runs against a range that is still
        // moving.
        if (durationMs > 0) play(false);
    }

    @Override
    public void onRangeSeekStop(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
    }

    @Override
    protected void onDestroy() {
        // Stops the polling chain, so no tick runs after the screen is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
