/*
 * Retrofit interface loading one page of a news channel from channel/page.html, parsed into
 * NewsData.
 */
package com.selmetec.model.api;

import com.selmetec.model.bean.NewsData;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface NewsListService {
    @GET("{channel}/{page}.html")
    Observable<NewsData> getNewsList(@Path("channel") String channel, @Path("page") String page);
}
