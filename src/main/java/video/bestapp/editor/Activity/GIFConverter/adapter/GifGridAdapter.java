/*
 * Shows a list of files as a grid of square thumbnails and reports taps by row position. The host
 * supplies the list through setFiles. RecyclerView then calls onCreateViewHolder, which inflates a
 * row and sizes its card to a quarter of the screen width, and onBindViewHolder, which has Glide
 * load the file into the row's image. Each bound row's view id is set to its adapter position, and
 * the adapter, as the click listener of every row, passes that id to the OnItemClickListener as
 * the position.
 */
package video.bestapp.editor.Activity.GIFConverter.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.RowGifGridBinding;

public class GifGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Read by getItemCount and bindThumbnail; setFiles swaps in a new list and redraws every row.
     */
    public List<File> files;
    Context context;
    private final RequestManager requestManager;
    private OnItemClickListener clickListener;
    private Activity activity;
    /**
     * Read once in the constructor; createThumbnailHolder divides it by four to get the card size.
     */
    int screenWidth = 0;
    private int position = 0;

    public GifGridAdapter(Activity activity) {
        this.activity = activity;
        this.files = new ArrayList<>();
        this.context = activity;
        this.screenWidth = CommonUtils.getScreenWidth(this.context);
        // Glide.get returns the app-wide Glide instance, so this memory category applies to every
        // Glide load, not only this grid's.
        Glide.get(this.context).setMemoryCategory(MemoryCategory.HIGH);
        requestManager = Glide.with(this.context);
    }


    public ThumbnailHolder createThumbnailHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowgifgrid, parent, false);
        ThumbnailHolder holder = new ThumbnailHolder(v);
        v.setOnClickListener(this);

        // The cast needs the card's parent in the row layout to be a RelativeLayout. The existing
        // params object is edited in place, so on a 1080 px wide screen each card becomes 270 by
        // 270 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((RowGifGridBinding) holder.binding).cardView.getLayoutParams();
        lp.width = screenWidth / 4;
        lp.height = screenWidth / 4;
        return holder;
    }

    public void setFiles(List<File> files) {
        this.files = files;
        this.notifyDataSetChanged();
    }

    public void bindThumbnail(ThumbnailHolder holder, final int position) {
        RowGifGridBinding binding = (RowGifGridBinding) holder.binding;
        // Both caches are skipped, so every bind reads the file from storage again. The same
        // drawable stands in while loading and on failure.
        requestManager
                .load(this.files.get(position))
                .placeholder(R.drawable.videothumb_asset)
                .error(R.drawable.videothumb_asset)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.coverImage);
        // onClick reads this id back as the position, so it has to be reset on every bind as rows
        // are recycled.
        holder.itemView.setId(position);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindThumbnail((ThumbnailHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, taps are ignored.
        if (clickListener != null) {
            clickListener.onItemClick(v, v.getId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createThumbnailHolder(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
