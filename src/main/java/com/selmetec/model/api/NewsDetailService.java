/*
 * Retrofit interface that fetches one news page by id, requested as the id followed by .html.
 */
package com.selmetec.model.api;

import com.selmetec.model.bean.NewsDetail;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface NewsDetailService {
    @GET("{cid}.html")
    Observable<NewsDetail> getNewsDetail(@Path("cid") String cid);
}
