/*
 * Lays out clip thumbnails as fixed-size rows, each a bit wider than its square image, and shows a
 * plus sign after every row except the last. items is a public list read directly by bindHolder
 * and getItemCount. Clicks go to the adapter, which passes the row's id, its bound position, to
 * listener when one is set.
 */
package video.bestapp.editor.VideoJoiner.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.RowHorizontalBinding;
import video.bestapp.editor.model.VideoProperties;

public class HorizontalRowAdapter extends RecyclerView.Adapter<HorizontalRowAdapter.HorizontalViewHolder> implements View.OnClickListener {

    public ArrayList<VideoProperties> items = new ArrayList<>();
    private Context context;
    private int screenWidth;
    int margin, thumbSize, rowWidth, rowHeight;
    private ClickListener listener;
    private final RequestManager imageLoader;

    public HorizontalRowAdapter(Context context) {
        super();
        this.context = context;
        // Sizes are worked out once from the screen width: for 1080 px, margin is 54, thumbSize
        // and rowHeight are 270 and rowWidth is 324, so each row is 54 px wider than its image.
        this.screenWidth = CommonUtils.getScreenWidth(context);
        this.margin = this.screenWidth * 5 / 100;
        this.thumbSize = this.screenWidth / 4;
        this.rowHeight = this.screenWidth / 4;
        this.rowWidth = this.screenWidth / 4 + this.margin;

        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
        imageLoader = Glide.with(context);

    }

    public HorizontalViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal, parent, false);
        HorizontalViewHolder vh = new HorizontalViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(HorizontalViewHolder holder, final int position) {

        RowHorizontalBinding binding = (RowHorizontalBinding) holder.binding;

        // Row and card sizes are forced on every bind, and requestLayout makes the changed params
        // take effect.
        RecyclerView.LayoutParams rowParams = (RecyclerView.LayoutParams) binding.rootLayout.getLayoutParams();
        rowParams.width = rowWidth;
        rowParams.height = rowHeight;
        binding.rootLayout.requestLayout();

        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) binding.cardView.getLayoutParams();
        cardParams.width = thumbSize;
        cardParams.height = thumbSize;
        binding.cardView.requestLayout();

        // A thumbnail request that throws is printed, and the row is still sized, marked and given
        // its id.
        try {
            VideoProperties video = items.get(position);

            imageLoader
                    .load(new File(video.inputPath))
                    .placeholder(R.drawable.videothumb_asset)
                    .error(R.drawable.videothumb_asset)
                    .into(binding.imgView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the last row hides the plus: with 3 items, rows 0 and 1 show it and row 2 doesn't.
        if (position == items.size() - 1) {
            binding.txtPlus.setVisibility(View.GONE);
        } else {
            binding.txtPlus.setVisibility(View.VISIBLE);
        }

        // The id carries the position to onClick.
        holder.itemView.setId(position);

    }

    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view, view.getId());
        }
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public HorizontalViewHolder(View v) {
            super(v);
            this.binding = DataBindingUtil.bind(v);
        }
    }

}
