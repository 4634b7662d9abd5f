/*
 * Holds the content of one tutorial page, set once through the constructor and read back only
 * through getters, since there are no setters. The text fields are CharSequence, so a caller can
 * pass styled text as well as plain strings.
 */
package com.Zaltalin.TgApp.V2.Common.Data;

import android.graphics.drawable.Drawable;

/**
 * Contenido de una página de tutorial: imagen, título, subtítulo y descripción.
 */
public class TutorialsData {

    private Drawable image;
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence description;

    public TutorialsData(Drawable image, CharSequence title, CharSequence subtitle, CharSequence description) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public Drawable getImage() {
        return image;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public CharSequence getDescription() {
        return description;
    }
}
