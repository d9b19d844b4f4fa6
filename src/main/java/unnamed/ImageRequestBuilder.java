package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One image request: what to load, the listener told of the result, and the request whose image
 * shows when this one fails. It loads at once on the calling thread and keeps no cache.
 */
public class ImageRequestBuilder {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private ImageLoadListener<Drawable> listener;
    private ImageRequestBuilder error;

    /** With asBitmap, targets get the decoded Bitmap; otherwise a Drawable. */
    public ImageRequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    /**
     * Sets what to load: a file:// or file:///android_asset/ URL, an http(s) URL, an absolute
     * path, or a resource id.
     */
    public ImageRequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    /** Every request decodes at the image's own size, so the default options are all there are. */
    public ImageRequestBuilder apply(ImageOptions options) {
        return this;
    }

    public ImageRequestBuilder listener(ImageLoadListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public ImageRequestBuilder error(ImageRequestBuilder error) {
        this.error = error;
        return this;
    }

    public void into(ImageView view) {
        into(new DrawableTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, ViewTransition transition) {
                view.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void into(DrawableTarget<T> target) {
        Bitmap bitmap;
        try {
            bitmap = decode();
        } catch (IOException | RuntimeException e) {
            GlideException failure = new GlideException("Failed to load " + model, e);
            boolean handled = listener != null && listener.onLoadFailed(failure, model, target, true);
            if (!handled && error != null) {
                error.into(target);
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        DataSource source = String.valueOf(model).startsWith("http") ? DataSource.REMOTE : DataSource.LOCAL;
        if (listener == null || !listener.onResourceReady(drawable, model, target, source, true)) {
            target.onResourceReady((T) (asBitmap ? bitmap : drawable), null);
        }
    }

    private Bitmap decode() throws IOException {
        Bitmap bitmap;
        if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else {
            try (InputStream in = open(String.valueOf(model))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + model);
        }
        return bitmap;
    }

    private InputStream open(String url) throws IOException {
        if (url.startsWith(ASSET_PREFIX)) {
            return context.getAssets().open(url.substring(ASSET_PREFIX.length()));
        }
        if (url.startsWith("file://")) {
            return new FileInputStream(url.substring("file://".length()));
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return new URL(url).openStream();
        }
        return new FileInputStream(url);
    }
}
