package video.bestapp.editor.Activity.converted.chooser;

import video.bestapp.editor.Common.Preferences;

/** The converted page's audio tab: the files of Preferences' audio folder. */
public class AudioFileFragment extends OutputFileFragment {

    @Override
    String folder() {
        return Preferences.getAudioPath(getActivity());
    }

    @Override
    String mimeType() {
        return "audio/*";
    }
}
