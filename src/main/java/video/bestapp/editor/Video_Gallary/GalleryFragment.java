/*
 * Queries MediaStore once per view creation and keeps paths and durations in two lists that share
 * one index, then binds them through a private adapter. Each row shows the size read from the
 * file, the stored duration and a Glide thumbnail. A tap launches whatever class
 * Library_Browse_Activity.detailActivityClass holds at that moment.
 */
package video.bestapp.editor.Video_Gallary;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import video.bestapp.editor.Activity.Library_Browse.Library_Browse_Activity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.RowGridListBinding;

/**
 * The Videos tab: the device's videos from MediaStore, newest first, in a two-column grid
 * (rowgridlist). A tap opens Library_Browse_Activity.detailActivityClass with the file in "path".
 */
public class GalleryFragment extends Fragment {

    private final ArrayList<MediaModel> videos = new ArrayList<>();
    /**
     * Holds the same index as videos; both lists are filled in one loop so each row pairs a file
     * with its own duration.
     */
    private final ArrayList<Long> durations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gallery_view_grid_layout_media_chooser, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadVideos();
        // The query has already returned, with rows or without, so the progress bar hides here.
        rootView.findViewById(R.id.linear_progress).setVisibility(View.GONE);
        recyclerView.setAdapter(new VideoAdapter());
        return rootView;
    }

    private void loadVideos() {
        // The lists are fields, which outlive the view, so clearing them stops a recreated view
        // from doubling the rows.
        videos.clear();
        durations.clear();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // Without a cursor, the lists stay empty and the grid shows nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            videos.add(new MediaModel(cursor.getString(1), false, cursor.getLong(0), true));
            // Column 2 is DURATION in milliseconds; the later intValue keeps lengths below 2^31 ms
            // exact.
            durations.add(cursor.getLong(2));
        }
        cursor.close();
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.rowgridlist, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            File file = new File(videos.get(position).path);
            // File.length gives 0 for a file that is missing or unreadable.
            holder.binding.sizeText.setText(CommonUtils.formatFileSize(file.length()));
            holder.binding.durationText.setText(CommonUtils.formatElapsedMs(durations.get(position).intValue()));
            // The placeholder and the error image are the same, so a file that Glide can't decode
            // keeps the default art.
            Glide.with(GalleryFragment.this).load(file).placeholder(R.drawable.videothumb_asset).error(R.drawable.videothumb_asset).into(holder.binding.thumbImage);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RowGridListBinding binding;

        VideoHolder(RowGridListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), Library_Browse_Activity.detailActivityClass);
            // The position is read at tap time, so it indexes the current list.
            intent.putExtra("path", videos.get(getAdapterPosition()).path);
            startActivity(intent);
        }
    }
}
