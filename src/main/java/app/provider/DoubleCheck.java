package app.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation which implements the double check lock pattern to allow safe
 * concurrent access.
 *
 * <p>This prevents double initialization via reentrant calls and partial initialization via races
 * across threads.
 */
public final class DoubleCheck implements Provider {
  /**
   * Sentinel for "not yet computed", separate from null, so a delegate that returns null still has
   * its result cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider delegate;
  /**
   * Volatile so the lock-free first read in get sees a fully published instance.
   */
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheck(Provider delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns a new {@link Provider} that decorates the provider if necessary and guarantees
   * that calls to {@link Provider#get} will always return the same object.
   */
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    // A provider that already caches is returned as is, so it is never wrapped in a second lock.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck(delegate);
  }

  /**
   * Throws if a recursive call already stored an instance that differs from the new result.
   */
  public static Object checkRecursiveResult(Object currentInstance, Object result) {
    // Identity comparison, not equals: a recursive call passes only if it stored the very same
    // object.
    if (currentInstance != UNINITIALIZED && currentInstance != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + result
              + ". This is likely due to a circular dependency.");
    }
    return result;
  }

  @Override
  public Object get() {
    // Lock-free fast path: once instance is set, no later call synchronizes.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, since another thread may have stored a result after the first
        // read.
        result = instance;
        if (result == UNINITIALIZED) {
          // Monitors are reentrant, so a circular dependency can re-enter get here on the same
          // thread and set instance first.
          result = delegate.get();
          /* Test whether the call to the delegate resulted in a recursive call that stored a
           * different result.
           */
          checkRecursiveResult(instance, result);

          instance = result;
          /* Null out the reference to the provider. We are never going to need it again, so we
           * can make it eligible for GC.
           */
          delegate = null;
        }
      }
    }
    return result;
  }
}
