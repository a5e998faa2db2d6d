/*
 * Holds numeric error codes grouped into five nested annotation classes and turns a code into a
 * short English message. Each group keeps its codes as properties of a companion object. Each
 * group has its own lookup function in the outer companion. That function compares the given Int
 * against the group's current property values in order and falls back to "General Error" when none
 * matches. The groups share no state, and the lookups need no call order; a code gets its own
 * message only when passed to its own group's function.
 */
package com.garvefen.core.errors

import androidx.annotation.Keep

@Keep
class Errors {

    @Retention(AnnotationRetention.SOURCE)
    @Target()
    annotation class NetworkErrorCodes {
        companion object {

            /**
             * These properties are vars with private setters, so outside code can read them but
             * not reassign them; the lookups compare against whatever value they hold at call
             * time.
             */
            var Json_Parsing_Error_1001 = 1001
                private set

            /**
             * No branch in getNetworkErrorMessage matches this code, so
             * getNetworkErrorMessage(1002) returns "General Error".
             */
            var _1002 = 1002
                private set
            var Web_Client_Exception_1003 = 1003
                private set
            var ApiError_1004 = 1004
                private set
            /**
             * From here down the properties have public setters, so any caller can change them.
             * The when picks the first branch whose current value equals the argument. Setting
             * Server_Error_1006 to 1001 would leave getNetworkErrorMessage(1001) returning "Json
             * parsing error", and 1006 would then fall to "General Error".
             */
            var Response_Object_Is_Null_1005 = 1005
            var Server_Error_1006 = 1006
            var Response_Is_Null_1007 = 1007
            var No_Response_Header_1008 = 1008
            var Api_General_Error_1009 = 1009
            var Null_AccessToken_1010 = 1010
        }
    }

    /**
     * Codes 2001 to 2007, each with its own branch in getBpcErrorMessage.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target()
    annotation class BpcErrorCodes {
        companion object {
            var _2001 = 2001
                private set
            var _2002 = 2002
                private set
            var _2003 = 2003
                private set
            var _2004 = 2004
                private set
            var _2005 = 2005
                private set
            var _2006 = 2006
                private set
            var _2007 = 2007
                private set
        }
    }

    /**
     * Codes 3001 to 3008; getRepoErrorMessage maps 3004 and 3005 to the same text, so the message
     * alone cannot tell them apart.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target()
    annotation class RepoErrorCodes {
        companion object {

            var _3001 = 3001
                private set
            var _3002 = 3002
                private set
            var _3003 = 3003
                private set
            var _3004 = 3004
                private set
            var _3005 = 3005
                private set
            var _3006 = 3006
                private set
            var _3007 = 3007
                private set
            var _3008 = 3008
                private set
        }
    }

    /**
     * Codes 4001 to 4008, but getServiceErrorMessage maps only 4001 and 4002, so 4005, for
     * example, yields "General Error".
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target()
    annotation class ServiceErrorCodes {
        companion object {
            var _4001 = 4001
                private set
            var _4002 = 4002
                private set
            var _4003 = 4003
                private set
            var _4004 = 4004
                private set
            var _4005 = 4005
                private set
            var _4006 = 4006
                private set
            var _4007 = 4007
                private set
            var _4008 = 4008
                private set

        }
    }

    /**
     * Values here form no single range: 5001, 7031, 7032, 7201 to 7210 and 7303 all belong to this
     * group and get messages only through getAtomErrorMessage.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target()
    annotation class AtomErrorCodes {
        companion object {
            var _7031 = 7031
                private set
            var _7032 = 7032
                private set
            var Empty_Secret_Key_5001 = 5001
                private set

            // Atom specific error codes
            var Inventory_Faild_Due_To_Absence_Of_AccessToken_7201 = 7201
                private set
            var Inventory_Faild_Parsing_Error_7202 = 7202
                private set
            var Inventory_Faild_Due_To_SERVER_ERROR_7203 = 7203
                private set
            var Inventory_Faild_GENERAL_ERROR_7204 = 7204
                private set
            var Inventory_Faild_RESELLER_UID_NULL_7205 = 7205
                private set
            var Inventory_insertion_faild_7206 = 7206
                private set
            var Inventory_update_faild_7207 = 7207
                private set
            /**
             * getAtomErrorMessage has no branch for this code, so 7303 yields "General Error".
             */
            var Getting_Api_Url_faild_7303 = 7303
                private set
            var Object_Is_Not_Validated_7208 = 7208
                private set
            var Inventory_Failed_To_Create_Localdata_Backup_7209 = 7209
                private set
            var Inventory_Failed_Due_To_Empty_List_7210 = 7210
                private set
        }
    }

    companion object {

        /**
         * Takes any Int, so a code from another group, such as 1001, also returns "General Error"
         * here.
         */
        fun getRepoErrorMessage(errorCode: Int): String {
            return when (errorCode) {
                RepoErrorCodes._3001 -> "Realm object conversion fail"
                RepoErrorCodes._3002 -> "Insertion fail"
                RepoErrorCodes._3003 -> "List of insertion fail"
                RepoErrorCodes._3004 -> "creation of query fail"
                RepoErrorCodes._3005 -> "creation of query fail"
                RepoErrorCodes._3006 -> "getting error while finding list of data"
                RepoErrorCodes._3007 -> "getting error while finding data"
                RepoErrorCodes._3008 -> "No data found"
                else -> "General Error"
            }
        }

        /**
         * Branches are checked top to bottom against the properties' values at call time, because
         * they are vars rather than compile-time constants.
         */
        fun getNetworkErrorMessage(errorCode: Int): String {
            return when (errorCode) {
                NetworkErrorCodes.Json_Parsing_Error_1001 -> "Json parsing error"
                NetworkErrorCodes.Web_Client_Exception_1003 -> "Web client exception"
                NetworkErrorCodes.ApiError_1004 -> "API error"
                NetworkErrorCodes.Response_Object_Is_Null_1005 -> "Response object is null"
                NetworkErrorCodes.Server_Error_1006 -> "server error"
                NetworkErrorCodes.Response_Is_Null_1007 -> "Response is null"
                NetworkErrorCodes.No_Response_Header_1008 -> "Response header is null"
                NetworkErrorCodes.Api_General_Error_1009 -> "API General Error"
                NetworkErrorCodes.Null_AccessToken_1010 -> "Access token is null"
                else -> "General Error"
            }
        }

        fun getBpcErrorMessage(errorCode: Int): String {
            return when (errorCode) {
                BpcErrorCodes._2001 -> "Json parsing error"
                BpcErrorCodes._2002 -> "Api parsing error"
                BpcErrorCodes._2003 -> "Web client exception"
                BpcErrorCodes._2004 -> "API error"
                BpcErrorCodes._2005 -> "Access token exception"
                BpcErrorCodes._2006 -> "Inventory exception"
                BpcErrorCodes._2007 -> "Ping exception"
                else -> "General Error"
            }
        }

        fun getServiceErrorMessage(errorCode: Int): String {
            return when (errorCode) {
                ServiceErrorCodes._4001 -> "Reseller Uid is null"
                ServiceErrorCodes._4002 -> "unable to get reseller Uid from db"
                else -> "General Error"
            }
        }

        /**
         * Several codes share the text "inventory failed" or "Get inventory failed", so a caller
         * that must tell the causes apart has to keep the code itself, not just this message.
         */
        fun getAtomErrorMessage(atomErrorCode: Int): String {
            return when (atomErrorCode) {
                AtomErrorCodes.Empty_Secret_Key_5001 -> "SecretKey is required"
                AtomErrorCodes._7031 -> "Get inventory failed"
                AtomErrorCodes._7032 -> "Get inventory failed"

                AtomErrorCodes.Inventory_Faild_Due_To_Absence_Of_AccessToken_7201 -> {
                    "inventory failed"
                }
                AtomErrorCodes.Inventory_Faild_Parsing_Error_7202 -> {
                    "inventory failed"
                }

                AtomErrorCodes.Inventory_Faild_Due_To_SERVER_ERROR_7203 -> {
                    "inventory failed"
                }
                AtomErrorCodes.Inventory_Faild_GENERAL_ERROR_7204 -> {
                    "inventory failed"
                }
                AtomErrorCodes.Inventory_Faild_RESELLER_UID_NULL_7205 -> {
                    "inventory failed"
                }
                AtomErrorCodes.Inventory_insertion_faild_7206 -> {
                    "Inventory insertion failed"
                }
                AtomErrorCodes.Inventory_update_faild_7207 -> {
                    "Inventory update failed"
                }
                AtomErrorCodes.Object_Is_Not_Validated_7208 -> {
                    "Object is Not Validated"
                }

                AtomErrorCodes.Inventory_Failed_To_Create_Localdata_Backup_7209 -> "inventory failed"

                AtomErrorCodes.Inventory_Failed_Due_To_Empty_List_7210 -> "Get inventory failed, List is empty"

                else -> {
                    // This explicit return gives the same result as an expression value would,
                    // ending the function with "General Error" for any unmatched code.
                    return "General Error"
                }
            }
        }
    }

}
