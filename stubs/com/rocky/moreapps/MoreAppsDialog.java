// Stand-in for the more-apps library (not served by any registry): fetches [{"name", "package_name"}] from its
// address, lists the names, and opens the store page of the app tapped.
package com.rocky.moreapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class MoreAppsDialog {

    private final String jsonUrl;

    public MoreAppsDialog(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public void show(Activity activity, MoreAppsDialogListener listener) {
        Volley.newRequestQueue(activity).add(new StringRequest(Request.Method.GET, jsonUrl, response -> {
            MoreAppsModel[] apps;
            try {
                apps = new Gson().fromJson(response, MoreAppsModel[].class);
            } catch (JsonParseException e) {
                return;
            }
            if (apps == null) {
                return;
            }
            String[] names = new String[apps.length];
            for (int i = 0; i < apps.length; i++) {
                names[i] = apps[i].name;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("More Apps")
                    .setItems(names, (dialog, which) -> {
                        listener.onAppClicked(apps[which]);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + apps[which].package_name)));
                    })
                    .setNegativeButton("Close", (dialog, which) -> listener.onClose())
                    .show();
        }, null));
    }
}
