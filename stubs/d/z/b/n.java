// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under the project's short name.
package d.z.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class n extends DefaultItemAnimator {
}
