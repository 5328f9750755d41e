package androidx.room

import androidx.sqlite.db.SupportSQLiteQuery

/** Reads [p] and notifies the query callback of [o]; both kinds do the same. */
class d(
    @JvmField val o: QueryInterceptorDatabase,
    @JvmField val p: SupportSQLiteQuery,
    @JvmField val q: QueryInterceptorProgram,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        when (n) {
            // Both kinds call p.a() and then o.p.a(), in that order, so n has no effect.
            1 -> {
                p.a()
                o.p.a()
            }
            else -> {
                p.a()
                o.p.a()
            }
        }
    }
}
