package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AssetImageLoader {
	/**
	 * Returns the cached drawable at once, or queues the request and returns null; the callback
	 * then fires on the handler's thread.
	 */
	public final BitmapDrawable load(final String path, final LoadCallback callback) {

		// An entry can exist whose bitmap was reclaimed, so a null bitmap falls through to a
		// reload.
		if (cache.contains(path)) {
			Bitmap bitmap = cache.get(path);
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}

		final LoadRequest request = new LoadRequest(path, callback);
		synchronized (pendingRequests) {
			pendingRequests.add(request);

			// A Thread can start only once, so a finished one is replaced; a running one takes the
			// new request from the shared list. A worker that found the list empty has already put
			// an unstarted thread here under this lock.
			if (thread.getState() == Thread.State.NEW)
				thread.start();
			else if (thread.getState() == Thread.State.TERMINATED) {
				thread = new Thread(worker);
				thread.start();
			}
		}
		return null;
	}

	final class RequestWorker implements Runnable {

		@Override
		public final void run() {

			synchronized(this) {
				// Drains the list until it is empty; a null entry stops the loop early.
				while (hasPendingRequests()) {

					final LoadRequest request;
					synchronized (pendingRequests) {
						request = pendingRequests.remove(0);
					}
					if (request != null) {
						if (cache.contains(request.path) && cache.get(request.path) != null) {
							postBitmap(request);
						} else {
							Context context = null;
							if (contextRef != null) {
								context = contextRef.get();
							}
							// If the context was collected, the request is dropped and its
							// callback never runs.
							if (context != null) {
								try {
									InputStream inputStream = context.getResources().getAssets().open(request.path);
									try {
										Bitmap bitmap = BitmapDecoder.decodeSampled(inputStream);
										// A failed decode gives no callback.
										if (bitmap != null) {

											cache.put(request.path, bitmap);
											final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
											handler.post(new Runnable() {
												@Override
												public void run() {
													if (null != request.callback)
														request.callback.onBitmapLoaded(drawable);
												}
											});
										}
									} finally {
										// Closed even when decoding throws.
										inputStream.close();
									}
								} catch (IOException e) {
									// an asset that cannot be read is skipped
								}
							}
						}
					} else {
						break;
					}
				}
			}
		}

		/**
		 * When the list is empty, an unstarted thread replaces this one under the lock that load
		 * holds, so a request queued from then on starts it.
		 */
		private boolean hasPendingRequests() {
			synchronized (pendingRequests) {
				if (pendingRequests.size() > 0) {
					return true;
				}
				thread = new Thread(worker);
				return false;
			}
		}

		/**
		 * Reads the cache again on the handler's thread; if the bitmap was reclaimed in between,
		 * no callback is made.
		 */
		void postBitmap(final LoadRequest request) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (request.callback != null) {
						Bitmap bitmap = cache.get(request.path);
						if (bitmap != null) {
							request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
						}
					}
				}
			});
		}
	}

	private static final String TAG = AssetImageLoader.class.getName();

	final BitmapCache cache;
	/**
	 * Bound to the looper of the thread that creates the loader, which must have one.
	 */
	private final Handler handler = new Handler();
	private final ArrayList<LoadRequest> pendingRequests;
	private final RequestWorker worker = new RequestWorker();
	private WeakReference<Context> contextRef = null;
	private Thread thread = new Thread(worker);

	private AssetImageLoader(BitmapCache cache, Context ctx) {
		this.cache = cache;
		this.pendingRequests = new ArrayList<LoadRequest>();
		this.contextRef = new WeakReference<Context>(ctx);

	}

	public static AssetImageLoader create(Context context) {
		return new AssetImageLoader(new AssetImageLoader.SoftMemoryCache(), context);
	}

	final class LoadRequest {
		final String path;
		final LoadCallback callback;

		public LoadRequest(String path, LoadCallback callback) {
			this.path = path;
			this.callback = callback;
		}
	}

	public interface LoadCallback {

		void onBitmapLoaded(BitmapDrawable drawable);
	}

	/**
	 * BitmapCache
	 **/
	protected interface BitmapCache {

		Bitmap get(String path);

		void put(String path, Bitmap bitmap);

		boolean contains(String path);
	}

	/**
	 * SoftMemoryCache
	 **/
	protected static final class SoftMemoryCache implements BitmapCache {

		/**
		 * Soft references let the system reclaim bitmaps under memory pressure. The worker and the
		 * caller's thread both use it, so each method holds its lock.
		 */
		private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

		public SoftMemoryCache() {
		}

		@Override
		public final synchronized Bitmap get(String path) {
			// Call only after contains; an unknown path has no entry here.
			return bitmaps.get(path).get();
		}

		@Override
		public final synchronized void put(String path, Bitmap bitmap) {
			bitmaps.put(path, new SoftReference<Bitmap>(bitmap));
		}

		@Override
		public final synchronized boolean contains(String path) {
			return bitmaps.containsKey(path);
		}
	}
}
