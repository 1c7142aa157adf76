package app.dropbox;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import okio.Okio;
import okio.Source;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailMode;
import com.dropbox.core.v2.files.ThumbnailSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class ThumbnailLoader extends RequestHandler {

    public final DbxClientV2 client;

    public ThumbnailLoader(DbxClientV2 client) {
        this.client = client;
    }

    @Override
    public final RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        // Every thumbnail is requested as a JPEG at W1024H768 in STRICT mode.
        ThumbnailFormat format = ThumbnailFormat.JPEG;
        try {
            DbxUserFilesRequests files = client.files();
            String path = request.uri.getPath();
            if (path == null) {
                throw new IllegalArgumentException("Required value for 'path' is null");
            }
            if (!Pattern.matches("(/(.|[\\r\\n])*|id:.*)|(rev:[0-9a-f]{9,})|(ns:[0-9]+(/.*)?)", path)) {
                throw new IllegalArgumentException("String 'path' does not match pattern");
            }
            ThumbnailMode mode = ThumbnailMode.STRICT;
            ThumbnailSize size = ThumbnailSize.W1024H768;
            DbxDownloader<FileMetadata> thumb = files.getThumbnailBuilder(path).withFormat(format).withSize(size).withMode(mode).start();

            Source source = Okio.source(thumb.getInputStream());
            return new RequestHandler.Result(source, Picasso.LoadedFrom.NETWORK);
        } catch (com.dropbox.core.DbxException e) {
            // Other client failures surface as IOException, the only checked exception load declares.
            throw new IOException(e);
        }

    }

    @Override
    public final boolean canHandleRequest(Request request) {
        return "dropbox".equals(request.uri.getScheme()) && "dropbox".equals(request.uri.getHost());
    }
}
