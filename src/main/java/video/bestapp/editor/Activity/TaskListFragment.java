package video.bestapp.editor.Activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlario.videoconvertor.lib.VideoConvertor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Activity.converted.ConvertedFragment;
import video.bestapp.editor.Activity.dialog.RateDialogFragment;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.Database.VideoTaskDatabase;
import video.bestapp.editor.Database.event.MessageEvent;
import video.bestapp.editor.R;
import video.bestapp.editor.Services.Ffmpeg_Service;
import video.bestapp.editor.a.TaskAdapter;
import video.bestapp.editor.model.TaskModel;

/**
 * Lists queued conversion tasks from VideoTaskDatabase. It refreshes the first row's progress from
 * live data and reacts to EventBus messages from the conversion service.
 */
public class TaskListFragment extends Fragment {

    private void updateProgressView(TaskModel taskModel, View view) {
        TextView elapsedText = view.findViewById(R.id.txt_progress_elapsed), sizeText = view.findViewById(R.id.txt_size), progressText = view.findViewById(R.id.txt_progress);
        LinearLayout timeSizeLayout = view.findViewById(R.id.linear_time_size);
        Log.e("adapted_progress", "" + taskModel.progress);
        try {
            // File.length() returns 0 for a file that does not exist yet, so the size reads as
            // zero until output is written.
            outputFile = new File(taskModel.VideoDestinationPath);
            fileSize = CommonUtils.formatFileSize(outputFile.length());
            sizeText.setText("" + fileSize);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // speed changes (setpts/atempo) report no percentage, only a status text
        if ((taskModel.commandString.contains("concat") || !taskModel.commandString.contains("setpts")) && !taskModel.commandString.contains("atempo=")) {
            Log.e("IN Regular", "Regular");
            elapsedText.setText("" + taskModel.statusMessage);
            progressText.setText(taskModel.progress + "%");
            progressText.setVisibility(View.VISIBLE);
        } else {
            Log.e("IN PTS", "PTS");
            progressText.setText("");
            progressText.setText("" + taskModel.statusMessage);
            // Elapsed time and size are hidden for speed-change tasks.
            timeSizeLayout.setVisibility(View.GONE);
        }
    }

    public List<TaskModel> taskList = new ArrayList<>();
    public TaskModel currentTask = new TaskModel();
    private TextView noRecordText;
    private View rootView;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TaskAdapter adapter;
    private LinearLayoutManager layoutManager;
    public VideoTaskDatabase database;
    private VideoConvertor converter;
    public int finishedCount = 0;
    boolean first=true;
    String fileSize;
    File outputFile;

    /**
     * The query runs off the main thread, and all view changes go back through runOnUiThread. The
     * service is started only when restart is true and the query returned tasks. The service
     * sends "finish" after the row's final status is saved, so a reload for it sees the queue as is.
     */
    public void loadTasks(final boolean restart, final boolean finished) {
        database = VideoTaskDatabase.getInstance(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each reload's UI step takes its own query's list: reloads started close together
                // (success, then finish) may return in either order.
                final List<TaskModel> queued = database.taskDao().getByStatus(1);
                try {
                    // The fragment may have been detached by the time the query returns.
                    // getActivity() is then null, and the result is dropped.
                    if (null != getActivity()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                taskList = queued;
                                if (taskList.size() > 0) {
                                    // The first task in the list is treated as the current one.
                                    currentTask = taskList.get(0);
                                    adapter.setTasks(taskList);
                                    noRecordText.setVisibility(View.GONE);
                                    if (restart) {
                                        Ffmpeg_Service.startFfmpegService(getActivity());
                                    }
                                } else {
                                    noRecordText.setVisibility(View.VISIBLE);
                                    // An empty result on opening or after a finish also calls clearTasks,
                                    // which runs on its own thread; earlier ones would delete a row whose
                                    // final status the service has yet to save.
                                    if (restart || finished)
                                        clearTasks();
                                    // When no task remains after a finish, ConvertedFragment opens on page 0
                                    // for video and page 1 for anything else.
                                    if(finished){
                                        int position = 0;
                                        if (currentTask != null && !currentTask.type.equalsIgnoreCase("video")) {
                                            position = 1;
                                        }
                                        Fragment convertedPage = new ConvertedFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("pagerPosition", position);
                                        convertedPage.setArguments(bundle);
                                        ((MainActivity) getActivity()).showFragment(convertedPage);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void initViews() {
        converter = VideoConvertor.getInstance(getActivity());
        toolbar = rootView.findViewById(R.id.tool_bar);
        noRecordText = rootView.findViewById(R.id.txt_no_record);
        recyclerView = rootView.findViewById(R.id.recycleview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    public void clearTasks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                database.taskDao().deleteAll();
            }
        }).start();
    }

    public void observeTasks() {
        // Observed under the fragment's own lifecycle, which the support library moves.
        // Only status 1 updates the view, and only the first laid-out child. That child matches
        // the first task only while the list is scrolled to the top.
        database.taskDao().observeByStatus(1).observe(this, new Observer<List<TaskModel>>() {
            @Override
            public void onChanged(List<TaskModel> taskModels) {
                if (taskModels.size() > 0) {
                    Log.e("Live data", "" + taskModels.get(0).status);
                    currentTask = taskModels.get(0);
                    switch (currentTask.status) {
                        case 1:
                            try {
                                // getChildAt(0) is null when no rows have been laid out yet.
                                View firstChild = layoutManager.getChildAt(0);
                                if (firstChild != null) {
                                    updateProgressView(currentTask, firstChild);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread. The fragment is registered only between onStart and onStop, so
     * messages sent while it is stopped are not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventFromService(MessageEvent event) {
        String message = event.getMessage();
        Log.e("message", "" + message);
        // The reload is asynchronous, so the switch below still sees the taskList and currentTask
        // from before it; whether the queue emptied on a finish is decided by the reload.
        loadTasks(false, message.equals("finish"));
        switch (message) {
            case "start":
                ((BaseActivity) getActivity()).loadAds();
                break;

            case "fail":
                try {
                    // The reason comes with the message: the page's copy of the row holds an older status text.
                    Log.e("Fail Reason", "" + event.getReason());
                    CommonUtils.showFinishDialog(getActivity(), "Convert Fail", event.getReason(), false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;

            case "finish":
                try {
                    recyclerView.setAdapter(adapter);
                    adapter.setTasks(taskList);
                    if (currentTask != null) {
                        // Shown from the page's own view, which exists whether or not a view has focus.
                        Snackbar.make(rootView, "Successfully saved " + currentTask.title, Snackbar.LENGTH_LONG).show();
                    }
                    finishedCount++;
                       
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "success":
                try {
                    if (!Preferences.isRated(getActivity())) {
                        String rateDateString = Preferences.getRateDate(getActivity());
                        if (TextUtils.isEmpty(rateDateString)) {
                            // On the first success with no saved date, the current time is stored
                            // and the rating dialog is shown at once.
                            String date = CommonUtils.formatTimestamp(Calendar.getInstance().getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss");
                            Preferences.setRateDate(getActivity(), date);
                            RateDialogFragment.showRateDialog(getActivity());
                        } else {
                            // The date is written and read with the same pattern, so it
                            // round-trips at one-second precision.
                            Date rateDate = CommonUtils.parseDate(rateDateString, "yyyy-MM-dd'T'HH:mm:ss");
                            Calendar calendarSave = Calendar.getInstance();
                            calendarSave.setTime(rateDate);
                            Calendar calendarNew = Calendar.getInstance();
                            long milis1 = calendarNew.getTimeInMillis();
                            long milis2 = calendarSave.getTimeInMillis();

                            long diff = milis1 - milis2;
                            // Days with their fraction, so the check below passes once more than
                            // 7 days (168 hours) have passed.
                            double diffDays = diff / (24 * 60 * 60 * 1000.0);
                            // ask again for a rating once a week has passed
                            if (diffDays > 7) {
                                String date = CommonUtils.formatTimestamp(Calendar.getInstance().getTime().getTime(), "yyyy-MM-dd'T'HH:mm:ss");
                                Preferences.setRateDate(getActivity(), date);
                                RateDialogFragment.showRateDialog(getActivity());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.task_activity, container, false);
        initViews();
        // Passing true restarts the service whenever tasks are pending when the list is opened.
        loadTasks(true, false);
        observeTasks();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering comes before super.onStop(), mirroring the registration made after
        // super.onStart().
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
