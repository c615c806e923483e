/*
 * Feeds a RecyclerView grid of media files. allMedia holds the full list and filteredMedia the
 * list on screen; setItems points both at one list, and the filter replaces only filteredMedia
 * with the items whose path contains the search text. Each cell is sized from the screen width and
 * shows a Glide thumbnail, taken from the video file itself or, when videoMode is false, from
 * album art by media id, with the file size below. A click reports the row's position, stored as
 * the view id, to the ItemClickListener. A long press asks for confirmation, then deletes the file
 * and removes the row.
 */
package video.bestapp.editor.Activity.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.bestapp.editor.AppConstants;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Gallary.MediaModel;

public class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {

    /**
     * Read in bindItem each time a row is bound, so a change only shows on rows bound afterwards.
     */
    public boolean videoMode = true;
    private MediaFilter filter=new MediaFilter();
    /**
     * Unfiltered source for the filter. After setItems it is the same object as filteredMedia
     * until a filter publishes a new list.
     */
    ArrayList<MediaModel> allMedia = new ArrayList<MediaModel>();
    public ArrayList<MediaModel> filteredMedia = new ArrayList<MediaModel>();
    private Context context;
    private ItemClickListener itemClickListener;
    private final RequestManager imageLoader;
    private int screenWidth;
    /**
     * Five percent of the screen width, added to the card height. For example, 1080 px wide gives
     * 54, so cards are 540 wide by 594 high.
     */
    int thumbnailSpacing;


    public MediaAdapter(Context c) {
        this.context = c;
        screenWidth = c.getResources().getDisplayMetrics().widthPixels;
        thumbnailSpacing = (screenWidth * 5) / 100;
        // Glide.get returns the app-wide instance, so raising its memory category here affects
        // every Glide load in the app.
        Glide.get(c).setMemoryCategory(MemoryCategory.HIGH);
        imageLoader = Glide.with(c);
    }

    private void updateItems(ArrayList<MediaModel> mediaItems) {
        // The list reference is replaced, not copied, so later changes to the caller's list show
        // up here.
        filteredMedia = mediaItems;
        super.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MediaViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        context = parent.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.row_gallary_grid, parent, false);

        // The adapter is the single click listener for every row. onClick tells rows apart by the
        // view id that bindItem sets.
        view.setOnClickListener(this);
        MediaViewHolder mediaViewHolder = new MediaViewHolder(view);
        return mediaViewHolder;
    }

    /**
     * Does nothing for a null or empty path. Otherwise it shows a confirm dialog where only the
     * second button acts: it deletes the file and removes the row at position.
     */
    public void confirmDelete(String path, final int position) {

        try {
            if (!TextUtils.isEmpty(path)) {
                final File file = new File(path);
                if (file != null) {
                    CommonUtils.showConfirmDialog(context, "", context.getResources().getString(R.string.are_you_sure), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {

                                file.delete();
                                // The item also leaves allMedia (the same list until a filter
                                // has run), so a later search does not bring it back.
                                allMedia.remove(filteredMedia.remove(position));
                                notifyItemRemoved(position);
                                // The rows after the removed one are rebound so their view ids,
                                // which are positions, shift down by one.
                                notifyItemRangeChanged(position, filteredMedia.size());

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void setItems(ArrayList<MediaModel> mediaItems) {
        this.allMedia = mediaItems;
        updateItems(allMedia);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, view.getId());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MediaViewHolder) holder, position);
    }

    public void bindItem(MediaViewHolder holder, int position) {

        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) holder.card.getLayoutParams();
        cardParams.width = screenWidth / 2;
        cardParams.height = (screenWidth / 2) + thumbnailSpacing;
        // setMargins takes pixels, so the 10 px gap looks different on screens of different
        // density.
        cardParams.setMargins(10, 10, 10, 10);
        if (videoMode) {
            imageLoader.load(new File(filteredMedia.get(position).path)).placeholder(R.drawable.videothumb_asset).error(R.drawable.videothumb_asset).into(holder.thumbnail);
        } else {
            try {
                long id = filteredMedia.get(position).mediaId;
                // Album art is looked up by appending the item's mediaId to the album art content
                // URI. A failed load shows the audio track icon instead.
                Uri albumArtUri = ContentUris.withAppendedId(AppConstants.ALBUM_ART_URI, id);
                imageLoader.load(albumArtUri).error(R.drawable.ic_audiotrack_black_48dp).placeholder(R.drawable.ic_audiotrack_black_48dp).fitCenter().dontAnimate().into(holder.thumbnail);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        File file = new File(filteredMedia.get(position).path);
        if (file != null) {
            // File.length returns 0 for a missing file, so a file deleted elsewhere shows a zero
            // size instead of failing.
            holder.sizeText.setText(CommonUtils.formatFileSize(file.length()));
        }
        holder.itemView.setId(position);
    }

    @Override
    public int getItemCount() {
        return filteredMedia.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class MediaFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();

            try {

                // Matching is a case-insensitive substring test on the whole path, so folder names
                // match too. For example, "mp4" matches "/Movies/a.MP4".
                final String filterString=constraint.toString().toLowerCase();
                results=new FilterResults();
                // This runs on the filter's background thread and builds a new list, leaving
                // allMedia itself unchanged.
                final List<MediaModel> allItems=allMedia;
                final int count=allItems.size();
                final ArrayList<MediaModel> nlist=new ArrayList<MediaModel>(count);
                MediaModel filterableFile;

                for (int i=0; i < count; i++) {
                    filterableFile=allItems.get(i);

                    if (filterableFile.path.toLowerCase().contains(filterString)) {
                        nlist.add(allItems.get(i));
                    }
                }

                results.values=nlist;
                results.count=nlist.size();

            } catch (Exception ex) {
                ex.printStackTrace();
                // A filter that fails shows the whole list, never no list.
                results=new FilterResults();
                results.values=allMedia;
                results.count=allMedia.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. The new list is separate from allMedia, unless the filter
            // failed; confirmDelete removes from both.
            filteredMedia=(ArrayList<MediaModel>) results.values;
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the card, thumbnail and size label of one grid cell. The long-press listener is
     * attached once, when the holder is created.
     */
    protected class MediaViewHolder extends RecyclerView.ViewHolder {


        TextView sizeText;
        ImageView thumbnail;
        CardView card;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgthumbnail);

            card = view.findViewById(R.id.cardView);
            sizeText = view.findViewById(R.id.txt_size);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read at the moment of the long press; a row without one, such
                    // as one being removed, deletes nothing. Returning true consumes the press, so
                    // the release does not also open the file.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        confirmDelete(filteredMedia.get(getAdapterPosition()).path, getAdapterPosition());
                    }
                    return true;
                }
            });
        }


    }


    /**
     * Receives the clicked row view and the position read back from its view id.
     */
    public interface ItemClickListener {
        public void onItemClick(View v, int position);
    }
}
