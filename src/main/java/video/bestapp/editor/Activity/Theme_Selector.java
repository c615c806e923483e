/*
 * Lets the user pick a theme colour from a list and switch between light and dark, saving both in
 * the default SharedPreferences: "ThemeColor" holds the tapped list position as a string and
 * "ThemeLightDark" holds a boolean. Each change is committed, then the activity finishes and
 * starts itself again, so a fresh instance is built after the new value is stored. onCreate
 * inflates the layout, initViews wires the list, the switch and the preference editor, and
 * setupToolbar sets the title. Back and the toolbar's up arrow both lead to SettingActivity.
 */
package video.bestapp.editor.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Activity.Setting.SettingActivity;
import video.bestapp.editor.Common.SpaceItemDecoration;
import video.bestapp.editor.R;
import video.bestapp.editor.a.ThemeAdapter;

public class Theme_Selector extends BaseActivity implements ThemeAdapter.OnThemeClickListener {
    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private ThemeAdapter themeAdapter;
    private SwitchCompat lightDarkSwitch;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        lightDarkSwitch = (SwitchCompat) findViewById(R.id.switch_light_dark);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        themeAdapter = new ThemeAdapter(this);
        recyclerView.setAdapter(themeAdapter);
        themeAdapter.setListener(this);
        // A single editor is kept for the activity's life and reused by both the switch listener
        // and onItemClick.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferencesEditor = preferences.edit();
        // The switch shows the stored light/dark flag, which is false when nothing has been saved
        // yet.
        boolean isLightDark = preferences.getBoolean("ThemeLightDark", false);
        Integer.parseInt(preferences.getString("ThemeColor", "10"));
        lightDarkSwitch.setChecked(isLightDark);
        lightDarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the value is on disk before the activity
                // restarts itself just below.
                preferencesEditor.putBoolean("ThemeLightDark", isChecked);
                preferencesEditor.commit();
                finish();
                startActivity(new Intent(Theme_Selector.this, Theme_Selector.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
    }

    /**
     * The adapter reports the tapped position, which is stored as text: a tap on the fourth row
     * saves "3".
     */
    @Override
    public void onItemClick(View view, int pos) {
        Log.e("Selected Position", "" + pos);
        preferencesEditor.putString("ThemeColor", "" + pos);
        preferencesEditor.commit();
        finish();
        startActivity(new Intent(this, Theme_Selector.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * When the layout has no toolbar, no action bar is set and the title is not shown.
     */
    public void setupToolbar(String title) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // CLEAR_TOP removes any activities above an existing SettingActivity in the task instead
        // of stacking another copy on top; SINGLE_TOP keeps that instance (not a fresh one), so its
        // Back still reopens MainActivity with the new theme.
        startActivity(new Intent(this, SettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_select);
        initViews();
        setupToolbar(getResources().getString(R.string.settings));

    }

    /**
     * The up arrow goes through onBackPressed, so it reaches SettingActivity the same way the Back
     * key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

}
