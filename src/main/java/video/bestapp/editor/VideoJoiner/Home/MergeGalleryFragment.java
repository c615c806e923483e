/*
 * Lists device videos in a three-column grid and keeps the static selection that the other join
 * pages read. A tap flips the tile's check. Unchecking removes the clip from selectedVideos by
 * path at once, while checking probes the file on a new thread and appends the result on the UI
 * thread, so a clip shows in the strip only after its probe. Each change then goes through
 * showSelection, which refreshes this page's strip and the order page.
 */
package video.bestapp.editor.VideoJoiner.Home;

import android.app.Activity;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import lorlario.videoconvertor.lib.FFmpegBinary;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.adapter.GalleryAdapter;
import video.bestapp.editor.VideoJoiner.adapter.HorizontalRowAdapter;
import video.bestapp.editor.Video_Gallary.MediaModel;
import video.bestapp.editor.databinding.GalleryViewMergeBinding;
import video.bestapp.editor.model.VideoProperties;

/**
 * First page of joining: the device's videos in a grid. A tap chooses a video or drops it; a
 * chosen one is probed with ffmpeg and shown in the strip of chosen clips.
 */
public class MergeGalleryFragment extends Fragment implements GalleryAdapter.OnItemClickListener {
    /**
     * The chosen clips in the order they were chosen, as CommonUtils.parseMediaInfo fills them:
     * id is the media store id.
     */
    public static ArrayList<VideoProperties> selectedVideos = new ArrayList<>();
    /** A chosen clip's range set on MergeActivity's crop card: start and end in percent of its length. */
    public static HashMap<VideoProperties, float[]> ranges = new HashMap<>();
    public HorizontalRowAdapter selectedAdapter;
    GalleryViewMergeBinding binding;
    GalleryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gallery_view_merge, container, false);
        binding.setListener(this);
        adapter = new GalleryAdapter(getActivity());
        adapter.setListener(this);
        binding.recycleView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recycleView.setAdapter(adapter);
        selectedAdapter = new HorizontalRowAdapter(getActivity());
        // The strip's adapter holds selectedVideos itself, not a copy, so notifying it is enough
        // after the list changes.
        selectedAdapter.items = selectedVideos;
        binding.recycleViewHorizontal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.recycleViewHorizontal.setAdapter(selectedAdapter);
        loadVideos();
        return binding.getRoot();
    }

    void loadVideos() {
        ArrayList<MediaModel> videos = new ArrayList<>();
        // Only _ID and DATA are read, at columns 0 and 1 by the projection's order, and rows come
        // newest first by date added.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // mediaId later becomes the clip's id, which MergeInfoFragment.rangeOf uses to
                // match a clip with its copy.
                videos.add(new MediaModel(cursor.getString(1), false, cursor.getLong(0), true));
            }
            cursor.close();
        }
        // The query runs synchronously, so the progress bar hides right after it; the empty
        // message shows when there were no rows or no cursor.
        binding.linearProgress.setVisibility(View.GONE);
        binding.tvEmptyListMsg.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setMediaItems(videos);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's visibleItems, the list it is showing.
        final MediaModel media = adapter.visibleItems.get(position);
        media.checked = !media.checked;
        adapter.notifyItemChanged(position);
        if (!media.checked) {
            // Removes the first clip with the same path and stops there.
            for (int i = 0; i < selectedVideos.size(); i++) {
                if (selectedVideos.get(i).inputPath.equals(media.path)) {
                    selectedVideos.remove(i);
                    break;
                }
            }
            showSelection();
            return;
        }
        final Activity activity = getActivity();
        // The probe waits on ffmpeg's output, so it runs off the UI thread, while selectedVideos
        // is only changed on the UI thread.
        new Thread(() -> {
            try {
                final VideoProperties video = probe(activity, media.path);
                // The cast keeps the low 32 bits of the media id.
                video.id = (int) media.mediaId;
                activity.runOnUiThread(() -> {
                    selectedVideos.add(video);
                    showSelection();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * parseMediaInfo fills one shared object, so probes take turns and each keeps a copy.
     */
    static synchronized VideoProperties probe(Activity activity, String path) throws Exception {
        // ffmpeg given only an input prints that file's stream details on standard error, which
        // parseMediaInfo reads.
        Process process = new ProcessBuilder(FFmpegBinary.getFFmpegPath(activity, null), "-i", path).start();
        // A fresh object, so a clip without sound doesn't keep the last clip's audio codec.
        VideoProperties.instance = null;
        VideoProperties video = new VideoProperties().copy(CommonUtils.parseMediaInfo(process.getErrorStream()));
        // Set on the copy after parsing, so each clip keeps its own path.
        video.inputPath = path;
        return video;
    }

    /**
     * Refreshes the strip, and the order page's resolution, length and next button.
     */
    void showSelection() {
        // Runs for drops and additions alike; the strip hides when nothing is chosen.
        selectedAdapter.notifyDataSetChanged();
        binding.rlSelectedVList.setVisibility(selectedVideos.isEmpty() ? View.GONE : View.VISIBLE);
        ((MergeActivity) getActivity()).stepTwoFragment.updateSelection();
    }
}
