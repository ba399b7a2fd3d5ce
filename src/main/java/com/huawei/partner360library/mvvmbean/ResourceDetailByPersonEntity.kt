/*
 * Stores a list of ResourceDetailByPerson records as one Room row keyed by tenantId, account and
 * appId, where the first two are inherited from BaseEntity.
 */
package com.huawei.partner360library.mvvmbean

import androidx.room.Entity

@Entity(tableName = "ResourceDetailByPerson", primaryKeys = ["tenantId", "account", "appId"])
data class ResourceDetailByPersonEntity(
  var appId: String = "",
  var data: List<ResourceDetailByPerson>? = emptyList()
) : BaseEntity() {
}
