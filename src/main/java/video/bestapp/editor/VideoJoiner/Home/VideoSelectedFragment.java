/*
 * Shows the clips picked for joining in a three-column grid where they can be dragged into a new
 * order, with an add tile at index 0 and clips from index 1. The host must be a MergeActivity,
 * which the click and delete handlers cast to, and a BaseActivity, which supplies the screen size.
 * onCreateView inflates the binding and then calls initViews, which needs it. updateSelection
 * copies MergeGalleryFragment.selectedVideos into selectedVideos, runs computeHighestResolution to
 * fill the static outputResolution, highestResVideo and totalDuration, and then animateTimeline to
 * move the host's fab. Because those fields are static, they keep the last computed values across
 * fragment instances.
 */
package video.bestapp.editor.VideoJoiner.Home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import lorlario.videoconvertor.lib.VideoConvertor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.ItemMoveCallback;
import video.bestapp.editor.VideoJoiner.adapter.SelectedVideoAdapter;
import video.bestapp.editor.VideoJoiner.helper.StartDragListener;
import video.bestapp.editor.databinding.ActivityVideoselectedBinding;
import video.bestapp.editor.model.VideoProperties;

public class VideoSelectedFragment extends Fragment implements StartDragListener {

    /**
     * After initViews this is the same list object the adapter holds as items, so a change made
     * through either one is seen by both; index 0 is the add tile.
     */
    public static ArrayList<VideoProperties> videoList = new ArrayList<>();
    public static SelectedVideoAdapter selectedAdapter;
    /**
     * Default output size; computeHighestResolution sets it back to this before each pass and
     * keeps it when no clip resolution can be read.
     */
    public static String outputResolution = "540x320";
    /**
     * Null until a pass of computeHighestResolution gets past its sort; then it is the first entry
     * of the height-sorted selectedVideos.
     */
    public static VideoProperties highestResVideo;
    /**
     * Sum in milliseconds of every clip duration that parsed in the last pass.
     */
    public static long totalDuration = 0;
    ActivityVideoselectedBinding binding;
    GridLayoutManager layoutManager;
    int screenWidth;
    int screenHeight;
    /**
     * Kept so onStartDrag can hand it a row when the adapter's drag handle is touched.
     */
    ItemTouchHelper touchHelper;
    /**
     * Set to whichever item onOptionsItemSelected last received; null until the menu has been
     * used.
     */
    MenuItem deleteMenuItem;
    VideoConvertor converter;
    /**
     * Grid index of the last clicked clip; it starts at 1 because index 0 is the add tile.
     */
    int selectedPosition = 1;
    /**
     * Rebuilt by updateSelection and then sorted by height, tallest first, so its order is not the
     * selection order.
     */
    public static ArrayList<VideoProperties> selectedVideos = new ArrayList<>();

    public VideoSelectedFragment() {
        setHasOptionsMenu(true);

    }

    /**
     * Needs binding to be inflated and the host activity attached. The adapter is set up before
     * videoList is cleared and handed over, so the grid starts with only the add tile.
     */
    public void initViews() {
        screenHeight = (((BaseActivity) getActivity()).displayHeight);
        screenWidth = (((BaseActivity) getActivity()).displayWidth);

        converter = VideoConvertor.getInstance(getActivity());

        layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);

        selectedAdapter = new SelectedVideoAdapter(getActivity(), this);
        ItemTouchHelper.Callback callback = new ItemMoveCallback(selectedAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setAdapter(selectedAdapter);


        // setItems puts the add tile into videoList itself. From here on, videoList index 0 is
        // that tile and clips start at index 1. The static list is emptied first, so a second
        // visit doesn't add a second tile; MergeActivity fills in the clips.
        videoList.clear();
        selectedAdapter.setItems(videoList);

        selectedAdapter.setListener(new SelectedVideoAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The add tile switches the host's pager to page 0 instead of opening a clip.
                if (position == 0) {
                    ((MergeActivity) getActivity()).binding.viewPager.setCurrentItem (0);
                } else {
                    // videoList is the adapter's own list, so the clicked position indexes the
                    // same clip whose inputPath is loaded.
                    selectedPosition = position;
                    ((MergeActivity) getActivity()).loadSourceFile (videoList.get (selectedPosition).inputPath);
                }
            }

            @Override
            public void onItemDelete(View view, int position) {
                // The add tile has no close icon, and this guard also keeps index 0 from ever
                // being removed.
                if (position == 0) {
                    return;
                }
                //deleting from master list
                for (int i = 0; i < ((MergeActivity) getActivity()).stepOneFragment.selectedVideos.size(); i++) {
                    // Removes only the first entry in the host's step-one list whose id matches
                    // the deleted row; the row is read here, before it is taken out below.
                    if (selectedAdapter.items.get (position).id == ((MergeActivity) getActivity()).stepOneFragment.selectedVideos.get (i).id) {
                        ((MergeActivity) getActivity()).stepOneFragment.selectedVideos.remove (i);
                        break;
                    }
                }
                //updating step 2 screen
                selectedAdapter.items.remove (position);
                // The row leaves the shared list first, then rows from position onward are rebound
                // so each later row gets its new position as its view id; afterwards a size of 1
                // means only the add tile is left, which sends the pager back to page 0.
                selectedAdapter.notifyItemRemoved (position);
                selectedAdapter.notifyItemRangeChanged (position, selectedAdapter.items.size ());
                //upadting step 1 screen
                ((MergeActivity) getActivity()).stepOneFragment.selectedAdapter.notifyDataSetChanged ();
                //navigate back if list empty
                if (selectedAdapter.items.size () == 1) {
                    ((MergeActivity) getActivity()).binding.viewPager.setCurrentItem (0);
                }
                // Re-derives selectedVideos, the output resolution, the total duration and the fab
                // position from MergeGalleryFragment.selectedVideos after the delete.
                updateSelection ();
            }
        });
    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Flips the adapter flag and rebinds every row, so all close icons appear or hide together;
     * the menu shows a done icon while deleting and the delete icon otherwise.
     */
    public void toggleDeleteMode(MenuItem item) {
        selectedAdapter.deleteMode = !selectedAdapter.deleteMode;
        selectedAdapter.notifyDataSetChanged();
        if (selectedAdapter.deleteMode) {
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_done));
        } else {
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_delete_forever_white_24dp));
        }
    }

    /**
     * Rebinds all rows, but clears deleteMode and restores the delete icon only once
     * deleteMenuItem is known; any error is printed and ignored.
     */
    public void resetDeleteMode() {
        try {
            selectedAdapter.notifyDataSetChanged();
            if (deleteMenuItem != null) {
                selectedAdapter.deleteMode = false;
                deleteMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_delete_forever_white_24dp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSelection() {
        // A new list on each call, so earlier sorts or writes to the old list don't carry over.
        selectedVideos = new ArrayList<>();

        for (int i = 0; i < MergeGalleryFragment.selectedVideos.size(); i++) {
            VideoProperties temp = new VideoProperties().copy(MergeGalleryFragment.selectedVideos.get(i));
            selectedVideos.add(temp);
        }
        // computeHighestResolution reads selectedVideos, so it has to run after the loop fills it.
        computeHighestResolution();
        animateTimeline();
    }

    /**
     * Exactly two clips slide the fab to screenHeight minus 15% of it. For example, 1920 gives 1920
     * - 288 = 1632. One clip or none slides it to screenHeight. Three or more leave it where it is.
     */
    public void animateTimeline() {
        if (MergeGalleryFragment.selectedVideos.size() == 2) {
            int toolbarHeight = screenHeight * 15 / 100;
            ((MergeActivity) getActivity()).binding.fab.animate().setDuration(300).setInterpolator(new DecelerateInterpolator()).y(screenHeight - toolbarHeight);
        } else if (MergeGalleryFragment.selectedVideos.size() <= 1) {
            ((MergeActivity) getActivity()).binding.fab.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).y(screenHeight);
        }
    }

    /**
     * Resets outputResolution, highestResVideo and totalDuration, then derives them from
     * selectedVideos. Any exception
     * stops the rest and leaves whatever has been set so far.
     */
    public void computeHighestResolution() {
        try {
            outputResolution = "540x320";
            highestResVideo = null;
            totalDuration = 0;

            for (int i = 0; i < selectedVideos.size(); i++) {
                String temp = selectedVideos.get(i).videoResolution;
                // Expects WIDTHxHEIGHT with optional spaces: "1280 x 720" gives width 1280 and
                // height 720. A string with no x makes substring throw, and the outer catch takes
                // that.
                String codedWidth = temp.substring(0, temp.indexOf("x"));
                String codedHeight = temp.substring(temp.indexOf("x") + 1);
                int width = Integer.parseInt(codedWidth.trim());
                int height = Integer.parseInt(codedHeight.trim());
                selectedVideos.get(i).height = height;
                selectedVideos.get(i).width = width;

                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "HH:mm:ss.S");
                // GMT makes the parsed time equal the elapsed milliseconds with no local offset.
                // ffmpeg prints hundredths and "S" counts milliseconds, so a 0 is appended:
                // "00:01:30.50" gives 90000 + 500 = 90500.
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                long mills = 0;
                // A duration that fails to parse adds nothing to totalDuration and leaves that
                // clip's duration as it was, but the loop goes on.
                try {
                    Date mDate = dateFormat.parse(selectedVideos.get(i).durationText + "0");
                    mills = mDate.getTime();
                    selectedVideos.get(i).duration = mills;
                    totalDuration += mills;
                    System.out.println("Duration in milli :: " + mills);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Sorts descending by height, so index 0 is the clip with the highest resolution, and
            // that entry is taken below.
            Collections.sort(selectedVideos, new Comparator() {

                public int compareByHeight(VideoProperties vo1,
                                           VideoProperties vo2) {
                    // The operands are reversed for descending order: heights 720 and 1080 put the
                    // 1080 clip first. A null height throws and ends the pass in the outer catch.
                    return (vo2.height.compareTo(vo1.height));
                }

                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByHeight((VideoProperties) lhs,
                            (VideoProperties) rhs);
                }
            });


            // With an empty selection, get(0) throws here, so outputResolution stays "540x320",
            // highestResVideo stays null and totalDuration stays 0.
            Log.e("Highest Resolution=", "" + selectedVideos.get(0).videoResolution);
            outputResolution = "" + selectedVideos.get(0).videoResolution.trim();
            highestResVideo = selectedVideos.get(0);
            Log.e("totalMillsDuration", "" + totalDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////NECCESSARY OVERRIDED METHODS FOR FRAGMENT

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate (R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item is stored before its id is checked, not only the delete action.
        deleteMenuItem = item;
        switch (item.getItemId()) {
            case R.id.action_delete:
                toggleDeleteMode(item);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //////////////////////////////NECCESSARY OVERRIDED METHODS FOR FRAGMENT

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_videoselected,
                container, false);
        binding.setHomeItem(this);
        // Runs after inflation because initViews uses binding.recyclerView.
        initViews();
        return binding.getRoot();
    }
}
