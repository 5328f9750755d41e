package androidx.room

/** Notifies the query callback of [o]; every kind does the same. */
class e(
    @JvmField val o: QueryInterceptorStatement,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        when (n) {
            // Kinds 0 to 4 and any other value all make the same o.p.a() call.
            4 -> {
                o.p.a()
            }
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
