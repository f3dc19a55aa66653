// A small replacement for the LoadSir library (com.kingja.loadsir), written for this app: it has
// only the members the app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One state page (loading, error, empty...) that a LoadService can show in place of its content.
 * A subclass names its layout; one instance, added to LoadSir once, builds the page view for every
 * registered target.
 */
public abstract class Callback {

    /** Called with the tapped state page. */
    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }

    /** Returns the layout resource of this state page. */
    protected abstract int onCreateView();

    /** Called once after the page view has been inflated; subclasses may decorate it. */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Inflates this page into parent (without attaching it) and makes a tap on it call listener.
     * Used by LoadService, which lives in another package.
     */
    public View createView(ViewGroup parent, OnReloadListener listener) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        onViewCreate(context, view);
        if (listener != null) {
            view.setOnClickListener(listener::onReload);
        }
        return view;
    }
}
