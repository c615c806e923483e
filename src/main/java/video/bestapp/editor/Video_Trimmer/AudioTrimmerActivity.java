/*
 * Plugs a MediaPlayer into the shared range screen by overriding isPlaying, position, seekTo,
 * startPlayer and pausePlayer, so the base class's play, tick and thumb callbacks drive audio
 * instead of videoView. Once the base probe reports a duration, onProbed sizes handlerTop and
 * prepares the player. From then on handlerTop follows the tick's position, and dragging it seeks
 * only within the thumbs. The selected spinner item sets the output extension through its text and
 * the codec through its position.
 */
package video.bestapp.editor.Video_Trimmer;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.ActivityAudioTrimmerBinding;

/**
 * Trims and converts an audio file (home tile "6" and audio picks), opened with the "path" extra:
 * cover, play and pause with a MediaPlayer, the range on RangeSeekBarViewAudio, handlerTop for the
 * play position, the output format (audio_output_formate) and the speed labels. Done queues the
 * range in the format's codec, with atempo when the speed is not 1x, into the audio folder.
 */
public class AudioTrimmerActivity extends RangeTrimmerActivity implements SeekBar.OnSeekBarChangeListener {
    /** The codec of each audio_output_formate item: .m4a, .mp3, .wav, .wma, .mka. */
    private static final String[] CODECS = {"aac", "libmp3lame", "pcm_s16le", "wmav2", "aac"};
    ActivityAudioTrimmerBinding binding;
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copied into the queued task's type when Done is pressed.
        mediaType = "audio";
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_trimmer);
        binding.spinnerAudioFormat.setAdapter(ArrayAdapter.createFromResource(this, R.array.audio_output_formate,
                android.R.layout.simple_spinner_dropdown_item));
        // Seven labels, slowest to fastest, matched index by index with the base class's speed
        // table; another order would pair a label with the wrong speed.
        setupSpeeds(binding.txtSpeed, binding.s4x, binding.s2x, binding.s13x, binding.s1x, binding.f2x, binding.f3x, binding.f4x);
        setupRange(binding.rangeSeekBar, binding.imgCover, binding.iconVideoPlay, binding.textTimeSelection,
                binding.textTime, binding.textSize, binding.txtDone, binding.txtCancel);
        binding.handlerTop.setOnSeekBarChangeListener(this);
        // Needs sourceFile, which setupRange has just set from the path extra.
        CommonUtils.loadAlbumArt(this, binding.imgCover, sourceFile);
    }

    @Override
    protected void onProbed() {
        // handlerTop counts in ms, so the duration is its maximum and showPosition can set a
        // position directly as progress.
        binding.handlerTop.setMax(durationMs);
        // At the end of the file the play state resets, so the play button shows again.
        mediaPlayer.setOnCompletionListener(player -> play(false));
        try {
            mediaPlayer.setDataSource(sourceFile.getPath());
            // Prepared synchronously inside onProbed, after durationMs is set, so the player is
            // ready before any click passes the base class's durationMs check.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected File outputFile() {
        String format = binding.spinnerAudioFormat.getSelectedItem().toString();
        // The item's text up to its first space becomes the extension, dot included; the text must
        // contain a space, or indexOf gives -1 and substring throws.
        return outputIn(Preferences.getAudioPath(this), format.substring(0, format.indexOf(' ')));
    }

    @Override
    protected String[] buildCommand(File output) {
        List<String> args = rangeInput();
        // Drops any picture stream, such as embedded cover art, so only audio reaches the chosen
        // codec.
        args.add("-vn");
        args.add("-c:a");
        // The position, not the text, picks the codec, so CODECS must follow the spinner array's
        // order.
        args.add(CODECS[binding.spinnerAudioFormat.getSelectedItemPosition()]);
        // At 1x no filter is added; at 3x the filter is atempo=2.0,atempo=1.5.
        if (speed != 1) {
            args.add("-filter:a");
            args.add(atempo(speed));
        }
        args.add(output.getPath());
        return args.toArray(new String[0]);
    }

    @Override
    protected void showPosition(int ms) {
        super.showPosition(ms);
        // Keeps handlerTop in step with the tick and with drags.
        binding.handlerTop.setProgress(ms);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A dragged position is held inside the range.
        if (fromUser) {
            // With a range of 2000 to 5000 ms, a drag to 6500 seeks to 5000, and a drag to 800
            // seeks to 2000.
            int ms = Math.max(startMs, Math.min(progress, endMs));
            seekTo(ms);
            showPosition(ms);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    protected int position() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    protected void seekTo(int ms) {
        mediaPlayer.seekTo(ms);
    }

    @Override
    protected void startPlayer() {
        mediaPlayer.start();
    }

    @Override
    protected void pausePlayer() {
        mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // Released first; both steps run on the main thread, so no tick can reach the released
        // player in between.
        mediaPlayer.release();
        super.onDestroy();
    }
}
