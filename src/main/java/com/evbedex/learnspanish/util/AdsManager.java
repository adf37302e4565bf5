/*
 * Drives the app's ads: a banner in the Activity's adView_container, an interstitial offered on
 * every popupInterval-th request, a native ad kept for an exit dialog, and a static helper that
 * fills a TemplateView inside any view. The constructor does all setup in order. It stops early
 * for premium users. Otherwise it calls o.a and applies a configuration carrying testDeviceIds,
 * then starts the interstitial, banner and native loads. The interstitial, its pending callback
 * and the request counter are static, so every instance shares them. The context must be an
 * Activity, since several methods cast it.
 */
package com.evbedex.learnspanish.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.e;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.evbedex.learnspanish.R;

import java.util.Collections;
import java.util.List;

public class AdsManager {

    /**
     * Must stay above zero, since showInterstitial takes popupShowCount modulo this and zero would
     * throw ArithmeticException; with 3, calls one, four and seven are eligible.
     */
    public static int popupInterval = 3;
    /**
     * Counts every showInterstitial call, whether or not an ad appears; it starts at 0, so the
     * first call is eligible.
     */
    public static int popupShowCount;

    public static List<String> testDeviceIds = Collections.singletonList("72C7C0566E70ACA0ADEE62D345DD7FDF");
    private Context context;
    /**
     * Static so a load started by one instance can be shown by another; it is null until a load
     * succeeds and is cleared on load failure or once shown.
     */
    private static com.google.android.gms.ads.a0.a_2 interstitialAd;
    private e adLoader;
    private com.google.android.gms.ads.nativead.b_2 nativeAd;
    private boolean nativeAdLoaded;
    /**
     * Captured once in the constructor; showExitNativeAd uses this copy, while showBanner and
     * showInterstitial reread the preference.
     */
    private boolean isPremium = false;

    /**
     * Set on the first native load failure and never cleared, so each instance retries at most
     * once.
     */
    private boolean nativeAdFailed = false;
    private i bannerView;
    private boolean bannerShown;
    private static AdCallback interstitialCallback;

    private AdsManager(Context context) {
        this.context = context;
        isPremium = AppUtils.isPremium(context);
        // Premium users stop here with bannerView and adLoader still null, which is why the banner
        // methods check bannerView.
        if (isPremium) {
            return;
        }
        com.google.android.gms.ads.o.a(context);

        // testDeviceIds goes into this builder, and the built object reaches o.b before any of the
        // three loads below starts.
        com.google.android.gms.ads.r.a_2 builder = new com.google.android.gms.ads.r.a_2();
        builder.b(testDeviceIds);
        com.google.android.gms.ads.o.b(builder.a());

        initPopupAd();
        initBannerAd();
        loadNativeAds();
    }


    /**
     * Converts the screen width from pixels to density-independent units for g.a; for example,
     * 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private com.google.android.gms.ads.g getAdSize() {
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.g.a(context, adWidth);
    }

    private void initBannerAd() {
        FrameLayout adContainerView =
                ((Activity)context).findViewById(R.id.adView_container);
        // A layout without adView_container leaves bannerView null; otherwise the unit id and size
        // are set before loadBannerAd sends the first request.
        if (adContainerView != null) {
            bannerView = new i(context);
            bannerView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
            adContainerView.addView(bannerView);
            com.google.android.gms.ads.g adSize = getAdSize();
            AppUtils.log("adsize = " + adSize.b());
            bannerView.setAdSize(adSize);

            loadBannerAd();
        }

    }


    /**
     * Each call builds its own adLoader and requests one ad, with no stored state and no retry. On
     * success the TemplateView found by viewId in target gets default styles and the ad; on
     * failure it is hidden.
     */
    public static void initNativeAd(final Context context, final View target, final int viewId) {
        if (AppUtils.isPremium(context)) {
            target.setVisibility(View.GONE);
            return;
        }
        e.a_2 builder = new e.a_2(context, context.getString(R.string.native_ad_unit_id));
        builder.c(new com.google.android.gms.ads.nativead.b_2.c_2() {
            @Override
            public void a(com.google.android.gms.ads.nativead.b_2 unifiedNativeAd) {

                com.google.android.ads.nativetemplates.a_2 styles = new
                        com.google.android.ads.nativetemplates.a_2.a_3().a();
                TemplateView template = target.findViewById(viewId);
                AppUtils.log("AdsUtils.initNativeAdvancedAds loaded template = " + template);
                // The lookup runs when the ad arrives, so a target whose layout lacks viewId
                // simply drops the ad.
                if (template != null) {
                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                    template.setVisibility(View.VISIBLE);
                }
            }
        });

        com.google.android.gms.ads.c_2 adListener = new com.google.android.gms.ads.c_2() {
            @Override
            public void f(m loadAdError) {
                super.f(loadAdError);
                AppUtils.log("AdsUtils.initNativeAdvancedAds load fail");
                TemplateView template = target.findViewById(viewId);
                if (template != null)
                    template.setVisibility(View.GONE);

            }
        };
        builder.e(adListener);

        builder.f(new com.google.android.gms.ads.w.e.a_2().a());

        e adLoader = builder.a();
        adLoader.a(new f.a_2().c());
    }


    // popup

    private void initPopupAd() {
        // The load is asynchronous, and interstitialAd keeps its previous value until one of the
        // two callbacks below runs.
        AppUtils.log("init Popup Ads");
        f adRequest = new f.a_2().c();
        String adUnitId = context.getString(R.string.popup_ad_unit_id);
        com.google.android.gms.ads.a0.a_2.a(context, adUnitId, adRequest, new com.google.android.gms.ads.a0.b_2() {
                    @Override
                    public void a(m loadAdError) {
                        Log.i(AppUtils.TAG, loadAdError.c());
                        // After a failure showInterstitial takes its no-ad path until a later
                        // successful load, and nothing here retries.
                        interstitialAd = null;
                    }

                    @Override
                    public void b(com.google.android.gms.ads.a0.a_2 ad) {
                        interstitialAd = ad;
                        Log.i(AppUtils.TAG, "onAdLoaded");

                    }
                });
    }

    private void loadBannerAd() {
        f adRequest = new f.a_2().c();
        bannerView.b(adRequest);
        // Set when the request is sent, not when an ad arrives.
        bannerShown = true;
    }

    private void loadNativeFallback() {
        // Needs adLoader from loadNativeAds; each call sends one fresh request through it.
        adLoader.a(new f.a_2().c());
    }

    /**
     * Each call constructs a new AdsManager and reruns the whole setup.
     */
    public static AdsManager getInstance(Context context){
        return new AdsManager(context);
    }



    public void hideBanner() {
        if (bannerView != null)
            bannerView.setVisibility(View.GONE);
    }

    /**
     * A success stores the ad and sets nativeAdLoaded, which showExitNativeAd checks.
     */
    public void loadNativeAds() {
        e.a_2 builder = new e.a_2(context, "ca-app-pub-0000000000000000/0000000000");
        builder.c(new com.google.android.gms.ads.nativead.b_2.c_2() {
            @Override
            public void a(com.google.android.gms.ads.nativead.b_2 nativeAd) {
                AppUtils.log("onUnifiedNativeAdLoaded");
                AdsManager.this.nativeAd = nativeAd;
                nativeAdLoaded = true;
            }
        });

        com.google.android.gms.ads.c_2 adListener = new com.google.android.gms.ads.c_2() {
            @Override
            public void f(m loadAdError) {
                // Retry loading only once after the first failure
                if (!nativeAdFailed) {
                    nativeAdLoaded = false;
                    loadNativeFallback();
                    // Set after the retry is sent, so a second failure skips this block; calling
                    // loadNativeAds again does not reset it.
                    nativeAdFailed = true;
                }
                super.f(loadAdError);
            }
        };
        builder.e(adListener);

        builder.f(new com.google.android.gms.ads.w.e.a_2().a());
        adLoader = builder.a();
        loadNativeFallback();
    }

    public void showBanner() {
        if (bannerView != null) {
            // Premium status is reread here, so once it turns true this method changes nothing.
            if (!AppUtils.isPremium(context)) {
                if (bannerShown) {
                    bannerView.setVisibility(View.VISIBLE);
                }
                else  {
                    loadBannerAd();
                }
            }

        }
    }

    /**
     * The callback fires at once when no ad is loaded, the user is premium or the count is
     * off-interval; otherwise the listener fires it after dismissal or a failed show. callback
     * must be non-null, because the fallback path calls it directly.
     */
    public void showInterstitial(AdCallback callback) {
        AppUtils.log("AdsUtils.showInterstitialAs POPUP_SHOWING_TIME = " + popupShowCount);
        if (interstitialAd != null && !AppUtils.isPremium(context) && popupShowCount % popupInterval == 0) {
            interstitialAd.b(new l() {
                @Override
                public void b() {
                    Log.d("TAG", "The ad was dismissed.");
                    if (interstitialCallback != null) {
                        interstitialCallback.onDismissed();
                        interstitialCallback = null;
                    }

                    // Dismissal starts the next load; a failed show does not, and leaves
                    // interstitialAd set, so the next eligible call tries it again.
                    initPopupAd();
                }

                @Override
                public void c(com.google.android.gms.ads.a_2 adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                    // The caller continues as it would after a dismissal.
                    if (interstitialCallback != null) {
                        interstitialCallback.onDismissed();
                        interstitialCallback = null;
                    }
                }

                @Override
                public void e() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            // Stored before d runs so the listener finds it; being static, a later shown
            // interstitial replaces it.
            interstitialCallback = callback;
            interstitialAd.d((Activity) context);
        }
        else {
            callback.onDismissed();
        }
        popupShowCount++;
    }

    public void showExitNativeAd(Dialog dialog) {
        AppUtils.log("AdsUtils.showNativeAd");
        // The dialog's layout must contain exit_ad_template, since the lookup result is used
        // without a null check.
        if (nativeAdLoaded && nativeAd != null && !isPremium) {

            com.google.android.ads.nativetemplates.a_2 styles = new
                    com.google.android.ads.nativetemplates.a_2.a_3().a();
            TemplateView template = dialog.findViewById(R.id.exit_ad_template);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
            template.setVisibility(View.VISIBLE);
        }

    }


    /**
     * showInterstitial calls this on every path, and for the listener paths it clears the static
     * slot right after.
     */
    public interface AdCallback {
        public void onDismissed();
    }
}
