/*
 * Application subclass that stores itself in a static field so other code can reach the shared
 * Volley queue, the image loader and the current chat user, and that configures Parse from three
 * string resources at start-up. The queue is created on first use and then reused, and the image
 * loader, also created lazily, runs on that same queue. getInstance and getContext depend on
 * onCreate having run first.
 */
package com.Zaltalin.TgApp.libfuncionescomunestg;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.parse.Parse;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.users.model.QBUser;

/**
 * Aplicacion: guarda el contexto, la cola de peticiones de Volley con su ImageLoader, el usuario
 * del chat, e inicia Parse contra el servidor configurado en parse_url_server.
 */
public class ClassApplication extends Application {

    public static final String TAG = ClassApplication.class.getSimpleName();

    private static ClassApplication mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private QBUser currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance and getContext, which both read this field, work
        // for code running after process start.
        mInstance = this;

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_url_server))
                .build());
    }

    public static synchronized ClassApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // With the default sizeOf each entry counts as 1, so this keeps at most 20 bitmaps
                // whatever their byte size, evicting the least recently used.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Untagged requests share TAG, so cancelPendingRequests(TAG) cancels them together.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Before the first request no queue exists, and none is created just to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public QBUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(QBUser currentUser) {
        this.currentUser = currentUser;
    }

    // En un dialogo privado el otro ocupante es el que no es el usuario actual
    public Integer getOpponentIDForPrivateDialog(QBDialog dialog) {
        // Stays -1 when occupants is empty or every occupant is the current user; e.g. occupants
        // [12, 34] with current user 12 gives 34. With any occupants present, setCurrentUser must
        // already hold a user, since its ID is read.
        Integer opponentID = -1;
        for (Integer userID : dialog.getOccupants()) {
            if (!userID.equals(getCurrentUser().getId())) {
                opponentID = userID;
                break;
            }
        }
        return opponentID;
    }
}
