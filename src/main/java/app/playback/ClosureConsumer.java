package app.playback;

import app.inappmessaging.dispatch.EntryMetadata;

import listeners.ListenerAction;

/**
 * Both branches only cast the argument to Holder and discard it, so a non-Holder argument throws
 * ClassCastException and null throws NullPointerException.
 */
public final class ClosureConsumer implements ListenerAction {
    public final int kind;

    public ClosureConsumer(final Session session, final EntryMetadata entryMetadata, final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            default: {
                ((Holder) o).getClass();
                return;
            }
            case 0: {
                ((Holder) o).getClass();
            }
        }
    }
}
