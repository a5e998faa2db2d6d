/*
 * Wraps Realm access for repositories: most operations open a fresh default Realm through the
 * companion's database getter and close it before returning, while the overloads that take a Realm
 * work on the caller's instance and leave it open on success. Writes run inside begin/commit
 * transactions, and any exception cancels the open transaction and is rethrown as RepoException
 * with a code for that operation. Reads build their query through getQuery from a QueryDataModel.
 * They return copies detached from Realm, so the results can still be used after the instance is
 * closed.
 */
package com.lorrovia.bpc.repository

import com.lorrovia.bpc.repository.repoModels.QueryDataModel
import com.lorrovia.core.exceptions.RepoException
import com.garvefen.core.errors.Errors
import com.garvefen.core.helper.DbOperations
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import org.koin.core.component.KoinComponent
import java.lang.reflect.Type

/**
 * Base repository abstraction for all domain repositories. Provides basic insertion, lookup & deletion operations.
 */
open class BaseRepository : KoinComponent {

    /**
     * Shared helpers used by every method below to open, roll back and close Realm instances.
     */
    companion object {
        /**
         * This function instantiate, refresh and return the realm instance
         */
        val database: Realm
            get() {
                // Each access opens a new instance, so whoever reads this property must close the
                // instance it got; refresh moves it to the latest committed data before it is
                // used.
                val realm = Realm.getDefaultInstance()
                realm.refresh()
                return realm
            }

        /**
         * This will cancel transaction if there is any transaction going on.
         *
         * @param database for RealM
         */
        fun cancelTransaction(database: Realm) {
            // The isClosed check comes first because the failing step may already have closed the
            // realm, and a closed realm cannot be asked about or cancel a transaction.
            if (!database.isClosed && database.isInTransaction)
                database.cancelTransaction()
        }

        /**
         * This will close the database instance
         *
         * @param realm for RealM
         */
        fun closeDatabase(realm: Realm) {
            // Guarded so that paths which may already have closed the realm do not close it a
            // second time.
            if (!realm.isClosed) {
                realm.close()
            }
        }
    }

    /**
     * To insert data into database
     *
     * @param realmObject for table
     */
    fun insert(realmObject: RealmObject) {
        // Reads the getter once so that the same instance is written to, rolled back and closed;
        // reading the property again would open a different instance.
        val database = database
        try {
            database.beginTransaction()
            database.insertOrUpdate(realmObject)
            database.commitTransaction()
            // Closing happens only after commit; if commit throws, the catch block still cancels
            // and closes.
            closeDatabase(database)
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3002, e)
        }
    }

    /**
     * To insert data into the given database; the database is closed only on failure
     *
     * @param realmObject for table
     * @param database for RealM
     */
    @Throws(RepoException::class)
    fun insert(realmObject: RealmObject, database: Realm) {
        // The caller keeps this realm, so success leaves it open for further calls.
        try {
            database.beginTransaction()
            database.insertOrUpdate(realmObject)
            database.commitTransaction()
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3002, e)
        }
    }

    /**
     * To insert data into database
     *
     * @param realmList for table
     */
    @Throws(RepoException::class)
    fun insertAll(realmList: List<RealmObject>) {
        // Because insertOrUpdate is used, rows whose primary key already exists are overwritten
        // rather than rejected, and an empty list commits an empty transaction.
        val database = database
        try {
            database.beginTransaction()
            database.insertOrUpdate(realmList)
            database.commitTransaction()
            closeDatabase(database)
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3003, e)
        }
    }

    /**
     * To insert data into the given database; the database is closed only on failure
     *
     * @param realmList for table
     * @param database for RealM
     */
    @Throws(RepoException::class)
    fun insertAll(realmList: List<RealmObject>, database: Realm) {
        // Both overloads of insertAll report failures with _3003, while single-object inserts use
        // _3002.
        try {
            database.beginTransaction()
            database.insertOrUpdate(realmList)
            database.commitTransaction()
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3003, e)
        }
    }

    /**Check database is exist or not
     *
     * @return true/false*/
    fun isDatabaseExist(): Boolean {
        val realm = database
        // isEmpty is read before close because a closed realm cannot be queried; a realm with any
        // object at all counts as existing.
        val realmIsEmpty = realm.isEmpty
        realm.close()
        return !realmIsEmpty
    }

    /**to get a specific object from database
     *
     * @param queryModel input pojo for query creation
     * @return detached copy of the first matching object
     */
    fun <DATA_CLASS : RealmModel> find(queryModel: QueryDataModel<DATA_CLASS>): DATA_CLASS {
        val database = database
        try {
            // A missing match throws inside the try block, so the catch wraps it again as _3007,
            // with that first RepoException as the cause.
            val dataClass = getQuery(database, queryModel).findFirst()
                ?: throw RepoException(Errors.RepoErrorCodes._3007, null)
            // The copy must be taken before closing, because a managed object cannot be read once
            // its realm is closed.
            val data = database.copyFromRealm(dataClass)
            closeDatabase(database)
            return data
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3007, e)
        }
    }

    /**
     * The realm belongs to the caller: neither success nor failure closes it here, unlike the
     * other overload.
     */
    fun <DATA_CLASS : RealmModel> find(queryModel: QueryDataModel<DATA_CLASS>, database: Realm): DATA_CLASS {
        try {
            val dataClass = getQuery(database, queryModel).findFirst()
                ?: throw RepoException(Errors.RepoErrorCodes._3007, null)
            return database.copyFromRealm(dataClass)
        } catch (e: Exception) {
            cancelTransaction(database)
            throw RepoException(Errors.RepoErrorCodes._3007, e)
        }
    }

    @Throws(RepoException::class)
    fun delete(realmObject: RealmObject) {
        val database = database
        try {
            database.beginTransaction()
            // The passed object must be a managed object; it is removed inside the transaction
            // opened just above.
            realmObject.deleteFromRealm()
            database.commitTransaction()
            closeDatabase(database)
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3002, e)
        }
    }

    @Throws(RepoException::class)
    fun <DATA_CLASS : RealmModel> delete(queryModel: QueryDataModel<DATA_CLASS>, type: Type) {
        val database = database
        try {
            database.beginTransaction()
            // Only the first match is removed; with no match an empty transaction is committed and
            // no error is raised.
            val dataClass = getQuery(database, queryModel).findFirst()
            if (dataClass != null) {
                RealmObject.deleteFromRealm(dataClass)
            }
            database.commitTransaction()
            closeDatabase(database)
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3007, e)
        }
    }

    fun <DATA_CLASS : RealmModel> deleteAll(queryModel: QueryDataModel<DATA_CLASS>) {
        val database = database
        try {
            // The query is built before the transaction starts, and findAll runs inside it so that
            // the results are deleted in the same write.
            val query = getQuery(database, queryModel)
            database.beginTransaction()
            val results = query.findAll()
            // An empty result deletes nothing and still commits normally.
            results.deleteAllFromRealm()
            database.commitTransaction()
            closeDatabase(database)
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3006, e)
        }
    }

    /**
     * to get all records for  from database
     *
     * @param queryModel query object to build
     * @return list of provided Type
     */
    @Throws(RepoException::class)
    fun <DATA_CLASS : RealmModel> findAll(queryModel: QueryDataModel<DATA_CLASS>): List<DATA_CLASS> {
        val database = database
        try {
            val dataClasses = getQuery(database, queryModel).findAll()
            // Each match is copied, so the list stays valid after close; no match gives an empty
            // list, not an error.
            val data = database.copyFromRealm(dataClasses)
            closeDatabase(database)
            return data
        } catch (e: Exception) {
            cancelTransaction(database)
            closeDatabase(database)
            throw RepoException(Errors.RepoErrorCodes._3006, e)
        }
    }
    /**
     * The caller keeps ownership of this realm and must close it, since this overload never does.
     */
    @Throws(RepoException::class)
    fun <DATA_CLASS : RealmModel> findAll(queryModel: QueryDataModel<DATA_CLASS>, database: Realm): List<DATA_CLASS> {
        try {
            val dataClasses = getQuery(database, queryModel).findAll()
            return database.copyFromRealm(dataClasses)
        } catch (e: Exception) {
            cancelTransaction(database)
            throw RepoException(Errors.RepoErrorCodes._3006, e)
        }
    }
    /**
     * Builds a query on [database] from [queryModel]
     *
     * @throws RepoException if the query cannot be built
     */
    @Throws(RepoException::class)
    private fun <DATA_CLASS : RealmModel> getQuery(
        database: Realm,
        queryModel: QueryDataModel<DATA_CLASS>
    ): RealmQuery<DATA_CLASS> {
        try {
            val query: RealmQuery<DATA_CLASS>
            // Without a dbOperation, the query matches every row of queryModel.clazz, subject only
            // to the active filter below.
            query = database.where(queryModel.clazz)

            if (queryModel.dbOperation != null) {
                when (queryModel.dbOperation!!) {
                    // The comparison follows the runtime type of data. For example, data 5 (Int)
                    // becomes equalTo(columnName, 5). Types other than String, Int, Long and
                    // Boolean, and null, add no condition.
                    DbOperations.EQUAL_TO -> if (queryModel.data is String) {
                        query.equalTo(queryModel.columnName, queryModel.data.toString())
                    } else if (queryModel.data is Int) {
                        query.equalTo(queryModel.columnName, queryModel.data.toString().toInt())
                    } else if (queryModel.data is Long) {
                        query.equalTo(queryModel.columnName, queryModel.data.toString().toLong())
                    } else if (queryModel.data is Boolean) {
                        query.equalTo(queryModel.columnName, queryModel.data as Boolean)
                    }
                    // NotImplementedError is an Error rather than an Exception, so the catch
                    // blocks here and in the callers do not wrap it in RepoException.
                    DbOperations.NOT_EQUAL_TO -> throw NotImplementedError("An operation is not implemented.")

                    // AND and OR only add the operator to the query; the model supplies no
                    // predicate to go with them.
                    DbOperations.AND -> query.and()
                    DbOperations.OR -> query.or()
                    DbOperations.CONTAINS -> throw NotImplementedError("An operation is not implemented.")
                }
            }
            if (queryModel.active)
                // This requires a boolean field named active on the queried class. For example,
                // EQUAL_TO on "id" with data "A1" and active true gives id == "A1" AND active ==
                // true.
                query.equalTo("active", true)
            return query
        } catch (e: Exception) {
            // Errors from building the query, such as an unknown field name, become _3001; calling
            // methods then wrap this again under their own code.
            throw RepoException(Errors.RepoErrorCodes._3001, e)
        }
    }
}
