/*
 * Loads one resource's detail, attributes, rating, favorite and like states, linked products and
 * author through the verify API service, and reports each result on its own LiveData.
 * loadResourceDetail starts six requests: the detail reply picks a language variant and hands its
 * id to getResourceAttributeInfo, which fills the shared resDetailInfo and posts it. The other
 * five replies fill one shared ResState, and a counter lets resStateLivaData fire once when all
 * five have answered. Favorite and like toggles change the local state first, run the caller's
 * callback, and undo the change if the server refuses or the call fails.
 */
package com.huawei.partner360phone.viewmodel

import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody
import com.huawei.hms.framework.network.restclient.hwhttp.trans.MultipartBody
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.constants.Constants
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.AuthorDetail
import com.huawei.partner360library.mvvmbean.CollectionState
import com.huawei.partner360library.mvvmbean.CommentData
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.RatingAttribute
import com.huawei.partner360library.mvvmbean.RatingState
import com.huawei.partner360library.mvvmbean.RealResAttrInfo
import com.huawei.partner360library.mvvmbean.ResDetail
import com.huawei.partner360library.mvvmbean.ResState
import com.huawei.partner360library.mvvmbean.SimpleResInfo
import com.huawei.partner360library.mvvmbean.ThumbUpState
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.event.CollectionChangeEvent

class VideoViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "VideoViewModel"
        /**
         * Equals the number of state requests that loadResourceDetail sends; postResState
         * publishes only when its counter reaches this value.
         */
        private const val REQUEST_STATE = 5
        /**
         * Exception message that addComment treats as a rejected comment rather than a plain
         * failure.
         */
        private const val REJECT = "REJECT"
    }

    private var detailIndex = 0
    val commentStateLivaData = MutableLiveData<RatingState>()
    val resStateLivaData = MutableLiveData<ResState>()
    val resDetailLivaData = MutableLiveData<ResDetail>()
    val collectionFailedLivaData = MutableLiveData<Boolean>()
    val thumbUpFailedLiveData = MutableLiveData<Boolean>()
    /**
     * Result codes set by addComment: 0 means added, 1 means rejected, -1 means any other failure.
     */
    val addCommentResultLivaData = MutableLiveData<Int>()
    val commentDataLiveData = MutableLiveData<RatingAttribute>()
    val attrProductResLiveData = MutableLiveData<Boolean>()
    val deleteCommentLiveData = MutableLiveData<Boolean>()
    val authorDetailLiveData = MutableLiveData<AuthorDetail>()
    /**
     * Filled from the favorites reply in loadResourceDetail and then changed in place by
     * add2Collections and removeFromCollections, so getResCollectState always returns this same
     * object with its latest value.
     */
    private var mCollectionState = CollectionState()
    private var mThumbUpState = ThumbUpState()
    private var mIsLoadMoreComment = false
    /**
     * Set by getAttrProductByResourceIds; the product lists inside its entries are refilled in
     * place when the linked-resource reply arrives.
     */
    private var mRealInfoList: MutableList<RealResAttrInfo>? = null

    /**
     * One ResDetail is reused for every load; postResDetail sets this same instance on
     * resDetailLivaData each time, so its fields hold whatever the latest reply wrote.
     */
    private val resDetailInfo = ResDetail()

    /**
     * Counts replies to the five state requests of the current loadResourceDetail call, whether
     * they succeed or fail.
     */
    private var stateIndex = 0

    /**
     * Set to true by compareWithLocalLanguage when a variant matches the language it was given;
     * loadResourceDetail resets it before each load.
     */
    var hasLocalLanguage = false

    fun getResCollectState(): CollectionState {
        return mCollectionState
    }

    fun getResThumbUpState(): ThumbUpState {
        return mThumbUpState
    }

    fun getLoadMoreComment(): Boolean {
        return mIsLoadMoreComment
    }

    fun getRealInfoList(): MutableList<RealResAttrInfo>? {
        return mRealInfoList
    }

    /**
     * Builds the linked product, solution and brochure lists for a resource. Keys 0, 1 and 2 of
     * arrayCustom hold the product, solution and file ids; a missing key yields null. The
     * non-empty ids are fetched in one request, each returned item becomes a SimpleResInfo, and
     * each entry of realInfoList gets the list that matches its templateType.
     * attrProductResLiveData becomes true when done or when there is nothing to fetch, and false
     * on a failed request.
     */
    fun getAttrProductByResourceIds(
        resourceId: String,
        arrayCustom: SparseArray<out List<String?>?>,
        realInfoList: MutableList<RealResAttrInfo>,
        langId: String,
    ) {
        mRealInfoList = realInfoList
        // With no id lists at all, the list is stored unchanged and completion is signalled at
        // once, with no request sent.
        if (arrayCustom.size() == 0) {
            attrProductResLiveData.value = true
            return
        }
        // Null and empty ids are dropped; for example products ["a", null], solutions null and
        // files ["", "c"] give ["a", "c"].
        val attrResourceIds: MutableList<String> = ArrayList()
        val productResIds: List<String?>? = arrayCustom[0]
        val solutionResIds: List<String?>? = arrayCustom[1]
        val fileResIds: List<String?>? = arrayCustom[2]
        if (productResIds != null) {
            for (id in productResIds) {
                if (!id.isNullOrEmpty()) {
                    attrResourceIds.add(id)
                }
            }
        }
        if (solutionResIds != null) {
            for (id in solutionResIds) {
                if (!id.isNullOrEmpty()) {
                    attrResourceIds.add(id)
                }
            }
        }
        if (fileResIds != null) {
            for (id in fileResIds) {
                if (!id.isNullOrEmpty()) {
                    attrResourceIds.add(id)
                }
            }
        }
        // Every list was null or held only null or empty ids, so the request is skipped.
        if (attrResourceIds.isEmpty()) {
            attrProductResLiveData.value = true
            return
        }
        val requestResIds = getVerifyApiService().getResourceListByResourceIds(attrResourceIds)
        submit(requestResIds, {
            val productAttrList = ArrayList<SimpleResInfo>()
            val solutionAttrList = ArrayList<SimpleResInfo>()
            val brochureAttrList = ArrayList<SimpleResInfo>()

            it?.data?.let { details ->
                for (item in details) {
                    val attr = SimpleResInfo()
                    attr.parentResourceId = resourceId
                    attr.name = getResourceName(item, langId)
                    attr.keyword =
                        CommonUtils.getKeyword(getResourceKeyword(item, langId))
                    attr.productImageUrl = getResourceLogo(item, langId)
                    // Items of the real-product type take their link from content; every other
                    // type uses path.
                    if (item.type == Constants.REAL_PRODUCT_RESOURCE_TYPE) {
                        attr.fileOrWebUrl = item.content
                    } else {
                        attr.fileOrWebUrl = item.path
                    }
                    attr.fileType = item.suffix
                    attr.resourceId = item.uuId
                    attr.type = item.type
                    attr.riskReviewState = item.riskReviewState
                    // An id found in more than one list goes only into the first match, checked in
                    // the order product, solution, file; a returned item whose uuId is in no list
                    // is dropped.
                    if (!productResIds.isNullOrEmpty() && productResIds.contains(item.uuId)) {
                        productAttrList.add(attr)
                    } else if (!solutionResIds.isNullOrEmpty() && solutionResIds.contains(item.uuId)) {
                        solutionAttrList.add(attr)
                    } else if (!fileResIds.isNullOrEmpty() && fileResIds.contains(item.uuId)) {
                        brochureAttrList.add(attr)
                    }
                }
            }

            // mRealInfoList is read when the reply arrives, so it is null here if onDestroy ran in
            // the meantime. Entries with any other templateType still get parentResourceId but
            // keep their list.
            mRealInfoList?.apply {
                for (item in this) {
                    item.parentResourceId = resourceId
                    when (item.templateType) {
                        "product" -> {
                            item.productResInfoList.clear()
                            item.productResInfoList.addAll(productAttrList)
                        }

                        "brochure" -> {
                            item.productResInfoList.clear()
                            item.productResInfoList.addAll(brochureAttrList)
                        }

                        "solution" -> {
                            item.productResInfoList.clear()
                            item.productResInfoList.addAll(solutionAttrList)
                        }
                    }
                }
            }
            attrProductResLiveData.value = true
            PhX.log().d(
                TAG,
                "GetAttrProductByResourceIds success, productAttrSize:${productAttrList.size}," +
                    "solutionAttrSize:${solutionAttrList.size}"
            )
        }, { exception ->
            PhX.log().e(TAG, "GetAttrProductByResourceIds error:${exception.message}")
            // On failure the entries of mRealInfoList are left as they were.
            attrProductResLiveData.value = false
        })
    }

    /**
     * Calls getResourceAttributeInfo for every variant whose language equals the given one,
     * treating an empty langId as language 1. Each match sends its own attribute request, and a
     * non-empty langId must be numeric because toInt is used on it.
     */
    private fun compareWithLocalLanguage(
        resourceDetailList: List<VideoResourceDetail>,
        localLanguageBean: LanguageBean
    ) {
        for (item in resourceDetailList) {
            if (item.langId == "") {
                if (localLanguageBean.langId == 1) {
                    hasLocalLanguage = true
                    item.uuId?.let {
                        getResourceAttributeInfo(it)
                    }
                }
            } else {
                if (item.langId.toInt() == localLanguageBean.langId) {
                    hasLocalLanguage = true
                    item.uuId?.let {
                        getResourceAttributeInfo(it)
                    }
                }
            }
        }
    }

    /**
     * Starts one detail request and five state requests for a resource. Detail results go to
     * resDetailLivaData through getResourceAttributeInfo or postResDetail; state results go to
     * resStateLivaData once all five have replied.
     */
    fun loadResourceDetail(resourceId: String) {
        // The counter restarts so the five replies of this call are counted from zero.
        stateIndex = 0
        detailIndex = 0
        val resourceDetail = getVerifyApiService().getResourcesByResourceId(resourceId)
        val requestCommentState = getVerifyApiService().getRatingState(resourceId)
        // First page of comments, 50 per page.
        val requestCommentData = getVerifyApiService().getRatingList(1, 50, resourceId)
        val requestCollectState = getVerifyApiService().getFavoritesState(resourceId)
        val requestThumbUpState = getVerifyApiService().getVideoResourceLike(resourceId)
        val requestThumbUpCount = getVerifyApiService().getVideoResourceLikeCount(resourceId)
        // One ResState is shared by the five state callbacks; each fills only its own fields, so
        // the object published on the fifth reply holds every value that arrived.
        val resState = ResState()

        hasLocalLanguage = false
        submit(resourceDetail, {
            resDetailInfo.resDetailList = it?.data
            val localLanguageBean = PhxShareUtil.getLocalLanguage(resourceId)
            resDetailInfo.resDetailList.orEmpty().apply {
                if (this.isNotEmpty()) {
                    // A single variant is used directly, without any language matching.
                    if (this.size == 1) {
                        this[0].uuId?.let {
                            getResourceAttributeInfo(it)
                        }
                    } else {
                        // With several variants, the language stored for this resource by
                        // PhxShareUtil is tried first.
                        compareWithLocalLanguage(this, localLanguageBean)
                        if (hasLocalLanguage == false) {
                            // When the stored language matched nothing, the system locale is used:
                            // simple_chinese gives 1, es gives 6 and any other locale gives 2.
                            var systemLanguageBean = when (LanguageUtil.getLocaleName()) {
                                "simple_chinese" -> {
                                    LanguageBean(1, "简体中文", "简体中文")
                                }

                                "es" -> {
                                    LanguageBean(6, "Español", "Español")
                                }

                                else -> {
                                    LanguageBean(2, "English", "English")
                                }
                            }
                            hasLocalLanguage = false
                            compareWithLocalLanguage(this, systemLanguageBean)
                            // When neither the stored nor the system language matches, the
                            // attributes of the first variant are requested.
                            if (!hasLocalLanguage) {  // 本机语言和系统语言均无
                                this[0].uuId?.let {
                                    getResourceAttributeInfo(it)
                                }
                            }
                            // Shown whenever the stored language had no variant, even if the
                            // system language then matched; the name comes from the stored
                            // language, in Chinese or English depending on the system language.
                            CommonUtils.showToast(Partner360LibraryApplication.getAppContext(),
                                String.format(
                                    Partner360LibraryApplication.getAppContext()
                                        .getString(R.string.default_language),
                                    if (LanguageUtil.isSystemChinese()) {
                                        localLanguageBean.langNameCn
                                    } else {
                                        localLanguageBean.langNameEn
                                    }))
                        }
                    }
                } else {
                    // An empty list is still published, with detail and attributes cleared, so the
                    // observer receives an empty result instead of nothing.
                    resDetailInfo.resDetail = null
                    resDetailInfo.resAttrDetail = null
                    postResDetail(resDetailInfo)
                }
            }
        }, {
            // On a failed detail request, all three fields are cleared and published, so the
            // observer sees an empty detail.
            PhX.log().e(TAG, "childResource error:${it.message}")
            resDetailInfo.resDetailList = null
            resDetailInfo.resDetail = null
            resDetailInfo.resAttrDetail = null
            postResDetail(resDetailInfo)
        })
        submit(requestCommentState, {
            // A null reply counts as not commented with zero comments.
            val ratingState = it?.data?.ratingState ?: false
            resState.commented = ratingState
            val ratingSize = it?.data?.ratingSize ?: 0
            resState.commentCount = ratingSize
            PhX.log().i(TAG, "commentState success, isCommented:${it?.data?.ratingState}," +
                "commentCount:${it?.data?.ratingSize}")
            // Every success and failure callback of these five requests calls postResState exactly
            // once, so the fifth call, whatever its outcome, publishes resState.
            postResState(resState)
        }, {
            PhX.log().e(TAG, "commentState error:${it.message}")
            postResState(resState)
        })
        submit(requestCommentData, {
            resState.commentData = it?.data
            PhX.log().i(TAG, "commentData success, comment size:${it?.data?.list?.size}")
            postResState(resState)
        }, {
            PhX.log().e(TAG, "commentData error:${it.message}")
            postResState(resState)
        })
        submit(requestCollectState, {
            val favoritesState = it?.data?.favoritesState ?: false
            val favoritesSize = it?.data?.favoritesSize ?: 0
            resState.collected = favoritesState
            resState.collectedCount = favoritesSize
            // The values are also copied into mCollectionState, which the favorite toggles later
            // change.
            mCollectionState.favoritesState = favoritesState
            mCollectionState.favoritesSize = favoritesSize
            PhX.log().i(TAG, "collectState success, isCollected:${favoritesState}," +
                "collectCount:${favoritesSize}")
            postResState(resState)
        }, {
            PhX.log().e(TAG, "collectState error:${it.message}")
            postResState(resState)
        })
        submit(requestThumbUpState, {
            // Only a value of 1 means liked; null or any other number means not liked.
            val thumbUp = it?.data == 1
            resState.thumbUp = thumbUp
            mThumbUpState.thumbUp = thumbUp
            PhX.log().i(TAG, "thumbUpState success, isThumbUp:$thumbUp")
            postResState(resState)
        }, {
            PhX.log().e(TAG, "thumbUpState error:${it.message}")
            postResState(resState)
        })
        submit(requestThumbUpCount, {
            // A null count becomes 0 both in resState and in mThumbUpState, which the like toggles
            // then change.
            val thumbUpCount = it?.data ?: 0
            resState.thumbUpCount = thumbUpCount
            mThumbUpState.thumbUpCount = thumbUpCount
            PhX.log().i(TAG, "thumbUpCount success, thumbUpCount:$thumbUpCount")
            postResState(resState)
        }, {
            PhX.log().e(TAG, "thumbUpCount error:${it.message}")
            postResState(resState)
        })
    }

    /**
     * Synchronized on this view model, so only one thread at a time can run this method or
     * postResState.
     */
    @Synchronized
    private fun postResDetail(resDetailInfo: ResDetail) {
        resDetailLivaData.value = resDetailInfo
    }

    @Synchronized
    private fun postResState(resState: ResState) {
        // For example, the fourth reply raises the counter to 4 and nothing is published; the
        // fifth raises it to 5 and resState is set. Any later reply raises it past 5 and publishes
        // nothing until loadResourceDetail resets it.
        stateIndex++
        if (stateIndex == REQUEST_STATE) {
            PhX.log().i(TAG, "postResState, size:$stateIndex")
            resStateLivaData.value = resState
        }
    }

    /**
     * Chooses the display name for a language id. An empty id gives name. Id 1 gives name, then
     * the id-1 name from langNameJson, then nameen. Id 2 gives the trimmed nameen, then the JSON
     * name, then name. Any other id gives the JSON name, then nameen, then name; for example id
     * "6" with no JSON name and nameen "Foo" gives "Foo".
     */
    private fun getResourceName(resourceDetail: VideoResourceDetail, langId: String): String? {
        return if (langId == "") {
            resourceDetail.name
        } else {
            when (langId.toInt()) {
                1 -> {
                    if (resourceDetail.name.isNullOrEmpty()) {
                        LanguageUtil.getLangNameFromJson(
                            resourceDetail.langNameJson,
                            langId.toInt()
                        ).let { if (it.isNullOrEmpty()) resourceDetail.nameen else it }
                    } else {
                        resourceDetail.name
                    }
                }

                2 -> {
                    // Only the English name is trimmed, so an English name made only of spaces
                    // falls through to the JSON and Chinese names.
                    val trimmedNameEn = resourceDetail.nameen?.trim()
                    if (trimmedNameEn.isNullOrEmpty()) {
                        LanguageUtil.getLangNameFromJson(
                            resourceDetail.langNameJson,
                            langId.toInt()
                        ).let { if (it.isNullOrEmpty()) resourceDetail.name else it }
                    } else {
                        trimmedNameEn
                    }
                }

                else -> {  // other except English and China
                    LanguageUtil.getLangNameFromJson(
                        resourceDetail.langNameJson,
                        langId.toInt()
                    ).let {
                        when {
                            !it.isNullOrEmpty() -> it
                            !resourceDetail.nameen.isNullOrEmpty() -> resourceDetail.nameen
                            else -> resourceDetail.name
                        }
                    }
                }
            }
        }
    }

    /**
     * Keywords have no fallback: an empty id or id 1 gives keyword, id 2 gives keywordEn, and any
     * other id reads langKeywordJson without passing the id, so the result can be null or empty.
     */
    private fun getResourceKeyword(resourceDetail: VideoResourceDetail, langId: String): List<String>? {
        return if (langId == "") {
            resourceDetail.keyword
        } else {
            when (langId.toInt()) {
                1 -> {
                    resourceDetail.keyword
                }

                2 -> {
                    resourceDetail.keywordEn
                }

                else -> {
                    LanguageUtil.getLangKeywordFromJson(resourceDetail.langKeywordJson)
                }
            }
        }
    }

    /**
     * An empty id or id 1 prefers icon and falls back to langLogoJson; any other id prefers
     * langLogoJson and falls back to icon. The empty check runs first, so toInt is never called on
     * an empty string.
     */
    private fun getResourceLogo(resourceDetail: VideoResourceDetail, langId: String): String? {
        return if (langId == "" || langId.toInt() == 1) {
            if (resourceDetail.icon.isNullOrEmpty()) {
                LanguageUtil.getLangLogoFromJson(resourceDetail.langLogoJson)
            } else {
                resourceDetail.icon
            }
        } else {
            val logo = LanguageUtil.getLangLogoFromJson(resourceDetail.langLogoJson)
            if (logo.isNullOrEmpty()) {
                resourceDetail.icon
            } else {
                logo
            }
        }
    }

    /**
     * Sets resDetail to the variant with this uuId, the last one if several share it, then
     * requests that resource's attributes. The result is published on success and on failure, with
     * the attributes set to null on failure. If no variant matches, resDetail keeps its previous
     * value.
     */
    fun getResourceAttributeInfo(resourceId: String) {
        val requestAttribute = getVerifyApiService().getVideoResourceAttr(resourceId)
        resDetailInfo.resDetailList?.let {
            for (item in it) {
                if (item.uuId == resourceId) {
                    resDetailInfo.resDetail = item
                }
            }
        }
        submit(requestAttribute, {
            resDetailInfo.resAttrDetail = it?.data
            PhX.log().i(TAG, "resAttribute success, resAttr size:${it?.data?.size}")
            postResDetail(resDetailInfo)
        }, {
            PhX.log().e(TAG, "resAttribute error:${it.message}")
            resDetailInfo.resAttrDetail = null
            postResDetail(resDetailInfo)
        })
    }

    /**
     * Marks the resource as a favorite and raises the count before the request, then calls
     * functionImpl so the caller can show the new state at once. A reply of "0" or a failed call
     * undoes both changes and sets collectionFailedLivaData.
     */
    fun add2Collections(resourceId: String, functionImpl: () -> Unit) {
        mCollectionState.favoritesState = true
        mCollectionState.favoritesSize++
        functionImpl()
        val requestCollect = getVerifyApiService().addFavorites(resourceId)
        submit(requestCollect, {
            PhX.log().d(TAG, "Add2Collections success, result:${it?.data}")
            // Only the string "0" is treated as refused; a null reply is kept as a success.
            if (it?.data == "0") {
                mCollectionState.favoritesState = false
                mCollectionState.favoritesSize--
                collectionFailedLivaData.value = true
            }
        }, {
            PhX.log().e(TAG, "Add2Collections failed, message:${it.message}")
            mCollectionState.favoritesState = false
            mCollectionState.favoritesSize--
            collectionFailedLivaData.value = true
        })
    }

    /**
     * Mirror of add2Collections: clears the favorite and lowers the count first, then restores
     * both if the reply is "0" or the call fails. Any other reply, including null, sends
     * CollectionChangeEvent(true) through the PhX event bus.
     */
    fun removeFromCollections(resourceId: String, functionImpl: () -> Unit) {
        mCollectionState.favoritesState = false
        mCollectionState.favoritesSize--
        functionImpl()
        val requestCollect = getVerifyApiService().removeFavorites(resourceId)
        submit(requestCollect, {
            if (it?.data != "0") {
                PhX.events().send(CollectionChangeEvent(true))
            } else {
                mCollectionState.favoritesState = true
                mCollectionState.favoritesSize++
                collectionFailedLivaData.value = true
            }
            PhX.log().d(TAG, "RemoveFromCollections success, result:${it?.data}")
        }, {
            PhX.log().e(TAG, "RemoveFromCollections failed, message:${it.message}")
            mCollectionState.favoritesState = true
            mCollectionState.favoritesSize++
            collectionFailedLivaData.value = true
        })
    }

    /**
     * Sets the like and raises the count before the request and calls functionImpl, then undoes
     * both and sets thumbUpFailedLiveData if the reply is 0 or the call fails; a null reply counts
     * as success.
     */
    fun giveThumbUp(resourceId: String, functionImpl: () -> Unit) {
        mThumbUpState.thumbUp = true
        mThumbUpState.thumbUpCount++
        functionImpl()
        val requestThumbUpsState = getVerifyApiService().giveVideoResourceLike(resourceId)
        submit(requestThumbUpsState, {
            val thumbUpSuccess = it?.data != 0
            PhX.log().d(TAG, "GiveThumbUp,thumbUpSuccess:${thumbUpSuccess}")
            if (!thumbUpSuccess) {
                mThumbUpState.thumbUp = false
                mThumbUpState.thumbUpCount--
                thumbUpFailedLiveData.value = true
            }
        }, {
            PhX.log().e(TAG, "GiveThumbUp,thumbUpSuccess:false, message:${it.message}")
            mThumbUpState.thumbUp = false
            mThumbUpState.thumbUpCount--
            thumbUpFailedLiveData.value = true
        })
    }

    /**
     * Mirror of giveThumbUp: removes the like and lowers the count first, then puts both back if
     * the reply is 0 or the call fails.
     */
    fun cancelThumbUp(resourceId: String, functionImpl: () -> Unit) {
        mThumbUpState.thumbUp = false
        mThumbUpState.thumbUpCount--
        functionImpl()
        val requestThumbUpsState = getVerifyApiService().cancelVideoResourceLike(resourceId)
        submit(requestThumbUpsState, {
            val cancelThumbUpSuccess = it?.data != 0
            PhX.log().d(TAG, "CancelThumbUp, cancelThumbUpSuccess:$cancelThumbUpSuccess")
            if (!cancelThumbUpSuccess) {
                mThumbUpState.thumbUp = true
                mThumbUpState.thumbUpCount++
                thumbUpFailedLiveData.value = true
            }
        }, {
            PhX.log().e(TAG, "CancelThumbUp, cancelThumbUpSuccess:false, message:${it.message}")
            mThumbUpState.thumbUp = true
            mThumbUpState.thumbUpCount++
            thumbUpFailedLiveData.value = true
        })
    }

    /**
     * Publishes the current rating state on commentStateLivaData; a null reply and a failed call
     * publish nothing and only log.
     */
    private fun checkCommentState(resourceId: String) {
        val requestCommentState = getVerifyApiService().getRatingState(resourceId)
        submit(requestCommentState, {
            it?.data?.let { commentData ->
                val ratingState = RatingState()
                val isCommented = commentData.ratingState
                val commentCount = commentData.ratingSize
                ratingState.ratingState = isCommented
                ratingState.ratingSize = commentCount
                commentStateLivaData.value = ratingState
                PhX.log()
                    .d(TAG, "CheckCommentState success,isCommented:$isCommented,commentCount:$commentCount")
            }
        }, {
            PhX.log().e(TAG, "CheckCommentState error:${it.message}")
        })
    }

    /**
     * Requests one page of 50 comments and publishes it on commentDataLiveData. The load-more flag
     * is stored before the request, so getLoadMoreComment returns the flag of the most recent
     * call, even while an earlier reply is still pending.
     */
    fun getCommentData(resourceId: String, pageNo: Int, isLoadMoreComment: Boolean = false) {
        mIsLoadMoreComment = isLoadMoreComment
        val requestCommentData = getVerifyApiService().getRatingList(pageNo, 50, resourceId)
        submit(requestCommentData, {
            it?.data?.let { commentData ->
                commentDataLiveData.value = commentData
                PhX.log().d(TAG, "GetCommentData success, comment size:${commentData.list?.size}")
            }
        }, {
            PhX.log().e(TAG, "GetCommentData error:${it.message}")
        })
    }

    /**
     * Sends a rating with optional images; each image string becomes its own form part named
     * imageBase64, and without images an empty body is sent.
     */
    fun addComment(commentData: CommentData, resourceId: String) {
        val imgBodies = commentData.imageComment
        var body: RequestBody = RequestBody.create("")
        if (!imgBodies.isNullOrEmpty()) {
            val mBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            for (imgBody in imgBodies) {
                mBuilder.addFormDataPart("imageBase64", imgBody)
            }
            body = mBuilder.build()
        }
        val addCommentInfo = getVerifyApiService().addRating(
            resourceId,
            commentData.optionalComment,
            commentData.userComment,
            commentData.commentLevel,
            body
        )
        submit(addCommentInfo, {
            // Only the string "0" counts as failure; any other reply, including null, counts as
            // success.
            val result = it?.data != "0"
            if (result) {
                addCommentResultLivaData.value = 0
                // After a successful add, the rating state and the first comment page are
                // reloaded; the page is loaded with the load-more flag off.
                checkCommentState(resourceId)
                getCommentData(resourceId, 1)
            } else {
                addCommentResultLivaData.value = -1
            }
            PhX.log().d(TAG, "addComment isSuccess:${result}")
        }, {
            // An exception whose message equals REJECT is reported as code 1, and any other error
            // as -1.
            if (it.message == REJECT) {
                PhX.log().e(TAG, "addComment isRejected")
                addCommentResultLivaData.value = 1
            } else {
                addCommentResultLivaData.value = -1
            }
            PhX.log().e(TAG, "addComment error:${it.message}")
        })
    }

    /**
     * Deletes the rating and publishes whether it succeeded; only a reply of 0 counts as failure,
     * and on success the rating state and first comment page are reloaded before the result is
     * published.
     */
    fun deleteComment(resourceId: String) {
        val commentInfo = getVerifyApiService().deleteRating(resourceId)
        submit(commentInfo, {
            val isDeleted = it?.data != 0
            if (isDeleted) {
                checkCommentState(resourceId)
                getCommentData(resourceId, 1)
            }
            deleteCommentLiveData.value = isDeleted
            PhX.log().d(TAG, "deleteComment isSuccess:$isDeleted")
        }, {
            PhX.log().e(TAG, "deleteComment error:${it.message}")
            deleteCommentLiveData.value = false
        })
    }

    fun loadAuthorInfo(resourceId: String) {
        // Maps the app locale to a language tag for the author request: simple_chinese gives
        // zh-CN, es gives es-ES and any other locale gives en-US.
        val language: String = LanguageUtil.getLocaleName().let {
            when (it) {
                "simple_chinese" -> "zh-CN"
                "es" -> "es-ES"
                else -> "en-US"
            }
        }
        val authorInfoRequest = getVerifyApiService().getResourceAuthor(resourceId, language)
        submit(authorInfoRequest, {
            // A null reply is published as null; a failed call publishes nothing.
            authorDetailLiveData.value = it?.data
            PhX.log().i(TAG, "authorInfo maintainer: ${it?.data?.maintainerList?.size}, resourceAuthor:${it?.data?.authorList?.size}")
        }, {
            PhX.log().e(TAG, "authorInfo error:${it.message}")
        })
    }

    /**
     * Clears only the like state, the favorite state, the load-more flag and the linked-resource
     * list; resDetailInfo and the reply counter keep their values.
     */
    fun onDestroy() {
        mThumbUpState.clear()
        mCollectionState.clear()
        mIsLoadMoreComment = false
        mRealInfoList = null
    }
}
