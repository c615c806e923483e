package video.bestapp.editor.VideoJoiner.adapter;

import android.content.DialogInterface;

/**
 * Dialog button listener whose click does nothing.
 */
class GalleryAdapter$1 implements
		DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
