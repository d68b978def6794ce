// Stand-in for a library type used only by app/ads/AdNotifier.java (a native ad listener; a remote call).
package app.ads;

import android.os.RemoteException;

public interface AppInstallAdListener {
    void onAppInstallAdLoaded(AppInstallAd ad) throws RemoteException;
}
