/*
 * Lets the user queue extraction of a video's audio track into an AAC file. The video path arrives
 * as the "path" intent extra. initViews builds the output path from the Preferences audio folder
 * and the source's base name, then fills in the thumbnail and file details. Tapping the convert
 * card builds ffmpeg arguments that drop the video (-vn) and stream-copy the audio. It stores them
 * as a TaskModel row on a background thread, then reopens MainActivity at position 1 and starts
 * Ffmpeg_Service. The play and share icons hand the source video to other apps through a file URI.
 */
package video.bestapp.editor.Activity.Extract_Audio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.File;
import java.util.Date;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.model.TaskModel;

public class Extract_Audio extends BaseActivity implements View.OnClickListener{
    private VideoConvertor converter;
    private String[] ffmpegArgs;
    private File sourceFile;
    private File outputFile;
    private String inputPath = "";
    private String outputPath;
    private String fileName;
    private ImageView thumbImage, playImage, shareImage;
    private CardView convertCard;
    private TextView destinationText, pathText, sizeText, dateText;

    private Toolbar toolbar;

    public void initViews() {
        thumbImage = findViewById(R.id.img_file);
        playImage = findViewById(R.id.img_play);
        shareImage = findViewById(R.id.img_share);
        convertCard = findViewById(R.id.cardview_convert);
        destinationText = findViewById(R.id.txt_destination);
        pathText = findViewById(R.id.txt_path);
        sizeText = findViewById(R.id.txt_size);
        dateText = findViewById(R.id.txt_create_date);

        convertCard.setOnClickListener(this);
        playImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        converter = VideoConvertor.getInstance(this);

        // If the extra is missing, new File(null) throws NullPointerException and the outer catch
        // leaves sourceFile null, which onClick checks before converting.
        inputPath = getIntent().getStringExtra("path");

        try {

            fileName = new File(inputPath).getName();
            // A name with no dot makes lastIndexOf return -1, so substring throws. The outer catch
            // then skips everything below, leaving sourceFile null and the screen empty.
            fileName = fileName.substring(0, fileName.lastIndexOf("."));

            sourceFile = new File(inputPath);

            outputPath = Preferences.getAudioPath(this);
            String name = sourceFile.getName();
            try {
                name = sourceFile.getName().substring(0, sourceFile.getName().lastIndexOf("."));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: a source "/sdcard/clip.mp4" gives name "clip", so outputPath becomes the
            // audio folder plus "/clip.aac".
            outputPath = outputPath + "/" + name + ".aac";
            destinationText.setText("" + outputPath);
            loadThumbnail();
            showFileInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadThumbnail() {
        try {
            // Load the video thumbnail, falling back to the placeholder asset
            Glide.with(this)
                    .load(Uri.fromFile(new File(inputPath)))
                    .placeholder(R.drawable.photothumb_asset)
                    .error(R.drawable.photothumb_asset)
                    .into(thumbImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs sourceFile to be set, which initViews guarantees by calling this only after assigning
     * it.
     */
    public void showFileInfo() {
        pathText.setText(sourceFile.getAbsolutePath());
        String fileSize = CommonUtils.formatFileSize(sourceFile.length());
        sizeText.setText("" + fileSize);

        Date lastModDate = new Date(sourceFile.lastModified());
        Log.i("lastModDate", "" + lastModDate.toString());
        String dateMod = CommonUtils.formatDate(lastModDate);
        Log.i("dateMod", "" + dateMod);
        dateText.setText("" + dateMod);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardview_convert:
                // sourceFile is null only when initViews failed on the path, so the screen is left
                // instead of queuing a task with no input.
                if (sourceFile == null) {
                    onBackPressed();
                    break;
                }
                outputFile = new File(outputPath);

                // Whatever file makeUniqueFile returns is the one written into both the ffmpeg
                // arguments and the task's destination path, so they stay in agreement.
                outputFile = CommonUtils.makeUniqueFile(outputFile);

                // "-y" lets ffmpeg overwrite without prompting, "-vn" drops the video stream and
                // "-c:a copy" copies the audio without re-encoding.
                ffmpegArgs = new String[]{"-y", "-i", sourceFile.getPath(), "-vn", "-c:a", "copy", outputFile.getAbsolutePath()};

                TaskModel taskModel = new TaskModel();
                // Math.random() is in [0,1), so the product is in [0,9000), the cast gives
                // 0..8999, and adding 1000 gives an id from 1000 to 9999.
                taskModel.videoid = (int) (Math.random() * 9000.0) + 1000;
                taskModel.key_id = CommonUtils.generateUuid();
                taskModel.title = fileName;
                taskModel.command = ffmpegArgs;
                taskModel.status = 1;
                taskModel.statusMessage = "";
                taskModel.type = "audio";
                taskModel.VideoSourcePath = sourceFile.getPath();
                taskModel.VideoDestinationPath = outputFile.getPath();
                taskModel.commandString = CommonUtils.joinWithSeparator(ffmpegArgs);
                // The row is written, off the main thread, before the service is started, so it
                // already exists when the service starts.
                new Thread(() -> {
                    taskDatabase.taskDao().insert(taskModel);
                    runOnUiThread(() -> {
                        Intent intent = new Intent(this, MainActivity.class);
                        // Clearing the task removes this screen from the back stack, so Back from
                        // MainActivity does not return here after queuing.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("navigatePosition", 1);
                        startActivity(intent);
                        Ffmpeg_Service.startFfmpegService(this);
                    });
                }).start();
                break;
            case R.id.img_share:

                Intent share = new Intent(Intent.ACTION_SEND);
                Uri uri = CommonUtils.getFileUri(sourceFile, this);
                // The share sheet sends the source video, not the extracted audio.
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share video using"));
                break;
            case R.id.img_play:
                Uri videoUri = CommonUtils.getFileUri(sourceFile, this);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(videoUri, "video/*");
                // The grant flags let the receiving player open the content URI from getFileUri.
                viewIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(viewIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extract_audio);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.Extract_audio));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow setContentView, since initViews looks up views from this layout.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // With no break, the home case still returns the superclass result after going
                // back.
                onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
}
