/*
 * Declares four GET endpoints that resolve against the client's base URL, pass their arguments as
 * query parameters and parse the JSON reply into HomeVideoResponse or CategoryResponse. Three
 * return video lists: the home list, a tag search and one category's videos. Only the category
 * list omits app_id.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.api;

import com.Lorsazo.Lovevideostatusforwhatsapp.model.CategoryResponse;
import com.Lorsazo.Lovevideostatusforwhatsapp.model.HomeVideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("home_videos")
    Call<HomeVideoResponse> GetHomeVideoResponse(@Query("key") String key, @Query("app_id") String appId);

    @GET("search_videos")
    Call<HomeVideoResponse> GetsearchVideosResponse(@Query("key") String key, @Query("tag") String tag, @Query("app_id") String appId);

    @GET("category_videos")
    Call<HomeVideoResponse> GetCategoryWiseVideo(@Query("key") String key, @Query("category_id") String categoryId, @Query("app_id") String appId);

    @GET("categories")
    Call<CategoryResponse> GetCategoryResponse(@Query("key") String key);
}
