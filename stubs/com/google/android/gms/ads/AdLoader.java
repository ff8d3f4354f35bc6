// Stand-in for the ad service (play-services-ads is not served): loads a plain native ad on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Answers later on the main thread: a blank ad unit id fails, any other loads a native ad. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = builder.adListener;
            if (builder.adUnitId == null || builder.adUnitId.trim().isEmpty()) {
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST));
                }
                return;
            }
            if (builder.onNativeAdLoaded != null) builder.onNativeAdLoaded.onNativeAdLoaded(new PlainNativeAd(listener));
        });
    }

    private static Drawable square(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    /** The ad the stand-in serves: plain texts, a coloured icon and image; a click goes to the loader's listener. */
    private static class PlainNativeAd extends NativeAd {
        private final AdListener listener;
        private final Drawable icon = square(Color.rgb(255, 152, 0), 96);
        private final Drawable image = square(Color.rgb(63, 81, 181), 320);

        PlainNativeAd(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public String getHeadline() {
            // The headline, body and call to action are fixed in this stub, whereas the public SDK
            // returns the ones served with the loaded ad.
            return "Sample ad";
        }

        @Override
        public String getBody() {
            return "A stand-in ad: no ad service here.";
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public Image getIcon() {
            return new Image() {
                @Override
                public Drawable getDrawable() {
                    return icon;
                }
            };
        }

        @Override
        public MediaContent getMediaContent() {
            return () -> image;
        }

        @Override
        public void performClick(Bundle clickData) {
            if (listener != null) listener.onAdClicked();
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener;

        /**
         * In this stub the context is ignored and only the ad unit id is kept.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * In this stub the options are ignored, whereas the public SDK applies them to the native
         * ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
