package video.bestapp.editor.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.File;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import video.bestapp.editor.AppConstants;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Activity.Video_Convert_Devices.Video_Convert_Devices;
import video.bestapp.editor.Activity.Video_Convert_Devices.Video_Convert_Resolution;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.VideoDetailNew1Binding;
import video.bestapp.editor.fragment.HomeFragment;
import video.bestapp.editor.model.VideoProperties;

public class Video_Detail_material extends BaseActivity implements View.OnClickListener {
    /**
     * Length of the video in milliseconds, parsed from mediaInfo.durationText; it stays 0 when
     * that text cannot be parsed.
     */
    long duration;
    /**
     * Null until commandRunner has parsed ffmpeg's output. It is written on the background thread
     * and read on the UI thread after runOnUiThread, and also by the FAB tap.
     */
    VideoProperties mediaInfo;
    private int screenWidth, screenHeight;
    private String fileNameWithoutExtension;
    private String parentPath;
    private File inputFile;
    private MediaMetadataRetriever retriever;
    private VideoConvertor converter;
    private VideoDetailNew1Binding binding;
    com.google.android.gms.ads.VideoController videoController;
    private int index = 0;
    private String filePath = "";
    public String tag = "Video_Detail_material";
    private String fileName = "";
    private ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Set by runFfmpeg just before the thread starts; commandRunner puts the ffmpeg binary path in
     * front of these arguments.
     */
    private String[] commandArgs = null;
    private float speed = 1f;
    private boolean enabled = true;
    private String outputFormat = "mp4";
    private int rotation = 0;
    private int delayMs = 500;
    Process process = null;
    private String outputName = "";
    private List<String> logLines = new ArrayList<>();
    private List<String> errorLines = new ArrayList<>();
    /**
     * Runs on a background thread. It puts the ffmpeg binary path in front of commandArgs, starts
     * the process, reads its results, then switches to the UI thread to show them. If ffmpeg
     * cannot be started, mediaInfo stays null and showMediaInfo says so.
     */
    Runnable commandRunner = new Runnable() {

        @Override
        public void run() {
            String[] arr = {FFmpegBinary.getFFmpegPath(Video_Detail_material.this, null)};
            String commandArg[] = concat(arr, commandArgs);
            for (int i = 0; i < commandArg.length; i++) {
                Log.e("command ", "" + commandArg[i]);
            }

            try {
                process = Runtime.getRuntime().exec(commandArg);
                VideoProperties.instance = null;
                // ffmpeg prints the stream info of the "-i" input to stderr. It is read here, off
                // the UI thread; then the process is ended, if it still runs, and its streams
                // closed.
                mediaInfo = CommonUtils.parseMediaInfo(process.getErrorStream());
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Video_Detail_material.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMediaInfo();
                }
            });
        }
    };
    int count = 0;

    public void showAds() {
    }

    /**
     * The position argument is only logged: Glide loads the file itself, showing homepage2 while
     * loading and again if loading fails.
     */
    public void loadThumbnail(long position) {
        Log.e("Image at mills", "" + position);
        try {
            Glide.with(this).load(new File(filePath)).placeholder(R.drawable.homepage2).error(R.drawable.homepage2).into(binding.fileImage);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a new array of first's component type, so two String[] give a String[]. For example,
     * ["ffmpeg"] plus ["-i", "/v/a.mp4"] gives ["ffmpeg", "-i", "/v/a.mp4"]. Neither argument may
     * be null.
     */
    public <T> T[] concat(T[] first, T[] second) {
        T[] result = (T[]) Array.newInstance(first.getClass().getComponentType(), first.length + second.length);
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public void resetMediaInfo() {

    }

    public void setListeners() {
        binding.playFab.setOnClickListener(this);
        binding.pathText.setOnClickListener(this);
        initAds();
    }

    public void initAds() {
    }

    /**
     * For "/v/clip.mp4" this sets fileName to "clip.mp4", fileNameWithoutExtension to "clip" and
     * parentPath to "/v". If the name has no dot, substring throws before inputFile is assigned,
     * so inputFile stays null and neither the thumbnail nor ffmpeg runs.
     */
    public void readIntentAndInit() {
        filePath = getIntent().getStringExtra("path");
        converter = VideoConvertor.getInstance(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.fabText.setOnClickListener(this);
        retriever = new MediaMetadataRetriever();
        try {
            fileNameWithoutExtension = new File(filePath).getName();
            fileName = fileNameWithoutExtension;
            fileNameWithoutExtension = fileNameWithoutExtension.substring(0, fileNameWithoutExtension.lastIndexOf("."));
            parentPath = new File(filePath).getParent();
            Log.e("File PAth", "" + parentPath);
            Log.e("fileName", "" + fileNameWithoutExtension);
            inputFile = new File(filePath);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (inputFile != null) {
            loadThumbnail(1000L);
            // The Handler is created on the main thread, so runFfmpeg is called there after 200 ms
            // and then starts its own worker thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runFfmpeg();
                }
            }, 200);
        }

    }

    /**
     * inputFile must be non-null here; the only caller checks it first.
     */
    public void runFfmpeg() {
        commandArgs = new String[]{"-i", inputFile.getPath()};
        try {
            new Thread(commandRunner).start();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void showMediaInfo() {
        resetMediaInfo();
        if (mediaInfo == null) {
            // ffmpeg could not be started: the screen has nothing to show, and closes on OK.
            CommonUtils.showFinishDialog(this, "", getResources().getString(R.string.no_media_info), true);
            return;
        }
        // The path, size and modified date come from the file itself; the remaining fields come
        // from ffmpeg's parsed output.
        try {
            mediaInfo.inputPath = inputFile.getAbsolutePath();
            mediaInfo.enabled = true;

            Date lastModDate = new Date(inputFile.lastModified());
            Log.i("lastModDate", "" + lastModDate.toString());

            String dateMod = CommonUtils.formatDateWithPattern(lastModDate, AppConstants.DATE_FORMAT_SHORT);
            Log.i("dateMod", "" + dateMod);


            mediaInfo.modifiedDate = dateMod;

            binding.pathText.setText(inputFile.getName());
            String formatFileSize = CommonUtils.formatFileSize(inputFile.length());
            binding.sizeText.setText(formatFileSize);

            // Fields that ffmpeg did not report are left empty, so the layout's default text stays
            // in place for them.
            if (!TextUtils.isEmpty(mediaInfo.modifiedDate))
                binding.createDateText.setText(mediaInfo.modifiedDate);

            if (!TextUtils.isEmpty(mediaInfo.videoCodec))
                binding.videoCodecText.setText(mediaInfo.videoCodec);

            if (!TextUtils.isEmpty(mediaInfo.videoResolution))
                binding.resolutionText.setText(mediaInfo.videoResolution);

            if (!TextUtils.isEmpty(mediaInfo.videoBitrate))
                binding.bitrateText.setText(mediaInfo.videoBitrate);

            if (!TextUtils.isEmpty(mediaInfo.videoFrameRate))
                binding.frameRateText.setText(mediaInfo.videoFrameRate);

            if (!TextUtils.isEmpty(mediaInfo.audioCodec))
                binding.audioCodecText.setText(mediaInfo.audioCodec);

            if (!TextUtils.isEmpty(mediaInfo.audioSampleRate))
                binding.audioSampleRateText.setText(mediaInfo.audioSampleRate);

            if (!TextUtils.isEmpty(mediaInfo.audioBitrate))
                binding.audioBitrateText.setText(mediaInfo.audioBitrate);


            // The raw duration text is also placed in VideoConvertor's static field, so code in
            // that library can read it.
            VideoConvertor.duration = mediaInfo.durationText;
            Log.e("duration", mediaInfo.durationText);

            String strDuration = mediaInfo.durationText;

            // The pattern uses GMT, so the parsed Date's time equals the length itself. For
            // example, "01:02:03.4" gives 3723004 ms; a text that does not match leaves duration
            // unchanged.
            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss.S");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date d = f.parse(strDuration);
                duration = d.getTime();
                System.out.println("Duration in milli :: " + duration);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // Each unit has the larger units taken away: 3723004 ms gives 1 hour, 62 - 60 = 2
            // minutes and 3723 - 3720 = 3 seconds, shown as "01:02:03".
            if (duration > 0) {
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                binding.durationText.setText(hms);
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Play and share both pass the file through CommonUtils.getFileUri; play also grants the
        // viewer read and write access to that URI.
        switch (v.getId()) {
            case R.id.img_play:
                try {
                    Uri uri = CommonUtils.getFileUri(inputFile, this);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case R.id.img_share:
                try {
                    Uri uri = CommonUtils.getFileUri(inputFile, this);

                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share video using"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case R.id.myFAB:
                // Until ffmpeg's results have been read, a tap does nothing.
                if (mediaInfo == null) {
                    break;
                }
                // Music-video mode needs both a video and an audio codec. If either is missing, a
                // dialog names the missing one, with the video codec checked first. It passes
                // rotation as the device index and "audio" as the media type.
                if (HomeFragment.selectedMode == HomeFragment.MODE_MUSIC_VIDEO) {
                    if (!TextUtils.isEmpty(mediaInfo.videoCodec) && !TextUtils.isEmpty(mediaInfo.audioCodec)) {
                        Intent intent = new Intent(Video_Detail_material.this, Video_Convert_Resolution.class);
                        intent.putExtra(Convert_Confirmation.EXTRA_DEVICE_INDEX, rotation);
                        intent.putExtra(Video_Convert_Resolution.mediaTypeExtra, "audio");
                        startActivity(intent);

                    } else {
                        if (TextUtils.isEmpty(mediaInfo.videoCodec)) {
                            CommonUtils.showFinishDialog(this, "", getResources().getString(R.string.no_video_codec_found), false);
                        } else {
                            CommonUtils.showFinishDialog(this, "", getResources().getString(R.string.no_audio_codec_found), false);
                        }
                    }
                } else {

                    // In the other modes, Video_Convert_Devices opens without any extras.
                    Intent intent = new Intent(this, Video_Convert_Devices.class);
                    startActivity(intent);
                }

                break;
            case R.id.txt_path:
                CommonUtils.showFinishDialog(this, "Path", inputFile.getAbsolutePath(), false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.video_detail_new1);

        screenWidth = CommonUtils.getScreenHeight(Video_Detail_material.this);
        screenHeight = CommonUtils.getScreenWidth(Video_Detail_material.this);
        setListeners();
        readIntentAndInit();
        // Ads are requested only when the user is not premium.
        if (!Preferences.isPremium(this)) {
            showAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Video lifecycle callback for ads; it only logs when ad video playback ends.
     */
    static class AdVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
        final Video_Detail_material activity;

        AdVideoCallbacks(final Video_Detail_material activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onVideoEnd() {
            Log.d("iabv3", "Video playback is finished.");
            super.onVideoEnd();
        }
    }

    /**
     * Ad listener that logs, when an ad loads, whether it has video content, using the activity's
     * videoController.
     */
    static class AdLoadListener extends AdListener {
        final Video_Detail_material activity;

        AdLoadListener(final Video_Detail_material activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(final int n) {
            super.onAdFailedToLoad(n);
        }

        @Override
        public void onAdLoaded() {
            if (this.activity.videoController.hasVideoContent()) {
                Log.d("iabv3", "Received an ad that contains a video asset.");
                return;
            }
            Log.d("iabv3", "Received an ad that does not contain a video asset.");
        }
    }
}
