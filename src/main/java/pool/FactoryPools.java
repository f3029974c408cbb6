/*
 * Wraps an object pool so that taking an object never yields null and each Poolable's in-pool flag
 * shows where it is. createPool pairs a pool of the given size with a Factory and a no-op
 * Resetter. ResettingPool.b() takes or builds an object, and a() flags, resets and returns it.
 */
package pool;

import android.util.Log;

public final class FactoryPools {

	/**
	 * Does nothing, so pools from createPool keep each returned object's state unchanged.
	 */
	public static final Resetter<Object> EMPTY_LISTENER = new Resetter<Object>() {
		@Override
		public void reset(Object o) {

		}
	};

	public static <T extends Poolable> d.i.i.c_2<T> createPool(int size, Factory<T> factory) {
		return new ResettingPool<>(new d.i.i.e_2<T>(size), factory, (Resetter) EMPTY_LISTENER);
	}

	public interface Resetter<T> {
		void reset(T t);
	}

	public static final class ResettingPool<T> implements d.i.i.c_2<T> {
		public final Factory<T> factory;
		public final Resetter<T> resetter;
		public final d.i.i.c_2<T> delegate;

		public ResettingPool(d.i.i.c_2<T> delegate, Factory<T> factory, Resetter<T> resetter) {
			this.delegate = delegate;
			this.factory = factory;
			this.resetter = resetter;
		}

		// Takes an instance from the pool, creating a new one when the pool is empty.
		@Override
		public T b() {
			T result = delegate.b();
			if (result == null) {
				result = factory.create();
				if (Log.isLoggable("FactoryPools", 2)) {
					Log.v("FactoryPools", "Created new " + result.getClass());
				}
			}

			// The cast requires every Poolable to return a StateHolder.DefaultStateHolder,
			// otherwise it throws ClassCastException.
			if (result instanceof Poolable) {
				((StateHolder.DefaultStateHolder) ((Poolable) result).getStateHolder()).inPool = false;
			}
			return result;
		}

		// Marks the instance as pooled, resets it and hands it back to the pool.
		@Override
		public boolean a(T instance) {
			if (instance instanceof Poolable) {
				((StateHolder.DefaultStateHolder) ((Poolable) instance).getStateHolder()).inPool = true;
			}
			this.resetter.reset(instance);
			return this.delegate.a(instance);
		}
	}

	public interface Factory<T> {
		T create();
	}

	public interface Poolable {
		StateHolder getStateHolder();
	}
}
