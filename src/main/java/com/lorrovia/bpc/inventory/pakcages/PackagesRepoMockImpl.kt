/*
 * Serves packages from the in-memory inventoryData of BaseMockRepository instead of a database.
 * Lookups by id scan inventoryPackages, and the Realm overloads ignore their database argument.
 */
package com.lorrovia.bpc.inventory.pakcages

import com.lorrovia.core.models.Package
import com.lorrovia.bpc.repository.BaseMockRepository
import com.garvefen.core.iRepo.IPackagesRepo
import io.realm.Realm

/**
 *  Mock repository implementation for simulate cases without calling Network API's
 */
class PackagesRepoMockImpl : BaseMockRepository(), IPackagesRepo {

    /**
     * Throws NoSuchElementException when no package has the id, and NullPointerException when
     * inventoryPackages is null.
     */
    override suspend fun getPackage(packageId: String): Package {
        return inventoryData
            .inventoryPackages!!.first { it.id == packageId }
    }

    override suspend fun getPackages(): List<Package> {
        val file = inventoryData
        return file.inventoryPackages!!
    }

    override suspend fun getPackagesByGroup(groupId: String): List<Package> {
        TODO("not implemented")
    }

    override suspend fun deletePackage(packageObject: Package) {
        TODO("not implemented")
    }

    override suspend fun updatePackages(packageList: List<Package?>) {
    }

    override suspend fun getPackage(packageId: String,database: Realm): Package {
        return inventoryData
            .inventoryPackages!!.first { it.id == packageId }
    }

    override suspend fun updatePackages(packageList: List<Package?>, database: Realm) {
    }
}
