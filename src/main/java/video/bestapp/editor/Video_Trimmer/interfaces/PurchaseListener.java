package video.bestapp.editor.Video_Trimmer.interfaces;

/**
 * Marks GIFTrimmerActivity as a screen with a premium option; it implements no method of it.
 */
public interface PurchaseListener {
}
