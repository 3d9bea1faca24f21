/*
 * A Glide ModelLoader that turns one model type into another and passes the work to a wrapped
 * loader, with kind choosing the conversion. Kind 0 turns a String into a Uri. Other kinds wrap a
 * URL in a GlideUrl. A null result means this loader produces nothing for that model.
 */
package app.drm;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.net.URL;

public final class StringUriLoader implements ModelLoader {

    public final ModelLoader delegate;
    public final int kind;

    public StringUriLoader(ModelLoader modelLoader, int kind) {
        this.kind = kind;
        delegate = modelLoader;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        LoadData ret = null;
        switch (kind)
        {
            // The URL path does not check delegate.handles before building.
            default: GlideUrl urlModel = new GlideUrl(((URL) model));
                ret = delegate.buildLoadData(urlModel, width, height, options);
                break;
            case 0: String string = (String) model;
                Uri uri;
                if (TextUtils.isEmpty(string)) {
                    uri = null;
                }
                else if (string.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(string));
                }
                else {
                    uri = Uri.parse(string);
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(string));
                    }
                }
                // When the string was empty or the delegate rejects the Uri, null is returned and
                // no load is built.
                if (uri != null && delegate.handles(uri)) {
                    ret = delegate.buildLoadData(uri, width, height, options);
                }
        }
        return ret;
    }

    @Override
    public boolean handles(Object model) {
        switch (kind)
        {
            // Both kinds accept every model; any filtering happens inside buildLoadData.
            default: return true;
            case 0: return true;
        }
    }
}
