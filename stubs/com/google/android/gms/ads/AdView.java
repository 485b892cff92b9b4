// Stand-in for Google Mobile Ads, whose current release Maven Central does not serve. It records
// the request that it is given and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView {
    private String adUnitId;
    private AdRequest request;

    public AdView(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only stores the request, whereas the library's AdView fetches an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** The request last given to loadAd, or null. */
    public AdRequest getRequest() {
        return request;
    }
}
