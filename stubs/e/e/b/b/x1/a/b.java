// Stand-in for ExoPlayer's OkHttp extension (OkHttpDataSourceFactory, not served): it reads media
// over HTTP through the given OkHttp client, so the client's headers, cookies and user agent go
// with every request.
package e.e.b.b.x1.a;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class b implements DataSource.Factory {
    public final Call.Factory client;
    public final String userAgent;

    public b(Call.Factory client, String userAgent) {
        this.client = client;
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new OkHttpSource();
    }

    final class OkHttpSource extends BaseDataSource {
        private Uri uri;
        private Response response;
        private InputStream stream;
        private long remaining;

        OkHttpSource() { super(true); }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            Request.Builder request = new Request.Builder().url(uri.toString());
            if (userAgent != null) request.header("User-Agent", userAgent);
            // Unlike ExoPlayer's OkHttpDataSource, this source does not skip ahead when a server
            // ignores Range and answers 200, so such a body is read from byte 0.
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
                request.header("Range", "bytes=" + dataSpec.position + "-" + end);
            }
            response = client.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                int code = response.code();
                response.close();
                // A failed status throws a plain HttpDataSourceException, not the library's
                // InvalidResponseCodeException, so callers get the code only in the message text.
                throw new HttpDataSource.HttpDataSourceException("HTTP " + code, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
            }
            stream = response.body().byteStream();
            long bodyLength = response.body().contentLength();
            remaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : bodyLength;
            transferStarted(dataSpec);
            return remaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) return 0;
            if (remaining == 0) return C.RESULT_END_OF_INPUT;
            int toRead = remaining == C.LENGTH_UNSET ? length : (int) Math.min(length, remaining);
            int read = stream.read(buffer, offset, toRead);
            if (read == -1) return C.RESULT_END_OF_INPUT;
            if (remaining != C.LENGTH_UNSET) remaining -= read;
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() { return uri; }

        @Override
        public void close() {
            if (response != null) {
                response.close();
                response = null;
                transferEnded();
            }
        }
    }
}
