/*
 * Checked exception that carries only a message string, handed to Exception.
 */
package lorlario.videoconvertor.lib.error;

public class ConvertException extends Exception {

    public ConvertException(String msg) {
        super(msg);
    }
}
