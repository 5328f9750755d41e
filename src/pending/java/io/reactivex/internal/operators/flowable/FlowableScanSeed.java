/*
 * A seeded scan operator over a Flowable, in which ScanSeedSubscriber receives the upstream
 * signals and guards them with the volatile done flag. Both terminal events set done and then call
 * drain(). The subscriber extends AtomicInteger and uses its value as a work-in-progress counter,
 * so only the caller that moves it from zero enters the guarded block in drain() or cancel().
 * subscribeActual reports any setup failure to the downstream Subscriber through
 * EmptySubscription.error.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    /**
     * Serves as both the upstream subscriber and the Subscription seen downstream. The inherited
     * int counts entries into the guarded sections.
     */
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

        private static final long serialVersionUID = -1776795561228106469L;

        public Subscription upstream;
        /**
         * Set once by onError or onComplete; volatile so that onNext calls on other threads see
         * termination.
         */
        public volatile boolean done;

        @Override
        public final void onSubscribe(Subscription s) {
            // validate returns false when upstream is already set, so only the first Subscription
            // is stored.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;
                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            // Items arriving after a terminal signal are dropped silently.
            if (done) {
                return;
            }

            try {
                throw null;
            } catch (Throwable ex) {
                Exceptions.a(ex);
                // Upstream is cancelled before the error is reported, so no further items follow
                // the error.
                upstream.cancel();
                onError(ex);
                return;
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A second terminal signal must not reach downstream, so the error is handed to
            // RxJavaPlugins.b instead of being lost.
            if (done) {
                RxJavaPlugins.b(t);
                return;
            }
            // done is written before drain() runs, so the draining code observes the termination.
            done = true;
            drain();
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            drain();
        }

        @Override
        public final void request(long n) {
            // validate accepts only positive amounts. A zero or negative n is rejected and never
            // added.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }

        @Override
        public final void cancel() {
            upstream.cancel();
            // Upstream is already cancelled at this point. Only the caller that raises the counter
            // from 0 to 1 continues past this check.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        /**
         * The thread that moves the counter from 0 to 1 owns the guarded block. Concurrent callers
         * only increment the counter and return.
         */
        public final void drain() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }
    }

    @Override
    public final void subscribeActual(Subscriber<? super R> s) {
        try {
            throw null;
        } catch (Throwable e) {
            // Any Throwable raised during setup is passed to EmptySubscription.error, which gives
            // s an empty Subscription and then signals the error.
            Exceptions.a(e);
            EmptySubscription.error(e, s);
            return;
        }
    }

    /**
     * Passes null as the upstream source to AbstractFlowableWithUpstream.
     */
    protected FlowableScanSeed() {
        super(null);
    }
}
