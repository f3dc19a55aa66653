// A small replacement for the LoadSir library (com.kingja.loadsir), written for this app: it has
// only the members the app calls.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the state pages set up once for the whole app (beginBuilder()...commit()) and wraps
 * activities or views in a LoadService that can switch between them.
 */
public class LoadSir {

    private static volatile LoadSir defaultInstance = new LoadSir(new Builder());

    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = Collections.unmodifiableMap(new LinkedHashMap<>(builder.callbacks));
        defaultCallback = builder.defaultCallback;
    }

    /** Returns the instance set up by the last Builder.commit(). */
    public static LoadSir getDefault() {
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps target, an Activity (its content view) or a View, in a load layout and returns the
     * service that switches it. The default callback, if one was set, is shown at once.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, callbacks, defaultCallback, onReloadListener);
    }

    /** Collects the app-wide state pages. */
    public static class Builder {

        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
        private Class<? extends Callback> defaultCallback;

        private Builder() {
        }

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes this set-up the one that getDefault() returns. */
        public void commit() {
            defaultInstance = new LoadSir(this);
        }
    }
}
