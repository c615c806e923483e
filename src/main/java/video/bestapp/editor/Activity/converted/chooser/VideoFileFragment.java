package video.bestapp.editor.Activity.converted.chooser;

import video.bestapp.editor.Common.Preferences;

/** The converted page's video tab: the files of Preferences' video folder. */
public class VideoFileFragment extends OutputFileFragment {

    @Override
    String folder() {
        return Preferences.getVideoPath(getActivity());
    }

    @Override
    String mimeType() {
        return "video/*";
    }
}
