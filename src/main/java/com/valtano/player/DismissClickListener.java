package com.valtano.player;

import android.content.DialogInterface;

/** A dialog button; kind 1 dismisses the dialog. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for whichever button was pressed, so every button given this listener closes the
        // dialog.
        dialog.dismiss();
    }
}
