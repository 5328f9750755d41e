/*
 * A parallel operator whose rails are paired with Scheduler workers through MultiWorkerCallback,
 * which receives each worker together with its rail index. Each rail uses a RunOnSubscriber or a
 * RunOnConditionalSubscriber. Both types share BaseRunOnSubscriber, which keeps terminal state in
 * done, error and cancelled and is also a Runnable. Its AtomicInteger value works as a
 * work-in-progress counter: onError, onComplete and request each increment it, and only the caller
 * that raises it from zero enters the guarded block.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    @Override
    public final int parallelism() {
        throw null;
    }

    @Override
    public final void subscribe(Subscriber<? super T>[] subscribers) {
        throw null;
    }

    /**
     * SchedulerMultiWorkerSupport calls onWorker once for each worker it hands out, passing the
     * index of the rail that worker belongs to.
     */
    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
        @Override
        public final void onWorker(int index, Scheduler.Worker worker) {
            throw null;
        }
    }

    /**
     * Overrides only onSubscribe and run. All signal handling and cancellation come from
     * BaseRunOnSubscriber.
     */
    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {
        private static final long serialVersionUID = 1075119423897941642L;

        @Override
        public final void onSubscribe(Subscription s) {
            // Stores only the first valid Subscription. validate rejects a duplicate because
            // upstream is already set.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    /**
     * Overrides only onSubscribe and run, like the conditional variant, and inherits the rest from
     * the base class.
     */
    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {
        private static final long serialVersionUID = 1075119423897941642L;

        @Override
        public final void onSubscribe(Subscription s) {
            // As in the conditional variant, a second Subscription is rejected and upstream keeps
            // the first one.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    /**
     * Shared base for both rail subscribers. The inherited int acts as a counter so that only one
     * caller at a time runs the guarded section, while the fields carry state between the signal
     * callbacks and run().
     */
    public static abstract class BaseRunOnSubscriber<T>
            extends AtomicInteger
            implements FlowableSubscriber<T>, Subscription, Runnable {
        private static final long serialVersionUID = 9222303586456402150L;

        public Subscription upstream;
        public int consumed;
        /**
         * Volatile so that a cancel() on one thread is seen by code running on a worker thread.
         */
        public volatile boolean cancelled;
        public volatile boolean done;
        /**
         * Written before the volatile done in onError, so any reader that sees done as true also
         * sees this error.
         */
        public Throwable error;

        @Override
        public final void onNext(T t) {
            // Items after a terminal signal are ignored.
            if (done) {
                return;
            }
            throw null;
        }

        @Override
        public final void onError(Throwable t) {
            // Only one terminal signal may go downstream, so a late error is handed to
            // RxJavaPlugins.b.
            if (done) {
                RxJavaPlugins.b(t);
                return;
            }
            error = t;
            done = true;
            // Only the caller that raises the counter from zero proceeds. Any other caller just
            // leaves the counter raised.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            if (done) {
                return;
            }
            done = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void request(long n) {
            // validate rejects a non-positive n, so such a request never reaches
            // BackpressureHelper.a.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void cancel() {
            // After the first call sets cancelled, later calls skip upstream.cancel().
            if (!cancelled) {
                cancelled = true;
                upstream.cancel();
                throw null;
            }
        }
    }
}
