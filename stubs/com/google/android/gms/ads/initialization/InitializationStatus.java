// Stand-in for the ad service's SDK (not the real library).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
