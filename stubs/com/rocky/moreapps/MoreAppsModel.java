// Stand-in for the more-apps library (not served by any registry): one app of the list.
package com.rocky.moreapps;

public class MoreAppsModel {

    public String name;
    public String package_name;
}
