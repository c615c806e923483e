/*
 * A dialog fragment that lets the user browse storage folders and hands a folder path to a
 * SelectionListener. Once read permission is granted it lists storage roots gathered from
 * environment variables, the app's external dirs, "/" and a USB search; opening a root or folder
 * runs loadDirectory, which refills the shared items list behind the DirectoryAdapter. Each folder
 * opened pushes a HistoryEntry holding the previous currentDir, and the ".." row or the left arrow
 * pops it, with a null currentDir standing for the roots list. A media broadcast receiver reloads
 * whatever is showing when storage is mounted or removed. onCreateView must build the views first,
 * since both loaders touch fabRight, emptyView and the adapter.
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
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.R;
import video.bestapp.editor.databinding.DocumentSelectDialogBinding;
import video.bestapp.editor.browse.BrowseItem;
import video.bestapp.editor.directory.DirectoryAdapter;

public class FileBrowserDialog extends AppCompatDialogFragment implements DirectoryAdapter.ItemClickListener
{
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DirectoryAdapter adapter;
    private TextView emptyView;
    private CardView okCard;
    private CardView cancelCard;
    private ImageView arrowLeft;
    private TextView pathText;
    private FloatingActionButton fabRight;
    private View rootView;
    private CreateFolderDialog createFolderDialog;

    /**
     * files holds one path: the folder of the file picked by a row click, or the current folder
     * from the OK button.
     */
    public interface SelectionListener
    {
        void onSelected(FileBrowserDialog browser, ArrayList<String> files);
    }

    DocumentSelectDialogBinding binding;

    private File currentDir;
    private SelectionListener listener;
    private boolean receiverRegistered = false;

    /**
     * Picks the largest unit the length reaches, dividing by 1024 per step: 500 gives "500 B",
     * 1536 gives "1.5 KB", 5000000 gives "4.8 MB". String.format uses the default locale, so the
     * decimal mark may be a comma.
     */
    public static String formatSize(long length)
    {
        String text = "";

        if (length < 1024)
        {
            text = String.format("%d B", length);
        }
        else if (length < 1024 * 1024)
        {
            text = String.format("%.1f KB", length / 1024.0f);
        }
        else if (length < 1024 * 1024 * 1024)
        {
            text = String.format("%.1f MB", length / 1024.0f / 1024.0f);
        }
        else
        {
            text = String.format("%.1f GB", length / 1024.0f / 1024.0f / 1024.0f);
        }

        return text;
    }

    /**
     * Any exception thrown by the checks, such as a SecurityException, counts as not readable
     * rather than reaching the caller.
     */
    public static boolean isReadableDirectory(File f)
    {
        try
        {
            if (f.canRead() && f.isDirectory())
            {
                return true;
            }
        }
        catch (Exception e)
        { /* squelch */ }

        return false;
    }

    @TargetApi(19)
    public static String[] getExternalStorageDirs(Context context)
    {
        List<String> results = new ArrayList<String>();
        // Returns one entry per storage volume, and an entry is null when its volume is not
        // available, hence the skip below.
        File[] externalDirs = context.getExternalFilesDirs("external");
        for (File file : externalDirs)
        {
            if (file == null)
            {
                continue;
            }

            // Trim off everything starting from /Android/ ...
            String path = file.getAbsolutePath();
            int index = path.lastIndexOf("/Android/data");
            if (index < 0)
            {
                Log.w("AmazeFileUtils", "Unexpected external file dir: " + file.getAbsolutePath());
            }
            else
            {
                // Cutting at the last "/Android/data" turns an app-specific dir such as
                // /storage/emulated/0/Android/data/<package>/files/external into the volume root
                // /storage/emulated/0; canonicalizing then resolves links so later contains checks
                // compare like with like.
                path = path.substring(0, index);
                try
                {
                    path = new File(path).getCanonicalPath();
                }
                catch (IOException e)
                {
                    // Keep non-canonical path.
                }
                results.add(path);
            }
        }

        if (results.isEmpty())
        {
            // With no usable volume the list still holds one path, which showStorageRoots labels
            // as the external storage entry.
            results.add("/storage/sdcard1");
        }

        String[] storageDirectories = new String[results.size()];
        return results.toArray(storageDirectories);
    }

    /**
     * Splits the external storage path into folder names in getStoragePaths so its last segment
     * can be tested as a numeric user id.
     */
    public static final Pattern SLASH_PATTERN = Pattern.compile("/");
    /**
     * Static, so all dialog instances share it; it holds the title of the last folder opened and
     * is saved into and restored from each HistoryEntry.
     */
    private static String currentPath="";

    private void notifyPathChanged(String path)
    {
        if(this.listener != null)
        {
        }
    }

    /**
     * A directory of null means the entry leads back to the storage-roots list; path keeps the
     * currentPath value from before the folder was opened.
     */
    private class HistoryEntry
    {
        public int firstVisiblePosition;
        public int topOffset;
        public File directory;
        public String path;
    }
    /**
     * Backs the adapter for both the folder view and the roots view; each loader clears and
     * refills it and then passes it to adapter.setItems.
     */
    private ArrayList<BrowseItem> items = new ArrayList<BrowseItem>();
    private ArrayList<HistoryEntry> history = new ArrayList<HistoryEntry>();
    private HashMap<String, BrowseItem> itemsByPath = new HashMap<String, BrowseItem>();

    /**
     * Returns true when the view changed and false when it failed and currentDir, items and the
     * list stay as they were; onItemClick pushes history only on true.
     */
    private boolean loadDirectory(File directory)
    {
        fabRight.setVisibility(View.VISIBLE);
        if(!directory.canRead())
        {
            // An unreadable path under external storage while the card is not mounted still counts
            // as a success: the folder becomes current with an empty list and a status text, so
            // the user can go back from it.
            if (
                    (
                        directory.getAbsolutePath().startsWith(Environment.getExternalStorageDirectory().toString()) ||
                        directory.getAbsolutePath().startsWith("/sdcard") ||
                        directory.getAbsolutePath().startsWith("/mnt/sdcard")
                    ) &&
                    !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                    !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY))
            {
                currentDir = directory;
                items.clear();
                if (Environment.MEDIA_SHARED.equals(Environment.getExternalStorageState()))
                {
                    emptyView.setText("UsbActive");
                }
                else
                {
                    emptyView.setText("NotMounted");
                }
                adapter.setItems(items);
                return true;
            }
            showMessage("AccessError");
            return false;
        }
        else
        {
            // Set before listing so the empty view has the right text when the folder holds only
            // hidden entries.
            emptyView.setText("NoFiles");
        }

        File[] files = null;
        try
        {
            files = directory.listFiles();
        }
        catch (Exception e)
        {
            showMessage(e.getLocalizedMessage());
            return false;
        }

        // listFiles returns null on an I/O error or when the path is not a folder.
        if (files == null)
        {
            showMessage("UnknownError");
            return false;
        }

        currentDir = directory;

        items.clear();

        // Directories first, then by name ignoring case
        Arrays.sort(files, new Comparator()
        {
            public int compareFiles(File lhs, File rhs)
            {
                if (lhs.isDirectory() != rhs.isDirectory())
                {
                    return lhs.isDirectory() ? -1 : 1;
                }

                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }

            @Override
            public int compare(Object o1, Object o2)
            {
                return compareFiles((File) o1, (File) o2);
            }
        });

        for (File file : files)
        {
            // Names starting with a dot are never shown.
            if (file.getName().startsWith("."))
            {
                continue;
            }

            BrowseItem item = new BrowseItem();
            item.title = file.getName();
            item.file = file;

            if (file.isDirectory())
            {
                item.iconRes = R.drawable.ic_folder_white;
                item.subtitle = "Folder";
                // The date overwrites the "Folder" subtitle; if listFiles returns null the count
                // lookup throws and is caught, leaving the date set but fileCount unset.
                try
                {
                    item.subtitle=CommonUtils.formatLongDate(new Date(file.lastModified()));
                    item.fileCount=file.listFiles().length;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                String fileName = file.getName();
                // The label is the text after the last dot: "clip.final.mp4" gives "mp4". "README"
                // gives "?", and so does "archive." because split drops the trailing empty string.
                String[] parts = fileName.split("\\.");
                item.typeLabel = parts.length > 1 ? parts[parts.length - 1] : "?";
                item.subtitle = formatSize(file.length());

                String lowerName = fileName.toLowerCase();
                // Only images by extension get their absolute path as description; other files
                // leave it unset.
                if (lowerName.endsWith(".jpg") || lowerName.endsWith(".png") || lowerName.endsWith(".gif") ||  lowerName.endsWith(".jpeg"))
                {
                    item.description = file.getAbsolutePath();
                }
            }

            items.add(item);
        }

        // The ".." row always goes first with a null file, which onItemClick reads as a back step.
        BrowseItem item = new BrowseItem();
        item.title = "..";
        item.subtitle = "Folder";
        item.iconRes = R.drawable.ic_folder_white;
        item.file = null;
        items.add(0, item);

        adapter.setItems(items);

        return true;
    }

    private String getStorageSpaceInfo(String path)
    {
        StatFs stat;
        try
        {
            stat = new StatFs(path);
        }
        catch (IllegalArgumentException e)
        {
            // A listed path that does not exist, such as an unmounted card, has no sizes to show.
            return "";
        }
        // The casts make the products long; block counts are ints, and 16,000,000 blocks of 4096
        // bytes would overflow an int. With 4096-byte blocks and 1,000,000 available, free space
        // is 4,096,000,000 bytes, shown as "3.8 GB".
        long totalSpace = (long) stat.getBlockCount() * stat.getBlockSize();
        long freeSpace = (long) stat.getBlockSize() * stat.getAvailableBlocks();

        // Free space counts only the blocks available to the app, not all free blocks.
        return (totalSpace == 0) ? "" : "Free " + formatSize(freeSpace) + " of " + formatSize(totalSpace);
    }

    /**
     * Counts the roots added by the last showStorageRoots call, leaving out those skipped.
     */
    int visibleStorages = 0;

    private void showStorageRoots()
    {
        // The create-folder button is hidden here because no folder is current; loadDirectory
        // shows it again.
        fabRight.setVisibility(View.GONE);
        currentDir = null;
        items.clear();
        visibleStorages = 0;
        List<String> storagePaths = getStoragePaths();
        if (storagePaths != null)
        {
            for (int i = 0; i < storagePaths.size(); i++)
            {
                String s = storagePaths.get(i);
                File dir = new File(s);
                String name = null;
                int icon = R.drawable.ic_storage_white;
                if ("/storage/emulated/legacy".equals(s) || "/storage/emulated/0".equals(s))
                {
                    name = "InternalStorage";
                }
                else if ("/storage/sdcard1".equals(s))
                {
                    name = getResources().getString(R.string.extstorage);
                }
                else if ("/".equals(s))
                {
                    name = getResources().getString(R.string.rootdirectory);
                    icon = R.drawable.ic_drawer_root_white;
                }
                else
                {
                    name = dir.getName();
                }

                // A folder without execute permission cannot be entered, so it is not listed; a
                // path that does not exist is no folder and still shows, with an empty subtitle.
                if (dir.isDirectory() && !dir.canExecute())
                {
                    continue;
                }
                visibleStorages++;
                BrowseItem item = new BrowseItem();

                // i counts paths before skipping, so the SD icon goes to the second path in
                // getStoragePaths order even when the first was skipped, unless that path is the
                // root directory.
                if (i == 1 && !name.equalsIgnoreCase(getResources().getString(R.string.rootdirectory)))
                    item.iconRes = R.drawable.ic_sd_storage_white;
                else
                    item.iconRes = icon;
                item.title = name;
                item.file = dir;
                item.subtitle = getStorageSpaceInfo(s);

                items.add(item);
            }
            adapter.setItems(items);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Guards against clicks on positions that no longer exist after a reload.
        if (position < 0 || position >= items.size())
        {
            return;
        }

        BrowseItem item = items.get(position);
        File file = item.file;

        if (file == null)
        {
            // A ".." row can show with an empty history (a folder created from the roots list,
            // where a failed open left the create button); that goes back to the roots. A null
            // directory means the storage-roots list.
            HistoryEntry he = history.isEmpty() ? new HistoryEntry() : history.remove(history.size() - 1);
            currentPath = he.path;
            notifyPathChanged(currentPath);
            if (he.directory != null)
            {
                loadDirectory(he.directory);
            }
            else
            {
                showStorageRoots();
            }
        }
        else if (file.isDirectory())
        {
            HistoryEntry he = new HistoryEntry();
            // The clicked row is on screen, so child 0 exists when the offset is read.
            he.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            he.topOffset = layoutManager.getChildAt(0).getTop();
            he.directory = currentDir;
            try
            {
                he.path = currentPath.toString();
                notifyPathChanged(currentPath);
            }
            catch (Exception e)
            {
                he.path = "";
                notifyPathChanged("");
                e.printStackTrace();
            }
            // Only a successful load records history and renames currentPath, so a failed open
            // leaves the back stack as it was.
            if (loadDirectory(file))
            {
                history.add(he);

                currentPath = item.title;
                notifyPathChanged(currentPath);
                recyclerView.scrollToPosition(0);

                try {
                    // Any row after ".." is an entry of the opened folder, so its parent is the
                    // folder's path; with only the ".." row the folder's own path is used.
                    if (items.size() > 1) {
                        Log.e("file_dir","" + items.get(items.size() - 1).file.getAbsolutePath());
                        pathText.setText(items.get(items.size() - 1).file.getParent());
                    }
                    else
                    {
                        pathText.setText(file.getAbsolutePath());
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    pathText.setText(file.getAbsolutePath());
                }
            }
        }
        else
        {
            if (!file.canRead())
            {
                showMessage("AccessError");
                return;
            }

            // A sizeLimit of 0 turns the limit off; otherwise larger files are refused with a
            // message.
            if (sizeLimit!=0) {
                Log.e("file Length", "" + file.length());
                Log.e("sizeLimit", "" + sizeLimit);
                if(file.length() > sizeLimit) {
                    showMessage("FileUploadLimit");
                    return;
                }
            }

            // Empty files are ignored without any message.
            if(file.length() == 0) {
                return;
            }

            if (listener != null)
            {
                ArrayList<String> files = new ArrayList<String>();
                // The listener gets the folder that holds the clicked file, not the file itself,
                // and the dialog stays open.
                files.add(file.getParent());

                listener.onSelected(this, files);
            }
            else
            {
                showMessage("Choose correct file.");
            }
        }
    }

    public void showMessage(String message) {
        // A fragment no longer attached to an activity shows nothing.
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Path")
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    public void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Returns false when it stepped back one level and true when history was empty and nothing
     * changed.
     */
    public boolean navigateUp()
    {
        if (history.size() > 0)
        {
            HistoryEntry he = history.remove(history.size() - 1);
            currentPath = he.path;
            notifyPathChanged(currentPath);
            if (he.directory != null)
                loadDirectory(he.directory);
            else
                showStorageRoots();
            try {
                // Updates the path text from the last row's parent; any exception is logged and
                // the text stays as it was.
                pathText.setText(items.get(items.size() - 1).file.getParent());
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return false;
        }

        return true;
    }

    public void requestStoragePermission() {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
            }

            // Request code 1 is the one onRequestPermissionsResult checks; the roots are shown
            // there once the result arrives.
            requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
        else
        {
            showStorageRoots();
        }

    }

    /**
     * Returns whatever was gathered before an exception; the order sets which entry
     * showStorageRoots treats as second.
     */
    public synchronized List<String> getStoragePaths()
    {
        ArrayList<String> paths = new ArrayList<String>();
        try
        {
            String primaryExternalStorage = System.getenv("EXTERNAL_STORAGE");
            String secondaryStorages = System.getenv("SECONDARY_STORAGE");
            String emulatedRoot = System.getenv("EMULATED_STORAGE_TARGET");

            // Without an emulated root the primary path comes from EXTERNAL_STORAGE, or a fixed
            // default when that is unset.
            if (TextUtils.isEmpty(emulatedRoot))
            {
                if (TextUtils.isEmpty(primaryExternalStorage))
                {
                    paths.add("/storage/sdcard0");
                }
                else
                {
                    paths.add(primaryExternalStorage);
                }
            }
            else
            {
                // Device has emulated storage; external storage paths should have
                // userId burned into them.
                String rawUserId = "";

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                }
                else
                {
                    File dir = Environment.getExternalStorageDirectory();
                    String path = dir.getAbsolutePath();
                    // If the external storage dir is /storage/emulated/0, the last segment "0"
                    // parses as a number, so with EMULATED_STORAGE_TARGET set to /storage/emulated
                    // the path added is /storage/emulated/0.
                    String[] folders = SLASH_PATTERN.split(path);
                    String lastFolder = folders[folders.length - 1];
                    boolean isDigit = false;
                    try
                    {
                        Integer.valueOf(lastFolder);
                        isDigit = true;
                    }
                    catch (NumberFormatException ignored)
                    {
                    }
                    rawUserId = isDigit ? lastFolder : "";
                }
                // /storage/emulated/0[1,2,...]
                if (TextUtils.isEmpty(rawUserId))
                {
                    paths.add(emulatedRoot);
                }
                else
                {
                    paths.add(emulatedRoot + File.separator + rawUserId);
                }
            }

            // Add all secondary storages
            if (!TextUtils.isEmpty(secondaryStorages))
            {
                // All Secondary SD-CARDs split into array
                Collections.addAll(paths, secondaryStorages.split(File.pathSeparator));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // From Android M on, the environment-based entries are dropped and only the volume
                // roots below are used.
                paths.clear();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                String[] storageDirs = getExternalStorageDirs(getActivity());
                for (String s : storageDirs)
                {
                    File f = new File(s);
                    // Only readable folders not already listed are added, so a root found both
                    // ways appears once.
                    if (!paths.contains(s))
                    {
                        if (isReadableDirectory(f))
                        {
                            paths.add(s);
                        }
                    }
                }
            }

            // The root directory is added after the storage volumes, then any USB folder not
            // already listed.
            paths.add("/");

            File usbDir = findUsbStorage();
            if (usbDir != null)
            {
                if (!paths.contains(usbDir.getPath()))
                {
                    paths.add(usbDir.getPath());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return paths;
    }

    public File findUsbStorage()
    {
        File dev = new File("/storage");
        File dir = null;

        try
        {
            // If /storage cannot be listed the null array throws inside the try and the search
            // falls through to the fixed paths.
            File[] devFiles = dev.listFiles();

            for (int i = 0, length = devFiles.length; i < length; i++)
            {
                dir = devFiles[i];

                // Returns the first child whose name contains "usb" in any case and that can be
                // entered.
                if (dir.exists() && dir.getName().toLowerCase().contains("usb") && dir.canExecute())
                {
                    return dir;
                }
            }
        }
        catch (Exception ignored)
        {
        }

        dir = new File("/mnt/sdcard/usbStorage");
        // Tries usbStorage first and falls back to usb_storage; either must exist and be
        // executable to be returned.
        if (!dir.exists() || !dir.canExecute())
        {
            dir = new File("/mnt/sdcard/usb_storage");
        }

        if (dir.exists() && dir.canExecute())
        {
            return dir;
        }

        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Registration happens once per showing of the dialog even though onCreateView can run
        // again; onDestroy unregisters.
        if (!receiverRegistered)
        {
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
            filter.addDataScheme("file");
            getActivity().registerReceiver(mediaReceiver, filter);
        }

        // The view tree and listeners are built only on the first call and kept across calls.
        if (rootView == null)
        {
            binding = DataBindingUtil.inflate(inflater
                            , R.layout.document_select_layout_dialog
                            , container
                            , false);
            rootView = binding.getRoot();

            // Only the night bits of uiMode are kept, so the switch sees just the night-mode
            // value.
            int currentNightMode = getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're in day time
                    Log.e("Mode", "Night mode is not active, we're in day time");
                    binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.background_miniplayer));

                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're at night!
                    binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.background_dark));
                    Log.e("Mode", "Night mode is active, we're at night!");
                    break;
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    // We don't know what mode we're in, assume notnight
                    Log.e("Mode", "We don't know what mode we're in, assume notnight");
                    break;
            }

            // Every view and the adapter must be assigned before the loaders run at the end of
            // this block.
            recyclerView = rootView.findViewById(R.id.recycleview);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new DirectoryAdapter(getActivity());
            adapter.setItemClickListener(this);
            recyclerView.setAdapter(adapter);
            emptyView = rootView.findViewById(R.id.searchEmptyView);
            okCard = rootView.findViewById(R.id.cardview_ok);
            cancelCard = rootView.findViewById(R.id.cardview_cancel);
            arrowLeft = rootView.findViewById(R.id.img_arrow_left);
            pathText = rootView.findViewById(R.id.txt_path);
            fabRight = rootView.findViewById(R.id.fab_right);

            arrowLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    navigateUp();
                }
            });

            okCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The storage-roots list (a null currentDir) is no folder, so OK there selects
                    // nothing.
                    if (listener != null && currentDir != null)
                    {
                        try
                        {
                            // The chosen folder comes from the last row's parent, and from the
                            // path text when only the ".." row exists.
                            if(items.size() >1)
                            {
                                ArrayList<String> files = new ArrayList<String>();
                                files.add(items.get(items.size()-1).file.getParent());
                                listener.onSelected(FileBrowserDialog.this, files);
                            }else
                            {
                                ArrayList<String> files = new ArrayList<String>();
                                files.add(pathText.getText().toString().trim());
                                listener.onSelected(FileBrowserDialog.this, files);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // The dialog closes on OK whether or not a path was sent.
                    dismiss();
                }
            });

            cancelCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dismiss();
                }
            });

            fabRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    createFolderDialog = new CreateFolderDialog();
                    createFolderDialog.setListener(new CreateFolderDialog.FolderNameListener() {
                        @Override
                        public void onConfirm(String s) {
                            Log.e("onOkClicked","clicked");
                            String path;

                            try {
                                if (items.size() >1)
                                {
                                    // The new folder goes into the current directory, derived the
                                    // same way as for OK; a failed mkdirs is reported, and the
                                    // listing is then reloaded in place without touching history.
                                    path = items.get(items.size()-1).file.getParent();
                                }else
                                {
                                    path=pathText.getText().toString().trim();
                                }
                                // The typed name is joined to the current folder; mkdirs also
                                // creates any missing parents and returns false when the folder
                                // already exists.
                                File file=new File(path + File.separator + s);
                                if(!file.mkdirs())
                                {
                                    showMessage("Folder not created");
                                }
                                loadDirectory(new File(path));
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onCancel() {
                            Log.e("on cancelled","Cancel");
                        }
                    });
                    // Shown through the activity's platform fragment manager, not this fragment's
                    // child manager.
                    createFolderDialog.show(getActivity().getFragmentManager(), "create_folder");
                }
            });

            // A transparent window background lets the layout's own background and rounded cards
            // define the dialog's look.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // From Android M on, storage access is checked at runtime before any roots are listed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestStoragePermission();
            }
            else
            {
                showStorageRoots();
            }

        }
        else
        {
            // A view can have only one parent, so the kept view is detached from its old container
            // before being returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // A dismissed dialog lets go of the receiver; showing it again registers it anew.
        if (receiverRegistered)
        {
            receiverRegistered = false;
            getActivity().unregisterReceiver(mediaReceiver);
        }
        super.onDestroy();
    }

    private BroadcastReceiver mediaReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reloads whatever is showing: the roots list when currentDir is null, otherwise the
            // current folder, logging any exception.
            Runnable reload = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        if (currentDir == null)
                        {
                            showStorageRoots();
                        }
                        else
                        {
                            loadDirectory(currentDir);
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e("tmessages", e.toString());
                    }
                }
            };

            String action = intent.getAction();
            if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action))
            {
                // On unmount the reload is posted to the list's thread one second later; other
                // media actions reload at once.
                recyclerView.postDelayed(reload, 1000);
            }
            else
            {
                reload.run();
            }
        }
    };

    /**
     * Two gigabytes, 2,147,483,648 bytes, which is one more than the largest int, so the L suffix
     * is needed.
     */
    private long sizeLimit = 2L * 1024 * 1024 * 1024;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // With the permission granted the roots list is filled; when it is denied a
                    // toast shows and the list stays empty.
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
}
