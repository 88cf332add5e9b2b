// Stand-in for the more-apps library (not served by any registry): what the dialog calls back.
package com.rocky.moreapps;

public interface MoreAppsDialogListener {

    void onAppClicked(MoreAppsModel app);

    void onClose();
}
