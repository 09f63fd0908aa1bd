/*
 * Dagger component over ApiModule whose @Singleton scope lets each accessor return one shared
 * instance per component: the app ApiService or one of the three news services.
 */
package com.selmetec.model.dagger;

import com.selmetec.model.api.ApiService;
import com.selmetec.model.api.NewsDetailService;
import com.selmetec.model.api.NewsEditService;
import com.selmetec.model.api.NewsListService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApiModule.class
})
public interface ApiComponent {
    ApiService apiService();

    NewsListService newsListService();
    NewsDetailService newsDetailService();
    NewsEditService newsEditService();
}
