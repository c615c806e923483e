/*
 * Lists conversion tasks from TaskModel records, showing each task's name, progress and output
 * size, plus a Glide-loaded thumbnail of the source file for video tasks. setTasks replaces the
 * whole list and redraws it. Each row's delete button opens a confirmation dialog. Confirming sets
 * the task's status to 2, cancels its notification, deletes its output file and passes it to
 * deleteTask. deleteTask writes the task to the database on a new thread and reloads the tasks
 * with status 1 there. Then, on the UI thread, it swaps them in and, for the first row, restarts
 * Ffmpeg_Service, so the context must be an Activity.
 */
package video.bestapp.editor.a;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lorlario.videoconvertor.lib.VideoConvertor;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.R;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.databinding.RowTaskListBinding;
import video.bestapp.editor.model.TaskModel;

public class TaskAdapter extends RecyclerView.Adapter {

    int itemMargin;
    private Context context;
    private  List<TaskModel> tasks = new ArrayList<>();
    private int screenWidth;
    private VideoConvertor converter;
    private VideoTaskDatabase database;


    public TaskAdapter(Context context) {
        this.context = context;
        screenWidth = CommonUtils.getScreenWidth(context);
        // One percent of the screen width, added to the thumbnail width: 1080 px gives 10 px.
        itemMargin = screenWidth / 100;

        converter = VideoConvertor.getInstance(context);
        database = VideoTaskDatabase.getInstance(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TaskViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_task_list, parent, false);

        return new TaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((TaskViewHolder) holder, position);
    }

    /**
     * Assigns the given list itself, so later changes to that list show up in this adapter. Like
     * all adapter notifications, this must run on the UI thread.
     */
    public void setTasks(List<TaskModel> tasks){
        this.tasks = tasks;
        notifyDataSetChanged();
    }
    public void bindHolder(TaskViewHolder holder, final int position) {
        final RowTaskListBinding binding = ((RowTaskListBinding) holder.binding);

        ViewGroup.LayoutParams layoutParams = binding.imageLayout.getLayoutParams();
        // The thumbnail column width is a fifth of the screen plus itemMargin: on a 1080 px
        // screen, 216 + 10 = 226 px.
        layoutParams.width = screenWidth / 5 + itemMargin;
        binding.imageLayout.requestLayout();

        TaskModel model = tasks.get(position);
        String fileName = model.VideoDestinationPath;
        try {
            fileName.substring(fileName.lastIndexOf(".") + 1);
            // Strips the destination's extension from the title. For a destination ending in
            // out.mp4, ext is .mp4, so a title out.mp4 shows as out. With no dot in the path,
            // lastIndexOf returns -1, substring throws, and the name text is left unset.
            String ext = fileName.substring(fileName.lastIndexOf("."));
            binding.nameText.setText(""+model.title.replace(ext, ""));
        }catch (Exception e){
            e.printStackTrace();
        }

        // A progress of exactly 1 shows the please-wait text instead of 1%. Every other value, 0
        // included, shows as a percentage.
        if (model.progress == 1){
            binding.progressText.setText(context.getResources().getString(R.string.please_wait));
        }else {
            binding.progressText.setText(""+model.progress+"%");
        }
        binding.elapsedText.setText("00:00");

        File file = new File(model.VideoSourcePath);
        // Types are matched ignoring case. A type that is neither video nor audio leaves the image
        // view untouched.
        if (model.type.equalsIgnoreCase("video")){
            Log.e("in video","video_task_adapter");
            try {
                Uri uri = CommonUtils.getFileUri(file, context);
                Glide.with((Activity) context)
                        .load(uri)
                        .placeholder(R.drawable.videothumb_asset)
                        .error(R.drawable.videothumb_asset)
                        .centerCrop()
                        .into(binding.photoImage);

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (model.type.equalsIgnoreCase("audio")){
            Log.e("in audio","audio");
            // A recycled row may still show, or still be loading, a video task's thumbnail.
            Glide.clear(binding.photoImage);
            binding.photoImage.setImageDrawable(null);
        }

        try {
            File outputFile = new File(model.VideoDestinationPath);
            // File.length returns 0 for a missing file, so a task whose output does not exist yet
            // shows a formatted zero size.
            String fileSize = CommonUtils.formatFileSize(outputFile.length());
            binding.sizeText.setText(""+fileSize);
        }catch (Exception e){
            e.printStackTrace();
        }

        binding.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The first listener is empty, so only the second one deletes the task.
                    CommonUtils.showConfirmDialog(context, "", context.getResources().getString(R.string.are_you_sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            try {
                                // The position is the one captured when the row was bound. The two
                                // branches differ only in the running flag, so only position 0
                                // makes deleteTask restart the service.
                                if (tasks.size() != 0) {
                                    if (position == 0){
                                        TaskModel task = tasks.get(position);
                                        // The status is changed in memory before deleteTask writes
                                        // the record, so the database update carries status 2.
                                        task.status = 2;
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        notificationManager.cancel(task.videoid);
                                        try {
                                            File file = new File(task.VideoDestinationPath);
                                            // The output file is deleted before the database
                                            // update. A failure here is only logged and does not
                                            // stop the task from being removed.
                                            CommonUtils.deleteFile(file);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        deleteTask(task, true);
                                    }else {
                                        TaskModel task = tasks.get(position);
                                        task.status = 2;
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        notificationManager.cancel(task.videoid);
                                        try {
                                            File file = new File(task.VideoDestinationPath);
                                            CommonUtils.deleteFile(file);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        deleteTask(task, false);
                                    }
                                }
                            }catch (Exception exx){
                                exx.printStackTrace();
                            }

                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void deleteTask(final TaskModel task, final boolean running){
        // A plain thread keeps the database calls off the UI thread. There is no executor or
        // cancellation, so each delete starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.taskDao().update(task);
                // The list is read on the worker thread, and replaced and announced to the
                // RecyclerView together on the UI thread.
                final List<TaskModel> queued = database.taskDao().getByStatus(1);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTasks(queued);
                        // Deleting the running (first) row restarts the service, stopped first
                        // and then started, which kills its process; a waiting row is only marked.
                        if (running) {
                            Ffmpeg_Service.stopFfmpegService((Activity) context);
                            Ffmpeg_Service.startFfmpegService((Activity) context);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        /**
         * Typed as ViewDataBinding and cast by bindHolder to RowTaskListBinding, which holds as
         * long as rows are inflated from row_task_list.
         */
        private ViewDataBinding binding;

        public TaskViewHolder(final View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }
    }
}
