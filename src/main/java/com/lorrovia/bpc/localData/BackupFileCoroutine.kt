package com.lorrovia.bpc.localData

import kotlinx.coroutines.CoroutineScope
import java.io.File

// Creates the temporary file that receives the inventory backup
internal val backupFileCoroutine: suspend CoroutineScope.() -> File = {
    File.createTempFile("bpc_data", "backup")
}
