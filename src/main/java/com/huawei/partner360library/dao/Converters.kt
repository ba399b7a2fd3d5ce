/*
 * Lets Room keep structured bean values in single text columns by turning each value into a JSON
 * string with Gson and parsing it back on read. Every bean type handled here has one method from
 * String and one to String. Room picks between them by parameter and return type alone, so the
 * method names play no part in the matching. Each call builds its own Gson instance, so calls
 * share no state. A value read back holds only what the earlier JSON held, because Gson maps JSON
 * keys to the bean's field names; renaming a bean field leaves older stored rows without that
 * field's value.
 */
package com.huawei.partner360library.dao

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.partner360library.mvvmbean.AppTabDetail
import com.huawei.partner360library.mvvmbean.BannerDetail
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.mvvmbean.FeaturedListDetailInfo
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.mvvmbean.NewAppListInfoEntity
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.mvvmbean.RecommendAttribute
import com.huawei.partner360library.mvvmbean.ResourceDetailByFolder
import com.huawei.partner360library.mvvmbean.ResourceDetailByPerson
import com.huawei.partner360library.mvvmbean.VideoResourceDetail

/**
 * These methods take effect only once the class is registered as a type converter. A newly stored
 * type needs both directions added here, or Room cannot tell how to save or load that column.
 */
class Converters {
    /**
     * The anonymous TypeToken subclass keeps the target type at runtime; for a plain, non-generic
     * class like this one it works the same as passing the class itself.
     */
    @TypeConverter
    fun stringToRecommendAttribute(value: String): RecommendAttribute {
        val listType = object : TypeToken<RecommendAttribute>() {}.type
        return Gson().fromJson<RecommendAttribute>(value, listType)
    }

    /**
     * The TypeToken matters here: erasure would otherwise leave Gson only the raw List, and the
     * elements would come back as generic maps rather than FeaturedListDetailInfo objects.
     */
    @TypeConverter
    fun stringToFeaturedList(value: String): List<FeaturedListDetailInfo> {
        val listType = object : TypeToken<List<FeaturedListDetailInfo>>() {}.type
        return Gson().fromJson<List<FeaturedListDetailInfo>>(value, listType)
    }

    /**
     * Together with objectToString, this is the pair for List<CategoryDetail>. Malformed JSON
     * makes Gson throw JsonSyntaxException, which surfaces wherever Room reads the row.
     */
    @TypeConverter
    fun stringToObject(value: String): List<CategoryDetail> {
        val listType = object : TypeToken<List<CategoryDetail>>() {}.type
        return Gson().fromJson<List<CategoryDetail>>(value, listType)
    }

    @TypeConverter
    fun stringToBannerDetailList(value: String): List<BannerDetail> {
        val listType = object : TypeToken<List<BannerDetail>>() {}.type
        return Gson().fromJson<List<BannerDetail>>(value, listType)
    }

    /**
     * For example, the text ["shoes","bag"] reads back as a two-element list, in the order
     * searchHistoryListToString wrote it.
     */
    @TypeConverter
    fun stringToSearchHistoryList(value: String): List<String> {
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson<List<String>>(value, listType)
    }

    /**
     * Writes the list as a JSON array; an empty list becomes [] and reads back as an empty list.
     */
    @TypeConverter
    fun bannerDetaillistToString(data: List<BannerDetail>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun objectToString(list: List<CategoryDetail>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    @TypeConverter
    fun featuredListToString(data: List<FeaturedListDetailInfo>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun recommendAttributeToString(data: RecommendAttribute): String {
        val gson = Gson()
        return gson.toJson(data)
    }


    /**
     * Parses a single AppTabDetail, so the stored JSON must be an object at its top level, not an
     * array.
     */
    @TypeConverter
    fun stringToAppTabDetail(value: String): AppTabDetail {
        val listType = object : TypeToken<AppTabDetail>() {}.type
        return Gson().fromJson<AppTabDetail>(value, listType)
    }

    @TypeConverter
    fun appTabDetailToString(data: AppTabDetail): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun stringToFolderDetail(value: String): List<FolderDetail> {
        val listType = object : TypeToken<List<FolderDetail>>() {}.type
        return Gson().fromJson<List<FolderDetail>>(value, listType)
    }

    @TypeConverter
    fun folderDetailToString(list: List<FolderDetail>): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    /**
     * Parses one NewAppListInfoEntity object, the same shape that newAppListInfoEntityToString
     * writes.
     */
    @TypeConverter
    fun stringToNewAppListInfoEntityList(value: String): NewAppListInfoEntity {
        val listType = object : TypeToken<NewAppListInfoEntity>() {}.type
        return Gson().fromJson<NewAppListInfoEntity>(value, listType)
    }

    @TypeConverter
    fun newAppListInfoEntityToString(data: NewAppListInfoEntity): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    /**
     * Together with stringToFeaturedResource, this is the pair for List<VideoResourceDetail>.
     */
    @TypeConverter
    fun featuredResourceToString(data: List<VideoResourceDetail>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun stringToFeaturedResource(value: String): List<VideoResourceDetail> {
        val listType = object : TypeToken<List<VideoResourceDetail>>() {}.type
        return Gson().fromJson<List<VideoResourceDetail>>(value, listType)
    }

    @TypeConverter
    fun resourceDetailByPersonListToString(data: List<ResourceDetailByPerson>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun stringToResourceDetailByPersonList(value: String): List<ResourceDetailByPerson> {
        val listType = object : TypeToken<List<ResourceDetailByPerson>>() {}.type
        return Gson().fromJson<List<ResourceDetailByPerson>>(value, listType)
    }

    @TypeConverter
    fun searchHistoryListToString(data: List<String>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun newFolderListInfoListToString(data: List<NewFolderListInfo>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    /**
     * The element type given to the TypeToken must match what newFolderListInfoListToString wrote,
     * or fields will not line up.
     */
    @TypeConverter
    fun stringToNewFolderListInfoList(value: String): List<NewFolderListInfo> {
        val listType = object : TypeToken<List<NewFolderListInfo>>() {}.type
        return Gson().fromJson<List<NewFolderListInfo>>(value, listType)
    }

    @TypeConverter
    fun resourceDetailByFolderToString(data: List<ResourceDetailByFolder>): String {
        val gson = Gson()
        return gson.toJson(data)
    }

    @TypeConverter
    fun stringToResourceDetailByFolder(value: String): List<ResourceDetailByFolder> {
        val listType = object : TypeToken<List<ResourceDetailByFolder>>() {}.type
        return Gson().fromJson<List<ResourceDetailByFolder>>(value, listType)
    }
}
