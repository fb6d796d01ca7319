// Stand-in for an unnamed SDK's request worker, under the renamed name the fragments use (unrelated to
// app.bridge.GameConfig): runs requests on the executor it is given.
package app.worker;

import java.util.concurrent.Executor;

public final class GameConfig extends AppContextHolder {
    public final Executor executor;

    public GameConfig(Object executor) {
        this.executor = (Executor) executor;
    }
}
