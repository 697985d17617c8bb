// Stand-in for androidx.lifecycle.AndroidViewModel under the project's short name: c is the
// application.
package d.q;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class a extends AndroidViewModel {
    public final Application c;
    public a(Application application) { super(application); c = application; }
}
