// Stand-in for the support library's loader manager under its shrunk name: hands on to the platform's.
package d.k.a;

import android.app.Fragment;
import android.app.LoaderManager;
import android.os.Bundle;

public class a {
    final LoaderManager manager;

    a(LoaderManager manager) {
        this.manager = manager;
    }

    public static a c(Fragment owner) {
        return new a(owner.getLoaderManager());
    }

    public <D> void d(int id, Bundle args, LoaderManager.LoaderCallbacks<D> callbacks) {
        manager.initLoader(id, args, callbacks);
    }
}
