/*
 * Serves groups from the mock base repository's in-memory inventoryData without filtering on
 * active. Both update forms do nothing, and the database arguments are ignored.
 */
package com.lorrovia.bpc.inventory.groups

import com.lorrovia.bpc.repository.BaseMockRepository
import com.lorrovia.core.models.Group
import com.garvefen.core.iRepo.IGroupRepo
import io.realm.Realm

class GroupRepoMockImpl : BaseMockRepository(), IGroupRepo {
    override suspend fun getGroup(groupId: String): Group {
        // Throws if groups is null or no group has this id; the Realm overload below works the
        // same way.
        return inventoryData.groups!!.first { it.id == groupId }
    }

    override suspend fun getGroups(): List<Group> {
        return inventoryData.groups!!
    }

    override suspend fun updateGroups(groups: List<Group?>) {
    }

    override suspend fun updateGroups(groups: List<Group?>, database: Realm) {
    }

    override suspend fun getGroup(groupId: String, database: Realm): Group {
        return inventoryData.groups!!.first { it.id == groupId }
    }

}
