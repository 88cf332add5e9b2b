/*
 * Base screen that sets up its layout, view references and listeners in a fixed order, loads a
 * banner ad into a given view, and keeps one Volley request queue per activity. The queue is built
 * on first use; onDestroy detaches listeners and stops the queue before the platform teardown.
 */
package com.mitano.hov.support.base;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public abstract class CoreActivity extends AppCompatActivity {

    private RequestQueue requestQueue;

    public abstract void createReference();

    protected abstract void setListeners(boolean isSet);

    /**
     * Views must exist before createReference looks them up, and references must be set before
     * setListeners uses them.
     */
    protected void setDefaults(int layout) {
        setContentView(layout);
        createReference();
        setListeners(true);
    }

    protected void setUpBannerAd(int id) {
        AdView adView = findViewById(id);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Screens that never make a request never build a queue, which is why onDestroy checks for
     * null.
     */
    protected RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        setListeners(false);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
