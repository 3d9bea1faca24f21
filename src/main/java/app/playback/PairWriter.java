/*
 * Serves both as a listener step that only checks its argument is a PlaybackSession and as a pair
 * writer for a controller session. The pair writer resolves two stored indices against the
 * controller and hands both results to the player.
 */
package app.playback;

import app.tasks.ControllerInfo;
import app.tasks.ControllerSession;
import app.tasks.PairWriteAction;
import app.tasks.SessionPlayer;

import listeners.ListenerAction;

public final class PairWriter implements ListenerAction, PairWriteAction {
    public final Object source;
    public final int first;
    public final int second;

    public PairWriter(final int first, final int second, final Object source) {
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(final Object o) {
        ((PlaybackSession)o).getClass();
    }

    @Override
    public final void writePair(final SessionPlayer sessionPlayer, final ControllerInfo controllerInfo) {
        // The source must be a ControllerSession or a ClassCastException is thrown. The first
        // index is resolved before the second, and both use the same controller and player.
        final ControllerSession controllerSession = (ControllerSession)this.source;
        final int mode = ControllerSession.mode;
        sessionPlayer.applyPair(controllerSession.resolve(this.first, controllerInfo, sessionPlayer), controllerSession.resolve(this.second, controllerInfo, sessionPlayer));
    }
}
