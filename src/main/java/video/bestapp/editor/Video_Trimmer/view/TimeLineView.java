/*
 * Frames load once both a Uri and a non-zero size are known. setVideo covers a view already laid
 * out, onSizeChanged covers one sized later, and each call starts a fresh background read. The
 * read takes the first frame to get the scaled frame width, works out how many frames fill the
 * width, and extracts them at evenly spaced times. It then posts the list to the main thread,
 * which replaces the old list and redraws. onDraw places frame i at i times its width.
 */
package video.bestapp.editor.Video_Trimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import video.bestapp.editor.Video_Trimmer.utils.BackgroundExecutor;
import video.bestapp.editor.Video_Trimmer.utils.UiThreadExecutor;

/**
 * The strip of the video's frames under the range bar: frames taken evenly over the video, each
 * scaled to the view's height, side by side across its width. They are read off the main thread
 * (BackgroundExecutor) and shown on it (UiThreadExecutor), both under the id "", so that a
 * screen cancels the pending work with BackgroundExecutor.clear("", true) and
 * UiThreadExecutor.clear("").
 */
public class TimeLineView extends View {
    private Uri videoUri;
    private List<Bitmap> frames = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        if (getWidth() > 0 && getHeight() > 0) {
            loadFrames(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (videoUri != null && w > 0 && h > 0) {
            loadFrames(w, h);
        }
    }

    private void loadFrames(final int viewWidth, final int viewHeight) {
        // Copied, so the task keeps this call's Uri even if setVideo changes the field later.
        final Uri uri = videoUri;
        BackgroundExecutor.execute("", new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(getContext(), uri);
                    // The duration metadata is in ms and getFrameAtTime takes µs, hence the factor
                    // of 1000.
                    long durationUs = 1000 * Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    Bitmap first = retriever.getFrameAtTime(0);
                    // A 1920×1080 first frame at a view height of 120 gives 213; the minimum of 1
                    // keeps the division on the next line from reaching zero.
                    int frameWidth = Math.max(1, first.getWidth() * viewHeight / first.getHeight());
                    // Ceiling division: a width of 1000 with frames 213 wide needs 5, the last one
                    // overflowing the edge.
                    int count = (viewWidth + frameWidth - 1) / frameWidth;
                    final List<Bitmap> list = new ArrayList<>();
                    // Stops early when clear("", true) interrupts the thread; the partial list is
                    // still posted.
                    for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                        // For 5 frames over 10 s, frames are taken at 0, 2, 4, 6 and 8 s, each
                        // from the nearest sync frame.
                        Bitmap frame = i == 0 ? first : retriever.getFrameAtTime(durationUs * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // A frame that can't be read leaves its place empty.
                        list.add(frame == null ? null : Bitmap.createScaledBitmap(frame, frameWidth, viewHeight, true));
                    }
                    UiThreadExecutor.post("", new Runnable() {
                        @Override
                        public void run() {
                            // Swapped on the main thread, so onDraw never sees a list still being
                            // built.
                            frames = list;
                            invalidate();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Released in finally, so the retriever is freed on every path.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < frames.size(); i++) {
            Bitmap frame = frames.get(i);
            if (frame != null) {
                // Each frame has the same width, frameWidth, so i times the width places them edge
                // to edge.
                canvas.drawBitmap(frame, i * frame.getWidth(), 0, null);
            }
        }
    }
}
