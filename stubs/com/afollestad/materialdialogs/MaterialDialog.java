package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for material-dialogs 0.9.x (the served 0.9.x needs the old support library):
 * an AlertDialog with title, content and a positive button that reports to onAny.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private SingleButtonCallback onAny;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder onAny(SingleButtonCallback onAny) {
            this.onAny = onAny;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            // material-dialogs calls onAny for its positive, negative and neutral buttons; this
            // stub sets only a positive button, so onAny only ever receives POSITIVE.
            dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> {
                if (onAny != null) {
                    onAny.onClick(dialog, DialogAction.POSITIVE);
                }
            });
            dialog.show();
            return dialog;
        }
    }
}
