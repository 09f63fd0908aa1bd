/*
 * Retrofit interface for news channels, article lists, comments, likes and saved content; every
 * path is relative to the base URL, and each request body is a HashMap serialized by the
 * converter.
 */
package com.selmetec.model.api;

import com.selmetec.model.bean.Channel;
import com.selmetec.model.bean.Comment;
import com.selmetec.model.bean.NewsItem;
import com.selmetec.model.response.BaseResponse;
import com.selmetec.model.response.NewsResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface NewsEditService {
    @GET("gory_id/?")
    Observable<List<Channel>> getNewsChannel(@Query("gory_id") String type);

    @GET("ios_android/?")
    Observable<List<NewsItem>> getNewsContent(@Query("cid") String type);

    /**
     * Posting a comment returns a parsed list of Comment entries, not a status wrapper.
     */
    @POST("article_comment/")
    Observable<List<Comment>> comment(@Body HashMap<String, String> values);

    @POST("comment_like/")
    Observable<BaseResponse> like(@Body HashMap<String, String> values);

    @POST("save_content/")
    Observable<NewsResponse> saveContent(@Body HashMap<String, String> values);
}
