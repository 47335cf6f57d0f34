package com.garrilix.common.network

import com.zzxy.httplibrary.RetrofitManager
import unnamed.AppApi
import unnamed.HttpRequestManager

/**
 * The backend calls that a view model or screen makes; each call's callback converts the answer
 * to the type that it asks for.
 */
class ApiRequestHelper private constructor() : HttpRequestManager() {

    /** The charging sounds' categories. */
    fun requestSoundIndicators(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi::class.java).requestSoundIndicators(
            RequestParams.buildHeaders(false, false), RequestParams.buildCommonParams()), callback)
    }

    /** Page [page] of sound category [id], [ps] a page. */
    fun requestSoundTypes(id: String, page: String, ps: String, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi::class.java).requestSoundTypes(
            RequestParams.buildHeaders(false, false), RequestParams.with("id", id, "page", page, "ps", ps)), callback)
    }

    /** The settings page's rows. */
    fun requestToolUserList(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(CommonApi::class.java).requestToolUserList(
            RequestParams.buildHeaders(false, false), RequestParams.buildCommonParams()), callback)
    }

    /** The wallpaper pages' settings (the report page's address). */
    fun requestWallpaperConfig(callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWallpaperConfig(
            RequestParams.buildHeaders(true, false), RequestParams.buildCommonParams()), callback)
    }

    /** Page [page] (from 1) of the wallpapers. */
    fun requestWallpaperList(page: Int, callback: HttpRequestManager.ResultCallback<*>) {
        enqueueRequest(RetrofitManager.getInstance().create(AppApi::class.java).requestWallpaperList(
            RequestParams.buildHeaders(true, false), RequestParams.with("page", page.toString())), callback)
    }

    companion object {
        /** The calls made on behalf of [owner] (a view model or screen). */
        @JvmStatic
        fun create(owner: Any?) = ApiRequestHelper()
    }
}
