package jp.rentarex.abstinencerec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.text.ParseException;

import jp.rentarex.androidlib.JpeDateFormat;

/**
 * Edits the "message" preference, and "endday" typed as a date in the device's date format.
 */
public class PrefActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    private SharedPreferences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref);

        // 設定情報
        mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String s = JpeDateFormat.getString(mPref.getLong("endday", System.currentTimeMillis()));
        EditTextPreference prefEndDay = (EditTextPreference)findPreference("endday");
        prefEndDay.setText(s);
        prefEndDay.setSummary(s);
        prefEndDay.setOnPreferenceChangeListener(this);
    }

    // 最終日を入力したとき: a text that is not a date is refused and the saved day stays.
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            long lTime = JpeDateFormat.getCalendar((String)newValue).getTimeInMillis();
            mPref.edit().putLong("endday", lTime).commit();
            preference.setSummary(JpeDateFormat.getString(lTime));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
