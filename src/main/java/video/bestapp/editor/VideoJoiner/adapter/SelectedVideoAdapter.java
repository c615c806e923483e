/*
 * Backs the reorderable grid of selected clips, where index 0 is always an add tile that setItems
 * inserts into the caller's own list. bindHolder draws either the tile or a clip thumbnail, shows
 * each clip's close icon only in deleteMode, and makes the drag handle start a drag through
 * StartDragListener on touch down. moveItem reorders items for the drag helper and won't place
 * anything at index 0. Row taps report the row's id, set to its position, to onItemClick, and the
 * close icon reports the holder's current adapter position to onItemDelete.
 */
package video.bestapp.editor.VideoJoiner.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.VideoJoiner.helper.StartDragListener;
import video.bestapp.editor.databinding.RowSelectedVideoBinding;
import video.bestapp.editor.model.VideoProperties;

public class SelectedVideoAdapter extends RecyclerView.Adapter {

    /**
     * Called with a holder when its drag handle is pressed; VideoSelectedFragment passes its
     * ItemTouchHelper in this way.
     */
    private final StartDragListener dragStarter;
    public ArrayList<VideoProperties> items = new ArrayList<>();
    /**
     * Read on every bind, so after changing it the caller must rebind rows for the close icons to
     * follow.
     */
    public boolean deleteMode = false;
    public boolean enabled = true;
    private Context context;
    private int screenWidth;
    int margin, thumbSize;
    private OnItemActionListener listener;
    private final RequestManager imageLoader;

    public SelectedVideoAdapter(Context context, StartDragListener dragStarter) {
        super();
        this.context = context;
        this.dragStarter = dragStarter;

        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.margin = this.screenWidth * 2 / 100;
        // Thumbnails are a third of the screen width, 360 px on a 1080 px screen.
        this.thumbSize = this.screenWidth / 3;

        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        imageLoader = Glide.with(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SelectedViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_selected_video, parent, false);
        SelectedViewHolder vh = new SelectedViewHolder(view);
        return vh;
    }


    /**
     * Removing position 2 from 5 items leaves 4, so the 2 rows at positions 2 and 3 are rebound.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after it, so each keeps its new position as its view id.
        notifyItemRangeChanged(position, items.size() - position);
    }

    /**
     * Inserts the tile into the caller's list, so a list that already holds one ends up with two.
     */
    public void setItems(ArrayList<VideoProperties> items) {
        this.items = items;
        // position 0 holds the "add video" tile
        this.items.add(0, new VideoProperties());
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SelectedViewHolder) holder, position);
    }

    public void bindHolder(final SelectedViewHolder holder, final int position) {

        RowSelectedVideoBinding binding = (RowSelectedVideoBinding) holder.binding;

        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) binding.cardView.getLayoutParams();
        cardParams.width = thumbSize;
        cardParams.height = thumbSize;

        // The tile shows only its add text: no thumbnail, close icon or drag touch listener is set
        // for it.
        if (position == 0) {

            binding.rlvideo.setVisibility(View.GONE);
            binding.txtaddvideo.setVisibility(View.VISIBLE);
            binding.closeImage.setVisibility(View.GONE);
        } else {
            binding.rlvideo.setVisibility(View.VISIBLE);
            binding.txtaddvideo.setVisibility(View.GONE);
            VideoProperties video = items.get(position);

            if (deleteMode) {
                binding.closeImage.setVisibility(View.VISIBLE);
            } else {
                binding.closeImage.setVisibility(View.GONE);
            }
            try {

                imageLoader
                        .load(new File(video.inputPath))
                        .placeholder(R.drawable.videothumb_asset)
                        .error(R.drawable.videothumb_asset)
                        .into(binding.imageView);

                // Returning false leaves the event unconsumed, so the handle's click listener
                // below still runs and shows its toast.
                binding.dragImage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            dragStarter.onStartDrag(holder);
                        }
                        return false;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The click below reports this id as the position, so it must be reset on every bind.
        holder.itemView.setId(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, view.getId());
                }
            }
        });
        binding.dragImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.showToast(((BaseActivity)context), context.getString(R.string.step2_detail));
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public boolean moveItem(int fromPosition, int toPosition) {
        // Index 0 holds the tile, so moves onto it are refused with false.
        if (toPosition == 0)
            return false;
        // Out-of-range positions change nothing but still return true. Moving 1 to 3 in [tile, A,
        // B, C] gives [tile, B, C, A].
        if (fromPosition < items.size() && toPosition < items.size()) {
            VideoProperties videoProperties = items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, videoProperties);
            notifyItemMoved(fromPosition, toPosition);
            // notifyItemMoved only animates the move; the full refresh half a second later rebinds
            // the rows so each view id matches its new position.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 500);
        }
        return true;
    }

    public interface OnItemActionListener {
        void onItemClick(View view, int position);
        void onItemDelete(View view, int position);
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public SelectedViewHolder(View v) {
            super(v);
            this.binding = DataBindingUtil.bind(v);
            ((RowSelectedVideoBinding) binding).closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemDelete(view, getAdapterPosition());
                    }
                }
            });
        }


        public ViewDataBinding getBinding() {
            return binding;
        }
    }

}
