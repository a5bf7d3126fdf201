/*
 * Screen that shows a banner ad and the text saved under the "message" preference, and closes when
 * its finish button is tapped. The ad view is created in onCreate, and its pause, resume and
 * destroy calls follow the activity lifecycle. The message is read again on each resume.
 */
package jp.rentarex.abstinencerec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DesireActivity extends ActionBarActivity {
    private AdView mAdView;
    private SharedPreferences mPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desire);

        // Google AdMob の初期設定
        mAdView = new AdView(this);
        mAdView.setAdUnitId(Define.AD_UNIT_ID);
        mAdView.setAdSize(AdSize.BANNER);
        RelativeLayout adlayout = (RelativeLayout)findViewById(R.id.layout_ad_desire);
        adlayout.addView(mAdView);
        AdRequest adRequest =
            new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
        mPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }

    @Override
    protected void onResume() {
        // Read on every resume rather than once in onCreate, so a message changed elsewhere
        // appears when the screen comes back to the front. A missing key shows an empty label.
        String mes = mPref.getString("message", "");
        TextView txtMessage = (TextView)findViewById(R.id.txtMessage);
        txtMessage.setText(mes);

        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes, so it only
        // runs while the screen is active.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdView.destroy();
        super.onDestroy();
    }

    // 終了ボタンを押したとき
    public void btnFinish_onClick(View view) {
        finish();
    }
}
