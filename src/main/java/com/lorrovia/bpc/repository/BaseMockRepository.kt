/*
 * Base for mock repositories that hands subclasses an injected LocalData instance.
 */
package com.lorrovia.bpc.repository

import com.lorrovia.core.models.LocalData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseMockRepository : KoinComponent {
    val inventoryData: LocalData by inject()
}
