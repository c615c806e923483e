/*
 * Keeps two lists: allMedia, the full set from setMedia, and displayedMedia, which binding,
 * counting and clicks read. setMedia points both at the same list, and the filter builds a fresh
 * list from allMedia and swaps it into displayedMedia. So a listener's position must be looked up
 * in displayedMedia, not in the list it passed in. useFileThumbnails picks whether Glide loads the
 * file or the album-art URI for mediaId.
 */
package video.bestapp.editor.Video_Gallary.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import video.bestapp.editor.AppConstants;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Gallary.MediaModel;
import video.bestapp.editor.databinding.RowGridListAudioBinding;

/**
 * Grid of audio files (rowgridlistaudio): name, size and a thumbnail, from the file itself or
 * from the album art of mediaId. The filter keeps the files whose name contains the text, in any
 * case; positions refer to displayedMedia.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioHolder> implements Filterable {

    /**
     * Read at each bind, so a change shows only on rows bound after it.
     */
    public boolean useFileThumbnails = true;
    public ArrayList<MediaModel> displayedMedia = new ArrayList<>();
    private ArrayList<MediaModel> allMedia = new ArrayList<>();
    private final Context context;
    private AudioItemClickListener listener;

    public AudioAdapter(Context context) {
        this.context = context;
    }

    public void setMedia(ArrayList<MediaModel> media) {
        // Both fields take the caller's list itself; the first filter replaces displayedMedia with
        // a new list and leaves this one unchanged.
        allMedia = media;
        displayedMedia = media;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AudioItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AudioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowGridListAudioBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rowgridlistaudio, parent, false);
        return new AudioHolder(binding);
    }

    @Override
    public void onBindViewHolder(AudioHolder holder, int position) {
        File file = new File(displayedMedia.get(position).path);
        holder.binding.nameText.setText(file.getName());
        // File.length gives 0 for a missing file, so that row shows a zero size.
        holder.binding.sizeText.setText(CommonUtils.formatFileSize(file.length()));
        if (useFileThumbnails) {
            Glide.with(context).load(file).placeholder(R.drawable.ic_audiotrack_black_48dp).error(R.drawable.ic_audiotrack_black_48dp).into(holder.binding.thumbImage);
        } else {
            // mediaId is appended to ALBUM_ART_URI as the album's id.
            Glide.with(context).load(ContentUris.withAppendedId(AppConstants.ALBUM_ART_URI, displayedMedia.get(position).mediaId))
                    .placeholder(R.drawable.ic_audiotrack_black_48dp).error(R.drawable.ic_audiotrack_black_48dp).into(holder.binding.thumbImage);
        }
    }

    @Override
    public int getItemCount() {
        return displayedMedia.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs performFiltering on a worker thread; it reads allMedia and builds a
                // new list rather than changing a shown one.
                ArrayList<MediaModel> found = new ArrayList<>();
                for (MediaModel media : allMedia) {
                    // Matches on the file name only, not its folder, with both sides lowercased;
                    // "Song" matches "my_song.mp3".
                    if (new File(media.path).getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        found.add(media);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so displayedMedia is replaced there, and
                // notifyDataSetChanged runs right after.
                displayedMedia = (ArrayList<MediaModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface AudioItemClickListener {
        void onItemClick(View v, int position);
    }

    class AudioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final RowGridListAudioBinding binding;

        AudioHolder(RowGridListAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at tap time and refers to displayedMedia as it stands then.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
