/*
 * Feeds a three-column media grid from a master list, allItems, and a shown list, visibleItems;
 * after setMediaItems the two are the same list. showVideos picks the thumbnail source: the file
 * at each item's path, or album art looked up by its mediaId. MediaFilter narrows visibleItems to
 * the items whose path contains the query, ignoring case. Every row uses the adapter as its click
 * listener and reports its view id, which bindHolder sets to its position in visibleItems.
 */
package video.bestapp.editor.VideoJoiner.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.bestapp.editor.AppConstants;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Gallary.MediaModel;
import video.bestapp.editor.databinding.RowGallaryGridJoinBinding;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> implements View.OnClickListener, Filterable {

    private final RequestManager imageLoader;
    public boolean showVideos = true;
    /**
     * Master list; filtering reads it and never changes it.
     */
    ArrayList<MediaModel> allItems = new ArrayList<>();
    public ArrayList<MediaModel> visibleItems = new ArrayList<>();
    private Context context;
    private int screenWidth;
    int margin, thumbSize;
    private GalleryAdapter.OnItemClickListener listener;
    private MediaFilter itemFilter = new MediaFilter();

    public GalleryAdapter(Context context) {
        super();
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.margin = this.screenWidth * 5 / 100;
        // Thumbnails are a third of the screen width, so a 1080 px screen gives 360 px squares.
        this.thumbSize = this.screenWidth / 3;

        // Glide.get returns the app-wide instance, so the HIGH memory category applies to every
        // Glide user, not just this adapter.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        imageLoader = Glide.with(context);

    }

    private void setItems(ArrayList<MediaModel> items) {
        this.visibleItems = items;
        super.notifyDataSetChanged();
    }

    public GalleryViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row shares the adapter itself as its click listener; the row's id tells which item
        // was tapped.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallary_grid_join, parent, false);
        GalleryViewHolder vh = new GalleryViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    /**
     * Makes both lists the same object, so any earlier filter result is dropped.
     */
    public void setMediaItems(ArrayList<MediaModel> items) {
        this.allItems = items;
        setItems(allItems);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(GalleryViewHolder holder, int position) {

        RowGallaryGridJoinBinding binding = (RowGallaryGridJoinBinding) holder.binding;

        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) binding.cardView.getLayoutParams();
        cardParams.width = thumbSize;
        cardParams.height = thumbSize;


        // Videos load a frame from the file at path, and the placeholder also stands in when
        // loading fails.
        if (showVideos) {
        imageLoader.load(new File(visibleItems.get(position).path))
                    .placeholder(R.drawable.videothumb_asset).error(R.drawable.videothumb_asset)
                    .into(binding.imageView);
        } else {
            try {
                // In audio mode, mediaId is used as the album id appended to the album art content
                // URI.
                long albumId = visibleItems.get(position).mediaId;
                Uri albumArtUri = ContentUris.withAppendedId (AppConstants.ALBUM_ART_URI, albumId);
                imageLoader.load(albumArtUri)
                        .error(R.drawable.ic_audiotrack_black_48dp)
                        .placeholder(R.drawable.ic_audiotrack_black_48dp)
                        .fitCenter().dontAnimate()
                        .into(binding.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Alpha 0 hides the selection overlay without removing it from the layout.
        binding.rlSelect.setAlpha(visibleItems.get(position).checked ? 1f : 0f);
        // Ids are positions in visibleItems, so while a filter is active they don't index
        // allItems.
        holder.itemView.setId(position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    public int getItemCount() {
        return visibleItems.size();
    }


    @Override
    public void onClick(View view) {
        // Clicks that arrive before setListener are dropped.
        if (listener != null) {
            listener.onItemClick(view, view.getId());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public GalleryViewHolder(View v) {
            super(v);
            this.binding = DataBindingUtil.bind(v);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    private class MediaFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraints) {
            // Runs on Filter's worker thread. The query "cat" keeps a path like
            // /sdcard/Cats/a.mp4, and an empty query keeps every item. A null query throws and
            // falls through to the empty result below.
            try {
                String filterString = constraints.toString().toLowerCase();

                FilterResults results = new FilterResults();

                final List<MediaModel> list = allItems;

                int count = list.size();
                final ArrayList<MediaModel> nlist = new ArrayList<>(count);

                String filterableString;

                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i).path.toString();
                    if (filterableString.toLowerCase().contains(filterString)) {
                        nlist.add(list.get(i));
                    }
                }

                results.values = nlist;
                results.count = nlist.size();

                return results;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new Filter.FilterResults();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list changes, so a later, wider filter can bring items back from
            // allItems. A failed filtering has no values and leaves the shown list as it is.
            if (results.values != null) {
                visibleItems = (ArrayList<MediaModel>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    static class EmptyDialogClickListener implements
            DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
}
