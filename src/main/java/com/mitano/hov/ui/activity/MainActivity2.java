/*
 * Checks for an app update, shows the main screen and subscribes to a Firebase Messaging topic
 * named after the package. The update check posts the installed version to a server; a JSON reply
 * with status "success" opens a dialog that cannot be dismissed and leads to the returned link.
 * The screen loads an interstitial and a banner ad, and forwards a PostUrl extra to SiteActivity.
 * Its two buttons pop in with spring animations started 500 ms apart. Claim Gift reaches
 * GiftActivity either at once or after the interstitial closes, and Back asks before exiting.
 */
package com.mitano.hov.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rocky.moreapps.MoreAppsDialogListener;
import com.rocky.moreapps.MoreAppsModel;
import com.mitano.hov.R;
import com.mitano.hov.support.base.CoreActivity;
import com.mitano.hov.support.base.CoreApp;
import com.mitano.hov.support.utils.AppLog;
import com.mitano.hov.support.utils.ResourceUtils;
import com.mitano.hov.support.utils.SpringUtil;
import com.mitano.hov.support.widgets.ButtonPlus;
import com.mitano.hov.ui.model.UpdateConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends CoreActivity {

    /**
     * Held so that anonymous listeners and dialog builders can use this activity as their Context.
     */
    private MainActivity2 activity;
    private ButtonPlus btnClaimGift;

    private ButtonPlus btnMoreApps;
    private ArrayList<ButtonPlus> views;
    private Handler handler;

    /**
     * Buttons start at scale 0, so each stays invisible until its delayed spring starts.
     */
    private float initialScale = 0;
    /**
     * Spring tension and friction are passed to SpringUtil.setupSpring for every button's spring.
     */
    private double tension = 10;
    private double friction = 2;

    private double springCurrentValue = 0.0d;
    /**
     * Each button's final scale, so the buttons settle at 75% of their laid-out size.
     */
    private double springEndValue = 0.75d;
    private int viewCount = 0;
    /**
     * The stagger between buttons: button i starts after i * 500 ms, so button 0 starts at once
     * and button 1 at 500 ms.
     */
    private int DELAY_MILLIS = 500;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        update();
        setDefaults(R.layout.activity_main);


        subscribeFirebaseChannel(getPackageName());
    }

    /**
     * Closing the interstitial is the route to GiftActivity when the ad was shown; the Claim Gift
     * handler relies on this.
     */
    private void setupVideoAd(){
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(ResourceUtils.getString(R.string.video_ad_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(activity, GiftActivity.class));
            }
        });

        // The load starts here, and the Claim Gift handler checks isLoaded before choosing to show
        // the ad.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void createReference() {
       setupVideoAd();
        setUpBannerAd(R.id.banner_ad);
        handler = new Handler();

        // A launch intent carrying PostUrl also opens SiteActivity on top of this screen. All
        // extras are forwarded, and SiteActivity reads that same key as the page to load.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("PostUrl")) {
            startActivity(new Intent(activity, SiteActivity.class)
            .putExtras(getIntent().getExtras()));
        }

        btnClaimGift = findViewById(R.id.btn_claim_gift);
        btnMoreApps = findViewById(R.id.btn_more_apps);

        // The list order sets the animation order: Claim Gift pops in first and More Apps 500 ms
        // later.
        views = new ArrayList<>(Arrays.asList(
                btnClaimGift, btnMoreApps));

        // Staggered pop-in animation for each button
        for (int i = 0; i < views.size(); i++) {
            // Each button gets its own spring, starting at springCurrentValue (0). The end value
            // is set only later, from the posted runnable, so nothing moves until the delay runs
            // out.
            final Spring spring = SpringUtil.setupSpring(tension, friction, springCurrentValue);
            setupSpringView(views.get(i), spring);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    spring.setEndValue(springEndValue);
                }
            };

            // All runnables go to one Handler, created in this method, so the delays count from
            // roughly the same moment.
            handler.postDelayed(runnable, i * DELAY_MILLIS);

        }
    }

    /**
     * The view is reset to initialScale first so it stays hidden until the spring moves. After
     * that, every spring update copies the current value to both axes, giving a uniform scale from
     * 0 toward 0.75.
     */
    public void setupSpringView(final View view, final Spring spring) {
        view.setScaleX(initialScale);
        view.setScaleY(initialScale);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                view.setScaleX(value);
                view.setScaleY(value);


                AppLog.log(false, " value: " + spring.getCurrentValue());
            }
        });

    }


    @Override
    protected void setListeners(boolean isSet) {
        if (isSet) {
            btnClaimGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only one of the two paths opens GiftActivity: directly when no ad is loaded,
                    // or from onAdClosed after the ad is dismissed.
                    if (interstitialAd.isLoaded()){
                        interstitialAd.show();
                    }else {
                        startActivity(new Intent(activity, GiftActivity.class));
                    }

                }
            });

            btnMoreApps.setOnClickListener(v -> {

                // The dialog comes from a shared instance on CoreApp, and both callbacks are
                // empty, so clicks inside it do nothing here.
                CoreApp.getMoreAppsDialog().show(activity, new MoreAppsDialogListener() {
                    @Override
                    public void onAppClicked(MoreAppsModel app) {

                    }

                    @Override
                    public void onClose() {

                    }
                });

            });
        } else {
            // Passing false clears both click listeners.
            btnClaimGift.setOnClickListener(null);
            btnMoreApps.setOnClickListener(null);
        }
    }

    private void subscribeFirebaseChannel(String firebaseChannel) {
        // The topic name is this app's package name, as passed from onCreate.
        FirebaseMessaging.getInstance().subscribeToTopic(firebaseChannel).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                task.isSuccessful();
            }
        });
    }


    private void showGetAlertsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_get_alerts_title);
        builder.setNegativeButton(R.string.dialog_get_alerts_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.setPositiveButton(R.string.dialog_get_alerts_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.create().show();
    }

    /**
     * Sends "version" as a POST form parameter and reacts only to a reply whose status is exactly
     * "success". No error listener is given, so a failed request has no effect on the screen.
     */
    public void update() {
        StringRequest strReq = new StringRequest(Request.Method.POST, "http://update-server.example/hovappcheckupdate.php",
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("success")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
                                // The link is stored in the static UpdateConfig.url and read again
                                // when the button is clicked.
                                UpdateConfig.url = jsonObject.getString("url");
                                builder.setTitle("New version available")
                                        .setMessage("Please update the app in the new version.\n\n")
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setPositiveButton("Click here", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Uri uri = Uri.parse(UpdateConfig.url);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                                // The dialog cannot be cancelled, so the user has to
                                                // tap the button. That launches a viewer for the
                                                // link and closes this activity.
                                                finish();
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed, and no dialog appears.
                            e.printStackTrace();
                        }

                    }
                }, null
        ) {
            // Volley sends these pairs as the form-encoded body of the POST.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("version", UpdateConfig.VERSION);
                return params;
            }
        };

        // The request runs asynchronously on the queue that CoreActivity provides.
        getRequestQueue().add(strReq);
    }




    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation. Yes closes this activity, while
        // No, or a tap outside the cancelable dialog, leaves it open.
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage("Do you want to Exit App");
        alert.setCancelable(true);
        alert.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                finish();
            }
        });

        alert.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        alert.create().show();
    }
}
