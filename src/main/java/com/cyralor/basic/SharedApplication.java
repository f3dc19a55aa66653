package com.cyralor.basic;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.cyralor.common.loadSirCallback.EmptyCallback;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.local.LocalDataSource;
import com.cyralor.dataSource.remote.RemoteDataSource;

import java.util.UUID;

/**
 * Holds the process-wide repository, sets up LoadSir and makes the device UUID on first start.
 */
public class SharedApplication extends Application {

    private static Context context;

    private DataRepository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContext() returns this application from here on; it is null before
        // onCreate runs.
        context = this;
        // Built once per process; it must exist before the UUID check below, which reads through
        // it.
        repository = DataRepository.getInstance(RemoteDataSource.getInstance(this),
                LocalDataSource.getInstance(this), this);
        // Registered once for the process; pages registered with LoadSir start in the loading
        // state.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        // Nothing else makes the UUID, so it is made once and kept in the preferences.
        if ("".equals(repository.getUUID())) {
            repository.setUUID(UUID.randomUUID().toString());
        }
    }

    public DataRepository getRepository() {
        return repository;
    }

    /**
     * Null until the application's onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
