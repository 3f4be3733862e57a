/*
 * Loads fonts/<name>.ttf from assets once per name and returns the cached Typeface afterwards,
 * synchronizing on the cache so concurrent callers share one instance.
 */
package com.ixbelia;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Typefaces {
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context c, String assetPath) {
		synchronized (cache) {
			if (!cache.containsKey(assetPath)) {
				Typeface t = Typeface.createFromAsset(c.getAssets(), String
						.format("fonts/%s.ttf", assetPath));
				cache.put(assetPath, t);
			}
			return cache.get(assetPath);
		}
	}
}
