/*
 * Shows the frames in the GIF work folder as a four-column grid and lets the user switch between
 * original and reversed order. It then queues an ffmpeg task that encodes the chosen order into a
 * GIF. On create it wipes and recreates the GIFSequence folder, clears Glide's disk cache on a
 * background thread, and lists the GIF folder's frames. prepareSequence builds the reversed view
 * by copying each frame into GIFSequence under the name of its mirror position, so ffmpeg's
 * numbered input pattern reads the frames backwards. sequenceOrder decides which list loadFiles
 * fills and which folder convertToGif encodes. That flag, both lists and displayedFiles are shared
 * state updated by each click.
 */
package video.bestapp.editor.Activity.GIFConverter;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;

import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import video.bestapp.editor.Activity.GIFConverter.adapter.GifGridAdapter;
import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.dao.TaskDao;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.GifGridViewBinding;
import video.bestapp.editor.model.TaskModel;

public class GIFGridView extends BaseActivity implements View.OnClickListener {
    private GifGridViewBinding binding;
    private GridLayoutManager layoutManager;
    private GifGridAdapter adapter;
    private File gifDir, sequenceDir;
    private TaskDao taskDao;
    private String baseDir;
    private ArrayList<File> sequenceFiles = new ArrayList<>();
    private ArrayList<File> reverseFiles = new ArrayList<>();
    private boolean sequenceOrder = true;
    public ArrayList<File> displayedFiles = new ArrayList<>();
    String[] commandArgs;
    ArrayList<CharSequence> commandList = new ArrayList<>();
    VideoConvertor converter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.gifgridview);
        converter = VideoConvertor.getInstance(this);
        taskDao = taskDatabase.taskDao();

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title comes from the static GIFTrimmerActivity.fileName, the same value later
        // appended to the output GIF name.
        setTitle(GIFTrimmerActivity.fileName);
        Log.e("filename", "->" + GIFTrimmerActivity.fileName);


        //Init view
        layoutManager = new GridLayoutManager(this, 4);
        binding.recycleView.setLayoutManager(layoutManager);
        adapter = new GifGridAdapter(this);
        binding.recycleView.setAdapter(adapter);

        //Work dirs
        baseDir = Preferences.getGifPath(this);
        gifDir = new File(baseDir + "/GIF");
        sequenceDir = new File(baseDir + "/GIFSequence");

        //Delete sequenceDir if exists
        if (sequenceDir.exists()) {
            CommonUtils.deleteRecursively(sequenceDir);
        }

        //Make the directory
        if (!sequenceDir.mkdirs()) {
        }

        //initialize array lists
        sequenceFiles.clear();
        reverseFiles.clear();

        //Click listeners
        binding.fabRight.setVisibility(View.GONE);
        binding.fabRight.setOnClickListener(this);

        binding.txtSequence.setOnClickListener(this);
        binding.txtReverse.setOnClickListener(this);

        // Glide's clearDiskCache must run off the main thread, hence the separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(GIFGridView.this).clearDiskCache();
            }
        }).start();

        //Load gif dir for the first time
        loadFiles(gifDir.getAbsolutePath());

        //Sequence
        sequenceOrder = true;
    }

    /**
     * Prepare the sequence directory
     */
    public void prepareSequence() {
        // Relies on displayedFiles still being the sequence list, with the same size, when this
        // runs; the reverse tap calls it only while reverseFiles is empty.
        if (sequenceFiles.size() > 0) {

            //Check if the directory already has been populated
            if (sequenceDir.list().length > 0) {
                //Show sequence
                loadFiles(sequenceDir.getAbsolutePath());
            } else {
                //Copy the sequence files from the gif dir to sequence dir
                for (int x = sequenceFiles.size() - 1; x >= 0; x--) {
                    Log.e("File Name", "->" + sequenceFiles.get(x).getName());
                    int index = (sequenceFiles.size() - 1) - x;
                    Log.e("Index", "" + index);
                    File from = sequenceFiles.get(x);
                    File temp = new File(displayedFiles.get(index).getPath());
                    Log.e("From File Name", "" + from.getName());
                    File to = new File(sequenceDir + "/" + temp.getName());
                    Log.e("To File Name", "" + to.getName());
                    try {
                        copyFiles(from, to);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //Show sequence
                loadFiles(sequenceDir.getAbsolutePath());
            }
        }
    }

    /**
     * Copy a file, or a directory recursively
     */
    public void copyFiles(File from, File to) throws IOException {
        //Check the source type
        if (from.isDirectory()) {
            //Create the directory
            if (!to.exists() && !to.mkdirs()) {
                throw new IOException("Cannot create dir " + to.getAbsolutePath());
            }

            String[] children = from.list();
            for (int i = 0; i < children.length; i++) {
                //Copy the files one by one
                copyFiles(new File(from, children[i]), new File(to, children[i]));
            }
        } else {
            //Make sure the parent directory exists
            File parent = to.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    if (!parent.mkdirs()) {
                        throw new IOException("Cannot create dir " + parent.getAbsolutePath());
                    }
                }
            }

            //Copy the data
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

    /**
     * Load files to view
     */
    public void loadFiles(String path) {
        // Appends to the list without clearing it. Callers only invoke this while the target list
        // is empty, so frames are not duplicated. path must name an existing directory, since
        // listFiles gives null otherwise.
        if (sequenceOrder) {
            Log.d("Files", "Path: " + path);
            File directory = new File(path);
            File[] files = directory.listFiles();
            // Sorted by name, output_00001.jpg first: listFiles() gives no order.
            Arrays.sort(files);
            Log.d("Files", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                try {
                    Log.d("Files", "FileName:" + files[i].getName());
                    sequenceFiles.add(files[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //Check if array has files
            if (sequenceFiles.size() > 0) {
                //Directory scan
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{gifDir.getPath()}, new String[]{"image/*"}, null);

                //Load the files in to the array
                binding.fabRight.setVisibility(View.VISIBLE);
                adapter.setFiles(sequenceFiles);
                // displayedFiles points at the same list, not a copy, so prepareSequence's index
                // lookups read these frames.
                displayedFiles = sequenceFiles;
            }
        } else {
            Log.d("Files", "Path: " + path);
            File directory = new File(path);
            File[] files = directory.listFiles();
            // Sorted by name, output_00001.jpg first: listFiles() gives no order.
            Arrays.sort(files);
            Log.d("Files", "Size: " + files.length);
            for (int i = 0; i < files.length; i++) {
                try {
                    Log.d("Files", "FileName:" + files[i].getName());
                    reverseFiles.add(files[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //Check if array has files
            if (reverseFiles.size() > 0) {
                //Directory scan
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{sequenceDir.getPath()}, new String[]{"image/*"}, null);

                //Load the files in to the array
                binding.fabRight.setVisibility(View.VISIBLE);
                adapter.setFiles(reverseFiles);
                displayedFiles = reverseFiles;
            }
        }
    }

    /**
     * Convert the array list to GIF
     */
    public void convertToGif() {
        String sequence;
        // Needs the sequence list loaded even when reversed order is chosen, because the frame
        // count comes from the original folder.
        if (sequenceFiles.size() > 0) {
            sequence = gifDir.getPath();
            String sequenceOut = sequence;

            if (sequenceOrder) {
                sequenceOut = gifDir.getPath();
            } else {
                sequenceOut = sequenceDir.getPath();
            }

            // %05d is ffmpeg's numbered input pattern, matching output_00001.jpg, output_00002.jpg
            // and so on in order.
            String inputPattern = sequenceOut + "/output_%05d.jpg";

            //Add the size and quality of the conversion
            commandList.clear();
            commandList.add("-y");
            commandList.add("-i");
            commandList.add(inputPattern);
            commandList.add("-filter_complex");
            // Scales to 320 pixels wide; -1 makes ffmpeg pick the height that keeps the aspect
            // ratio.
            commandList.add("scale=320:-1");

            //Add the outfile
            File out = CommonUtils.makeUniqueFile(new File(sequenceOut + GIFTrimmerActivity.fileName + ".gif"));

            commandList.add(out.getPath());

            commandArgs = new String[commandList.size()];

            // Converts the CharSequence list into the String array that TaskModel.command holds.
            for (int i = 0; i < commandList.size(); i++) {
                commandArgs[i] = commandList.get(i).toString();
            }
            TaskModel taskModel = new TaskModel();
            taskModel.videoid = (int) (Math.random() * 9000.0) + 1000;
            taskModel.key_id = CommonUtils.generateUuid();
            taskModel.title = out.getName();
            taskModel.command = commandArgs;
            taskModel.status = 1;
            taskModel.statusMessage = "";
            taskModel.type = "video";
            // The source path records the GIF folder in either order, while the command may read
            // from GIFSequence.
            taskModel.VideoSourcePath = gifDir.getPath();
            taskModel.VideoDestinationPath = out.getPath();
            taskModel.commandString = CommonUtils.joinWithSeparator(commandArgs);
            // The insert runs on a worker thread, and navigation is posted back to the UI thread
            // only once the row is stored.
            new Thread(() -> {
                taskDao.insert(taskModel);
                runOnUiThread(() -> {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("navigatePosition", 1);
                    startActivity(intent);
                });
            }).start();

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabright:
                convertToGif();
                break;
            case R.id.txtsequence:
                // Reuses the cached sequence list if it has already been loaded; otherwise it
                // rereads the GIF folder.
                sequenceOrder = true;
                if (sequenceFiles.size() == 0) {
                    loadFiles(gifDir.getAbsolutePath());
                } else {
                    binding.fabRight.setVisibility(View.VISIBLE);
                    adapter.setFiles(sequenceFiles);
                    displayedFiles = sequenceFiles;
                }
                break;
            case R.id.txtreverse:
                // The flag must be set before prepareSequence so that its loadFiles call fills
                // reverseFiles; the reversed copy is built only once per screen.
                sequenceOrder = false;
                if (reverseFiles.size() == 0) {
                    prepareSequence();

                } else {
                    binding.fabRight.setVisibility(View.VISIBLE);
                    adapter.setFiles(reverseFiles);
                    displayedFiles = reverseFiles;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isReturn = false;
        switch (item.getItemId()) {

            // Home is consumed here and handled as Back; any other item goes to the superclass.
            case android.R.id.home:
                isReturn = true;
                onBackPressed();
                break;

            default:
                isReturn = super.onOptionsItemSelected(item);
                break;

        }
        return isReturn;
    }
}
