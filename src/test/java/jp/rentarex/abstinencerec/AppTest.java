/*
 * Robolectric tests that drive the app through its launcher intent, options menu, buttons and
 * preference dialogs, then check the shown text and the default SharedPreferences. The helper open
 * asserts that an intent targets the expected activity and builds it, started does this for the
 * next activity another one launched, and type fills in and confirms a preference dialog. Later
 * steps in a test read preferences written by earlier ones.
 */
package jp.rentarex.abstinencerec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.util.Calendar;

import jp.rentarex.androidlib.JpeDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private SharedPreferences pref() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private String text(Activity activity, int id) {
        return ((TextView)activity.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Checking the target class first makes a wrong navigation fail here instead of building
        // the wrong activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T started(Activity from, Class<T> cls) {
        // Each call consumes one recorded start, so each click must be matched by exactly one
        // call.
        return open(shadowOf(from).getNextStartedActivity(), cls);
    }

    // Starts the app as its launcher does.
    private MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                MainActivity.class);
    }

    @Test
    public void launcherShowsTodayAndZeroWhenNothingSaved() {
        MainActivity main = launch();
        assertEquals(JpeDateFormat.getString(Calendar.getInstance()), text(main, R.id.txtLastDay));
        assertEquals("0", text(main, R.id.txtPeriod));
    }

    @Test
    public void menuOpensSettingsAndExits() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        started(main, PrefActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void desireButtonShowsSavedMessageUntilFinished() {
        MainActivity main = launch();
        main.findViewById(R.id.btnDesire).performClick();
        // No message has been saved yet, so the text view is empty.
        assertEquals("", text(started(main, DesireActivity.class), R.id.txtMessage));
        pref().edit().putString("message", "Stay strong").commit();
        main.findViewById(R.id.btnDesire).performClick();
        DesireActivity desire = started(main, DesireActivity.class);
        assertEquals("Stay strong", text(desire, R.id.txtMessage));
        desire.findViewById(R.id.btnFinish).performClick();
        assertTrue(desire.isFinishing());
    }

    // Types text into an EditTextPreference's dialog and presses OK.
    private void type(PrefActivity prefs, String key, String text) {
        EditTextPreference p = (EditTextPreference)prefs.findPreference(key);
        // The preference's order is used as its list position to open its dialog.
        prefs.getPreferenceScreen().onItemClick(null, null, p.getOrder(), 0);
        p.getEditText().setText(text);
        ((AlertDialog)p.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the OK click and the resulting preference change finish
        // before the test asserts on saved values.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsSaveTypedDateAndMessage() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        PrefActivity prefs = started(main, PrefActivity.class);
        Calendar day = Calendar.getInstance();
        // Going ten days back should make the main screen's period read "10" after relaunch.
        day.add(Calendar.DATE, -10);
        String typed = JpeDateFormat.getString(day);
        type(prefs, "endday", typed);
        type(prefs, "message", "One more day");
        long saved = pref().getLong("endday", 0);
        assertEquals(typed, JpeDateFormat.getString(saved));
        assertEquals("One more day", pref().getString("message", null));

        // PrefActivity refuses text it cannot parse as a date, so the stored day must stay at the
        // earlier saved value.
        type(prefs, "endday", "not a date");
        assertEquals(saved, pref().getLong("endday", 0));

        // A fresh launch reads the preferences again, so it shows the typed day and the 10 days
        // since then.
        main = launch();
        assertEquals(typed, text(main, R.id.txtLastDay));
        assertEquals("10", text(main, R.id.txtPeriod));
    }
}
