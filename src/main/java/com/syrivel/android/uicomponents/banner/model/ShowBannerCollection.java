/*
 * Holds its own copy of banner image paths. get returns an empty string for any index at or past
 * the end instead of throwing, while a negative index still fails inside ArrayList.
 */
package com.syrivel.android.uicomponents.banner.model;

import com.syrivel.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowBannerCollection {

    private final ArrayList<String> imagePaths = new ArrayList<String>();

    public ShowBannerCollection(List<String> imagePaths) {
        this.imagePaths.addAll(imagePaths);
    }

    public int size() {
        return imagePaths.size();
    }

    public String get(int index) {
        return index >= imagePaths.size() ? StringUtil.EMPTY_STRING : imagePaths.get(index);
    }
}
