/*
 * Callable with no state whose call always ends by throwing a NullPointerException.
 */
package com.vallabex.presenter.view.search;

import java.util.concurrent.Callable;

class NoteDao_NotificationDB_Impl$9 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
