/*
 * Shows a splash screen while a popup ad loads, then opens MainActivity. For non-premium users,
 * onCreate configures the ad library, starts the interstitial load through initPopupAds and runs
 * SplashTask. SplashTask preloads the phrase database and polls the popupAdLoaded and
 * popupAdFailed flags that the load callbacks set, giving up after 3000 ms of polling. When the
 * task ends, openMainActivity starts the next screen, tries to show the ad and finishes this one.
 * Premium users go to it at once.
 */
package com.evbedex.learnspanish;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.a0.a_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.r;
import com.evbedex.learnspanish.database.PhraseDatabase;
import com.evbedex.learnspanish.util.AdsManager;
import com.evbedex.learnspanish.util.AppUtils;

public class SplashActivity extends AppCompatActivity {
    SplashTask splashTask;
    private boolean adFree = false;
    /**
     * Exactly one of these two flags is set by the load callback, and either one ends the wait in
     * SplashTask.
     */
    private boolean popupAdLoaded = false;
    private boolean popupAdFailed = false;
    /**
     * Counts only the 100 ms sleeps of the polling loop, so the time spent opening the database is
     * not part of the 3000 ms limit.
     */
    private int elapsedMillis = 0;

    /**
     * Set by the success callback; stays null when the load failed, and is cleared again once the
     * ad has been shown.
     */
    private a_2 interstitialAd;

    private void initPopupAds() {
        AppUtils.log("init Popup Ads");
        // The result arrives later through the callback below: a stores nothing and marks failure,
        // while b keeps the ad and marks success.
        f adRequest = new f.a_2().c();
        a_2.a(this, getString(R.string.popup_ad_unit_id), adRequest, new com.google.android.gms.ads.a0.b_2() {
            @Override
            public void a(m loadAdError) {
                AppUtils.log("onAdFailedToLoad " + loadAdError.c());
                interstitialAd = null;
                popupAdFailed = true;
            }

            @Override
            public void b(a_2 interstitialAd) {
                SplashActivity.this.interstitialAd = interstitialAd;
                popupAdLoaded = true;
                AppUtils.log("initPopupAds onAdLoaded");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the splash screen
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Called after startActivity and before finish, so the splash leaves the back stack
        // whether or not an ad is shown.
        showInterstitialAd();
        finish();
    }

    public void showInterstitialAd() {
        AppUtils.log("Splash.showInterstitialAs");
        // An ad shows only when one is loaded, the user is not premium and the counter is a
        // multiple of popupInterval; onCreate resets the counter to 0, so the first call passes
        // the modulo test.
        if (interstitialAd != null && !AppUtils.isPremium(this)
                && (AdsManager.popupShowCount % AdsManager.popupInterval == 0)) {
            interstitialAd.b(new l() {
                @Override
                public void b() {
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void c(com.google.android.gms.ads.a_2 adError) {
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void e() {
                    // Clear the reference so the ad is not shown a second time.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            interstitialAd.d(this);
        }else{
            // This decrement and the increment below cancel out, so the counter moves only when an
            // ad is shown, for example from 0 to 1.
            AdsManager.popupShowCount--;
        }
        AdsManager.popupShowCount++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        AdsManager.popupShowCount = 0;
        adFree = AppUtils.isPremium(this);

        if (!adFree) {
            o.a(this);

            r.a_2 builder = new r.a_2();
            builder.b(AdsManager.testDeviceIds);
            r requestConfiguration = builder.a();
            o.b(requestConfiguration);

            initPopupAds();
            splashTask = new SplashTask();
            splashTask.execute();
        } else {
            // On the premium path no ad setup runs and splashTask stays null, so onDestroy has
            // nothing to cancel.
            openMainActivity();
        }
    }

    @Override
    protected void onDestroy() {
        if (splashTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so MainActivity is not opened after the
            // splash has been destroyed.
            splashTask.cancel(true);
        }
        super.onDestroy();
    }

    private class SplashTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            System.out.println("SplashTask.doInBackground start");

            // preload database
            PhraseDatabase.getInstance(SplashActivity.this, AppUtils.databaseName);

            // Stops on the first of: ad loaded, ad failed, or elapsedMillis reaching 3000, which
            // means at most 30 sleeps of 100 ms.
            while (!(popupAdLoaded || popupAdFailed || elapsedMillis >= 3000)) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppUtils.log("splash loading time = " + elapsedMillis);
                elapsedMillis += 100;
                publishProgress(elapsedMillis);
            }
            System.out.println("SplashTask.doInBackground done");
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            System.out.println("SplashTask.onPostExecute");
            elapsedMillis = 0;
            openMainActivity();
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
