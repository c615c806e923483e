/*
 * Hosts a tabbed picker for a video, a file from a folder browser, or an audio file, and opens the
 * next editing screen for the picked file. setupPager builds three fragments but adds the audio
 * tab only when the home screen mode is not GIF. The pager opens on the tab given by the static
 * startPage. Files chosen in the browser tab are sorted by extension: audio files go to the audio
 * trimmer, and all others go to the class held in detailActivityClass, each with the path as the
 * "path" extra. Back first walks the browser tab up its folders.
 */
package video.bestapp.editor.Activity.Library_Browse;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.bestapp.editor.Activity.Video_Detail_material;
import video.bestapp.editor.Activity.pager.TabPagerAdapter;
import video.bestapp.editor.BaseActivity;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Trimmer.AudioTrimmerActivity;
import video.bestapp.editor.Video_Gallary.GalleryFragment;
import video.bestapp.editor.audio.AudioChooserFragment;
import video.bestapp.editor.fragment.HomeFragment;
import video.bestapp.editor.filepicker.FileBrowserFragment;

public class Library_Browse_Activity extends BaseActivity {

    /**
     * Public and static, so whatever value it holds when a non-audio file is picked decides which
     * screen opens.
     */
    public static Class detailActivityClass = Video_Detail_material.class;
    /**
     * Index of the tab shown first. In GIF mode only indexes 0 and 1 exist.
     */
    public static int startPage = 0;
    private TabLayout tabLayout;

    private FileBrowserFragment browseFragment;
    private GalleryFragment videoFragment;
    private AudioChooserFragment audioFragment;
    private ViewPager viewPager;
    private Toolbar toolbar;

    private int screenWidth;
    int thumbSize = 150;

    private void setupPager(ViewPager viewPager) {

        this.browseFragment = new FileBrowserFragment();
        this.videoFragment = new GalleryFragment();
        this.audioFragment = new AudioChooserFragment();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Tab order is fixed: video at index 0, browser at 1, audio at 2. onBackPressed relies on
        // the browser being at index 1.
        adapter.addFragment(this.videoFragment, getResources().getString(R.string.video));
        adapter.addFragment(this.browseFragment, getResources().getString(R.string.browse));
        if (HomeFragment.selectedMode != HomeFragment.MODE_GIF) {
            adapter.addFragment(this.audioFragment, getResources().getString(R.string.audio));
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(startPage);
        this.browseFragment.setListener(new FileBrowserFragment.FileSelectionListener() {
            @Override
            public void onPathChosen(String path) {
                // The toolbar title follows the folder the browser is showing.
                toolbar.setTitle(path);
            }

            @Override
            public void onFilesChosen(FileBrowserFragment fileBrowser, ArrayList<String> files) {
                try {
                    String[] audioExtensions = {".mp3", ".aac", ".mp2", ".m4a", ".wav", ".wma", ".asf"};
                    List<String> audioSupport = Arrays.asList(audioExtensions);
                    // Only the first chosen file is used. A name with no dot makes substring(-1)
                    // throw, and an empty list throws too; both land in the outer catch, so
                    // nothing opens.
                    String ext = files.get(0).substring(files.get(0).lastIndexOf("."));
                    File f = new File(files.get(0));
                    // File.length is 0 for a missing file as well as an empty one, so both are
                    // dropped below.
                    long fileSize = f.length();

                    if (fileSize == 0) {
                        return;
                    }
                    // The extension must equal one of the list's entries, in any case.
                    if (audioSupport.contains(ext.toLowerCase())) {
                        // The file is handed to the media scanner with no callback, so the trimmer
                        // starts without waiting for the scan.
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{f.getPath()}, new String[]{"audio/*"}, null);
                        Intent intent = new Intent(Library_Browse_Activity.this, AudioTrimmerActivity.class);
                        intent.putExtra("path", files.get(0));
                        startActivity(intent);
                    } else {
                        try {
                            MediaScannerConnection.scanFile(Library_Browse_Activity.this.getApplicationContext(), new String[]{f.getPath()}, new String[]{"video/*"}, null);
                            Intent intent = new Intent(Library_Browse_Activity.this, detailActivityClass);
                            intent.putExtra("path", files.get(0));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (this.viewPager.getCurrentItem() == 1) {
            // Let the file browser go up a folder first; leave only when it is at its root
            if (this.browseFragment.navigateUp()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.library_browse);
        screenWidth = CommonUtils.getScreenWidth(this);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        setupPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.adView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The up arrow goes through onBackPressed, so on the browser tab it also steps up
            // folders before leaving.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
