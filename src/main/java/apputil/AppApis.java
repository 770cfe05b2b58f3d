/*
 * Declares the backend endpoints as a Retrofit service interface; each method returns a Call that
 * the caller must enqueue or execute. Every endpoint is a POST carrying the Auth header, and all
 * except the spam submission send form-encoded fields, with int and long values sent as their
 * decimal text. Every method except signup and login also sends userId and accessToken. Replies
 * are parsed by the Gson converter into the apppojo models, except the like call, which returns
 * the raw body.
 */
package apputil;

import apppojo.DadaDashboardFeedMix;
import apppojo.DadaSplashModel;
import apppojo.DadaUserLoginModel;
import apppojo.SaveHashModel;
import apppojo.SimpleMsgModel;
import apppojo.SpamReasonModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AppApis {

    /**
     * Besides the user credentials, sends the package name under the key pkg; the reply is parsed
     * into DadaSplashModel.
     */
    @FormUrlEncoded
    @POST("home/initializationapplication")
    Call<DadaSplashModel> SplashAPI(@Header("Auth") String AuthCode,
                                  @Field("userId") String userId,
                                  @Field("accessToken") String accessToken,
                                  @Field("pkg") String package_name);


    /**
     * Password and image are plain form fields, not a multipart upload, and the reply uses the
     * same DadaUserLoginModel as login.
     */
    @FormUrlEncoded
    @POST("login/registeruserbyemail")
    Call<DadaUserLoginModel> PostUserEmailSignupInfo(@Header("Auth") String AuthCode,
                                               @Field("name") String uname,
                                               @Field("email") String uemail,
                                               @Field("password") String upass,
                                               @Field("mobile") String uphone,
                                               @Field("image") String uimage,
                                               @Field("refercode") String urefercode,
                                               @Field("device_id") String device_id);

    /**
     * The single field mobileOrEmail carries whichever identifier the user typed, and type passes
     * the caller's login type string through unchanged.
     */
    @FormUrlEncoded
    @POST("login/login")
    Call<DadaUserLoginModel> CheckEmailAPI(@Header("Auth") String AuthCode,
                                         @Field("mobileOrEmail") String uemail,
                                         @Field("password") String upassword,
                                         @Field("type") String LoginType);

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path. One call
     * carries every filter at once: category, other user, page code, keyword and music id. The two
     * long values go out as decimal text, and a null keyword or other_user_id is left out of the
     * body because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("post/getalldashboarddata/")
    Call<DadaDashboardFeedMix> getdashBoardTextFeedData(@Header("Auth") String AuthCode,
                                                    @Field("userId") String userId,
                                                    @Field("accessToken") String accessToken,
                                                    @Field("lastUnixTime") long LastUnixTime,
                                                    @Field("random") long random,
                                                    @Field("fcm_token") String fcm_token,
                                                    @Field("cat_id") int cat_id,
                                                    @Field("other_user_id") String other_user_id,
                                                    @Field("page_code") int page_code,
                                                    @Field("keyword") String keyword,
                                                    @Field("music_id") int music_id);

    /**
     * The post is identified by the int data_id, the same form key SendPostSpam uses for its post
     * id part.
     */
    @FormUrlEncoded
    @POST("post/deletepost/")
    Call<SimpleMsgModel> DeletePost(@Header("Auth") String AuthCode,
                                               @Field("userId") String userId,
                                               @Field("accessToken") String accessToken,
                                               @Field("data_id") int data_id);

    /**
     * user_action is an int sent as given; this interface assigns no meaning to its values.
     */
    @FormUrlEncoded
    @POST("profile/followunfollowuser/")
    Call<SimpleMsgModel> FollowUnFollowUser(@Header("Auth") String AuthCode,
                                            @Field("userId") String userId,
                                            @Field("accessToken") String accessToken,
                                            @Field("other_user_id") String other_user_id,
                                            @Field("user_action") int user_action);


    /**
     * spam_type is a caller-chosen string; the reply is parsed into SpamReasonModel.
     */
    @FormUrlEncoded
    @POST("post/getspamreason/")
    Call<SpamReasonModel> GetSpamReasonList(@Header("Auth") String AuthCode,
                                                @Field("userId") String userId,
                                                @Field("accessToken") String accessToken,
                                                @Field("spam_type") String spam_type);
    /**
     * Returns the raw OkHttp ResponseBody instead of a model, so the caller must read and close
     * it; liked is an int sent as given.
     */
    @FormUrlEncoded
    @POST("post/postlike/")
    Call<ResponseBody> SendLikeUnlikeForPost(@Header("Auth") String AuthCode,
                                             @Field("userId") String userId,
                                             @Field("accessToken") String accessToken,
                                             @Field("post_user_id") String PostUseriID,
                                             @Field("post_id") int post_id,
                                             @Field("liked") int liked);

    /**
     * Multipart request: each text value must be wrapped as a RequestBody by the caller, and the
     * image part carries its own form name and filename inside MultipartBody.Part. That is why its
     * annotation has no name, which Retrofit requires for that type.
     */
    @Multipart
    @POST("post/submitspam/")
    Call<SaveHashModel> SendPostSpam(@Header("Auth") String AuthCode,
                                     @Part("userId") RequestBody userId,
                                     @Part("accessToken") RequestBody accessToken,
                                     @Part("feedback") RequestBody feedback,
                                     @Part("spam_reason_id") RequestBody spam_reason_id,
                                     @Part("data_id") RequestBody post_id, @Part MultipartBody.Part image);


    /**
     * Only the int post_id identifies the post here, with no post_user_id, unlike the favourite
     * and share calls.
     */
    @FormUrlEncoded
    @POST("post/postview/")
    Call<SimpleMsgModel> RegisterPostView(@Header("Auth") String AuthCode,
                                          @Field("userId") String userId,
                                          @Field("accessToken") String accessToken,
                                          @Field("post_id") int post_id);


    /**
     * Has the same parameter order and types as RegisterShareViewPointsView, so swapping the two
     * at a call site would still compile.
     */
    @FormUrlEncoded
    @POST("post/postfavourite/")
    Call<SimpleMsgModel> RegisterFavourite(@Header("Auth") String AuthCode,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken,
                                           @Field("post_user_id") String PostUseriID,
                                           @Field("post_id") int post_id);


    /**
     * Reports a share of the post identified by post_user_id and post_id; the reply is a
     * SimpleMsgModel.
     */
    @FormUrlEncoded
    @POST("post/postshare/")
    Call<SimpleMsgModel> RegisterShareViewPointsView(@Header("Auth") String AuthCode,
                                           @Field("userId") String userId,
                                           @Field("accessToken") String accessToken,
                                           @Field("post_user_id") String PostUseriID,
                                           @Field("post_id") int post_id);

}
