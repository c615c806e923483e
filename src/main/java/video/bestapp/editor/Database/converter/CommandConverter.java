/*
 * Converts an ffmpeg argument array to and from a JSON array string for a single text column; null
 * stays null both ways.
 */
package video.bestapp.editor.Database.converter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Arrays;

/**
 * Stores an ffmpeg argument array in one text column as a JSON array, so arguments that contain
 * spaces come back unchanged.
 */
public class CommandConverter {
    public static String toCommandString(String[] command) {
        // ["-i", "my clip.mp4"] is stored as ["-i","my clip.mp4"], so the space inside the file
        // name stays within one argument.
        return command == null ? null : new JSONArray(Arrays.asList(command)).toString();
    }

    public static String[] fromCommandString(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(value);
            String[] command = new String[array.length()];
            for (int i = 0; i < command.length; i++) {
                command[i] = array.getString(i);
            }
            return command;
        } catch (JSONException e) {
            // Text that is not a JSON array fails as an unchecked IllegalArgumentException that
            // wraps the JSONException.
            throw new IllegalArgumentException(e);
        }
    }
}
