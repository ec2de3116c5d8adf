package app.spotify.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs functions one at a time on a shared background thread
public final class BackgroundExecutor {
    public static final ExecutorService executor;

    static {
        // One worker thread, so submitted functions run in order and never overlap. The app
        // never shuts it down.
        executor = Executors.newSingleThreadExecutor();
    }

    public static final void runInBackground(Function0<Unit> function) {
        executor.execute(new InvokeTask(function));
    }
}
