// A small replacement for the LoadSir library (com.kingja.loadsir), written for this app: it has
// only the members the app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches one registered target between its own content and the state pages. The load layout is
 * a FrameLayout that has taken the target's place and holds the content; each state page is
 * inflated into it the first time it is shown and then only made visible or hidden.
 */
public class LoadService {

    private final FrameLayout loadLayout;
    private final View content;
    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(Object target, Map<Class<? extends Callback>, Callback> callbacks,
                Class<? extends Callback> defaultCallback, Callback.OnReloadListener onReloadListener) {
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        this.content = contentOf(target);
        this.loadLayout = wrap(content);
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /** Returns the view that now stands in the target's place (a fragment returns it from onCreateView). */
    public View getLoadLayout() {
        return loadLayout;
    }

    /** Shows the state page of the given callback class instead of the content. */
    public void showCallback(Class<? extends Callback> callback) {
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException(callback.getName() + " was not added to LoadSir");
        }
        runOnMainThread(() -> show(callback));
    }

    /** Shows the content and hides every state page. */
    public void showSuccess() {
        runOnMainThread(() -> show(null));
    }

    private void show(Class<? extends Callback> callback) {
        if (callback != null && !pages.containsKey(callback)) {
            View page = callbacks.get(callback).createView(loadLayout, onReloadListener);
            loadLayout.addView(page, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pages.put(callback, page);
        }
        for (Map.Entry<Class<? extends Callback>, View> entry : pages.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == callback ? View.VISIBLE : View.GONE);
        }
        // INVISIBLE rather than GONE keeps the content laid out while a page covers it.
        content.setVisibility(callback == null ? View.VISIBLE : View.INVISIBLE);
    }

    private static View contentOf(Object target) {
        if (target instanceof Activity) {
            ViewGroup frame = ((Activity) target).findViewById(android.R.id.content);
            if (frame == null || frame.getChildCount() == 0) {
                throw new IllegalStateException("register the activity after setContentView");
            }
            return frame.getChildAt(0);
        }
        if (target instanceof View) {
            return (View) target;
        }
        throw new IllegalArgumentException("target must be an Activity or a View: " + target);
    }

    /** Puts a new FrameLayout where content was and moves content into it. */
    private static FrameLayout wrap(View content) {
        Context context = content.getContext();
        FrameLayout layout = new FrameLayout(context);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(layout, index, params);
            } else {
                parent.addView(layout, index);
            }
        } else if (params != null) {
            layout.setLayoutParams(params);
        }
        layout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
