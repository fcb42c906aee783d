/*
 * Holds the background and icon drawable ids, title and content of one card; all four fields are
 * public and set once by the constructor.
 */
package com.vr9.cv62.tvl.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class ProBean {
    @DrawableRes
    public int cardBg;
    @DrawableRes
    public int cardIcon;

    public String title;
    public String content;

    public ProBean(@DrawableRes int cardBg, @DrawableRes int cardIcon, @NonNull String title, @NonNull String content) {
        this.cardBg = cardBg;
        this.cardIcon = cardIcon;
        this.title = title;
        this.content = content;
    }

}
