/*
 * Declares the Graph drive calls as Retrofit methods that each yield one Single of a full
 * Response, so callers see the status code and error body as well as the parsed value. Paths are
 * relative to the base URL that ApiClient sets. Upload and cancel instead take the absolute
 * uploadUrl that an UploadSession returned, so a file goes up as prepareUpload and then
 * uploadContent, or cancelUpload to abandon it.
 */
package app.api;

import app.cloud.DriveSession;
import app.cloud.ItemList;
import app.cloud.ShareLinkResult;
import app.model.FileItem;
import io.reactivex.rxjava3.core.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The OneDrive (Graph v1.0) calls the app makes, relative to the drive of the signed-in user.
 */
public interface DriveApi {

    @GET("me/drive")
    Single<Response<DriveSession>> getSession();

    /**
     * Lists the root folder; getChildren does the same for any folder id.
     */
    @GET("me/drive/root/children")
    Single<Response<ItemList>> listItems();

    @GET("me/drive/items/{id}/children")
    Single<Response<ItemList>> getChildren(@Path("id") String id);

    /** body: the new folder's "name" and an empty "folder" facet. */
    @POST("me/drive/items/{id}/children")
    Single<Response<FileItem>> createFolder(@Path("id") String parentId, @Body java.util.Map<String, Object> body);

    /**
     * Streaming leaves the body unbuffered, so the caller reads it from the response and must
     * close it.
     */
    @Streaming
    @GET("me/drive/items/{id}/content")
    Single<Response<ResponseBody>> downloadContent(@Path("id") String id);

    /** path is the new file's path under the root, e.g. "/Trip/a.mp4". */
    @POST("me/drive/root:{path}:/createUploadSession")
    Single<Response<UploadSession>> prepareUpload(@Path(value = "path", encoded = true) String path);

    @PUT
    Single<Response<FileItem>> uploadContent(@Url String uploadUrl, @Body RequestBody body);

    @DELETE
    Single<Response<Void>> cancelUpload(@Url String uploadUrl);

    @PATCH("me/drive/items/{id}")
    Single<Response<FileItem>> renameItem(@Path("id") String id, @Body RenameRequest request);

    @DELETE("me/drive/items/{id}")
    Single<Response<Void>> deleteItem(@Path("id") String id);

    @POST("me/drive/items/{id}/createLink")
    Single<Response<ShareLinkResult>> createLink(@Path("id") String id, @Body LinkRequest request);

    @POST("me/drive/items/{id}/copy")
    Single<Response<Void>> copyItem(@Path("id") String id, @Body CopyItemRequest request);

    /**
     * Uses the same endpoint as renameItem; the body decides whether the item also changes folder.
     */
    @PATCH("me/drive/items/{id}")
    Single<Response<FileItem>> moveItem(@Path("id") String id, @Body MoveItemRequest request);
}
