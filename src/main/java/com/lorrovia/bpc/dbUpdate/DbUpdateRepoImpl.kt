/*
 * Pairs BaseRepository with IDbUpdateRepo, adding no members of its own.
 */
package com.lorrovia.bpc.dbUpdate

import com.lorrovia.bpc.repository.BaseRepository
import com.garvefen.core.iRepo.IDbUpdateRepo

class DbUpdateRepoImpl : BaseRepository(), IDbUpdateRepo
