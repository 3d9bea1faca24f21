/*
 * Serves as player, session, bundle and extractor callbacks through one class, with a kind fixed
 * at construction. apply maps kinds 15, 18 and 20 to 28 onto matching SessionPlayer commands and
 * otherwise runs the default command. accept writes the kind into a session's reason. fromBundle
 * rebuilds a SessionCommand for kind 7 and a PlaybackInfo for every other kind. The result,
 * children, command and extractor callbacks act the same whatever the kind.
 */
package app.playback;

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import app.tasks.CommandCallback;
import app.tasks.CommandReceiver;
import app.tasks.ControllerInfo;
import app.tasks.ControllerSession;
import app.tasks.MediaUtil;
import app.tasks.PlaybackInfo;
import app.tasks.PlayerCallback;
import app.tasks.SessionCommand;
import app.tasks.SessionListener;
import app.tasks.SessionPlayer;

import app.common.BundleCreator;
import app.common.Bundleable;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.util.Assertions;
import androidx.media3.session.SessionResult;

import listeners.ListenerAction;
import app.util.RequestExecutor;

import app.extractor.Extractor;
import app.extractor.ExtractorsFactory;

import app.formats.DefaultExtractor;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Shared callback implementation; {@code kind} selects what each callback does. */
public final class PlayerCommandDispatcher implements ListenerAction, ExtractorsFactory, BundleCreator, CommandCallback, RequestExecutor, SessionListener, PlayerCallback {
    /**
     * Only apply, accept and fromBundle behave differently depending on this value.
     */
    public final int kind;

    public PlayerCommandDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(SessionPlayer sessionPlayer, SessionResult sessionResult) {
        // Kind 17 and every other kind call sendResult with the same arguments, so the switch
        // never changes the outcome.
        switch (this.kind) {
            case 17:
                MediaUtil.sendResult(sessionPlayer, sessionResult);
                return;
            default:
                MediaUtil.sendResult(sessionPlayer, sessionResult);
                return;
        }
    }

    @Override
    public void apply(Object obj) {
        // The kinds are checked in turn. Any kind not listed, such as 7, 16, 17 or 19, falls
        // through to runDefaultCommand.
        int kind = this.kind;
        if (kind == 15) {
            ((SessionPlayer) obj).runCommand15();
            return;
        }
        if (kind == 18) {
            ((SessionPlayer) obj).runCommand18();
            return;
        }
        if (kind == 20) {
            ((SessionPlayer) obj).runCommand20();
            return;
        }
        if (kind == 21) {
            ((SessionPlayer) obj).runCommand21();
            return;
        }
        if (kind == 22) {
            ((SessionPlayer) obj).runCommand22();
            return;
        }
        if (kind == 23) {
            ((SessionPlayer) obj).runCommand23();
            return;
        }
        if (kind == 24) {
            SessionPlayer sessionPlayer = (SessionPlayer) obj;
            int state = ControllerSession.state;
            sessionPlayer.runCommand24();
            return;
        }
        if (kind == 25) {
            ((SessionPlayer) obj).runCommand25();
            return;
        }
        if (kind == 26) {
            ((SessionPlayer) obj).runCommand26();
            return;
        }
        if (kind == 27) {
            SessionPlayer sessionPlayer = (SessionPlayer) obj;
            int state = ControllerSession.state;
            // Kind 27 stops the player instead of running a numbered command.
            sessionPlayer.stop();
            return;
        }
        if (kind == 28) {
            ((SessionPlayer) obj).runCommand28();
            return;
        } else {
            ((SessionPlayer) obj).runDefaultCommand();
            return;
        }
    }

    @Override
    public void accept(Object obj) {
        // Throws ClassCastException before any field is written unless the session is a
        // PlaybackSessionImpl.
        PlaybackSessionImpl playbackSessionImpl = (PlaybackSessionImpl) ((PlaybackSession) obj);
        switch (this.kind) {
            // Kind 1 also sets reasonOneSeen, which this method never clears. A kind 4 instance,
            // for example, only sets reason to 4.
            case 1:
                playbackSessionImpl.reasonOneSeen = true;
                playbackSessionImpl.reason = this.kind;
                return;
            default:
                playbackSessionImpl.reason = this.kind;
                return;
        }
    }

    @Override
    public void onChildrenChanged(SessionPlayer sessionPlayer, ControllerInfo controllerInfo, List list) {
        int state = ControllerSession.state;
        // Replaces the player's items with the new child list.
        sessionPlayer.setItems(list);
    }

    public Extractor[] createDefaultExtractors() {
        // Each call builds a new one-element array, so a caller that changes it does not affect
        // later calls.
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public void onCommand(CommandReceiver commandReceiver, int command) throws RemoteException {
        // Forwards the command code as it is. A RemoteException thrown by send propagates to the
        // caller.
        commandReceiver.send(command);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        int kind = this.kind;
        // Kind 7 decodes a SessionCommand. Every other kind decodes the same bundle as a
        // PlaybackInfo.
        if (kind == 7) {
            int sessionId = bundle.getInt(SessionCommand.KEY_SESSION_ID, 0);
            int commandCode = bundle.getInt(SessionCommand.KEY_COMMAND_CODE, 0);
            String commandName = bundle.getString(SessionCommand.KEY_COMMAND_NAME);
            // A missing command name throws NullPointerException instead of producing a command
            // with no name.
            Objects.requireNonNull(commandName);
            int version = bundle.getInt(SessionCommand.KEY_COMMAND_VERSION, 0);
            boolean hasVersion = true;
            if (version == 0) {
                hasVersion = false;
            }
            // A version of 0, which is also the result when the key is absent, fails with
            // IllegalArgumentException. A version of 3, for example, passes.
            Assertions.checkArgument(hasVersion);
            Bundle extras = bundle.getBundle(SessionCommand.KEY_EXTRAS);
            // Missing extras become Bundle.EMPTY, so the command never carries a null extras
            // bundle.
            return new SessionCommand(sessionId, commandCode, commandName, version, extras == null ? Bundle.EMPTY : extras);
        }
        Bundle extras = bundle.getBundle(PlaybackInfo.KEY_EXTRAS);
        // Each flag falls back to false when its key is missing. An empty bundle therefore yields
        // a PlaybackInfo with empty extras and all three flags false.
        return new PlaybackInfo(extras == null ? Bundle.EMPTY : extras, bundle.getBoolean(PlaybackInfo.KEY_FIRST, false), bundle.getBoolean(PlaybackInfo.KEY_SECOND, false), bundle.getBoolean(PlaybackInfo.KEY_THIRD, false));
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and map do not affect the choice. Every call returns a new array holding one
        // DefaultExtractor.
        return createDefaultExtractors();
    }

    public PlayerCommandDispatcher(int kind, PositionInfo firstHolder, PositionInfo secondHolder, EventTime eventInfo) {
        this.kind = kind;
    }
}
