/*
 * A Callable whose call throws a NullPointerException, since throw null raises one.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db;

import java.util.concurrent.Callable;

class NotificationDao_Impl$5 implements Callable<Object> {
    @Override
    public Object call() {
        throw null;
    }
}
