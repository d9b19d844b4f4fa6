package unnamed;

import android.graphics.drawable.Drawable;

/** Receives a loaded image: a Drawable, or the Bitmap of a bitmap request. */
public interface DrawableTarget<T> extends ImageTarget {
    void onResourceReady(T resource, ViewTransition transition);

    void onLoadCleared(Drawable placeholder);
}
