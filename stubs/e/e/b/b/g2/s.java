// Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory under the project's
// short name; it hands each call on to the real factory.
package e.e.b.b.g2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class s implements DataSource.Factory {
    public final DefaultDataSourceFactory factory;
    public s(Context context, String userAgent) { factory = new DefaultDataSourceFactory(context, userAgent); }
    @Override public DataSource createDataSource() { return factory.createDataSource(); }
}
