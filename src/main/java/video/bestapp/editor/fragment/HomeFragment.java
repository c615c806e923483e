/*
 * Shows the home screen's grid of editing tools and sends a tapped tool to the screen that handles
 * it. onCreateView inflates the binding and posts loadServices after a short delay, and
 * loadServices fills the list and attaches a ServiceAdapter with this fragment as its click
 * listener. onServiceSelected writes the static selectedMode and, for most tools,
 * Library_Browse_Activity's static startPage and detailActivityClass before starting an activity,
 * so the started screens read that shared state. The host activity must be a MainActivity, since
 * the click path casts to it.
 */
package video.bestapp.editor.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import video.bestapp.editor.Activity.GIFConverter.GIFTrimmerActivity;
import video.bestapp.editor.Activity.Library_Browse.Library_Browse_Activity;
import video.bestapp.editor.Activity.MainActivity;
import video.bestapp.editor.Activity.Slow_Fast_Video.Slow_Fast_Video;
import video.bestapp.editor.Activity.Video_Detail_material;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.ReverseVideo.ReverseTrimmerActivity;
import video.bestapp.editor.VideoJoiner.Home.MergeActivity;
import video.bestapp.editor.Video_Trimmer.TrimmerActivity;
import video.bestapp.editor.a.ServiceAdapter;
import video.bestapp.editor.databinding.VideoServiceFragmentBinding;
import video.bestapp.editor.model.FileInfo;

public class HomeFragment extends Fragment implements ServiceAdapter.OnServiceClickListener{

    private View rootView;
    VideoServiceFragmentBinding binding;

    private GridLayoutManager layoutManager;

    /**
     * Holds the tiles handed to the adapter; loadServices clears and refills it, and the adapter
     * is given this same list.
     */
    private ArrayList<FileInfo> services = new ArrayList<>();
    private ServiceAdapter adapter;

    /**
     * Delay in milliseconds between onCreateView returning and loadServices running.
     */
    private int loadDelayMs = 300;
    /**
     * Replaced on each onCreateView; onDestroyView acts on whichever handler the latest view
     * created.
     */
    private Handler handler;

    int screenWidth;
    int screenHeight;
    /**
     * Each FileInfo carries a tile, not a file: title is the label, iconId a drawable id, colorId
     * a color id, and key what onServiceSelected switches on. Each call empties the
     * services list first, so a view made again lists every tile once.
     */
    public void loadServices() {
        // Three columns, so the seven tiles added below fall into rows of three, three and one.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.recycleView.setLayoutManager(layoutManager);
        FileInfo bean1 = new FileInfo();
        bean1.title = getResources().getString(R.string.homeservice1);
        bean1.iconId = R.drawable.ic_movie_filter_white_48dp;
        bean1.colorId = R.color.home_color1;
        bean1.key = "0";

        FileInfo bean2 = new FileInfo();
        bean2.title = getResources().getString(R.string.homeservice8);
        bean2.iconId = R.drawable.ic_join_home;
        bean2.colorId = R.color.device_color2;
        bean2.key = "7";

        FileInfo bean3 = new FileInfo();
        bean3.title = getResources().getString(R.string.homeservice3);
        bean3.iconId = R.drawable.ic_slow_motion_video_white_48dp;
        bean3.colorId = R.color.accent_purple;
        bean3.key = "1";

        FileInfo bean4 = new FileInfo();
        bean4.title = getResources().getString(R.string.homeservice7);
        bean4.iconId = R.drawable.ic_swap_calls_white_48dp;
        bean4.colorId = R.color.home_color5;
        bean4.key = "2";

        FileInfo bean5 = new FileInfo();
        bean5.title = getResources().getString(R.string.homeservice6);
        bean5.iconId = 0;
        bean5.colorId = R.color.home_color6;
        bean5.key = "3";

        FileInfo bean6 = new FileInfo();
        bean6.title = getResources().getString(R.string.homeservice2);
        bean6.iconId = R.drawable.ic_content_cut_white_48dp;
        bean6.colorId = R.color.home_color2;
        bean6.key = "4";

        FileInfo bean7 = new FileInfo();
        bean7.title = getResources().getString(R.string.homeservice4);
        bean7.iconId = R.drawable.ic_music_video_white_48dp;
        bean7.colorId = R.color.home_color4;
        bean7.key = "5";

        FileInfo bean8 = new FileInfo();
        bean8.title = getResources().getString(R.string.homeservice5);
        bean8.iconId = R.drawable.ic_music_note_white_48dp;
        bean8.colorId = R.color.home_color3;
        bean8.key = "6";

        // Add order sets grid order: keys 0, 7, 1, 2, 4, 5, 6, so for example the tile at position
        // 1 opens the merge screen.
        services.clear();
        services.add(bean1);
        services.add(bean2);
        services.add(bean3);
        services.add(bean4);
        services.add(bean6);
        services.add(bean7);
        services.add(bean8);
        // A new adapter is made on each call, and the fragment registers itself so taps reach
        // onServiceSelected.
        adapter = new ServiceAdapter(getActivity(), services);
        adapter.setListener(this);
        binding.recycleView.setAdapter(adapter);
    }

    /**
     * Mode codes that onServiceSelected stores in selectedMode for the started screens to read.
     */
    public static int MODE_VIDEO_DETAIL = 1;
    public static int MODE_TRIM = 2;
    public static int MODE_SLOW_MOTION = 3;
    public static int MODE_MUSIC_VIDEO = 4;
    public static int MODE_MUSIC = 5;
    public static int MODE_GIF = 6;
    public static int MODE_REVERSE = 7;
    public static int MODE_MERGE = 8;

    /**
     * Static, so it outlives this fragment and keeps the last chosen mode; it starts as
     * MODE_VIDEO_DETAIL.
     */
    public static int selectedMode = MODE_VIDEO_DETAIL;

    @Override
    public void onServiceSelected(int position, FileInfo service) {
        // Refuses every tool until the host MainActivity's ffmpegReady flag is set, showing a wait
        // toast instead; the cast throws if the host is another activity.
        if(!((MainActivity)getActivity()).ffmpegReady){
            CommonUtils.showToast(getActivity(),getResources().getString(R.string.please_wait));
            return;
        }
        // Keys not listed match no case and do nothing. The static fields are written before
        // startActivity so they are in place when the next screen reads them.
        switch (service.key){
            case "0":
                selectedMode = MODE_VIDEO_DETAIL;
                Library_Browse_Activity.startPage =0;
                Library_Browse_Activity.detailActivityClass = Video_Detail_material.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
            // Merge opens its own screen directly and leaves Library_Browse_Activity's static
            // fields as the previous tool left them.
            case "7":
                selectedMode = MODE_MERGE;
                startActivity(new Intent(getActivity(), MergeActivity.class));
                break;
            case "1":
                selectedMode = MODE_SLOW_MOTION;
                Library_Browse_Activity.startPage =0;
                Library_Browse_Activity.detailActivityClass = Slow_Fast_Video.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
            case "2":
                selectedMode = MODE_REVERSE;
                Library_Browse_Activity.startPage =0;
                Library_Browse_Activity.detailActivityClass = ReverseTrimmerActivity.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
            case "3":
                selectedMode = MODE_GIF;
                Library_Browse_Activity.startPage =0;
                Library_Browse_Activity.detailActivityClass = GIFTrimmerActivity.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
            case "4":
                selectedMode = MODE_TRIM;
                Library_Browse_Activity.startPage =0;
                Library_Browse_Activity.detailActivityClass = TrimmerActivity.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
            // Music video and music both hand the pick to Video_Detail_material; they differ only
            // by selectedMode and by startPage, 0 here and 2 for music.
            case "5":
                selectedMode = MODE_MUSIC_VIDEO;
                Library_Browse_Activity.startPage =0;
                Library_Browse_Activity.detailActivityClass = Video_Detail_material.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
            case "6":
                selectedMode = MODE_MUSIC;
                Library_Browse_Activity.startPage =2;
                Library_Browse_Activity.detailActivityClass = Video_Detail_material.class;
                startActivity(new Intent(getActivity(), Library_Browse_Activity.class));
                break;
        }
    }








    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to the container here; the returned root is added by the fragment manager.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_video_service,container,false);
        rootView = binding.getRoot();
        // Screen size is read once per created view and kept in these fields.
        screenWidth = CommonUtils.getScreenWidth(getActivity());
        screenHeight = CommonUtils.getScreenHeight(getActivity());

        // The grid is filled loadDelayMs (300 ms) after the view is returned, on the thread that
        // created the view. The binding is assigned above, before this is posted, so loadServices
        // can use it. onDestroyView removes it if the view goes before it runs.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadServices();
            }
        },loadDelayMs);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null token clears every pending callback and message on this handler, not only the
        // delayed load.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Drops the group a previous prepare added, so the items are not appended again.
        menu.removeGroup(R.id.general_action);
        // Inflates menu_sort into the shared menu, then hides its general_action group, so this
        // fragment shows none of those items.
        getActivity().getMenuInflater().inflate(R.menu.menu_sort, menu);
        menu.setGroupVisible(R.id.general_action,false);
        super.onPrepareOptionsMenu(menu);
    }
}
