/*
 * Main screen that shows the saved last date, the number of whole days since that date and a
 * banner ad. onCreate sets up the ad, initialises the shared JpeDateFormat formatter and loads the
 * default preferences. Every onResume then calls refreshScreen, which depends on both the
 * formatter and the preferences. The menu opens PrefActivity for settings or finishes the
 * activity, and a button opens DesireActivity.
 */
package jp.rentarex.abstinencerec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import jp.rentarex.androidlib.JpeDateFormat;

public class MainActivity extends ActionBarActivity {
    private static final int REQ_CODE_PREF = 1;
    private AdView mAdView;
    private SharedPreferences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Google AdMob の初期設定
        mAdView = new AdView(this);
        mAdView.setAdUnitId(Define.AD_UNIT_ID);
        mAdView.setAdSize(AdSize.BANNER);
        RelativeLayout adlayout = (RelativeLayout)findViewById(R.id.layout_ad);
        adlayout.addView(mAdView);
        AdRequest adRequest =
            new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);

        // Must run before refreshScreen, because JpeDateFormat.getString uses the formatter set
        // here. onCreate always runs before onResume, so the first refresh already has it.
        JpeDateFormat.init(this.getApplicationContext());

        // 設定情報
        mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // Refreshing on every resume also picks up values changed in PrefActivity once it closes,
        // since onActivityResult does no refresh of its own.
        this.refreshScreen();
    }

    @Override
    protected void onPause() {
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean handled = true;
        int id = item.getItemId();

        switch (id) {
        case R.id.action_settings:
            Intent i = new Intent(this, PrefActivity.class);
            startActivityForResult(i, REQ_CODE_PREF);
            break;
        case R.id.action_exit:
            finish();
            break;
        default:
            // Items not matched above fall back to the default handling, and its result is
            // returned.
            handled = super.onOptionsItemSelected(item);
            break;
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int req_code, int result_code, Intent intent) {
        super.onActivityResult(req_code, result_code, intent);
    }

    protected void refreshScreen() {
        Calendar cal = Calendar.getInstance();
        Calendar calLastDate = Calendar.getInstance();

        // When "endday" is absent the current time is used, so the label shows today and the
        // period is 0.
        long lTime = mPref.getLong("endday", cal.getTimeInMillis());
        TextView txtLastDate = (TextView)findViewById(R.id.txtLastDay);
        calLastDate.setTimeInMillis(lTime);
        txtLastDate.setText(JpeDateFormat.getString(calLastDate));

        // Whole days come from truncating the millisecond gap divided by 86,400,000. A gap of 3.5
        // days (302,400,000 ms) shows 3. A date in the future gives a negative count, truncated
        // toward zero.
        long days = (cal.getTimeInMillis() - calLastDate.getTimeInMillis()) / (1000L * 60 * 60 * 24);
        TextView txtPeriod = (TextView)findViewById(R.id.txtPeriod);
        txtPeriod.setText(String.format("%1$d", days));
    }

    // [欲望 / 依存症 と戦う] ボタンを押したとき
    public void btnDesire_onClick(View view) {
        Intent i = new Intent(this, DesireActivity.class);
        startActivity(i);
    }
}
