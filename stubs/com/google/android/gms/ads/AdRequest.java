// Stand-in for the ad service's AdRequest: a request carries nothing, as no ad service is here to read it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
