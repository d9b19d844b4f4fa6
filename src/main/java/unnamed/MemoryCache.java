package unnamed;

import android.util.LruCache;

/** A size-bounded cache; trimToSize(0) empties it. */
public class MemoryCache extends LruCache<Object, Object> {

    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
