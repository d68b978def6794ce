/*
 * Runnable that either reports a loaded native ad to the matching listener of its
 * NativeAdPresenter or tears down that presenter's native assets, depending on the mode given at
 * construction. Mode 0 reads the template id from the presenter's assets and hands the ad object
 * held for that format to the listener registered for it. Any other mode releases the renderer,
 * then destroys web views and resets asset fields. It does that while holding the assets monitor.
 */
package app.ads;

import android.os.RemoteException;

public final class AdNotifier implements Runnable {

    public AdNotifier(NativeAdPresenter owner, int mode) {
        // Every branch stores the same owner, so only mode decides what run does.
        switch(mode) {
            case 0:
                this.owner = owner;
                break;
            case 1:
                this.owner = owner;
                break;
            default:
                this.owner = owner;
                break;
        }
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only mode 0 notifies; mode 1 and any other value reach the teardown branch.
        switch(this.mode) {
            case 0:
                try {
                    NativeAdPresenter presenter = this.owner;
                    NativeAdAssets assets = presenter.assets;
                    // Template ids 1, 2, 3, 6 and 7 each have a listener branch; any other id,
                    // including 4 and 5, only logs an error. A branch whose listener is absent
                    // does nothing.
                    switch(assets.getTemplateId()) {
                        case 1: {
                            if(presenter.listeners.appInstallAdListener != null) {
                                // Attribution is set before the listener callback, in the same
                                // order for templates 1, 2 and 6.
                                presenter.setAttributionSource("Google", true);
                                presenter.listeners.appInstallAdListener.onAppInstallAdLoaded((AppInstallAd) presenter.appInstallAd.get());
                            }

                            break;
                        }
                        case 2: {
                            if(presenter.listeners.contentAdListener != null) {
                                presenter.setAttributionSource("Google", true);
                                presenter.listeners.contentAdListener.onContentAdLoaded((ContentAd) presenter.contentAd.get());
                            }

                            break;
                        }
                        case 3: {
                            // Custom template listeners are looked up by the assets' custom
                            // template id, and a missing entry gives null and skips notification.
                            // Attribution is set only when the assets carry AdChoices info.
                            if(presenter.listeners.customTemplateListeners.getOrDefault(assets.getCustomTemplateId(), null) != null) {
                                if(presenter.assets.getAdChoicesInfo() != null) {
                                    presenter.setAttributionSource("Google", true);
                                }

                                ((CustomTemplateAdListener) presenter.listeners.customTemplateListeners.getOrDefault(presenter.assets.getCustomTemplateId(), null)).onCustomTemplateAdLoaded((CustomTemplateAd) presenter.customTemplateAd.get());
                            }

                            break;
                        }
                        case 6: {
                            if(presenter.listeners.unifiedNativeAdListener != null) {
                                presenter.setAttributionSource("Google", true);
                                presenter.listeners.unifiedNativeAdListener.onUnifiedNativeAdLoaded((UnifiedNativeAd) presenter.unifiedNativeAd.get());
                            }

                            break;
                        }
                        case 7: {
                            // Instream ads get no attribution call, unlike the other formats.
                            InstreamAdListener instreamListener = presenter.listeners.instreamAdListener;
                            if(instreamListener != null) {
                                instreamListener.onInstreamAdLoaded((InstreamAd) presenter.instreamAd.get());
                                return;
                            }

                            break;
                        }
                        default: {
                            AdLogger.error("Wrong native template id!");
                        }
                    }

                    return;
                }
                catch(RemoteException e) {
                    AdLogger.error("RemoteException when notifyAdLoad is called", e);
                    return;
                }
            default: {
                // The renderer is released before the assets lock is taken, so that call does not
                // run under the assets monitor.
                this.owner.renderer.release();
                NativeAdAssets assets = this.owner.assets;
                synchronized(assets) {
                    com.google.android.gms.internal.ads.c2_2 videoWebView = assets.videoWebView;
                    // Each web view is destroyed at most once, because its field is nulled right
                    // after. A second teardown finds null and skips it.
                    if(videoWebView != null) {
                        videoWebView.destroy();
                        assets.videoWebView = null;
                    }

                    com.google.android.gms.internal.ads.c2_2 omidVideoWebView = assets.omidVideoWebView;
                    if(omidVideoWebView != null) {
                        omidVideoWebView.destroy();
                        assets.omidVideoWebView = null;
                    }

                    com.google.android.gms.internal.ads.c2_2 omidDisplayWebView = assets.omidDisplayWebView;
                    if(omidDisplayWebView != null) {
                        omidDisplayWebView.destroy();
                        assets.omidDisplayWebView = null;
                    }

                    assets.omidSession = null;
                    // The asset maps are cleared in place rather than replaced, so any other
                    // reference to them also sees them empty.
                    assets.imageAssets.clear();
                    assets.stringAssets.clear();
                    assets.videoController = null;
                    assets.mediaContent = null;
                    assets.mediaView = null;
                    assets.images = null;
                    assets.adChoicesView = null;
                    assets.headlineView = null;
                    assets.bodyView = null;
                    assets.iconView = null;
                    assets.advertiserView = null;
                    assets.callToActionView = null;
                    assets.extras = null;
                }
            }
        }
    }

    /**
     * 0 selects load notification; any other value selects teardown.
     */
    public final int mode;
    public final NativeAdPresenter owner;
}
