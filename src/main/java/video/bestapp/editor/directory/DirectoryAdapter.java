/*
 * Fills RecyclerView rows from a list of BrowseItem objects, in two styles. An item with a nonzero
 * iconRes becomes a folder row with an image, a title, a subtitle and a file count. Any other item
 * becomes a file row with a short uppercase type label, which is swapped for a Glide thumbnail
 * when the file's extension is in the video list. Each bound row gets its position as its view id.
 * The adapter is the click listener of every row, and it passes that id to the ItemClickListener
 * after a 200 ms delay.
 */
package video.bestapp.editor.directory;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.browse.BrowseItem;

public class DirectoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Glide request manager for the constructing context, reused for every thumbnail load.
     */
    private final RequestManager thumbnailLoader;
    /**
     * Theme colorPrimary, painted onto each row's folder background on every bind.
     */
    int primaryColor;
    private Context context;
    /**
     * Compared for exact equality with the lowercase text from a file path's last dot onward.
     */
    private String[] videoExtensions = {".webm", ".mkv", ".flv", ".vob", ".ogv", ".ogg", ".avi", ".mov", ".wmv", ".yuv", ".mp4", ".mpg", ".m2v", ".m4v", ".3gp", ".3g2", ".flv", ".f4v", "avi"};
    /**
     * Held by reference, not copied, so later edits to the list passed to setItems appear at the
     * next bind.
     */
    private ArrayList<BrowseItem> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * The context must be an Activity because the theme lookup casts it. Glide.get returns the
     * shared Glide object, so raising its memory category to HIGH affects every Glide user in the
     * app.
     */
    public DirectoryAdapter(Context context) {
        this.context = context;
        this.primaryColor = CommonUtils.resolveThemeAttr((Activity) context, R.attr.colorPrimary);
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        this.thumbnailLoader = Glide.with(context);
    }

    /**
     * Replaces the whole list and rebinds every row; no per-item change events are sent.
     */
    public void setItems(ArrayList<BrowseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The adapter itself listens for clicks, so onClick receives the row view, whose id
     * bindItemView sets.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        View rowView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_directory, viewGroup, false);
        rowView.setOnClickListener(this);
        return new ItemViewHolder(rowView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((ItemViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItemView(ItemViewHolder itemViewHolder, int position) {
        // Throws ClassCastException unless the layout's folder background resolves to a
        // GradientDrawable; the null check only covers a null current drawable.
        GradientDrawable current = (GradientDrawable) itemViewHolder.folderLayout.getBackground().getCurrent();
        if (current != null) {
            current.setColor(this.primaryColor);
        }
        BrowseItem browseItem = this.items.get(position);
        if (browseItem.iconRes != 0) {
            itemViewHolder.typeText.setVisibility(View.GONE);
            itemViewHolder.folderImage.setVisibility(View.VISIBLE);
            itemViewHolder.iconImage.setVisibility(View.GONE);
            itemViewHolder.folderImage.setImageResource(browseItem.iconRes);
            // Prefixing with "" shows a null title as the text "null" instead of throwing.
            itemViewHolder.titleText.setText("" + browseItem.title);
            itemViewHolder.subtitleText.setText("" + browseItem.subtitle);
            try {
                // Storage root entries show no count. A null title or subtitle throws here, and
                // the catch below leaves the count text unchanged.
                if (browseItem.title.equalsIgnoreCase("SdCard") || browseItem.title.equalsIgnoreCase("ExternalStorage") || browseItem.subtitle.equalsIgnoreCase("SystemRoot")) {
                    itemViewHolder.countText.setText("");
                } else if (position > 0) {
                    if (browseItem.fileCount > 0) {
                        // Singular only for exactly one: 1 gives "1 file", 3 gives "3 files", 0
                        // gives an empty text.
                        if (browseItem.fileCount == 1) {
                            itemViewHolder.countText.setText(browseItem.fileCount + " file");
                        } else {
                            itemViewHolder.countText.setText(browseItem.fileCount + " files");
                        }
                    } else {
                        itemViewHolder.countText.setText("");
                    }
                } else {
                    itemViewHolder.countText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            itemViewHolder.typeText.setVisibility(View.VISIBLE);
            itemViewHolder.folderImage.setVisibility(View.GONE);
            itemViewHolder.countText.setText("");
            // Uppercases the label and keeps at most four characters: "mpeg" gives "MPEG" and
            // "document" gives "DOCU". A null typeLabel throws here, outside any try.
            String typeLabel = browseItem.typeLabel.toUpperCase().substring(0, Math.min(browseItem.typeLabel.length(), 4));
            if (typeLabel != null) {
                itemViewHolder.typeText.setText(typeLabel);
            }
            itemViewHolder.titleText.setText("" + browseItem.title);
            itemViewHolder.subtitleText.setText("" + browseItem.subtitle);
            try {
                // A null file throws here; the catch keeps the type label that was just made
                // visible.
                String absolutePath = browseItem.file.getAbsolutePath();
                // For "/sd/Clip.MP4" this yields ".mp4". A name with no dot makes lastIndexOf
                // return -1, and substring(-1) throws into the catch below.
                String extension = absolutePath.substring(absolutePath.lastIndexOf(".")).toLowerCase();
                // Video files, whose extension equals one of the list's, get a thumbnail instead of
                // the type label
                if (Arrays.asList(this.videoExtensions).contains(extension)) {
                    itemViewHolder.typeText.setVisibility(View.GONE);
                    itemViewHolder.iconImage.setVisibility(View.VISIBLE);
                    // Shows videothumb_asset while loading and on failure, and center-crops the
                    // frame into the icon view.
                    this.thumbnailLoader.load(browseItem.file).placeholder(R.drawable.videothumb_asset).error(R.drawable.videothumb_asset).centerCrop().into(itemViewHolder.iconImage);
                } else {
                    itemViewHolder.typeText.setVisibility(View.VISIBLE);
                    // Hides the icon view so that a recycled row no longer shows a thumbnail from
                    // an earlier video.
                    itemViewHolder.iconImage.setVisibility(View.GONE);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // onClick reads this id back as the position, so it is only as fresh as the row's last
        // bind.
        itemViewHolder.itemView.setId(position);
    }

    @Override
    public void onClick(final View view) {
        if (this.itemClickListener != null) {
            // The view id holds the bound position
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DirectoryAdapter.this.itemClickListener.onItemClick(view, view.getId());
                }
            }, 200);
        }
    }

    /**
     * Receives the clicked row view and the position it was last bound to.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row_directory child views once per row so that binding does no view searches.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView folderImage;
        ImageView iconImage;
        TextView titleText;
        TextView subtitleText;
        TextView typeText;
        TextView countText;
        RelativeLayout folderLayout;

        public ItemViewHolder(View view) {
            super(view);
            this.folderImage = view.findViewById(R.id.img_folder);
            this.iconImage = view.findViewById(R.id.img_icon);
            this.titleText = view.findViewById(R.id.txt_title);
            this.subtitleText = view.findViewById(R.id.txt_sub_title);
            this.typeText = view.findViewById(R.id.txt_type);
            this.countText = view.findViewById(R.id.txt_count);
            this.folderLayout = view.findViewById(R.id.rel_folder);
        }
    }
}
