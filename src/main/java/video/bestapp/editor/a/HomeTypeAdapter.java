/*
 * Shows a fixed list of titled tiles and highlights the tile at selectedIndex. Each tile has an
 * icon drawn above its title, taken from the home_video_type resource array at the same index.
 * Binding sets each row's view id to its position, and this adapter is the click listener for
 * every created row, so a click reports that id as the position to the registered
 * OnItemClickListener. The context field is replaced by the RecyclerView's context when rows are
 * created, and binding then relies on that context.
 */
package video.bestapp.editor.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;

public class HomeTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public boolean selectionVisible = false;
    /**
     * Index of the highlighted tile. After changing it, the rows must be rebound (for example with
     * notifyDataSetChanged) for the highlight to move.
     */
    public int selectedIndex = 0;
    String[] titles;
    private Context context;
    private OnItemClickListener listener;
    private SharedPreferences prefs;
    /**
     * Kept for the adapter's lifetime and read by position, so the array needs at least as many
     * entries as titles.
     */
    private TypedArray icons;

    public HomeTypeAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
        icons = context.getResources().obtainTypedArray(R.array.home_video_type);
    }

    public HomeTypeViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.row_devices, parent, false);
        view.setOnClickListener(HomeTypeAdapter.this);

        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        return new HomeTypeViewHolder(view);
    }

    protected static class HomeTypeViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RelativeLayout selectedMark;
        CardView card;

        public HomeTypeViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_title);
            card = (CardView) itemView.findViewById(R.id.cardview);
            selectedMark = (RelativeLayout) itemView.findViewById(R.id.fab_right);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(HomeTypeViewHolder holder, int position) {
        int screenWidth = CommonUtils.getScreenWidth(context);
        RecyclerView.LayoutParams ll = new RecyclerView.LayoutParams(screenWidth / 2, screenWidth / 2);
        ll.setMargins(5, 5, 5, 5);

        holder.title.setText(titles[position]);
        // onClick reads this id back as the position, so it has to be set again on every bind
        // because rows are recycled.
        holder.itemView.setId(position);

        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, icons.getResourceId(position, -1), 0, 0);

        if (position == selectedIndex) {
            holder.selectedMark.setVisibility(View.VISIBLE);

            // The context is cast to Activity, so the RecyclerView must sit in an Activity's view
            // tree. The highlight color comes from the theme's colorControlHighlight attribute.
            int highlightColor = CommonUtils.resolveThemeAttr((android.app.Activity) context, R.attr.colorControlHighlight);
            holder.card.setCardBackgroundColor(highlightColor);
        } else {
            holder.selectedMark.setVisibility(View.GONE);

            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HomeTypeViewHolder) holder, position);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Reports view.getId(), the position written by bindHolder, instead of asking the
            // RecyclerView for the adapter position.
            listener.onItemClick(view, view.getId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
