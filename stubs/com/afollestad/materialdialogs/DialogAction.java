package com.afollestad.materialdialogs;

/** Stand-in for material-dialogs 0.9.x's button kinds (no AndroidX build of 0.9.x is served). */
public enum DialogAction {
    POSITIVE
}
