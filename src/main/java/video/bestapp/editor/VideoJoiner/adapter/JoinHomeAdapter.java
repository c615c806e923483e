/*
 * Shows selected clips as small square thumbnails, each a sixth of the screen width, loaded with
 * Glide from each clip's inputPath. setItems replaces the list and redraws every row. A tap
 * reaches the adapter's onClick, which passes the row's id, set to its position, to the listener
 * if one is set.
 */
package video.bestapp.editor.VideoJoiner.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.RowJoinHomeHorizontalBinding;
import video.bestapp.editor.model.VideoProperties;

public class JoinHomeAdapter extends RecyclerView.Adapter<JoinHomeAdapter.JoinHomeViewHolder> implements View.OnClickListener {

    public ArrayList<VideoProperties> items = new ArrayList<>();
    private Context context;
    private int screenWidth;
    int margin, thumbSize;
    private ClickListener listener;
    private final RequestManager imageLoader;


    public JoinHomeAdapter(Context context) {
        super();
        this.context = context;
        this.screenWidth = CommonUtils.getScreenWidth(context);
        this.margin = this.screenWidth * 5 / 100;
        // On a 1080 px screen thumbSize is 180; bindHolder uses it for both the width and the
        // height of each row's root.
        this.thumbSize = this.screenWidth / 6;
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        imageLoader = Glide.with(context);

    }

    /**
     * Assigns the list and redraws every row; setItems goes through here.
     */
    private void applyItems(ArrayList<VideoProperties> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }

    public JoinHomeViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_join_home_horizontal, parent, false);
        JoinHomeViewHolder vh = new JoinHomeViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public JoinHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show up on the
     * next bind or refresh.
     */
    public void setItems(ArrayList<VideoProperties> items) {
        this.items = items;
        applyItems(this.items);
    }

    @Override
    public void onBindViewHolder(JoinHomeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(JoinHomeViewHolder holder, final int position) {

        RowJoinHomeHorizontalBinding binding = (RowJoinHomeHorizontalBinding) holder.binding;

        // The row root is sized directly as a square, then requestLayout applies it.
        RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) binding.root.getLayoutParams();
        cardParams.width = thumbSize;
        cardParams.height = thumbSize;

        binding.root.requestLayout();

        try {
            // A load that throws is printed, and the row still gets its id.
            VideoProperties video = items.get(position);

            imageLoader
                    .load(new File(video.inputPath))
                    .placeholder(R.drawable.videothumb_asset)
                    .error(R.drawable.videothumb_asset)
                    .into(binding.imgView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.itemView.setId(position);

    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onClick(View view) {
        // Taps that arrive before setListener are ignored.
        if (listener != null) {
            listener.onItemClick(view, view.getId());
        }
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }

    public class JoinHomeViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public JoinHomeViewHolder(View v) {
            super(v);
            this.binding = DataBindingUtil.bind(v);
        }
    }

}
