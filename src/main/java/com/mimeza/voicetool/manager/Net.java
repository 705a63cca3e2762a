/*
 * Declares the app's HTTP endpoints as a Retrofit interface and adds one helper that uploads a
 * voice file. Each Req method maps to a server handler and returns a Call that the caller runs or
 * enqueues. Req becomes a live client through NetManager, as sendVoiceFile shows. The nested
 * classes are plain field holders for request and response data, and CreateOrder fills its uid
 * from the user state kept by UserManager.
 */
package com.mimeza.voicetool.manager;

import com.mimeza.voicetool.bean.AliMp3CreateRep;
import com.mimeza.voicetool.bean.AliMp3QueryRep;
import com.mimeza.voicetool.bean.AliTextToVoiceBean;
import com.mimeza.voicetool.bean.CommonRetBean;
import com.mimeza.voicetool.bean.GoodsBean;
import com.mimeza.voicetool.bean.LoginSuccessBean;
import com.mimeza.voicetool.bean.MaterailTextBean;
import com.mimeza.voicetool.bean.MyFeedbackBean;
import com.mimeza.voicetool.bean.NewVersionBean;
import com.mimeza.voicetool.bean.RetTextBean;
import com.mimeza.voicetool.bean.UploadMp3Bean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class Net
{
    public interface Req
    {
        /**
         * Takes parts that are already built, as sendVoiceFile below does, because Multipart needs
         * each list element to be a complete MultipartBody.Part.
         */
        @Multipart
        @POST("/Ajax/UserHandler.ashx?target=SendVoiceFile")
        Call<UploadMp3Bean> sendVoiceFile(@Part List<MultipartBody.Part> file);

        @FormUrlEncoded
        @POST("/Ajax/UserHandler.ashx?target=EditUserInfo")
        Call<LoginSuccessBean> modifyUserInfo(@FieldMap Map<String, Object> map, @Header("Authorization") String authorization);

        @FormUrlEncoded
        @POST("/Ajax/FeedbackHandler.ashx?target=Add")
        Call<CommonRetBean> submitFeedback(@FieldMap Map<String, Object> _map);

        /**
         * Unlike most paths here, this one has no leading slash, so Retrofit resolves it under the
         * base URL's path instead of the host root; uid goes in the query string.
         */
        @GET("Ajax/FeedbackHandler.ashx?target=GetMyFeedback")
        Call<MyFeedbackBean> getMyFeedback(@Query("uid") int uid);

        @GET("/Ajax/FeedbackHandler.ashx?target=GetClientVersion")
        Call<NewVersionBean> getAppNewVersion(@Query("type") String type);

        //调用登录接口
        @FormUrlEncoded
        @POST("/Ajax/UserHandler.ashx?target=Login")
        Call<LoginSuccessBean> Login(@FieldMap Map<String, Object> params);

        @GET("/Ajax/OrderHandler.ashx?target=GetGoodsList")
        Call<GoodsBean> GetGoodsList();

        @FormUrlEncoded
        @POST("/Ajax/UserHandler.ashx?target=ClearUser")
        Call<CommonRetBean> ClearUser(@FieldMap Map<String, Object> _map, @Header("Authorization") String authorization);

        @FormUrlEncoded
        @POST("/Ajax/OrderHandler.ashx?target=CreateOrder")
        Call<CommonRetBean> CreateOrder(@FieldMap Map<String, Object> _map);

        @FormUrlEncoded
        @POST("/Ajax/ToolHandler.ashx?target=UseCount")
        Call<CommonRetBean> UseCount(@FieldMap Map<String, Object> _map);

        @POST("/Ajax/UserHandler.ashx?target=GetMusicList")
        Call<RetTextBean> GetMusicList();

        @GET("/Ajax/UserHandler.ashx?target=GetSellList")
        Call<MaterailTextBean> GetSellList();



        @FormUrlEncoded
        @POST("/Ajax/ToolHandler.ashx?target=CreateTrans")
        Call<AliMp3CreateRep> CreateTrans(@FieldMap Map<String, Object> _map);

        /**
         * Sends only the single form field taskId, whereas CreateTrans sends a whole field map.
         */
        @FormUrlEncoded
        @POST("/Ajax/ToolHandler.ashx?target=CheckTrans")
        Call<AliMp3QueryRep> CheckTrans(@Field("taskId") String strTaskID);

        class Login
        {
            public String username, nickname, avator, gender, channel, province, authChannel;
            public int age;
        }
        class aliTtsResult
        {
            public String appkey = "";
            public String token = "";
            public String task_id = "";
            public String request_id = "";
        }

        class CreateOrder
        {
            public int uid, goodType, num, payType;
            public float price;
            /**
             * Fixed order values; uid is read from UserManager at construction, so building this
             * before the stored user is loaded picks up the uid of an empty UserInfoBean.
             */
            public CreateOrder()
            {
                uid = UserManager.getInstance().getUserInfo().getUid();
                goodType = 1;
                price = 0.02f;
                num = 1;
                payType = 1;
            }
        }
        class ReqModifyUserInfo
        {
            public String uid = "", nickname = "", gender = "", age = "", province = "", tel = "", token = "";
        }

        class ReqFeedBack
        {
            public String content = "", tel = "", uid = "";
        }

        class ClearUser
        {
            public String uid = "", token = "";
        }

        /**
         * The relative path has no leading slash and resolves against the base URL's path; the
         * header forces a JSON content type, and the caller supplies the body already serialized.
         */
        @Headers("Content-Type:application/json")
        @POST("rest/v1/tts/async")
        Call<AliTextToVoiceBean> aliTts(
                @Body RequestBody body
                );
    }

    /**
     * Sends the file at strPath as the form part "head" and uid as the form field "uid",
     * asynchronously. The call is queued and cb receives the result.
     */
    public static void sendVoiceFile(String strPath, Callback<UploadMp3Bean> cb, String uid)
    {
        // FORM type makes the body multipart/form-data; build() later needs at least one part, and
        // the uid field added below always supplies it even if the file part is skipped.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File f = new File(strPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), f);
        try
        {
            // The file name is URL-encoded as UTF-8 before it becomes the part's filename; if
            // encoding throws, the trace is printed and the request goes out with only uid.
            builder.addFormDataPart("head", java.net.URLEncoder.encode(f.getName(), "UTF-8"), body);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        builder.addFormDataPart("uid", uid);
        List<MultipartBody.Part> parts = builder.build().parts();
        // enqueue runs the request off the calling thread and delivers the response or failure to
        // cb.
        NetManager.getInstance().create(Req.class).sendVoiceFile(parts).enqueue(cb);
    }
}
