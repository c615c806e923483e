package video.bestapp.editor.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void outputFoldersExistByDefaultAndPremiumIsOff() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new File(Preferences.getVideoPath(context)).isDirectory());
        assertTrue(new File(Preferences.getAudioPath(context)).isDirectory());
        Preferences.setAudioPath(context, "/chosen");
        assertEquals("/chosen", Preferences.getAudioPath(context));
        assertFalse(Preferences.isPremium(context));
    }
}
