/*
 * Immutable pair of an Executor and a ConfigProxy; both fields are final and set only by the
 * constructor.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class ExecutorConfig {

    public ExecutorConfig(Executor executor, ConfigProxy prox) {
        this.executor = executor;
        this.config = prox;
    }

    public final Executor executor;
    public final ConfigProxy config;
}
