/*
 * Lets the user browse device storage and pick one media file, which is reported through a
 * FileSelectionListener. Browsing starts at a storage list built by getStoragePaths from
 * environment variables, app-specific external dirs, "/" and any USB folder. Tapping a folder
 * calls navigateTo, which rebuilds the shared items list and pushes a BrowseState onto history.
 * The ".." row and navigateUp pop history to return to the saved folder, or to the storage list
 * when the saved folder is null. A media broadcast receiver reloads the view on screen, and the
 * floating button creates a folder inside the folder shown.
 */
package video.bestapp.editor.filepicker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import video.bestapp.editor.R;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.directory.DirectoryAdapter;
import video.bestapp.editor.browse.BrowseItem;

/**
 * Rows come from the items list, which each view rebuilds in place and passes to the adapter; taps
 * come back through onItemClick by row position, so items must match what the adapter shows.
 */
public class FileBrowserFragment extends Fragment implements DirectoryAdapter.ItemClickListener {
    /**
     * Static, so one value is shared by every instance; it holds the name of the last folder
     * entered, not a full path, and is what onPathChosen receives.
     */
    private static String currentPath = "";
    /**
     * Used in getStoragePaths to split a path on '/' and find its last folder name.
     */
    public static final Pattern slashPattern = Pattern.compile("/");
    private static final Pattern pathSeparatorPattern = Pattern.compile("/");
    /**
     * May be null; each place that calls it checks for null first.
     */
    private FileSelectionListener listener;
    /**
     * Null while the storage list is shown; the media receiver and each saved BrowseState rely on
     * this to know which view to rebuild.
     */
    private File currentDir;
    private DirectoryAdapter adapter;
    public LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private FloatingActionButton fab;
    int primaryColor;
    private View rootView;
    private boolean receiverRegistered = false;
    private ArrayList<BrowseItem> items = new ArrayList<>();
    /**
     * Stack with one state pushed for each folder entered; the ".." row and navigateUp pop it.
     */
    private ArrayList<BrowseState> history = new ArrayList<>();
    private HashMap<String, BrowseItem> itemCache = new HashMap<>();
    private long maxFileSize = 2L * 1024L * 1024L * 1024L;
    /**
     * Matched against the lowercased text from a file path's last dot onward; only a file matching
     * an entry is passed to onFilesChosen.
     */
    private String[] mediaExtensions = {".webm",".mkv",".flv",".vob",".ogv",".ogg",".avi",".mov",".wmv",".yuv",".mp4",".mpg",".m2v",".m4v",".3gp",".3g2",".flv",".f4v","avi",".mp3",".aac",".mp2",".m4a",".wav",".wma",".asf"};
    private CreateFolderDialog createFolderDialog;
    /**
     * Reloads the current directory, or the storage list, when the media state changes.
     */
    private BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Wrapped in a Runnable so the same reload can run at once or after a delay.
            Runnable loadRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (currentDir == null) {
                            showStorageRoots();
                        } else {
                            navigateTo(currentDir);
                        }
                    } catch (Exception e) {
                        Log.e("tmessages", e.toString());
                    }
                }
            };
            // On an unmount the reload waits 1000 ms, posted through the list view so it runs on
            // the UI thread; every other action reloads at once.
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
                recyclerView.postDelayed(loadRunnable, 1000);
            } else {
                loadRunnable.run();
            }
        }
    };
    String tag = getTag();
    int storageCount = 0;

    /**
     * Binary units with one decimal above bytes, e.g. 1536 gives "1.5 KB" and 5,242,880 gives "5.0
     * MB"; the default locale picks the decimal mark, and every threshold still fits in an int.
     */
    public static String formatSize(long size) {
        String result;
        if (size < 1024) {
            result = String.format("%d B", size);
        } else if (size < 1024 * 1024) {
            result = String.format("%.1f KB", size / 1024.0f);
        } else if (size < 1024 * 1024 * 1024) {
            result = String.format("%.1f MB", size / 1024.0f / 1024.0f);
        } else {
            result = String.format("%.1f GB", size / 1024.0f / 1024.0f / 1024.0f);
        }
        return result;
    }
    /**
     * Any exception thrown by the checks, such as a SecurityException, counts as not readable.
     */
    public static boolean isReadableDirectory(File f) {
        boolean readable = false;
        try {
            readable = f.canRead() && f.isDirectory();
        } catch (Exception e) {}
        return readable;
    }
    /**
     * Finds each volume root by cutting an app-specific external dir at "/Android/data", e.g.
     * "/storage/emulated/0/Android/data/(package)/files/external" becomes "/storage/emulated/0",
     * which is then canonicalized. Null entries, which stand for volumes that are not available,
     * are skipped, and dirs without that segment are only logged. With nothing found it falls back
     * to "/storage/sdcard1". It needs API 19, and its one caller checks for that.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String[] getStorageRoots(Context context) {
        List<String> paths = new ArrayList<String>();

        for (File file : context.getExternalFilesDirs("external")) {
            if (file != null) {
                int idx = file.getAbsolutePath().lastIndexOf("/Android/data");
                if (idx < 0) {
                    Log.w("AmazeFileUtils", "Unexpected external file dir: " + file.getAbsolutePath());
                }
                else {
                    String path = file.getAbsolutePath().substring(0, idx);
                    try {
                        path = new File(path).getCanonicalPath();
                    }
                    catch (IOException e) {
                        // Keep non-canonical path.
                    }
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            paths.add("/storage/sdcard1");
        }
        return paths.toArray(new String[0]);
    }
    private void notifyPathSelected(String path) {
        if(listener != null) {
            listener.onPathChosen(path);
        }
    }

    /**
     * Returns true when dir became currentDir. That happens when dir is listed, or when an
     * unreadable path under external storage finds that storage neither mounted nor read-only,
     * which gives an empty list and a status text. Every other failure shows a dialog and leaves
     * currentDir and items unchanged, so onItemClick pushes history only on true.
     */
    private boolean navigateTo(File dir) {
        boolean result = false;
        if (!dir.canRead()) {
            // The three prefixes cover the usual spellings of the primary external storage path.
            if (dir.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().toString())
                    || dir.getAbsolutePath().startsWith("/sdcard")
                    || dir.getAbsolutePath().startsWith("/mnt/sdcard")) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                    currentDir = dir;
                    items.clear();
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_SHARED.equals(state)) {
                        emptyView.setText("UsbActive");
                    } else {
                        emptyView.setText("NotMounted");
                    }

                    adapter.setItems(items);

                    result = true;
                } else {
                    showError("AccessError");
                }
            } else {
                showError("AccessError");
            }

        } else {
            emptyView.setText("NoFiles");
            File[] files = null;
            try {
                files = dir.listFiles();
            } catch (Exception e) {
                showError(e.getLocalizedMessage());
                return false;
            }

            // listFiles gives null when the folder cannot be listed; this is reported and the
            // current view stays as it was.
            if (files == null) {
                showError("UnknownError");


            } else {
                currentDir = dir;
                items.clear();
                // Folders come first, then files, each ordered by name ignoring case; e.g. a
                // folder "b" sorts before "A.mp4", and "a.txt" sorts before "B.txt".
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        if (lhs.isDirectory() != rhs.isDirectory()) {
                            return lhs.isDirectory() ? -1 : 1;
                        }
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                for (File file : files) {
                    // Entries whose names start with a dot are left out.
                    if (file.getName().startsWith(".")) {
                        continue;
                    }
                    BrowseItem item = new BrowseItem();
                    item.title = file.getName();
                    item.file = file;
                    if (file.isDirectory()) {
                       item.iconRes = R.drawable.ic_folder_white;
                        item.subtitle = "Folder";
                        // The subtitle starts as "Folder" and is then replaced by the modified
                        // date; if the child listing is null, .length throws, so the date stays
                        // and fileCount is left unset.
                        try {
                            item.subtitle = CommonUtils.formatLongDate(new Date(file.lastModified()));
                            item.fileCount = file.listFiles().length;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        final String fileName = file.getName();
                        // The label is the text after the last dot, e.g. "clip.final.mp4" gives
                        // "mp4"; a name with no dot gets "?".
                        String[] parts = fileName.split("\\.");
                        item.typeLabel = parts.length > 1 ? parts[parts.length - 1] : "?";
                        item.subtitle = formatSize(file.length());
                        String lowerName = fileName.toLowerCase();
                        // Only image files get their absolute path as a description.
                        if (lowerName.endsWith(".jpg") || lowerName.endsWith(".png") || lowerName.endsWith(".gif") || lowerName.endsWith(".jpeg")) {
                            item.description = file.getAbsolutePath();
                        }
                    }
                    items.add(item);
                }

                // The ".." row has no file, and onItemClick treats a null file as a step back; it
                // is always inserted first.
                BrowseItem parentItem = new BrowseItem();
                parentItem.title = "..";
                parentItem.subtitle = "Folder";
                parentItem.iconRes = R.drawable.ic_folder_white;
                parentItem.file = null;
                items.add(0, parentItem);
                adapter.setItems(items);
                result = true;
            }
        }

        // New folders go into the folder shown, so the create button shows once one is.
        if (result) {
            fab.setVisibility(View.VISIBLE);
        }
        return result;
    }

    /**
     * Sizes are block counts times block size, both widened to long before multiplying so volumes
     * over 2 GB do not overflow; e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes,
     * shown as "3.8 GB". A zero total gives an empty subtitle.
     */
    private String getSpaceInfo(String path) {
        String info;
        StatFs stat;
        try {
            stat = new StatFs(path);
        } catch (IllegalArgumentException e) {
            // A listed path that does not exist, such as an unmounted card, has no sizes to show.
            return "";
        }
        long total = ((long) stat.getBlockCount()) * ((long) stat.getBlockSize());
        long free = ((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize());
        if (total == 0) {
            info = "";
        } else {
            info = "Free " + formatSize(free) + " of " + formatSize(total);
        }
        return info;
    }

    /**
     * Rebuilds items with one row per storage path, and storageCount counts the rows added. Known
     * paths get fixed titles and icons, and the rest use their folder name. A directory that
     * cannot be entered (canExecute false) is skipped, but a path that is not a directory still
     * gets a row.
     */
    private void showStorageRoots() {
        // The storage list is no folder to create one in.
        fab.setVisibility(View.GONE);
        currentDir = null;
        items.clear();
        storageCount = 0;
        List<String> paths = getStoragePaths();

        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                File dir = new File(path);
                int iconRes = R.drawable.ic_storage_white;
                String title;
                // Either spelling of the primary emulated volume is labelled as internal storage.
                if ("/storage/emulated/legacy".equals(path) || "/storage/emulated/0".equals(path)) {
                    title ="InternalStorage";
                } else if ("/storage/sdcard1".equals(path)) {
                    title = getResources().getString(R.string.extstorage);
                     iconRes = R.drawable.ic_sd_storage_white;
                }else if ("/".equals(path)) {
                    title = getResources().getString(R.string.rootdirectory);
                    iconRes = R.drawable.ic_drawer_root_white;
                } else {
                    title = dir.getName();

                }

                if (dir.isDirectory()) {
                    if (!dir.canExecute()) {
                        continue;
                    }
                }

                storageCount += 1;
                BrowseItem browseItem = new BrowseItem();
                // Here i is the index into all paths, including skipped ones, so the second path
                // gets the SD icon unless it is the root directory.
                if (i == 1 && !title.equalsIgnoreCase(getResources().getString(R.string.rootdirectory))) {
                    browseItem.iconRes = R.drawable.ic_sd_storage_white;
                } else {
                    browseItem.iconRes = iconRes;
                }

                browseItem.title = title;
                browseItem.file = dir;

                browseItem.subtitle = getSpaceInfo(path);
                items.add(browseItem);
            }

            adapter.setItems(items);
        }
    }

    /**
     * Handles three kinds of row: ".." (null file) steps back through history, a directory is
     * entered, and a file is checked and then offered to the listener.
     */
    @Override
    public void onItemClick(View view,int position) {
        // Positions outside the current items are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }

        final BrowseItem item = items.get(position);
        final File file = item.file;
        if (file == null) {
            // One history entry is pushed for each folder entered, and only folder views have a
            // ".." row, so a state is there to pop.
            BrowseState state = history.remove(history.size() - 1);
            currentPath = state.path;
            notifyPathSelected(currentPath);
            if (state.directory != null) {
                navigateTo(state.directory);
            } else {
                showStorageRoots();
            }
        } else if (file.isDirectory()) {
            BrowseState state = new BrowseState();
            // Records the scroll position of the view being left.
            state.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View topView = layoutManager.getChildAt(0);
            state.topOffset = topView.getTop();
            // currentDir is null on the storage list, so stepping back from a volume root returns
            // to that list.
            state.directory = currentDir;
            try {
                // The listener first gets the old path again, then the entered folder's name only
                // if navigation succeeds; the state joins history only in that case.
                state.path = currentPath.toString();
                notifyPathSelected(currentPath);
            } catch (Exception e) {
                state.path = "";
                notifyPathSelected("");
                e.printStackTrace();
            }

            if (navigateTo(file)) {
                history.add(state);
                currentPath = item.title;
                notifyPathSelected(currentPath);
                recyclerView.scrollToPosition(0);
            }
        } else {
            // Unreadable files show an error, while empty files are ignored without a message.
            if (!file.canRead()) {
                showError("AccessError");
                return;
            }
            if (file.length() == 0) {
                return;
            }

            String filePath = file.getAbsolutePath();
            try{
                // The extension runs from the path's last dot onward, lowercased, e.g.
                // "/x/Clip.MP4" gives ".mp4", which is in the list. With no dot in the path,
                // lastIndexOf gives -1 and substring throws, so the catch shows the same error.
                String ext = filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
                // The extension must equal one of mediaExtensions.
                if(Arrays.asList(mediaExtensions).contains(ext)){
                    if (listener != null) {
                        ArrayList<String> fileNames = new ArrayList<>();
                        // Only one path is sent, wrapped in a list.
                        fileNames.add(file.getAbsolutePath());
                        listener.onFilesChosen(this, fileNames);
                    }
                } else{
                    showError("Choose correct file.");
                }
            }catch(Exception e){
                e.printStackTrace();
                showError("Choose correct file.");
            }


        }
    }
    /**
     * Does nothing once the fragment has no activity; otherwise shows a dialog titled "Path" whose
     * OK button only dismisses it.
     */
    public void showError(String errorMessage){
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Path")
                .setMessage(errorMessage)
                .setPositiveButton("OK", null)
                .show();
    }
    /**
     * onFilesChosen receives chosen media paths; onPathChosen receives folder names as navigation
     * changes, sometimes the same value more than once in a row.
     */
    public interface FileSelectionListener {
        void onFilesChosen(FileBrowserFragment fileBrowserFragment, ArrayList<String> files);
        void onPathChosen(String path);
    }
    public void setListener(FileSelectionListener listener) {
        this.listener = listener;
    }
    /**
     * Returns false when it handled the step by popping history, and true when history was empty
     * and nothing was done.
     */
    public boolean navigateUp() {

        boolean result = true;

        if (history.size() > 0) {
            BrowseState state = history.remove(history.size() - 1);
            currentPath = state.path;
            notifyPathSelected(currentPath);
            if (state.directory != null) {
                navigateTo(state.directory);
            } else {
                showStorageRoots();
            }
            result = false;
        }
        return result;
    }
    /**
     * The root view is kept across calls: the first call inflates and wires it and loads the first
     * list, while later calls only detach it from an old parent so it can be returned again. The
     * receiver is registered once, until onDestroy clears the flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        primaryColor = CommonUtils.resolveThemeAttr(getActivity(), R.attr.colorPrimary);

        if (!receiverRegistered) {
            receiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            filter.addAction(Intent.ACTION_MEDIA_CHECKING);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_NOFS);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_SHARED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            // Media broadcasts carry a file URI, so the filter must name this scheme for them to
            // match.
            filter.addDataScheme("file");
            getActivity().registerReceiver(mediaReceiver, filter);
        }

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.document_select_layout,container, false);

            emptyView = rootView.findViewById(R.id.searchEmptyView);
            fab = rootView.findViewById(R.id.fab_right);

            recyclerView = rootView.findViewById(R.id.recycleview);

            layoutManager = new LinearLayoutManager(getActivity());

           recyclerView.setLayoutManager(layoutManager);

            adapter = new DirectoryAdapter(getActivity());
            adapter.setItemClickListener(this);

            recyclerView.setAdapter(adapter);

            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createFolderDialog = new CreateFolderDialog();
                    createFolderDialog.setListener(new CreateFolderDialog.FolderNameListener() {
                        @Override
                        public void onCancel() {
                            Log.e("on cancelled", "Cancel");

                        }

                        @Override
                        public void onConfirm(String folderName) {
                            Log.e("onOkClicked", "clicked");

                            try {
                                String path = "";
                                // With more than the ".." row listed, the target is the parent of
                                // the last entry, otherwise currentDir. A failed mkdirs is reported,
                                // and the list reloads either way.
                                if (items.size() > 1) {
                                    path = items.get(items.size() - 1).file.getParent();
                                } else {
                                    path = currentDir.getAbsolutePath();
                                }

                                // mkdirs also creates missing parents, and it returns false when
                                // the folder already exists, so that case is reported as an error
                                // too.
                                if( !new File(path + File.separator + folderName).mkdirs()) {
                                    showError("Folder not created");
                                }

                                navigateTo(new File(path));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    createFolderDialog.show(getActivity().getFragmentManager(),"create_folder");
                }
            });



            // From Android M the storage list waits for the read permission; on older versions it
            // loads at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestStoragePermission();
            } else {
                showStorageRoots();
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        // The receiver goes with the fragment; a fragment shown again registers it anew.
        if (receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(mediaReceiver);
        }
        super.onDestroy();
    }
    /**
     * Loads the storage list at once if the permission is held; otherwise it asks, and
     * onRequestPermissionsResult loads the list for request code 1.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // No rationale is shown; the permission is requested either way.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            }

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            showStorageRoots();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 matches the request made in requestStoragePermission; on denial only a toast
        // appears, and the list stays empty.
        switch (requestCode) {
            case 1: {
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showStorageRoots();
                } else {
                    Toast.makeText(getActivity(), "Read permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Collects roots in this order: primary storage from environment variables, any
     * SECONDARY_STORAGE entries, then volumes from getStorageRoots that are not yet listed and are
     * readable directories. After these come "/" and a USB folder if one is found. From M the
     * entries taken from environment variables are dropped first. Any exception stops collection
     * and returns whatever was gathered so far. The method is synchronized on the fragment.
     */
    public synchronized List<String> getStoragePaths() {
        ArrayList<String> paths = new ArrayList<>();
        try {
            String primaryExternalStorage = System.getenv("EXTERNAL_STORAGE");
            String secondaryStorage = System.getenv("SECONDARY_STORAGE");
            String emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
            // checks for emulated storage
            if (TextUtils.isEmpty(emulatedStorageTarget)) {
                if (TextUtils.isEmpty(primaryExternalStorage)) {
                    paths.add("/storage/sdcard0");
                } else {
                    paths.add(primaryExternalStorage);
                }
            } else {
                // devices running Android 4.2+
                String relPath = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // E.g. "/storage/emulated/0" splits into "", "storage", "emulated", "0"; "0"
                    // parses as a number, so relPath becomes "0" and the path added is the target
                    // plus "/0".
                    String[] folders = slashPattern.split(path);
                    String lastFolder = folders[folders.length - 1];
                    boolean isDigit = false;
                    try {
                        Integer.valueOf(lastFolder);
                        isDigit = true;
                    } catch (NumberFormatException ignored) {
                    }
                    relPath = isDigit ? lastFolder : "";
                }
                if (TextUtils.isEmpty(relPath)) {
                    paths.add(emulatedStorageTarget);
                } else {
                    paths.add(emulatedStorageTarget + File.separator + relPath);
                }
            }

            // add secondary storage
            if (!TextUtils.isEmpty(secondaryStorage)) {
                // All Secondary SD-CARDs split into array
                Collections.addAll(paths, secondaryStorage.split(File.pathSeparator));
            }

            // From M only the volumes found by getStorageRoots remain, plus "/" and USB below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                paths.clear();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                for (String p : getStorageRoots(getActivity())) {
                    File file = new File(p);

                    if (!paths.contains(p)) {
                        if (FileBrowserFragment.isReadableDirectory(file)) {
                            paths.add(p);
                        }
                    }
                }
            }
            paths.add("/");

            File usbFile = findUsbStorage();
            if (usbFile != null && !paths.contains(usbFile.getPath())) {
                paths.add(usbFile.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }
    /**
     * Returns the first entry under /storage whose lowercased name contains "usb" and can be
     * entered. Failing that, it tries two fixed mount points, each of which must exist and be
     * enterable, and otherwise returns null. A null listing of /storage throws inside the try and
     * falls through to the fixed paths.
     */
    public File findUsbStorage() {
        File file = null;
        File dir = new File("/storage");
        try {
            for (File folder : dir.listFiles()) {
                if (folder.exists()) {
                    String folderName = folder.getName().toLowerCase();
                    if (folderName.contains("usb") && folder.canExecute()) {
                        file = folder;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {

        }
        if (file == null) {
            file = new File("/mnt/sdcard/usbStorage");
            if (!file.exists() || !file.canExecute()) {
                file = new File("/mnt/sdcard/usb_storage");
                if (!file.exists() || !file.canExecute()) {
                    file = null;
                }
            }
        }
        return file;
    }
    /**
     * Saved by onItemClick before entering a folder: the folder left (null for the storage list),
     * the path name reported for it, and the scroll position at that time.
     */
    private class BrowseState {
        int firstVisiblePosition;
        int topOffset;
        File directory;
        String path;
    }
}
