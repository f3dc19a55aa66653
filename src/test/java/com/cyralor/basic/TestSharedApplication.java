package com.cyralor.basic;

import com.cyralor.TestServer;

/**
 * Robolectric creates this in place of the manifest's SharedApplication (its "Test" + name rule)
 * for every test and the start class. It starts the replacement server before the app builds its
 * repository: HttpRequest reads the server addresses into constants once per Robolectric sandbox,
 * so they must be set before the first application of each sandbox is created.
 */
public class TestSharedApplication extends SharedApplication {

    @Override
    public void onCreate() {
        TestServer.start();
        super.onCreate();
    }
}
