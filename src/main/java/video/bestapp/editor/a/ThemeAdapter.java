/*
 * Displays twelve theme color swatches. Each has a name from the colors string array and fixed
 * primary and accent colors chosen by position. The swatch whose position matches the ThemeColor
 * preference shows a pulsing selection ring. Each row's view id is set to its position, and this
 * adapter handles every row click, passing that id to the registered OnThemeClickListener after a
 * 200 ms delay. The preferences are obtained while rows are created, so binding depends on
 * createHolder having run first, which RecyclerView ensures.
 */
package video.bestapp.editor.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;

public class ThemeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public boolean selectionEnabled = false;
    /**
     * Only the length of this array is read, in getItemCount, so it fixes the row count at 12. The
     * switch in bindHolder and the colors string array must cover the same 12 positions.
     */
    int[] colorIds = new int[]{R.color.primary_dark_grey,
            R.color.primary_dark_pink,
            R.color.primary_dark_indigo,
            R.color.primary_dark_red,
            R.color.primary_dark_lime,
            R.color.primary_dark_orange,
            R.color.primary_dark_yellow,
            R.color.primary_dark_green,
            R.color.primary_dark_purple,
            R.color.primary_dark_teal,
            R.color.primary_dark_blue,
            R.color.primary_dark_brown};
    /**
     * Indexed by position, so R.array.colors needs at least 12 entries or binding throws.
     */
    String[] colorNames;
    private Context context;
    private OnThemeClickListener listener;
    private SharedPreferences prefs;

    public ThemeAdapter(Context context) {
        this.context = context;

        colorNames = context.getResources().getStringArray(R.array.colors);
    }

    public ThemeViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_theme_list, parent, false);

        context = parent.getContext();
        view.setOnClickListener(ThemeAdapter.this);
        // Fetched again on each row creation. bindHolder reads the ThemeColor preference from it,
        // so the field is null until the first row has been created.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        return new ThemeViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected static class ThemeViewHolder extends RecyclerView.ViewHolder {
        TextView circle;

        TextView title, circle_selected;
        public ThemeViewHolder(View itemView) {
            super(itemView);
            circle = (TextView) itemView.findViewById(R.id.txt_circle);
            title = (TextView) itemView.findViewById(R.id.txt_title);
            circle_selected = (TextView) itemView.findViewById(R.id.txt_circle_selected);
        }
    }

    public void setListener(OnThemeClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(ThemeViewHolder holder, final int position) {

        int screenWidth = CommonUtils.getScreenWidth(context);

        // The swatch side is a ninth of the screen width: a 1080 px screen gives 120 px squares.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 9, screenWidth / 9);
        holder.circle.setLayoutParams(layoutParams);

        holder.title.setText(colorNames[position]);

        // The selection ring's GradientDrawable is recolored below to the swatch's primary color
        // so the ring matches its swatch. The cast requires that background to be a
        // GradientDrawable.
        GradientDrawable circle_draw = ((GradientDrawable) holder.circle_selected.getBackground());

        // The preference is stored as a string. With none saved, the default 10 selects the blue
        // swatch. A stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        if (position == Integer.parseInt(prefs.getString("ThemeColor", "10"))) {
            holder.circle_selected.setVisibility(View.VISIBLE);

            // The pulse animation starts on every bind of the selected row, so a rebind restarts
            // it.
            Animation a = AnimationUtils.loadAnimation(context, R.anim.pulse);
            holder.circle_selected.startAnimation(a);
        } else {
            // Hiding the ring matters because a recycled row may have shown it for an earlier
            // position.
            holder.circle_selected.setVisibility(View.GONE);
        }


        // Each case sets the swatch and the ring to a primary color and the title to the matching
        // accent color. A position outside 0 to 11 matches no case and leaves the colors
        // unchanged.
        switch (position) {
            case 0:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_grey));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_grey));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_grey));
                break;
            case 1:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_pink));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_pink));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_pink));
                break;
            case 2:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_indigo));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_indigo));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_indigo));
                break;

            case 3:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_red));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_red));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_red));
                break;
            case 4:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_lime));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_lime));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_lime));
                break;
            case 5:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_orange));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_orange));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_orange));
                break;
            case 6:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_yellow));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_yellow));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_yellow));
                break;
            case 7:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_green));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_green));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_green));
                break;
            case 8:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_purple));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_purple));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_purple));
                break;
            case 9:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_teal));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_teal));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_teal));
                break;
            case 10:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_blue));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_blue));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_blue));
                break;
            case 11:
                holder.circle.setBackgroundColor(context.getResources().getColor(R.color.primary_brown));
                holder.title.setTextColor(context.getResources().getColor(R.color.accent_brown));
                circle_draw.setColor(context.getResources().getColor(R.color.primary_brown));
                break;

        }
        // onClick reads this id back as the position, so it has to be set on every bind of a
        // recycled row.
        holder.itemView.setId(position);
    }

    @Override
    public int getItemCount() {
        return colorIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThemeViewHolder) holder, position);
    }

    @Override
    public void onClick(final View view) {
        if (listener != null) {

            // The Handler is created on the thread running onClick, the UI thread, so the callback
            // also runs there 200 ms later. The view's id is read when the delay ends, not at the
            // moment of the click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onItemClick(view, view.getId());
                }
            }, 200);
        }
    }

    /**
     * Receives the clicked row view and its position as read from the view id.
     */
    public interface OnThemeClickListener {
        void onItemClick(View view, int position);
    }
}
