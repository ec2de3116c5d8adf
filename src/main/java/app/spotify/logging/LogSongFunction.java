/*
 * Turns a LoggerService into a one-argument function object. invoke casts the stored receiver and
 * the argument back to their types, hands the song to LoggerService.logSong and returns Unit. The
 * name, signature and owner overrides supply the metadata Kotlin reflection reports for this
 * reference.
 */
package app.spotify.logging;

import app.song.data.Song;

import com.calsaren.samu.spotlog.service.LoggerService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Callable reference to LoggerService.log(Song)
public final class LogSongFunction extends FunctionReference implements Function1 {

    @Override
    public final String getSignature() {
        return "log(Lcom/calsaren/samu/spotlog/data/Song;)V";
    }

    @Override
    public final String getName() {
        return "log";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoggerService.class);
    }

    public LogSongFunction(LoggerService loggerService) {
        // Arity 1 matches the single song argument. The service becomes the bound receiver that
        // invoke reads back.
        super(1, loggerService);
    }

    @Override
    public Object invoke(Object song) {
        LoggerService loggerService = (LoggerService) this.receiver;

        // An argument that is not a Song fails the cast with ClassCastException before anything is
        // logged.
        LoggerService.logSong(loggerService, (Song) song);
        return Unit.INSTANCE;
    }
}
