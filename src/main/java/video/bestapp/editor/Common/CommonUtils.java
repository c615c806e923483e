/*
 * Static helpers used across the app: time, date and size formatting, media-store lookups for
 * album ids and album art, dialogs, toasts and snackbars, screen metrics, file and URI helpers,
 * and parsing of ffmpeg console text. Most methods stand alone, but some share static state.
 * updateProgress keeps the parsed total length in durationMs and reuses it for later lines that
 * carry only a time= value, so for non-concat tasks a line with Duration: must be fed before the
 * progress lines. showProgress and dismissProgress share progressDialog, and parseMediaInfo fills
 * the object returned by VideoProperties.getInstance() and the two static part lists.
 */
package video.bestapp.editor.Common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import lorlario.videoconvertor.lib.FfmpegHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import video.bestapp.editor.AppConstants;
import video.bestapp.editor.R;
import video.bestapp.editor.model.TaskModel;
import video.bestapp.editor.model.VideoProperties;

@SuppressLint("SimpleDateFormat")
public class CommonUtils {
    /**
     * Shared by showProgress and dismissProgress. It holds only the dialog most recently created
     * by showProgress.
     */
    public static ProgressDialog progressDialog;
    /**
     * Total length and current position in milliseconds, as last parsed by updateProgress.
     * durationMs persists between calls, so later progress lines are measured against it.
     */
    public static long durationMs, timeMs;
    /**
     * Month/day/year formatter whose zone the static block below fixes to GMT.
     */
    public static final DateFormat utcDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    public static char[] sizeSuffixes = {'k', 'm', 'b', 't'};
    public static String defaultText = "";
    /**
     * Comma-split pieces of the last Video: and Audio: lines read by parseMediaInfo. Each call
     * replaces them.
     */
    public static List<String> video_info_parts = new ArrayList<String>();
    public static List<String> audio_info_parts = new ArrayList<String>();
    /**
     * Delimiter used by joinWithSeparator and splitBySeparator. String.split takes it as a regex,
     * and ",," has no special characters, so it is matched literally.
     */
    public static String listSeparator = ",,";

    static {
        utcDateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
    }

    /**
     * Both values are narrowed to int before the double division, so n=30000 and total=120000 give
     * 0.25*100 = 25. A zero total divides by zero in double arithmetic. 0 of 0 gives NaN, which
     * intValue turns into 0. A positive n over 0 gives Infinity, which becomes Integer.MAX_VALUE.
     */
    public static int percent(long n, long total) {
        Double percent = 0.0;
        percent = ((double) (int) n / (int) total * 100.0);
        return percent.intValue();
    }

    /**
     * Returns the raw data word of the resolved attribute. Passing true follows references, so a
     * color attribute yields the final ARGB value rather than a resource id.
     */
    public static int resolveThemeAttr(Activity activity, int res) {
        int resolvedAttr;
        TypedValue typedvalueattr = new TypedValue();
        activity.getTheme().resolveAttribute(res, typedvalueattr, true);
        resolvedAttr = typedvalueattr.data;
        return resolvedAttr;
    }

    public static int resolveColorAttr(Context context, int colorAttr) {
        int[] colorAttrs = new int[]{colorAttr};
        int colorIndex = 0;
        TypedValue value = new TypedValue();
        TypedArray array = context.obtainStyledAttributes(value.data, colorAttrs);
        // Reads index 0 of the single-attribute array and falls back to 0 when no color is set.
        // The TypedArray must be recycled once read.
        int colorId = array.getColor(colorIndex, 0);
        array.recycle();
        return colorId;
    }

    /**
     * Looks up the external audio MediaStore row whose path equals the file and is flagged as
     * music, and returns its album id. It returns 0 when no row matches or the query yields no
     * cursor, and reads only the first matching row.
     */
    public static long getAlbumIdFromFile(File selectedMediaFile, Context context) {
        Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {android.provider.MediaStore.Audio.Media.ALBUM_ID};
        // The path is passed as a bound argument, so quotes or other characters in it need no
        // escaping in the selection.
        String selection = android.provider.MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + android.provider.MediaStore.Audio.Media.DATA + " = ?";
        String[] selectionArgs = {selectedMediaFile.getAbsolutePath()};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        Log.d("getArtUriFromMusicFile", "Cursor count:" + (cursor != null ? cursor.getCount() : 0));
        Long albumId = 0L;
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            int albumIdIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ALBUM_ID);
            albumId = cursor.getLong(albumIdIndex);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return albumId;
    }

    public static Drawable getTintedDrawable(Context context, int ressource, int color) {
        Drawable d = ContextCompat.getDrawable(context, ressource);
        // SRC_ATOP paints the color over the drawable's opaque pixels while keeping its alpha
        // shape.
        d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        return d;
    }

    public static Drawable tintDrawable(Context context, Drawable drawable, int color) {
        // Tints the passed drawable in place with SRC_IN and returns that same object.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Returns the requested file when nothing exists at that path. Otherwise it builds a sibling
     * named name_T.ext, where T is the current milliseconds plus 1000, so clip.mp4 becomes
     * clip_<T>.mp4.
     */
    public static File makeUniqueFile(File requestedFile) {
        File result;
        if (!requestedFile.exists()) {
            result = requestedFile;
        } else {
            // Takes everything from the last dot of the full path, which is the extension with its
            // dot, such as ".mp4".
            String fileName = requestedFile.getAbsolutePath().substring(requestedFile.getAbsolutePath().lastIndexOf("."));
            String fileOnly = requestedFile.getName().substring(0, requestedFile.getName().lastIndexOf("."));
            Log.e("fileName", "" + fileOnly);
            long time = System.currentTimeMillis() + 1000L;
            result = new File(requestedFile.getParent(), fileOnly + "_" + time + fileName);
            Log.e("newfileName", "" + result.getAbsolutePath());
        }
        return result;
    }

    /**
     * Splits milliseconds by integer division, and hours are not wrapped. 3725000 ms gives
     * 1:02:05, and 125000 ms gives 02:05 with no hour field.
     */
    public static String formatElapsedMs(int durationMs) {
        int seconds, minutes, hours;
        Formatter formatter;
        int milis = durationMs;
        seconds = milis / 1000;
        seconds = seconds % 60;
        minutes = milis / 60000;
        minutes = minutes % 60;
        hours = milis / 3600000;
        formatter = new Formatter();
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Always shows three fields, with minutes and seconds as the remainders after whole hours and
     * minutes: 3725000 gives 01:02:05. Zero or negative input gives an empty string.
     */
    public static String formatDurationMs(long duration) {
        return duration > 0 ? String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))) : "";
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default time zone. A new
     * formatter is built on each call.
     */
    public static String formatTimestamp(long timestamp, String format) {
        SimpleDateFormat mFormat = new SimpleDateFormat(format);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        return mFormat.format(cal.getTime());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(AppConstants.DATE_FORMAT_FULL).format(date);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Puts listSeparator between items but not after the last one: {"a","b","c"} gives "a,,b,,c",
     * and an empty array gives "". splitBySeparator restores the items only if no value itself
     * contains ",,".
     */
    public static String joinWithSeparator(String[] values) {
        String joinedString = "";
        for (int i = 0; i < values.length; i++) {
            joinedString += values[i];
            if (i < values.length - 1) {
                joinedString += listSeparator;
            }
        }
        return joinedString;
    }

    /**
     * Returns the parsed date, or the current time when parsing fails for any reason. A failed
     * parse shows up only in the printed stack trace.
     */
    public static Date parseDate(String dateString, String format) {
        Date date = new Date();
        try {
            date = new SimpleDateFormat(format).parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    // Reads the total duration and the current time from an ffmpeg output line and updates the task's progress
    public static TaskModel updateProgress(String input, TaskModel taskModel) {
        try {
            Pattern pattern;
            String time, duration;
            Matcher matcher;
            String durationTxt = "(?<=Duration: )[^,]*";
            pattern = Pattern.compile(durationTxt);
            matcher = pattern.matcher(input);
            // For commands containing "concat", the total comes from the task's own totalDuration
            // and not from the output line.
            if (taskModel.commandString.contains("concat")) {
                durationMs = taskModel.totalDuration;
                FfmpegHelper.totalDuration = durationMs;
            } else {
                // When this line has no Duration: text, durationMs keeps its value from an earlier
                // call.
                if (matcher.find()) {
                    duration = matcher.group(0);
                    Log.e("duration->", "" + duration);
                    FfmpegHelper.durationText = duration;
                    SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss.S");
                    // GMT keeps the parse a pure length of time. ffmpeg prints hundredths and S
                    // reads whole milliseconds, so a 0 is appended (here and for "time="):
                    // "00:02:00.50" gives 120500 ms, with no local offset added.
                    f.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        durationMs = f.parse(duration + "0").getTime();
                        FfmpegHelper.totalDuration = durationMs;
                        System.out.println("Duration in milli :: " + durationMs);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Captures the digits, colons and dots after time=, for example "00:01:00.25".
            String timeSt = "(?<=time=)[\\d:.]*";
            pattern = Pattern.compile(timeSt);
            matcher = pattern.matcher(input);
            if (matcher.find()) {
                time = matcher.group(0);
                Log.e("time->", "" + matcher.group(0));
                SimpleDateFormat f1 = new SimpleDateFormat("HH:mm:ss.S");
                f1.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Log.e("time->", "" + time);
                    // That example becomes "00:01:00.250", which is 60250 ms.
                    timeMs = f1.parse(time + "0").getTime();
                    System.out.println("Time in milli :: " + timeMs);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // Remaining time is total minus position. A 120500 ms total and a 60250 ms
                    // position give 60 s, which DateUtils formats as "01:00".
                    Long longVal = Long.valueOf(durationMs - timeMs);
                    FfmpegHelper.timeLeft = DateUtils.formatElapsedTime(longVal / 1000);
                    Log.e("times left", "" + FfmpegHelper.timeLeft);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the same two values, so 60250 of 120500 gives 50.
                int percent = percent(timeMs, durationMs);
                Log.e("Progress", "" + percent);
                taskModel.progress = percent;
                taskModel.statusMessage = "" + FfmpegHelper.timeLeft;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskModel;
    }

    // Parses the stream information that ffmpeg prints for a media file
    public static VideoProperties parseMediaInfo(InputStream is) {
        VideoProperties conversionData = VideoProperties.getInstance();
        try {
            // findWithinHorizon with horizon 0 searches all the remaining input, and each match
            // moves the scanner past it. So the Duration: text must come before the Video: line,
            // and the Video: line before the Audio: line.
            Scanner s = new Scanner(is);
            final String duration_t = "(?<=Duration: )[^,]*";
            conversionData.durationText = s.findWithinHorizon(duration_t, 0);
            final String video_info = "(?<=Video: )[^\n]*";
            String video_info_s = s.findWithinHorizon(video_info, 0);
            Log.e("video_info_s", "" + video_info_s);
            try {
                // A missing Video: line makes split throw. That skips this whole block, including
                // the blanking below, so the video fields keep their previous values.
                video_info_parts = Arrays.asList(video_info_s.split(","));
                for (int i = 0; i < video_info_parts.size(); i++) {
                    try {
                        String part = video_info_parts.get(i);
                        // The codec is taken again from the first part on each pass, as the text
                        // before its first space, so "h264 (High)" gives "h264".
                        if (video_info_parts.size() > 0) {
                            int index = 0;
                            String first_part = video_info_parts.get(index);
                            if (first_part.contains(" ")) {
                                int index_of_space = first_part.indexOf(" ");
                                String c = first_part.substring(0, index_of_space);
                                conversionData.videoCodec = c;
                            } else {
                                conversionData.videoCodec = first_part;
                            }
                        }
                        // Any part containing "x" counts as the resolution, and a later such part
                        // overwrites an earlier one. A trailing "[SAR ..." bracket is cut, so "
                        // 1920x1080 [SAR 1:1 DAR 16:9]" gives " 1920x1080 " with its spaces kept.
                        if (part.contains("x")) {
                            if (part.contains("[")) {
                                int index = part.indexOf("[");
                                String c = part.substring(0, index);
                                conversionData.videoResolution = c;
                            } else {
                                conversionData.videoResolution = part;
                            }
                        }
                        // Bitrate and frame rate keep the whole part, spaces included, for example
                        // " 25 fps".
                        if (part.contains("kb/s")) {
                            conversionData.videoBitrate = part;
                        }
                        if (part.contains("fps")) {
                            conversionData.videoFrameRate = part;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.e("video_codec", "" + conversionData.videoCodec);
                Log.e("video_resolution", "" + conversionData.videoResolution);
                Log.e("video_bit_rate", "" + conversionData.videoBitrate);
                Log.e("video_frame_rate", "" + conversionData.videoFrameRate);
                // Replaces null, or the literal text "null", with "", so callers get empty strings
                // for fields that were not found.
                if (conversionData.videoCodec == null || conversionData.videoCodec.equalsIgnoreCase("null")) {
                    conversionData.videoCodec = "";
                }
                if (conversionData.videoResolution == null || conversionData.videoResolution.equalsIgnoreCase("null")) {
                    conversionData.videoResolution = "";
                }
                if (conversionData.videoBitrate == null || conversionData.videoBitrate.equalsIgnoreCase("null")) {
                    conversionData.videoBitrate = "";
                }
                if (conversionData.videoFrameRate == null || conversionData.videoFrameRate.equalsIgnoreCase("null")) {
                    conversionData.videoFrameRate = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String audio_info = "(?<=Audio: )[^\n]*";
            String audio_info_s = s.findWithinHorizon(audio_info, 0);
            Log.e("audio_info_s", audio_info_s);
            // When the Audio: line is missing, control ends in the outer catch, so the audio
            // fields are neither set nor blanked.
            audio_info_parts = Arrays.asList(audio_info_s.split(","));
            for (int i = 0; i < audio_info_parts.size(); i++) {
                try {
                    String part = audio_info_parts.get(i);
                    if (audio_info_parts.size() > 0) {
                        // Same rule as for video: "aac (LC)" gives "aac".
                        String first_part = audio_info_parts.get(0);
                        if (first_part.contains(" ")) {
                            int index_of_space = first_part.indexOf(" ");
                            String c = first_part.substring(0, index_of_space);
                            conversionData.audioCodec = c;
                        } else {
                            conversionData.audioCodec = first_part;
                        }
                    }
                    // Sample rate and bitrate keep the whole part, for example " 44100 Hz".
                    if (part.contains("Hz")) {
                        conversionData.audioSampleRate = part;
                    }
                    if (part.contains("kb/s")) {
                        conversionData.audioBitrate = part;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conversionData.audioCodec == null || conversionData.audioCodec.equalsIgnoreCase("null")) {
                conversionData.audioCodec = "";
            }
            if (conversionData.audioSampleRate == null || conversionData.audioSampleRate.equalsIgnoreCase("null")) {
                conversionData.audioSampleRate = "";
            }
            if (conversionData.audioBitrate == null || conversionData.audioBitrate.equalsIgnoreCase("null")) {
                conversionData.audioBitrate = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conversionData;
    }

    /**
     * Acts only on the dialog last stored by showProgress, and only while it is showing. Any error
     * is logged and ignored.
     */
    public static void dismissProgress() {
        try {
            if (CommonUtils.progressDialog != null && CommonUtils.progressDialog.isShowing()) {
                CommonUtils.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the placeholder at once, then finds the album id the same way getAlbumIdFromFile does.
     * Glide then loads that album's art URI into the view, showing the audio-track icon while
     * loading and on error. When no row matches, the placeholder stays.
     */
    public static void loadAlbumArt(Activity activity, ImageView imageView, File mFile) {
        imageView.setImageResource(R.drawable.user_holde);
        try {
            Uri albumArtUri;
            String[] projection = {android.provider.MediaStore.Audio.Media.ALBUM_ID};
            String selection = android.provider.MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + android.provider.MediaStore.Audio.Media.DATA + " = ?";
            String[] selectionArgs = {mFile.getAbsolutePath()};
            Cursor cursor = activity.getContentResolver()
                    .query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            Log.d("getArtUriFromMusicFile", "Cursor count:" + (cursor != null ? cursor.getCount() : 0));
            Long albumId = 0L;

            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                int albumIdIndex = cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ALBUM_ID);
                albumId = cursor.getLong(albumIdIndex);
                // Closed before the image load, so a throwing loader leaves no cursor open.
                cursor.close();
                albumArtUri = ContentUris.withAppendedId(AppConstants.ALBUM_ART_URI, albumId);

                Glide.with(activity)
                        .load(albumArtUri)
                        .error(R.drawable.ic_audiotrack_black_48dp)
                        .placeholder(R.drawable.ic_audiotrack_black_48dp)
                        .fitCenter()
                        .dontAnimate().into(imageView);
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new dialog on every call and stores it in progressDialog. Outside touches don't
     * cancel it.
     */
    public static void showProgress(Context context, String msg) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * OK goes on the neutral button and Cancel on the negative one. Back and outside touches are
     * disabled, so only these two buttons close the dialog.
     */
    public static void showConfirmDialog(final Context context, String title, String msg, final DialogInterface.OnClickListener cancel, final DialogInterface.OnClickListener ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNeutralButton(android.R.string.ok, ok);
        builder.setNegativeButton(android.R.string.cancel, cancel);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showFinishDialog(final Context context, String title, String msg, final boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When isFinish is true, the context must be an Activity, or the cast below
                // throws.
                dialog.cancel();
                if (isFinish) {
                    ((Activity) context).finish();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showSnackbar(View parentView, Activity activity, String msg) {
        Snackbar snackbar = Snackbar.make(parentView, msg, Snackbar.LENGTH_LONG);
        // The background is the theme's colorPrimary, resolved through resolveThemeAttr.
        snackbar.getView().setBackgroundColor(resolveThemeAttr(activity, R.attr.colorPrimary));
        snackbar.show();
    }

    /**
     * Returns true as soon as any network the connectivity service reports is CONNECTED. It
     * returns false otherwise, or when the service or its list is null.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean state = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return state;
    }

    /**
     * The result takes a's runtime component type, so String[] {"a"} and {"b","c"} give String[]
     * {"a","b","c"}. An element of b that doesn't fit that type makes arraycopy throw
     * ArrayStoreException.
     */
    public static <T> T[] concatArrays(T[] a, T[] b) {
        final int aLen = a.length;
        final int bLen = b.length;

        @SuppressWarnings("unchecked")
        final T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    public static String[] splitBySeparator(String input) {
        // Inverse of joinWithSeparator: "a,,b,,c" gives {"a","b","c"}. String.split drops trailing
        // empty strings, so "a,,b,," gives {"a","b"}.
        return input.split(listSeparator);
    }

    /**
     * The context is cast to Activity, so any other Context throws. The result is the default
     * display's height in pixels.
     */
    public static int getScreenHeight(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        Log.e("height", "" + height);
        return height;
    }

    /**
     * ColorStateList picks the first state set that matches. Pressed and selected both map to the
     * selected color, and the empty set matches everything, so it must stay last.
     */
    public static ColorStateList createColorStateList(Context context, int normal, int selected) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{} // default
        };
        int[] colors = new int[]{
                selected,
                selected,
                normal
        };
        ColorStateList myList = new ColorStateList(states, colors);
        return myList;
    }

    public static Uri getFileUri(File file, Context context) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext()
                            .getPackageName() + ".fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    public static String generateUuid() {
        // Locale.ENGLISH keeps the upper-casing independent of the device language.
        return UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Like formatElapsedMs, but it also drops the minutes field under one minute: 3725000 gives
     * 1:02:05, 125000 gives 02:05, and 45000 gives 45.
     */
    public static String formatMillisCompact(int ms) {
        int seconds, minutes, hours;
        Formatter formatter;

        int milis = ms;
        seconds = milis / 1000;
        seconds = seconds % 60;
        minutes = milis / 60000;
        minutes = minutes % 60;
        hours = milis / 3600000;
        formatter = new Formatter();

        if (hours > 0) {
            // Formatter.format appends to the formatter's buffer, and that buffer is what the
            // method returns below.
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else if (minutes > 0) {
            formatter.format("%02d:%02d", minutes, seconds).toString();
        } else {
            formatter.format("%02d", seconds).toString();
        }

        return formatter.toString();
    }

    public static String formatMinutesSeconds(long duration) {
        // Minutes exclude whole hours, so 3725000 gives 02:05 with the hour dropped. Zero or
        // negative input gives "".
        return duration > 0 ? String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))) : "";
    }

    public static String formatLongDate(Date date) {
        return new SimpleDateFormat("dd MMMM yyyy").format(date);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static int generateTimeId() {
        Date now = new Date();
        // Packs day of month, hour, minute and second into one int: day 31 at 23:59:59 gives
        // 31235959, which is below Integer.MAX_VALUE. The same day and time in another month
        // yields the same id.
        return Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(now));
    }

    /**
     * The context is cast to Activity, as in getScreenHeight. The result is the default display's
     * width in pixels.
     */
    public static int getScreenWidth(Context activity) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        Log.e("width", "" + width);
        return width;
    }

    /**
     * Uses 1024-based units, with one decimal above bytes: 1023 gives "1023 B" and 1536 gives "1.5
     * KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024L) {
            return String.format("%d B", size);
        }

        if (size < 1024L * 1024L) {
            return String.format("%.1f KB", size / 1024F);
        }
        if (size < 1024L * 1024L * 1024L) {
            return String.format("%.1f MB", size / 1024F / 1024F);
        }

        return String.format("%.1f GB", size / 1024F / 1024F / 1024F);
    }

    /**
     * Deletes children depth-first before the directory itself, since a non-empty directory can't
     * be deleted. The results of delete are not checked.
     */
    public static void deleteRecursively(File f) {
        if (f.exists()) {
            if (f.isDirectory()) {
                for (File c : f.listFiles())
                    deleteRecursively(c);
            }
            f.delete();
        }
    }

    /**
     * Counts the package as installed whenever the lookup does not throw NameNotFoundException.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

}
