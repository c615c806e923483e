/*
 * Single-activity host. Its drawer swaps fragments into fragment_container, and the settings item
 * instead starts SettingActivity. The first page is chosen only on a fresh start, from the
 * intent's navigatePosition. On recreation the fragment manager restores the current page. The
 * ffmpegReady flag is worked out in every onCreate from the PATH lookup, before any fragment is
 * shown.
 */
package video.bestapp.editor.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import lorlario.videoconvertor.lib.FFmpegBinary;
import video.bestapp.editor.Activity.Setting.SettingActivity;
import video.bestapp.editor.Activity.converted.ConvertedFragment;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.ActivityMainBinding;
import video.bestapp.editor.fragment.HomeFragment;

/**
 * The drawer around the pages: home grid, task queue, converted files; settings opens its own
 * screen. The extra "navigatePosition" picks the first page (0 home, 1 task queue, 2 converted
 * files, whose tab comes from "pagerPosition").
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    ActivityMainBinding binding;
    /** HomeFragment refuses taps until the ffmpeg binary has been found. */
    public boolean ffmpegReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // The toggle listens to the drawer and draws the toolbar's drawer icon; syncState matches
        // the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
                R.string.drawer_toggle_open, R.string.drawer_toggle_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.navigationView.inflateHeaderView(R.layout.drawer_header);
        binding.navigationView.inflateMenu(R.menu.drawer_menu);
        binding.navigationView.setNavigationItemSelectedListener(this);
        // True only when an executable ffmpeg was found on PATH.
        ffmpegReady = FFmpegBinary.getFFmpegPath(this, null) != null;
        // Skipped when the activity is recreated, since the restored fragment is already in the
        // container and adding one would replace it.
        if (savedInstanceState == null) {
            // Any unknown position falls back to the home page.
            switch (getIntent().getIntExtra("navigatePosition", 0)) {
                case 1:
                    showFragment(new TaskListFragment());
                    break;
                case 2:
                    // pagerPosition is handed on unchanged as the tab index of the converted page.
                    showConverted(getIntent().getIntExtra("pagerPosition", 0));
                    break;
                default:
                    showFragment(new HomeFragment());
            }
        }
    }

    /**
     * The tab index is passed as a fragment argument so it survives recreation.
     */
    private void showConverted(int pagerPosition) {
        Fragment fragment = new ConvertedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pagerPosition", pagerPosition);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    public void showFragment(Fragment fragment) {
        // replace keeps exactly one page in the container, and commit runs the change
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes first for every item, including settings.
        binding.drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.drawer_home:
                showFragment(new HomeFragment());
                break;
            case R.id.drawer_task_queue:
                showFragment(new TaskListFragment());
                break;
            case R.id.drawer_converted:
                showConverted(0);
                break;
            case R.id.drawer_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
        // Returning true marks the item as handled for every id, known or not.
        return true;
    }
}
