/*
 * Shows the splash layout, loads an interstitial ad and then moves to MainActivity2, either after
 * a 4-second timer or when the ad is closed. Three flags coordinate these paths. counterComplete
 * keeps an ad that loads after the timer from being shown. adShowing holds navigation back while
 * the ad is on screen and blocks a second launch once navigation has happened. isStopped prevents
 * launching the next screen while the splash is in the background.
 */
package com.mitano.hov.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitano.hov.R;
import com.mitano.hov.support.base.CoreActivity;
import com.mitano.hov.support.utils.AppLog;
import com.mitano.hov.support.utils.ResourceUtils;

public class SplashActivity extends CoreActivity {

    private SplashActivity activity;
    private InterstitialAd mInterstitialAd;
    private boolean isStopped = false;
    private boolean adShowing = false;
    private boolean counterComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        setDefaults(R.layout.activity_splash);
    }

    @Override
    public void createReference() {
        setupAdMob();
    }

    @Override
    protected void setListeners(boolean isSet) {

    }

    @Override
    protected void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
        // Every onStart posts a fresh 4000 ms timer. If an earlier timer fired while the activity
        // was stopped and was skipped, returning to the foreground gives navigation another
        // chance.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                counterComplete = true;
                startNewActivity();
            }
        }, 4000);
    }

    /**
     * adShowing is set after finishing, and that makes it a "done" flag. For example, an ad closed
     * at 3 s navigates and sets the flag, and the 4 s timer then does nothing.
     */
    private void startNewActivity() {
        if (!isStopped && !adShowing) {
            startActivity(new Intent(activity, MainActivity2.class));
            finish();
            adShowing = true;
        }
    }

    private void setupAdMob() {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(ResourceUtils.getString(R.string.interstial_ad_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adShowing = false;
                startNewActivity();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown only if it loaded before the timer fired. adShowing is raised
                // first so that a timer firing while the ad is visible does not navigate.
                if (!counterComplete) {
                    adShowing = true;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // On a failed load the timer alone leads to MainActivity2.
                AppLog.log(1, false, AppLog.TAG, "onAdFailedToLoad: " + errorCode);
            }
        });

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
