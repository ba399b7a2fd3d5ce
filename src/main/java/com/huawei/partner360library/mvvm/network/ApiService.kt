/*
 * Declares the app's REST endpoints as one annotated interface for the HMS restclient. The verb
 * annotation on each method (GET, POST or PUT) gives the path relative to the client's base URL.
 * Parameters become path segments, query parameters, headers or a JSON or raw body, according to
 * their annotations. Each call returns a Submit typed with the bean that the response body is
 * converted into, and the request is sent only when that Submit is executed. The endpoints cover
 * these areas: login and token handling, tenant selection and privacy consent, resources, folders
 * and search, favorites, likes and ratings, feedback and messages, visitor time, mtoken
 * authentication, and equipment author and language lookups. Most methods, and the two annotated
 * properties, return a nullable Submit, so callers must check for null before executing.
 * keepAlive, applyForTenants and eventReport return a non-null Submit.
 */
package com.huawei.partner360library.mvvm.network

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.hms.framework.network.restclient.annotate.Body
import com.huawei.hms.framework.network.restclient.annotate.GET
import com.huawei.hms.framework.network.restclient.annotate.Header
import com.huawei.hms.framework.network.restclient.annotate.POST
import com.huawei.hms.framework.network.restclient.annotate.PUT
import com.huawei.hms.framework.network.restclient.annotate.Path
import com.huawei.hms.framework.network.restclient.annotate.Query
import com.huawei.hms.framework.network.restclient.annotate.Url
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody
import com.huawei.partner360library.mvvmbean.AdvertisementInfo
import com.huawei.partner360library.mvvmbean.AuthorDetail
import com.huawei.partner360library.mvvmbean.AuthorInfo
import com.huawei.partner360library.mvvmbean.AuthorRequestBody
import com.huawei.partner360library.mvvmbean.CollectionInfo
import com.huawei.partner360library.mvvmbean.CollectionResult
import com.huawei.partner360library.mvvmbean.CollectionStateResult
import com.huawei.partner360library.mvvmbean.EquipLangInfo
import com.huawei.partner360library.mvvmbean.FeaturedListInfo
import com.huawei.partner360library.mvvmbean.FeedbackInfo
import com.huawei.partner360library.mvvmbean.IntReturn
import com.huawei.partner360library.mvvmbean.LoginOutAuthResult
import com.huawei.partner360library.mvvmbean.LongReturn
import com.huawei.partner360library.mvvmbean.MessageVo
import com.huawei.partner360library.mvvmbean.MtokenAuthParams
import com.huawei.partner360library.mvvmbean.MtokenAuthResult
import com.huawei.partner360library.mvvmbean.NewAppInfo
import com.huawei.partner360library.mvvmbean.NewBannerInfo
import com.huawei.partner360library.mvvmbean.NewCategoryInfo
import com.huawei.partner360library.mvvmbean.NewFoldPhoneInfo
import com.huawei.partner360library.mvvmbean.NewFolderAndResourceInfo
import com.huawei.partner360library.mvvmbean.NewFolderInfo
import com.huawei.partner360library.mvvmbean.NewPortalSwitchUser
import com.huawei.partner360library.mvvmbean.NewRecommendInfo
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolder
import com.huawei.partner360library.mvvmbean.NewResourceInfoByPerson
import com.huawei.partner360library.mvvmbean.NewWhiteListInfo
import com.huawei.partner360library.mvvmbean.PortPrivacyBean
import com.huawei.partner360library.mvvmbean.RatingInfoResult
import com.huawei.partner360library.mvvmbean.RatingStateResult
import com.huawei.partner360library.mvvmbean.RefreshToken
import com.huawei.partner360library.mvvmbean.RemoteToken
import com.huawei.partner360library.mvvmbean.ResourceInfoList
import com.huawei.partner360library.mvvmbean.SearchResultInfo
import com.huawei.partner360library.mvvmbean.SkinInfo
import com.huawei.partner360library.mvvmbean.Tenants
import com.huawei.partner360library.mvvmbean.TokenBean
import com.huawei.partner360library.mvvmbean.UpdateCertificateInfo
import com.huawei.partner360library.mvvmbean.UpdateInfo
import com.huawei.partner360library.mvvmbean.UploadInfo
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.mvvmbean.VideoResourceAttribute
import com.huawei.partner360library.mvvmbean.VideoResourceInfo
import com.huawei.partner360library.update.PrivacyRequest

interface ApiService {
    /**
     * 登录接口
     *
     */
    @GET ("/internet-logincheck/api/v1/login-check/user-info")
    /**
     * Sends the cookie string unchanged as the cookie header on a GET to the user-info check, and
     * converts the response into a UserBean. The parameter is nullable, unlike refreshToken's, so
     * a caller may invoke this with no cookie. Both the header and the returned Submit may be
     * null, so callers must guard before executing.
     */
    fun login(@Header ("cookie") cookie: String?): Submit<UserBean>?

    /**
     * 刷新token接口
     * /internet-logincheck/api/v1/token/exptoken/refresh
     */
    @GET ("/internet-logincheck/api/v1/token/exptoken/refresh")
    /**
     * Requires a non-null cookie, sent as the cookie header, and converts the response into a
     * RefreshToken. It sits under the same /internet-logincheck/api/v1/token/exptoken prefix as
     * tokenLogin below. tokenLogin posts a TokenBean body instead of a cookie and returns a
     * RemoteToken, so the two token calls take different inputs and produce different bean types.
     */
    fun refreshToken(@Header ("cookie") cookie: String): Submit<RefreshToken>?

    /**
     * token登录接口
     * /internet-logincheck/api/v1/token/exptoken/login
     */
    @POST("/internet-logincheck/api/v1/token/exptoken/login")
    fun tokenLogin(@Body tokenBean: TokenBean?): Submit<RemoteToken>?


    /**
     * 获取租户列表信息
     */
    @GET("/tenant-manage/api/v1/tenant/apply-tenant")
    fun getAllApplyTenants(): Submit<Tenants>?

    /**
     * 切换默认租户接口
     *
     * @param tenantId
     * @return
     */
    @PUT("/tenant-manage/api/v1/user/default-tenant/{tenantId}")
    fun switchDefaultId(@Path("tenantId") tenantId: Int): Submit<NewPortalSwitchUser>?

    /**
     * 获取租户隐私信息
     * /tenant-manage/api/v1/privacy
     */
    @GET("/tenant-manage/api/v1/privacy")
    fun getPrivacyInfo(): Submit<PortPrivacyBean>?

    /**
     *  使用终端保存隐私是否同意的信息接口
     *  /tenant-manage/api/v1/privacy
     */
    @POST("/tenant-manage/api/v1/privacy")
    fun privacyAgree(@Body request: PrivacyRequest): Submit<Void>?

    /**
     * 更新租户隐私
     *  /tenant-manage/api/v1/privacy
     */
    @PUT("/tenant-manage/api/v1/privacy")
    fun privacyUpdate(@Body request: PrivacyRequest): Submit<Void>?

    /**
     * 会话保活接口
     * /internet-logincheck/api/v1/only4ssoTimeUpdate.do
     */
    @GET("/internet-logincheck/api/v1/only4ssoTimeUpdate.do")
    fun keepAlive(): Submit<Void>


    /**
     * 申请者在自己应用申请租户
     * POST /tenant-manage/api/v1/tenant/apply
     */
    @POST("/tenant-manage/api/v1/tenant/apply")
    fun applyForTenants(@Query("tenantStr") tenantStr: String): Submit<Void>


    /**
     * 获取首页注意事项内容
     * ext_engine/api/v1/banner
     */
    @GET("/ext_engine/api/v1/banner")
    fun getBanner(): Submit<NewBannerInfo>?


    /**
     * 事件上报，请求地址由调用方传入
     */
    @POST
    fun eventReport(@Url method: String): Submit<Void>

    /**
     * 获取版本升级信息
     * Get /ext_engine/api/v1/mobile/update/getUpdateInfo
     */
    @GET("/ext_engine/api/v1/mobile/update/getUpdateInfo")
    fun getUpdateInfo(): Submit<UpdateInfo>?



    /**
     * 获取所有证书更新信息
     *
     * @return
     */
    @GET("/ext_engine/api/v1/mobile/updateCertificate/getAllUpdateCertificateInfo")
    fun getAllUpdateCertificateInfo(
        @Header("cookie") cookie: String,
        @Header("csrf-token") csrfToken: String
    ): Submit<UpdateCertificateInfo>?

    /**
     * 根据传入的资源ID集合，获取其资源下的所有关联资源
     * */
    @POST("/ext_engine/api/v1/mobile/resource/infoByResourceIds")
    fun getResourceListByResourceIds(@Body resourceIds: List<String>,): Submit<ResourceInfoList>?

    /**
     * 根据单个资源ID，获取其关联资源列表 /ext_engine/api/v1/mobile/resource/getAppResourcesByResourceId
     * @param resourceId 根据资源ID
     */
    @GET("/ext_engine/api/v1/mobile/resource/getAppResourcesByResourceId")
    fun getResourcesByResourceId(@Query("resourceId") resourceId: String?): Submit<ResourceInfoList>?

    /**
     * 获取私有白名单信息
     * GET /ext_engine/whiteList/check-whitelist?whiteListType=access_partner360
     */
    @GET("/ext_engine/whiteList/check-whitelist?whiteListType=access_partner360")
    fun getWhiteListInfo(): Submit<NewWhiteListInfo>?


    /**
     * 请求折叠屏机型信息
     */
    @get:GET("/ext_engine/api/v1/foldablePhone/getAll")
    val foldPhoneInfo: Submit<NewFoldPhoneInfo>?

    /**
     * 获取应用商店数据
     * "/ext_engine/api/v1/mobile/app/" pageNum pageSize
     */
    @GET("/ext_engine/api/v1/mobile/app/{pageNum}/{pageSize}")
    fun getAppInfo(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("category") category: Int,
    ): Submit<NewAppInfo>?

    /**
     * 获取个人应用数据（个人收藏夹）
     * "/ext_engine/api/v1/mobile/resource/byPersonFolder"
     */
    @GET("/ext_engine/api/v1/mobile/resource/byPersonFolder")
    fun getResourceInfoByPerson(@Query("appId") appId: String?): Submit<NewResourceInfoByPerson>?

    /**
     * 获取文件夹数据
     * /ext_engine/api/v1/mobile/app/getFolder appId (传AppID)
     */
    @GET("/ext_engine/api/v1/mobile/app/getFolder")
    fun getFolderInfo(@Query("appId") appId: String?): Submit<NewFolderInfo>?


    /**
     * 获取 应用-文件夹-资源的相关信息 /ext_engine/api/v1/mobile/app/getFolderAndResource
     * ids 需要获取的集合 (例如: ids:["","","","",""...])
     */
    @POST("/ext_engine/api/v1/mobile/app/getFolderAndResource")
    fun getFolderAndResource(@Body ids: List<String>,): Submit<NewFolderAndResourceInfo>?


    /**
     * 获取单个文件夹下的资源 /ext_engine/api/v1/mobile/resource/byFolder
     * folderId 文件夹ID
     */
    @GET("/ext_engine/api/v1/mobile/resource/byFolder")
    fun getResourceInfoByFolder(@Query("folderId") folderId: String?): Submit<NewResourceInfoByFolder>?

    /**
     * 搜索页面搜索接口 /ext_engine/api/v1/mobile/resource/search/byKeyword/{pageNum}/{pageSize}
     * @param pageNum   页码
     * @param pageSize  每页条数
     * @param keyword   搜索关键字
     */
    @GET("/ext_engine/api/v1/mobile/resource/search/byKeyword/{pageNum}/{pageSize}")
    fun searchByKeyword(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("keyword") keyword: String,
        @Query("category") category: Int?,
    ): Submit<SearchResultInfo>?

    /**
     * 获取所有上级分类的相关信息
     * @param parentCategoryId 分类ID
     * /ext_engine/api/v1/mobile/category
     */
    @GET("/ext_engine/api/v1/mobile/category")
    fun getCategory(@Query("parentCategoryId") parentCategoryId: Int?): Submit<NewCategoryInfo>?


    /**
     * 上传应用日志
     * /ext_engine/api/v1/mobile/appLog/upload
     */
    @POST("/ext_engine/api/v1/mobile/appLog/upload")
    fun uploadLog(@Body body: RequestBody): Submit<UploadInfo>?


    /**
     * 获取收藏列表 /ext_engine/api/v1/mobile/favorites/getAllFavoritesResource
     * @param pageNum 页码
     * @param pageSize 每页条数
     * @param categoryId 分类ID
     */
    @GET("/ext_engine/api/v1/mobile/favorites/getAllFavoritesResource/{pageNum}/{pageSize}")
    fun getCollectionInfo(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: Int,
    ): Submit<CollectionInfo>?

    /**
     * 精选列表 /ext_engine/api/v1/mobile/hotList/getHotList
     * @param hotListType
     */
    @GET("/ext_engine/api/v1/mobile/hotList/getHotList")
    fun getFeaturedListInfo(@Query("hotListType") hotListType: Int): Submit<FeaturedListInfo>?

    /**
     *  /ext_engine/api/v1/mobile/favorites/batchDeleteFavouriteRecords
     * @ 删除收藏 多选收藏记录
     */
    @POST("/ext_engine/api/v1/mobile/favorites/batchDeleteFavouriteRecords")
    fun batchDeleteFavouriteRecords(@Query("ids") ids: List<String>): Submit<CollectionResult>?


    /**
     * 添加收藏 /ext_engine/api/v1/mobile/favorites/addFavorites
     * @param resourceId 待收藏的资源id
     */
    @POST("/ext_engine/api/v1/mobile/favorites/addFavorites")
    fun addFavorites(@Query("resourceId") resourceId: String): Submit<CollectionResult>?


    /**
     * 移除收藏 /ext_engine/api/v1/mobile/favorites/removeFavorites
     * @param resourceId 待移除的资源id
     */
    @POST("/ext_engine/api/v1/mobile/favorites/removeFavorites")
    fun removeFavorites(@Query("resourceId") resourceId: String): Submit<CollectionResult>?

    /**
     * 查询收藏状态 /ext_engine/api/v1/mobile/favorites/getFavoritesState
     */
    @GET("/ext_engine/api/v1/mobile/favorites/getFavoritesState")
    fun getFavoritesState(@Query("resourceId") resourceId: String): Submit<CollectionStateResult>?

    /**
     * 广告位信息  /ext_engine/api/v1/mobile/advertisement/getAdv
     */
    @GET("/ext_engine/api/v1/mobile/advertisement/getAdv")

    fun getAdvertisement(): Submit<AdvertisementInfo>?

    /**
     * 资源作者信息 AuthorInfo  /ext_engine/api/v1/mobile/resource/resourceAuthor
     * lang 语言
     * resourceId  资源ID
     */
    @GET("/ext_engine/api/v1/mobile/resource/resourceAuthor")
    fun getResourceAuthor(@Query("resourceId") resourceId: String, @Query("lang") lang: String): Submit<AuthorInfo>?

    /**
     * /ext_engine/api/v1/mobile/resource/property
     * resourceId  资源ID
     */
    @GET("/ext_engine/api/v1/mobile/resource/property")
    fun getVideoResourceAttr(@Query("resourceId") resourceId: String): Submit<VideoResourceAttribute>?

    /**
     * /ext_engine/api/v1/mobile/resource/info
     * resourceId  资源ID
     */
    @GET("/ext_engine/api/v1/mobile/resource/info")
    fun getVideoResourceDetail(@Query("resourceId") resourceId: String,
                               @Header("cookie") cookie: String?,
                               @Header("csrf-token") csrfToken: String?): Submit<VideoResourceInfo>?

    /**
     * /ext_engine/api/v1/mobile/liked/getLike
     * uuid  资源ID
     */
    @POST("/ext_engine/api/v1/mobile/liked/getLike")
    fun getVideoResourceLike(@Query("uuid") uuid: String): Submit<IntReturn>?

    /**
     * /ext_engine/api/v1/mobile/liked/giveLike
     * uuid  资源ID
     */
    @POST("/ext_engine/api/v1/mobile/liked/giveLike")
    fun giveVideoResourceLike(@Query("uuid") uuid: String): Submit<IntReturn>?

    /**
     * /ext_engine/api/v1/mobile/liked/cancelLike
     * uuid  资源ID
     */
    @POST("/ext_engine/api/v1/mobile/liked/cancelLike")
    fun cancelVideoResourceLike(@Query("uuid") uuid: String): Submit<IntReturn>?

    /**
     * /ext_engine/api/v1/mobile/liked/getLikeCount
     * uuid  资源ID
     */
    @POST("/ext_engine/api/v1/mobile/liked/getLikeCount")
    fun getVideoResourceLikeCount(@Query("uuid") uuid: String): Submit<IntReturn>?

    /**
     * GET /ext_engine/api/v1/mobile/rating/getRatingByResourceId/{pageNum}/{pageSize}
     */
    @GET("/ext_engine/api/v1/mobile/rating/getRatingByResourceId/{pageNum}/{pageSize}")
    fun getRatingList(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
        @Query("resourceId") resourceId: String,
    ): Submit<RatingInfoResult>?


    /**
     * GET /ext_engine/api/v1/mobile/rating/getRatingState
     */
    @GET("/ext_engine/api/v1/mobile/rating/getRatingState")
    fun getRatingState(@Query("resourceId") resourceId: String): Submit<RatingStateResult>?

    /**
     * GET /ext_engine/api/v1/mobile/rating/deleteRating
     */
    @GET("/ext_engine/api/v1/mobile/rating/deleteRating")
    fun deleteRating(@Query("resourceId") resourceId: String): Submit<IntReturn>?

    /**
     * POST
     */
    @POST("/ext_engine/api/v1/mobile/rating/addRating")
    fun addRating(
        @Query("resourceId") resourceId: String,
        @Query("ratingWrods") ratingWords: List<String>,
        @Query("ratingContent") ratingContent: String,
        @Query("ratingGrade") ratingGrade: Int,
        @Body body: RequestBody?,
    ): Submit<CollectionResult>?

    /**
     * POST
     */
    @POST("/ext_engine/api/v1/mobile/feedback/submitFeedback")
    fun submitFeedback(@Body body: RequestBody): Submit<IntReturn>?

    /**
     * GET
     */
    @GET("/ext_engine/api/v1/mobile/feedback/getFeedbackByUserId/{pageNum}/{pageSize}")
    fun getFeedbackByUserId(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize")
        pageSize: Int,
    ): Submit<FeedbackInfo>?

    /**
     * GET
     */
    @GET("/ext_engine/api/v1/mobile/push/getInAppMessages/{pageNum}/{pageSize}")
    fun getInAppMessages(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize")
        pageSize: Int,
        @Query("pushType") pushType: Int? = null,
    ): Submit<MessageVo>?


    /**
     * 上报游客访问时长
     * POST
     */
    @POST("/ext_engine/api/v1/mobile/visitor/addVisitorModeTime")
    fun saveVisitTime(): Submit<IntReturn>?


    /**
     * 请求服务器时长，获取当前用户剩余时长
     * GET
     */
    @GET("/ext_engine/api/v1/mobile/visitor/getVisitorModeRemainingTime")
    fun getTouristRemainingTime(): Submit<LongReturn>?

    /**
     * /ext_engine/api/v1/mobile/skinChange/getSkinInfo
     * GET
     */
    @get:GET("/ext_engine/api/v1/mobile/skinChange/getSkinInfo")
    val skinInfo: Submit<SkinInfo>?

    /**
     * 推荐信息接口  /ext_engine/api/v1/mobile/recommendation/{pageNum}/{pageSize}
     */
    @GET("/ext_engine/api/v1/mobile/recommendation/{pageNum}/{pageSize}")
    fun getRecommend(
        @Path("pageNum") pageNum: Int,
        @Path("pageSize") pageSize: Int,
    ): Submit<NewRecommendInfo>?

    /**
     * mtoken获取登录授权传参
     * MtokenAuthParams
     */
    @POST("/auth/mobile/mtoken-auth")
    fun getToken(
        @Body params: MtokenAuthParams,
        @Header("Content-Type") contentType: String,
        @Header("idaas-traceid") idaasTraceId: String,
        @Header("X-HW-ID") hwId: String,
        @Header("X-HW-APPKEY") hwAppKey: String,
    ): Submit<MtokenAuthResult>?

    /**
     * mtoken退出登录
     * MtokenAuthParams
     */
    @POST("/auth/mobile/logout")
    fun loginOut(
        @Body params: MtokenAuthParams,
        @Header("Content-Type") contentType: String,
        @Header("idaas-traceid") idaasTraceId: String,
        @Header("X-HW-ID") hwId: String,
        @Header("X-HW-APPKEY") hwAppKey: String,
    ): Submit<LoginOutAuthResult>?

    /**
     * 获取应用或资源的作者信息
     * /ext-portal-server/api/v1/tenants/appOrStoryInfo
     */
    @POST("/ext-portal-server/api/v1/tenants/appOrStoryInfo")
    fun getEquipAuthor(
        @Body authorRequestBody: AuthorRequestBody, @Header("tenantId") tenantId: Int,
        @Header("cookie") cookie: String?,
        @Header("csrf-token") csrfToken: String?,
    ): Submit<AuthorDetail>?

    /**
     * /ext-portal-server/api/v1/equipLang/getEquipLang
     */
    @GET("/ext-portal-server/api/v1/equipLang/getEquipLang")
    fun getEquipLang(
        @Query("equipId") equipId: String, @Header("tenantId") tenantId: Int,
        @Header("cookie") cookie: String?,
        @Header("csrf-token") csrfToken: String?,
    ): Submit<EquipLangInfo>?
}
