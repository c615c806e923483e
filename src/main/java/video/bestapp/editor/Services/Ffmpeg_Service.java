/*
 * Runs queued ffmpeg conversions one at a time as a started foreground service, and reports their
 * progress through a notification and EventBus messages. Each start call rebuilds the notification
 * state and calls processQueue. That method reads rows with status 1 on a single background
 * executor, then on the main thread launches the first row's command unless one is already
 * running. The command callbacks turn ffmpeg output into a percent and a remaining time, write the
 * shared task row back through the same executor, and update a notification keyed by the task's
 * videoid. When a command finishes, the row is marked 4 and processQueue runs again, so tasks
 * chain until no status 1 row is found and the service stops itself.
 */
package video.bestapp.editor.Services;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Log;

import lorlario.videoconvertor.lib.FFmpegBinary;
import lorlario.videoconvertor.lib.FfmpegCallback;
import lorlario.videoconvertor.lib.FfmpegCommandTask;
import lorlario.videoconvertor.lib.FfmpegHelper;
import lorlario.videoconvertor.lib.ProcessUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.Database.event.MessageEvent;
import video.bestapp.editor.R;
import video.bestapp.editor.model.TaskModel;

public class Ffmpeg_Service extends IntentService {
    /**
     * Holds the most recent command task; isTaskRunning and cancelCommand both read it.
     */
    private FfmpegCommandTask ffmpegTask;
    private FfmpegCallback commandCallback;
    private FfmpegHelper ffmpegController;
    public String logTag = "FFMPEG_service";
    public int currentStatus = 0;
    /**
     * A single builder is shared by every task and action, so a setting from an earlier update,
     * such as the progress bar, carries into the next one unless it is overwritten.
     */
    public NotificationCompat.Builder notificationBuilder;
    public Intent intent;
    public PendingIntent contentIntent;
    public int notificationId = 100;
    public ArrayList<String> pendingCommands = new ArrayList<>();
    public NotificationManager notificationManager;
    /**
     * Replaced on the executor thread by each queue query, and read afterwards on the main thread.
     */
    public List<TaskModel> taskModels = new ArrayList<>();
    String completeAction = "COMPLETE", progressAction = "PROGRESS", failAction = "FAIL", contentText;
    Bitmap largeIcon;
    /**
     * Both values persist between output lines: durationMillis comes from the Duration header
     * line, and currentTimeMillis from the latest time= stamp.
     */
    long durationMillis, currentTimeMillis;
    /**
     * Long.MAX_VALUE is handed to every FfmpegCommandTask, so no limit is set from here.
     */
    private long timeout = Long.MAX_VALUE;
    VideoTaskDatabase taskDatabase;
    String channelId = "defualt";
    /**
     * Has a single thread, so database saves and queue queries run in the order they were
     * submitted.
     */
    ExecutorService dbQueue = Executors.newSingleThreadExecutor();
    /**
     * Set in onDestroy; when true, onFinish does not start the next queued task.
     */
    boolean destroyed;

    public Ffmpeg_Service() {
        super("appmaker.videoeditor.Services.Ffmpeg_Service");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("On destroy", "Service destroyed");
        // Set before cancelCommand, so an onFinish that arrives after this point does not call
        // processQueue.
        destroyed = true;
        cancelCommand();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("onHandleIntent", "onHandleIntent");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        setupNotificationChannel();

        taskDatabase = VideoTaskDatabase.getInstance(getApplicationContext());

        largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        initManagers();
        processQueue(true);
        return START_STICKY;
    }

    /**
     * Starting again while the service runs only re-enters onStartCommand; stopping it leads to
     * onDestroy, which kills the current command.
     */
    public static void startFfmpegService(Activity activity) {
        activity.startService(new Intent(activity.getBaseContext(), Ffmpeg_Service.class));
    }

    public static void stopFfmpegService(Activity activity) {
        activity.stopService(new Intent(activity.getBaseContext(), Ffmpeg_Service.class));
    }

    @Override
    public boolean stopService(Intent name) {
        Log.e("Ondestroyed", "destroyed");
        cancelCommand();
        return super.stopService(name);
    }

    /**
     * Starts one ffmpeg process for the task. The task object is shared by all callbacks below,
     * each of which mutates it and saves it, so its status moves to 2 or 3 on success or failure
     * and to 4 on finish.
     */
    private void runCommand(final String[] command, final TaskModel task) {
        try {
            Log.e("FFmpeg.totalDuration", FfmpegHelper.totalDuration + "");
            if (notificationBuilder != null) {
                // The foreground notification uses task.videoid, the same id updateNotification posts
                // under, so each update replaces it.
                startForeground(task.videoid, notificationBuilder.build());
                Log.e("Starts ForeGround", "true");
            }

            commandCallback = new FfmpegCallback() {
                @Override
                public void onStart() {
                    try {
                        Log.d(logTag, "Started command : ffmpeg " + command);
                        EventBus.getDefault().post(new MessageEvent("start"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    Log.d(logTag, "Failure : ffmpeg failure-> " + message);
                    try {
                        // Status 3 marks failure, and the row keeps ffmpeg's failure message as
                        // its status text.
                        task.status = 3;
                        task.statusMessage = message;
                        saveTask(task);
                        EventBus.getDefault().post(new MessageEvent("fail", message));
                        updateNotification(task, failAction);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String message) {
                    try {
                        Log.d(logTag, "onSuccess : ffmpeg onSuccess");
                        // Status 2 is queued for saving before the media scan. The MIME wildcard
                        // given to the scanner follows task.type, and any type other than audio is
                        // scanned as video.
                        task.status = 2;
                        saveTask(task);
                        File outputFile = new File(task.VideoDestinationPath);
                        if (task.type.equalsIgnoreCase("audio")) {
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputFile.getPath()}, new String[]{"audio/*"}, null);
                        } else {
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputFile.getPath()}, new String[]{"video/*"}, null);
                        }
                        EventBus.getDefault().post(new MessageEvent("success"));
                        updateNotification(task, completeAction);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    Log.d(logTag, "Finished : ffmpeg finished");
                    try {
                        // When this runs after onSuccess or onFailure, the ordered save queue
                        // stores 4 after their status, so 4 is the row's final stored status.
                        task.status = 4;

                        saveTask(task);
                        cleanTempFiles();
                        // Sent on the main thread once the save queue has stored the row's status 4.
                        dbQueue.execute(() -> new Handler(getMainLooper()).post(() -> EventBus.getDefault().post(new MessageEvent("finish"))));
                        String path = Preferences.getVideoPath(getApplicationContext());
                        // The GIF and GIFSequence folders under the video path are deleted only
                        // when the destination path contains .gif.
                        if (task.VideoDestinationPath.contains(".gif")) {
                            File rDir = new File(path + "/GIF");
                            File rDir2 = new File(path + "/GIFSequence");
                            if (rDir.exists())
                                CommonUtils.deleteRecursively(rDir);
                            if (rDir2.exists())
                                CommonUtils.deleteRecursively(rDir2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept outside the try, so the next queued task is looked up even if saving or
                    // cleanup throws; a stopped service leaves the queue to the one started after it.
                    if (!destroyed)
                        processQueue(false);
                }

                @Override
                public void onProgress(String str) {
                    try {
                        // This evaluates as (no concat and setpts) or atempo=, so a command with
                        // both concat and atempo= still takes this branch. Such commands skip
                        // duration parsing: progress is set to 0 and the raw ffmpeg line becomes
                        // the status text.
                        if (!task.commandString.contains("concat") && task.commandString.contains("setpts")||task.commandString.contains("atempo=")) {
                            task.progress = 0;
                            task.statusMessage = str;
                            saveTask(task);
                            updateNotification(task, progressAction);
                        } else {
                            parseProgress(str, task);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Log.e("command", task.commandString + "");
            // The ffmpeg binary path is prepended as the first argument; command is the task's
            // commandString split by CommonUtils.splitBySeparator in processQueue.
            String[] fullCommand = CommonUtils.concatArrays(new String[]{FFmpegBinary.getFFmpegPath(getApplicationContext(), null)}, command);

            ffmpegTask = new FfmpegCommandTask(fullCommand, timeout, commandCallback);
            ffmpegTask.execute();
        } catch (Exception ignored) {
        }
    }

    /**
     * Both values are cast to int, which keeps them exact up to Integer.MAX_VALUE milliseconds
     * (about 24.8 days). They are then divided as doubles and truncated: 25000 of 100000 gives 25,
     * and 99999 of 100000 gives 99. A zero total gives NaN when partial is also zero, which
     * becomes 0; any other partial gives Infinity, which becomes Integer.MAX_VALUE.
     */
    public int calculatePercent(long partialTime, long totalTime) {
        Double progress = 0.0;
        int partial = (int) partialTime;
        int total = (int) totalTime;
        progress = (double) partial / total * 100.0;
        return progress.intValue();
    }

    public void initManagers() {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        ffmpegController = FfmpegHelper.getInstance(getBaseContext());
    }

    /**
     * Each ffmpeg output line is scanned for a Duration header and a time= stamp. Because
     * durationMillis is a field, a duration read from an early header line is reused for the time=
     * lines that follow. Concat commands take their duration from task.totalDuration instead of
     * the output.
     */
    public void parseProgress(String message, TaskModel task) {
        try {
            // The lookbehind captures the text after "Duration: " up to the next comma, so
            // "Duration: 00:01:40.00, start: 0" yields 00:01:40.00.
            Pattern p = Pattern.compile("(?<=Duration: )[^,]*");
            Matcher m = p.matcher(message);
            if (task.commandString.contains("concat")) {
                durationMillis = task.totalDuration;
                FfmpegHelper.totalDuration = durationMillis;
            } else if (m.find()) {

                String dura = m.group(0);

                Log.e("duration->", dura + "");
                FfmpegHelper.durationText = dura;


                // Parsing in GMT makes getTime() the offset from midnight in milliseconds,
                // unshifted by the device time zone; 00:01:40.00 gives 100000.
                String inputPattern = "HH:mm:ss.S";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = null;
                try {
                    date = inputFormat.parse(dura);
                    durationMillis = date.getTime();
                    FfmpegHelper.totalDuration = durationMillis;
                    System.out.println("Duration in milli :: " + durationMillis);
                } catch (ParseException e) {
                    // After a parse failure, durationMillis keeps its previous value.
                    e.printStackTrace();
                }


            }
            // Matches the run of digits, colons and dots after "time=", such as 00:00:25.00, which
            // parses to 25000 below.
            String input1Pattern = "(?<=time=)[\\d:.]*";
            Pattern timePattern = Pattern.compile(input1Pattern);

            Matcher timeMatcher = timePattern.matcher(message);
            if (timeMatcher.find()) {

                Log.e("time->", timeMatcher.group(0) + "");
                String time = timeMatcher.group(0);
                String inputPattern = "HH:mm:ss.S";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = null;
                try {
                    Log.e("time->", time + "");
                    date = inputFormat.parse(time);
                    currentTimeMillis = date.getTime();
                    System.out.println("Time in milli :: " + currentTimeMillis);
                } catch (ParseException e) {
                    // After a parse failure, currentTimeMillis keeps its previous value, so the
                    // percent is recomputed from the older stamp.
                    e.printStackTrace();
                }

                Long time_left = null;
                try {
                    // Example: 100000 - 25000 = 75000 ms, which becomes 75 seconds and is
                    // formatted as one minute fifteen.
                    time_left = (durationMillis - currentTimeMillis);
                    time_left = time_left / 1000;
                    FfmpegHelper.timeLeft = DateUtils.formatElapsedTime(time_left);
                    Log.e("times left", FfmpegHelper.timeLeft + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With those numbers the percent is 25.
                int percent = calculatePercent(currentTimeMillis, durationMillis);
                Log.e("Progress", percent + "");
                task.progress = percent;
                // statusMessage holds the remaining-time text, which the progress notification
                // shows after the percent.
                task.statusMessage = FfmpegHelper.timeLeft + "";
                saveTask(task);
                updateNotification(task, progressAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves and the queue queries run in order on one background thread, so a finished row is saved
     * before the next query looks for queued rows.
     */
    public void saveTask(TaskModel task) {
        dbQueue.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread after any earlier queued save. Because the task
                // object is shared, the row gets the fields as they are when this runs, not as
                // they were when saveTask was called.
                taskDatabase.taskDao().update(task);
            }
        });
    }

    // method to update notification

    public void updateNotification(TaskModel task, String action) {
        // notificationId follows the task, so the notify at the end of this method posts under
        // task.videoid for every action, and repeats the notify of the complete and fail branches.
        notificationId = task.videoid;
        if (action.equalsIgnoreCase(completeAction)) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            // These are extras for MainActivity: video tasks get pagerPosition 0, and any other
            // type gets 1.
            if (task.type.equalsIgnoreCase("video"))
                intent.putExtra("pagerPosition", 0);
            else
                intent.putExtra("pagerPosition", 1);
            intent.putExtra("navigatePosition", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every update share one PendingIntent,
            // whose extras are replaced by the latest call.
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentText = task.VideoDestinationPath;
            notificationBuilder.setContentTitle(task.title)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(contentText)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(contentText))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true).setOngoing(false)
                    .setProgress(100, 100, false);

            notificationManager.notify(task.videoid, notificationBuilder.build());
            // stopForeground(true) removes the foreground notification, which has the same
            // videoid; the notify at the end of the method posts it again as a normal,
            // auto-cancelling notification.
            stopForeground(true);
            Log.e("Completed Task Service", "Completed");
        } else if (action.equalsIgnoreCase(progressAction)) {
            int progress = task.progress;
            // Uses the same precedence as onProgress. Otherwise, a progress of exactly 1 shows a
            // wait text instead of the stored remaining time.
            if (!task.commandString.contains("concat") && task.commandString.contains("setpts") || task.commandString.contains("atempo=")) {
                contentText = task.statusMessage;
            } else if (progress == 1)
                contentText = task.progress + "%              Remaining Time:- Please wait...";
            else
                contentText = task.progress + "%              Remaining Time:-" + task.statusMessage;

            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("navigatePosition", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Only the setpts test applies here, so atempo commands get a progress bar at their
            // stored 0. Setpts commands without concat set no progress, which leaves whatever the
            // shared builder last held.
            if (!task.commandString.contains("concat") && task.commandString.contains("setpts")) {
                notificationBuilder.setContentTitle(task.title)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(getNotificationIcon())
                        .setContentText(contentText)
                        .setAutoCancel(false).setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(contentText))
                        .setContentIntent(contentIntent);
            } else {
                notificationBuilder.setContentTitle(task.title)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(getNotificationIcon())
                        .setContentText(contentText)
                        .setAutoCancel(false).setProgress(100, progress, false)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(contentText))
                        .setContentIntent(contentIntent);
            }
        } else if (action.equalsIgnoreCase(failAction)) {
            // Reuses the contentIntent left by the most recent complete or progress update.
            contentText = getResources().getString(R.string.convertion_is_fail);
            notificationBuilder.setContentTitle(task.title)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(contentText)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(contentText))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true).setOngoing(false)
                    .setProgress(0, 0, false);
            notificationManager.notify(task.videoid, notificationBuilder.build());
            stopForeground(true);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    // loads the queued tasks in the background, then starts the first one after a delay
    public void processQueue(boolean sendNotification) {
        // The query and the delayed check below go to the same single-thread executor, so the
        // check is posted only after this query and any earlier queued saves have run.
        dbQueue.execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the shared list with rows of status 1; only the first row is acted on
                // per call.
                taskModels = taskDatabase.taskDao().getByStatus(1);
            }
        });
        // Posted from the query thread once the query has returned, so this runs on the main
        // thread a second later with that query's list.
        dbQueue.execute(() -> new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty queue stops the service, which reaches onDestroy and sets destroyed.
                if (taskModels.size() > 0) {
                    TaskModel currentTask = taskModels.get(0);
                    contentText = "0%              Remaining Time:- please wait...";
                    updateNotification(currentTask, progressAction);
                    // Without this check, a repeat onStartCommand would launch the same first row
                    // again while it is still running; the notification is updated either way.
                    if (!isTaskRunning()) {
                        runCommand(CommonUtils.splitBySeparator(taskModels.get(0).commandString), taskModels.get(0));
                    }
                } else {
                    stopSelf();
                }
            }
        }, 1000));
    }


    public void cleanTempFiles() {
        dbQueue.execute(new Runnable() {
            @Override
            public void run() {
                taskModels = taskDatabase.taskDao().getByStatus(1);
            }
        });
        // Posted from the query thread once the query has returned, as in processQueue.
        dbQueue.execute(() -> new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The temp_cut_trim folders are deleted only when the query found no status 1 row.
                if (taskModels.size() == 0) {
                    try {
                        File rDir;
                        String path = Preferences.getVideoPath(getApplicationContext());
                        rDir = new File(path + "/temp_cut_trim");
                        if (rDir.isDirectory())
                            CommonUtils.deleteRecursively(rDir);
                        rDir = new File(path + "/temp_cut_trim/tempcut");
                        if (rDir.exists()) {
                            CommonUtils.deleteRecursively(rDir);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000));
    }

    /**
     * Needs notificationBuilder and notificationManager already assigned, which onStartCommand
     * does first. Channels exist only from Android O, so on older versions neither the channel nor
     * setOnlyAlertOnce is set.
     */
    public void setupNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            channel.enableVibration(false);
            // setOnlyAlertOnce keeps the repeated progress notifies from alerting again after the
            // first one.
            notificationBuilder.setOnlyAlertOnce(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private int getNotificationIcon() {
        // Lollipop and later get the status-bar icon; older versions use the launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_stat_notification_icon : R.drawable.ic_launcher;
    }

    public boolean isTaskRunning() {

        // A finished task object stays in ffmpegTask, so this returns false once isFinished
        // reports true, and also before any command has run.
        return ffmpegTask != null && !ffmpegTask.isFinished();
    }

    public boolean cancelCommand() {
        // Passes the current task, which is still null before any command has run, to
        // ProcessUtils.killTask and returns its result.
        return ProcessUtils.killTask(ffmpegTask);
    }

}
