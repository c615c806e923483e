/*
 * Base fragment for the converted page's tabs. Subclasses supply only the folder and the MIME
 * type. onCreateView builds a two-column grid with a MediaAdapter and fills it from
 * showSortedMedia. showSortedMedia lists the folder synchronously, filters and sorts it by
 * Preferences, and replaces the adapter's items. Taps open the tapped file through a view intent
 * of the subclass's MIME type.
 */
package video.bestapp.editor.Activity.converted.chooser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import video.bestapp.editor.Activity.gallery.MediaAdapter;
import video.bestapp.editor.Common.CommonUtils;
import video.bestapp.editor.Common.Preferences;
import video.bestapp.editor.R;
import video.bestapp.editor.Video_Gallary.MediaModel;
import video.bestapp.editor.sort.MediaSortComparators;

/**
 * One tab of the converted page: the files of an output folder in a two-column grid. A tap opens
 * the file in a viewer, a long press deletes it (MediaAdapter).
 */
public abstract class OutputFileFragment extends Fragment implements MediaAdapter.ItemClickListener {

    public MediaAdapter adapter;

    /** The output folder this tab lists. */
    abstract String folder();

    /** The MIME type of the view intent, and whether thumbnails come from the files. */
    abstract String mimeType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gallery_view_grid_layout_media_chooser, container, false);
        // The progress bar is hidden at once because the folder is read synchronously below.
        rootView.findViewById(R.id.linear_progress).setVisibility(View.GONE);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MediaAdapter(getActivity());
        adapter.videoMode = mimeType().startsWith("video");
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The adapter must exist before this call, since showSortedMedia ends in adapter.setItems.
        showSortedMedia();
        return rootView;
    }

    /** Lists the folder again and sorts it by the sort kept in Preferences (0 date, 1 name, 2 size). */
    public void showSortedMedia() {
        ArrayList<MediaModel> mediaList = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder, which leaves the list empty.
        File[] files = new File(folder()).listFiles();
        if (files != null) {
            for (File f : files) {
                // Directories, zero-length files and names starting with a dot are left out.
                if (f.isFile() && f.length() > 0 && !f.getName().startsWith(".")) {
                    mediaList.add(new MediaModel(f.getAbsolutePath(), false, 0, false));
                }
            }
        }
        MediaSortComparators comparators = new MediaSortComparators(Preferences.isSortAscending(getActivity()));
        // The sort order comes from isSortAscending. A sort value other than 0, 1 or 2 keeps
        // listFiles' order, which has no fixed order.
        switch (Preferences.getSortBy(getActivity())) {
            case 0:
                Collections.sort(mediaList, comparators.dateComparator());
                break;
            case 1:
                Collections.sort(mediaList, comparators.nameComparator());
                break;
            case 2:
                Collections.sort(mediaList, comparators.sizeComparator());
                break;
        }
        adapter.setItems(mediaList);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // position indexes the adapter's filteredMedia, the list being shown, not mediaList.
        intent.setDataAndType(CommonUtils.getFileUri(new File(adapter.filteredMedia.get(position).path), getActivity()), mimeType());
        // The viewer app is granted read access to this one URI only.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
