package unnamed;

import com.bumptech.glide.load.engine.GlideException;

/** Told of a load's outcome before its target; returning true keeps the target from being told. */
public interface ImageLoadListener<T> {
    boolean onLoadFailed(GlideException e, Object model, ImageTarget target, boolean isFirstResource);

    boolean onResourceReady(T resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource);
}
