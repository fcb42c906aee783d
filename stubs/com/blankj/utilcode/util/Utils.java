// Stand-in for a utility library's setup: keeps the application for its toasts.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    public static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
