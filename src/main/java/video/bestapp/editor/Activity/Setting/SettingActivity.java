/*
 * Lets the user pick output folders for video and audio, open the theme screen, and, only in
 * debuggable builds, toggle a premium flag. Each folder row opens a FileBrowserDialog whose first
 * selected path is saved to Preferences and then shown through updateFolderLabels. Any row tap or
 * switch toggle sets settingsChanged. While it is set, leaving through back or the up arrow starts
 * the main activity and finishes this one instead of doing a normal back.
 */
package video.bestapp.editor.Activity.Setting;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import video.bestapp.editor.Activity.Theme_Selector;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.ActivityLauncher;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.filepicker.FileBrowserDialog;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView titleText;
    private SwitchCompat premiumSwitch;

    private RelativeLayout switchLayout;

    private LinearLayout outputVideoLayout;
    private LinearLayout outputAudioLayout;

    private TextView videoFolderText;
    private TextView audioFolderText;

    private FileBrowserDialog directoryFragment;

    /**
     * Never reset once set, so after one change every later back press from this screen goes to
     * the main activity.
     */
    private boolean settingsChanged = false;

    /**
     * Needs setContentView to have run first, since every view here is looked up by id and used at
     * once.
     */
    public void initViews() {

        premiumSwitch = (SwitchCompat) findViewById(R.id.switch_premium);
        outputVideoLayout = (LinearLayout) findViewById(R.id.linear_video_output);
        outputAudioLayout = (LinearLayout) findViewById(R.id.linear_audio_output);

        switchLayout = (RelativeLayout) findViewById(R.id.relswitch);

        videoFolderText = (TextView) findViewById(R.id.txt_video_folder);
        audioFolderText = (TextView) findViewById(R.id.txt_audio_folder);

        this.outputVideoLayout.setOnClickListener(this);
        this.outputAudioLayout.setOnClickListener(this);
        findViewById(R.id.linear_theme).setOnClickListener(this);

        // The labels are filled before the debuggable check, which may return early.
        updateFolderLabels();

        // The premium switch is only offered in debuggable builds
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            this.switchLayout.setVisibility(View.VISIBLE);
            // The switch is set before its listener is attached, so showing the stored value does
            // not itself count as a change.
            this.premiumSwitch.setChecked(Preferences.isPremium(this));
            this.premiumSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Preferences.setPremiumChecked(SettingActivity.this, isChecked);
                    settingsChanged = true;
                }
            });
            // Skips the hide below, so the switch stays shown.
            return;
        }
        this.switchLayout.setVisibility(View.GONE);

    }

    /**
     * A null preference leaves that label unchanged, showing either the layout text or the last
     * path set.
     */
    public void updateFolderLabels() {
        String videoPath = Preferences.getVideoPath(this);
        String audioPath = Preferences.getAudioPath(this);
        if (videoPath != null) {
            this.videoFolderText.setText("" + videoPath);
        }
        if (audioPath != null) {
            this.audioFolderText.setText("" + audioPath);
        }
    }

    @Override
    public void onBackPressed() {
        // When anything changed, the main activity is started and this screen is finished, rather
        // than returning to whatever was under it.
        if (settingsChanged) {
            ActivityLauncher.startMainActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Set before the switch, so even a tap that matches no case, or a folder dialog closed
        // without a pick, counts as a change.
        this.settingsChanged = true;
        FragmentManager manager;
        switch (v.getId()) {
            case R.id.linear_theme:
                // The theme screen opens over this one, and nothing here reacts to its result.
                startActivity(new Intent(this, Theme_Selector.class));
                return;
            case R.id.linear_audio_output:
                // A new dialog is made on each tap, and the field keeps only the latest one.
                this.directoryFragment = new FileBrowserDialog();
                this.directoryFragment.setListener(new FileBrowserDialog.SelectionListener() {
                    @Override
                    public void onSelected(FileBrowserDialog fileBrowser, ArrayList<String> files) {
                        Log.e("File Path", files.get(0).toString());
                        // Only the first entry of the selection is saved. The label is refreshed
                        // right after so it shows the new folder.
                        Preferences.setAudioPath(SettingActivity.this, files.get(0).toString());
                        updateFolderLabels();
                    }
                });
                manager = getSupportFragmentManager();
                // Both folder dialogs are shown under the same tag.
                this.directoryFragment.show(manager, "mDirectoryFragment");
                return;
            case R.id.linear_video_output:
                this.directoryFragment = new FileBrowserDialog();
                this.directoryFragment.setListener(new FileBrowserDialog.SelectionListener() {
                    @Override
                    public void onSelected(FileBrowserDialog fileBrowser, ArrayList<String> files) {
                        Log.e("File Path", files.get(0).toString());
                        // Same flow as the audio case, but it writes the video output folder that
                        // Trim_Video reads for its output path.
                        Preferences.setVideoPath(SettingActivity.this, files.get(0).toString());
                        updateFolderLabels();
                    }
                });
                manager = getSupportFragmentManager();
                this.directoryFragment.show(manager, "mDirectoryFragment");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Without a toolbar view the title and up arrow are not set, but initViews still runs.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.settings));
        }
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume;
        switch (item.getItemId()) {
            // The up arrow is consumed here so it takes the same path as back, including the
            // relaunch when settings changed.
            case android.R.id.home:
                onBackPressed();
                consume = true;
                break;
            default:
                consume = super.onOptionsItemSelected(item);
                break;
        }
        return consume;
    }
}
