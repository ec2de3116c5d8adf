/*
 * Wraps a no-argument function as a Runnable. Each run invokes it once and discards its result.
 */
package app.spotify.background;

import kotlin.jvm.functions.Function0;

public final class InvokeTask implements Runnable {
    public final Function0 function;

    public InvokeTask(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
