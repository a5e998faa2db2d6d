/*
 * Declares conversions for packages: repository Packages to and from core Package, and
 * PackagesModel into core Package.
 */
package com.lorrovia.bpc.mapper.models

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.garvefen.core.models.PackagesModel

interface PackageMapper {
    fun fromRepo(
        source: com.lorrovia.bpc.repository.repoModels.Packages,
        context: CycleAvoidingMappingContext
    ): com.lorrovia.core.models.Package

    /**
     * The core Package is written in full because a bare Package would resolve to
     * java.lang.Package, which Kotlin imports by default.
     */
    fun coreToRepo(source: com.lorrovia.core.models.Package, context: CycleAvoidingMappingContext): com.lorrovia.bpc.repository.repoModels.Packages
    fun bpcToCore(source: PackagesModel, context: CycleAvoidingMappingContext): com.lorrovia.core.models.Package
}
