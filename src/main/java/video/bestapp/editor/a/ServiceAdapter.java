/*
 * Lays out a grid of FileInfo service tiles and sizes each tile's icon container to a fifth of the
 * screen width. Every row also gets a fixed top margin from the dp_25 dimension. Binding fills in
 * the title, either an icon drawable or a text label, and the colors. It then attaches a click
 * listener that reports the bound position and its FileInfo to the registered
 * OnServiceClickListener. The screen-derived sizes are computed once in the constructor and not
 * recalculated afterwards.
 */
package video.bestapp.editor.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.model.FileInfo;

/**
 * Grid of FileInfo entries. Each entry's colorId tints both its title text and its icon container
 * background.
 */
public class ServiceAdapter extends RecyclerView.Adapter {

    public boolean selectionEnabled = false;
    int screenWidth, margin,iconSize,topMargin;
    ArrayList<FileInfo> services;
    int thumbSize = 200;
    private Context context;
    private ServiceAdapter.OnServiceClickListener listener;
    private SharedPreferences prefs;
    private int selectedIndex = -1;

    public ServiceAdapter(Context context, ArrayList<FileInfo> services) {
        this.context = context;
        this.services = services;
        screenWidth = CommonUtils.getScreenWidth(context);
        margin = (screenWidth * 5) / 100;
        // Side of the square icon as 20% of the screen width: a 1080 px wide screen gives 216 px,
        // with integer division rounding down.
        iconSize = (screenWidth * 20) / 100;
        topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_25);
    }

    public ServiceAdapter.ServiceViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.row_video_service, parent, false);

        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        return new ServiceViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected static class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView title, icon;
        RelativeLayout imageContainer;
        CardView card;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_title);
            card = (CardView) itemView.findViewById(R.id.cardview);
            icon = (TextView) itemView.findViewById(R.id.img_icon);
            imageContainer = (RelativeLayout) itemView.findViewById(R.id.relimg);
        }
    }

    public void setListener(ServiceAdapter.OnServiceClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(ServiceAdapter.ServiceViewHolder holder, final int position) {

        // The existing params are changed in place and requestLayout is called, so the container
        // is resized on every bind, recycled rows included.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.imageContainer.getLayoutParams();
        params1.height = iconSize;
        params1.width = iconSize;
        holder.imageContainer.requestLayout();

        RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
        // The left, right and bottom margins are raw pixels, while the top margin comes from a
        // density-scaled dimension.
        params.setMargins(5, topMargin, 5, 5);
        holder.itemView.requestLayout();

        holder.title.setText(services.get(position).title);
        holder.title.setTextColor(ContextCompat.getColor(context,services.get(position).colorId));

        // No icon resource means the item is shown as a text label
        if (services.get(position).iconId == 0) {
            holder.icon.setBackground(null);
            holder.icon.setText("GIF");
        } else {
            holder.icon.setBackgroundResource(services.get(position).iconId);
            holder.icon.setText("");

        }

        // The cast requires the container's background to be a GradientDrawable. Its fill is set
        // to the same colorId used for the title text.
        GradientDrawable imgBackground = (GradientDrawable) holder.imageContainer.getBackground();
        imgBackground.setColor(ContextCompat.getColor(context, services.get(position).colorId));
        // The position is captured when the row is bound, so the callback reports the index and
        // FileInfo as they were at that bind. setListener must have been called before any row is
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onServiceSelected(position, services.get(position));
            }
        });
        // Stores the position as the view id, as the other adapters in this package do, though the
        // click listener above does not read it.
        holder.itemView.setId(position);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ServiceAdapter.ServiceViewHolder) holder, position);
    }

    public interface OnServiceClickListener {
        void onServiceSelected(int position, FileInfo service);
    }
}
