package androidx.room

/** Notifies the query callback of [o]; every kind does the same. */
class b(
    @JvmField val o: QueryInterceptorDatabase,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        when (n) {
            // All four branches make the same call, so n does not change behaviour.
            3 -> {
                o.p.a()
            }
            2 -> {
                o.p.a()
            }
            1 -> {
                o.p.a()
            }
            else -> {
                o.p.a()
            }
        }
    }
}
