/*
 * Applies incoming purpose change records to stored purposes and reads purposes from a repository.
 * Each record from a LocalDataModel goes through updatePurposes, which loads or creates a Purpose
 * and then runs the country, protocol-DNS and custom-attribute helpers in that order. The helpers
 * change the Purpose in place and look up related objects through the injected country, DNS,
 * protocol and custom-attribute services. The purposes it collects are written back through the
 * repository and also stored on the LocalData. Read failures are rethrown as AtomBPCException with
 * code _2006, while failures during one record's update are swallowed so the other records still
 * go through.
 */
package com.lorrovia.bpc.inventory.purpose

import com.lorrovia.bpc.BaseService
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.lorrovia.core.models.Purpose
import com.lorrovia.core.models.PurposeProtocolDns
import com.garvefen.core.errors.Errors
import com.garvefen.core.exceptions.AtomBPCException
import com.garvefen.core.iRepo.IPurposeRepo
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.iService.IPurposeService
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.ProtocolDnsModel
import com.garvefen.core.models.PurposeModel
import com.garvefen.core.models.ServerProtocolModel

import io.realm.Realm

import org.koin.core.component.inject

/**
 * Koin injects the repository and service dependencies lazily, so this class must run where a Koin
 * context is available.
 */
class PurposeServiceImpl:BaseService(), IPurposeService {
    private val purposeRepo:IPurposeRepo by inject()
    private val dnsService:IDnsService by inject()
    private val protocolService:IProtocolService by inject()
    private val customAttributesService: ICustomAttributesService by inject()
    private val countryService:ICountryService by inject()


    /**
     * Builds one protocol-DNS link from its DNS id and protocol name, copying multiport,
     * configuration version and port from the model.
     */
    suspend fun getProtocolDnsObject(protocolDnsModel:ProtocolDnsModel,dnsId:Int,protocol:String,purpose:Purpose?):PurposeProtocolDns{
        val purposeProtocolDns=PurposeProtocolDns()
        // If the DNS or protocol lookup throws, the object comes back with no protocol set, and
        // callers skip any result whose protocol is null.
        try {
            val dns=dnsService.getDns(dnsId)
            val protocolObj=protocolService.getProtocol(protocol, false)
            purposeProtocolDns.protocol=protocolObj
            purposeProtocolDns.dns=dns
            purposeProtocolDns.purpose=purpose
            purposeProtocolDns.multiportEnabled=protocolDnsModel.multiportEnabled
            purposeProtocolDns.configurationVersion=protocolDnsModel.configurationVersion
            purposeProtocolDns.portNumber=protocolDnsModel.portNumber

        }catch (e:Exception ){
        }
        return purposeProtocolDns
    }

    /**
     * Changes the purpose's country list in place according to each country entry's flags; with no
     * country list in the model the purpose is returned unchanged.
     */
    suspend fun updatePurposeCountries(purposeModel:PurposeModel, purpose:Purpose, isNew:Boolean=false):Purpose{
        if(purposeModel.countries==null) return purpose
        for(value in purposeModel.countries!!){
            if(value.updated){

            }
            // Removes every existing entry whose country equals the model's country value.
            if(value.deleted){
                purpose.countries?.removeAll { purposeCountry -> purposeCountry.country ==value.country }
            }
            // When isNew is true, every entry is added whatever its own flags say, because a new
            // purpose starts with no countries.
            if(value.added ||isNew){
                value.country?.let {
                    val country=countryService.getCountry(it)
                    purpose.countries?.add(country)
                }
            }
        }
        return  purpose
    }
    /**
     * Applies protocol entries to the purpose's protocol-DNS links: deletes whole protocols, edits
     * or deactivates single links, and adds new ones.
     */
    suspend fun updatePurposeProtocolDns(purposeModel:PurposeModel,purpose:Purpose?, isNew:Boolean=false):Purpose?{
        if(purposeModel.protocols==null) return purpose
        for(value in purposeModel.protocols!!){

            // Drops all links for the protocol from the purpose and also asks the repository to
            // delete that protocol.
            if(value.deleted){
                purpose?.purposeProtocolDns?.removeAll { pdn -> pdn.protocol?.protocol==value.protocol }
                value.protocol?.let{deleteProtocol(it)}
            }
            if(value.updated){
                value.protocolDns?.let {
                    for(pdn in it){
                        var purposePDNs:PurposeProtocolDns?=null
                        // Finds the existing link with both the same protocol name and the same
                        // DNS id; if none matches, the edit and delete steps below do nothing.
                        purposePDNs=purpose?.purposeProtocolDns?.filter{prodns -> prodns.protocol?.protocol ==value.protocol && prodns.dns?.id ==pdn.dnsId}?.firstOrNull()
                        if(pdn.updated && purposePDNs!=null){
                            purposePDNs.configurationVersion=pdn.configurationVersion
                            purposePDNs.multiportEnabled=pdn.multiportEnabled
                            purposePDNs.portNumber=pdn.portNumber
                        }
                        // A deleted single link is kept but marked inactive, unlike a deleted
                        // protocol, whose links are removed.
                        if(pdn.deleted && purposePDNs!=null){
                            purposePDNs.active=false
                        }
                        // New purposes are skipped here because their links are all added by
                        // addProtocolDns further down, which would otherwise add them twice.
                        if(pdn.added && !isNew){
                            pdn.dnsId?.let {dnsId ->
                                value.protocol?.let { protocol ->
                                  val purposePDn=  getProtocolDnsObject(pdn,dnsId.toInt(),
                                      protocol,purpose)
                                    if(purposePDn.protocol!=null){
                                        purpose?.purposeProtocolDns?.add(purposePDn)
                                    }

                                }
                            }


                        }
                    }
                }
            }
            // For example, with isNew true, a protocol entry with two DNS ids yields two links, or
            // fewer if a lookup fails.
            if(value.added || isNew){
                purpose?.purposeProtocolDns?.addAll(addProtocolDns(value,purpose))
            }
        }
        return purpose
    }
    /**
     * Changes custom attributes in place, matching them on the master attribute id.
     */
    suspend fun updateCustomAttribute(purposeModel: PurposeModel, purpose:Purpose?, isNew:Boolean=false):Purpose?{
        // Makes sure the list exists before the early return, so later add calls are not dropped
        // on a null list.
        if (purpose!=null &&purpose.customAttributes==null){
            purpose.customAttributes=ArrayList()
        }
        if(purposeModel.customAttributes==null) return purpose
        for(value in purposeModel.customAttributes!!){
            // Only the first attribute with a matching master id gets the new value.
            if (value.updated){
              val attr= purpose?.customAttributes?.filter {
                      it.masterCustomAttribute?.id ==value.id
                  }?.firstOrNull()
                attr?.value=value.value
            }
            if(value.deleted){
                value.let {
                    purpose?.customAttributes?.removeAll { ca->ca.masterCustomAttribute?.id ==value.id }
                }
            }
            // Each added attribute is a fresh CustomAttribute that points to the master attribute
            // fetched by id.
            if(value.added || isNew){
                value.id?.let {
                   val master= customAttributesService.getMasterCustomAttribute(it)
                    val attrObj=CustomAttribute()
                    attrObj.masterCustomAttribute=master
                    attrObj.value=value.value
                    purpose?.customAttributes?.add(attrObj)
                }
            }
        }
        return purpose
    }

    /**
     * Builds links for every DNS entry of one protocol and skips entries that lack a DNS id or
     * whose lookup failed.
     */
    suspend fun addProtocolDns(serverProtocolModel: ServerProtocolModel, purpose:Purpose?):List<PurposeProtocolDns>{
        val purposeProtocolDnsList = ArrayList<PurposeProtocolDns>()
        serverProtocolModel.protocolDns?.let {
            for(value in it){
                value.dnsId?.let {dnsId ->
                    serverProtocolModel.protocol?.let { protocol ->
                        val pdns =getProtocolDnsObject(value,dnsId.toInt(),protocol,purpose)
                        if(pdns.protocol!=null){
                            purposeProtocolDnsList.add(pdns)
                        }

                    }
                }

            }
        }
       return purposeProtocolDnsList
    }

    /**
     * Hands the deletion straight to the repository with no error wrapping.
     */
    override suspend fun deleteProtocol(protocol: String) {
        purposeRepo.deleteProtocol(protocol)
    }

    /**
     * The non-null assertion turns a missing purpose into an exception, which is then wrapped with
     * code _2006 like any repository failure.
     */
    override suspend fun getPurpose(id: Int, database: Realm): Purpose {
       try {
           return purposeRepo.getPurpose(id,database)!!
       }catch (e:Exception){
           throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
       }
    }

    override suspend fun getPurposeByProtocol(protocol: String): List<Purpose> {
        try {
            return purposeRepo.getPurposesByProtocol(protocol).filterNotNull()
        }catch (e:Exception){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    override suspend fun getPurposes():List<Purpose>{
        try {
            return purposeRepo.getPurposes().filterNotNull()
        }catch (e:Exception){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    override suspend fun getPurposesByGroup(groupId: String): List<Purpose> {
        try {
            // A null result from the repository becomes an empty list before the null entries are
            // filtered out.
            return purposeRepo.getPurposesByGroup(groupId).orEmpty().filterNotNull()
        }catch (e:Exception){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    override suspend fun getPurposesByPackage(packageId: String): List<Purpose> {
        try {
            return purposeRepo.getPurposesByPackage(packageId).orEmpty().filterNotNull()
        }catch (e:Exception){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    override suspend fun getPurposesByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Purpose> {
        try {
            return purposeRepo.getPurposesByPackageAndGroup(packageId,groupId).orEmpty().filterNotNull()
        }catch (e:Exception){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    override suspend fun getPurposesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Purpose> {
        try {
            return purposeRepo.getPurposesByPackageAndProtocol(packageId,protocol).orEmpty().filterNotNull()
        }catch (e:Exception){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    /**
     * Works like the overload without a database, but reads and writes through the given Realm
     * instance.
     */
    override suspend fun updatePurposes(
        updatedJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        val purposes= ArrayList<Purpose>()
        updatedJson?.purposes?.let {
            for(value in it){
                // Entries that are null or have no id are skipped, even if they are marked as
                // added.
                value?:continue
                val id =value.id?: continue

                // The flags are checked one by one, not as alternatives, so an entry with several
                // flags set can add the purpose to the list more than once.
                if(value.deleted){
                    try {
                        val purpose=getPurpose(id.toInt(),database)
                        purpose.active=false
                        purposes.add(purpose)

                    }catch (e:Exception){

                    }

                }
                // If loading or any helper throws, this purpose is left out of the list and the
                // loop moves on to the next entry.
                if(value.updated){
                    try {
                        val purpose=getPurpose(id.toInt(),database)
                        purpose.name=value.name
                        updatePurposeCountries(value,purpose)
                        updatePurposeProtocolDns(value,purpose)
                        updateCustomAttribute(value,purpose)
                        purposes.add(purpose)

                    }catch (e:Exception){

                    }

                }
                // A new Purpose is built and the helpers are run with isNew true, so all of its
                // countries, links and attributes are added.
                if(value.added){
                    val pur=Purpose()
                    pur.name=value.name
                    try {
                        updatePurposeCountries(value,pur, true)
                        updatePurposeProtocolDns(value,pur, true)
                        updateCustomAttribute(value,pur, true)
                        purposes.add(pur)
                    }catch (e:Exception){

                    }
                }

            }
        }
        // LocalData's purposes are replaced by only the purposes touched in this pass, not by the
        // full stored set.
        localData.purposes=purposes
        // The repository write is skipped when nothing was collected.
        if(purposes.isNotEmpty()){
            updatePurposes(purposes,database)
        }
        return  localData
    }

    /**
     * Same lookup as the Realm overload, but through the repository's default database access.
     */
    override suspend fun getPurpose(id:Int):Purpose{
        try {
            return purposeRepo.getPurpose(id)!!
        }catch (e:Exception ){
            throw AtomBPCException( Errors.BpcErrorCodes._2006,e)
        }
    }

    /**
     * Same processing as the Realm overload, but it loads and saves through the repository's
     * default database access.
     */
    override suspend fun updatePurposes(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        val purposes= ArrayList<Purpose>()
        updatedJson?.purposes?.let {
            for(value in it){
                value?:continue
                val id =value.id?: continue

                if(value.deleted){
                    try {
                        val purpose=getPurpose(id.toInt())
                        purpose.active=false
                        purposes.add(purpose)

                    }catch (e:Exception){

                    }

                }
                if(value.updated){
                    try {
                        val purpose=getPurpose(id.toInt())
                        purpose.name=value.name
                        updatePurposeCountries(value,purpose)
                        updatePurposeProtocolDns(value,purpose)
                        updateCustomAttribute(value,purpose)
                        purposes.add(purpose)

                    }catch (e:Exception){

                    }

                }
                if(value.added){
                    val pur=Purpose()
                    pur.name=value.name
                    try {
                        updatePurposeCountries(value,pur, true)
                        updatePurposeProtocolDns(value,pur, true)
                        updateCustomAttribute(value,pur, true)
                        purposes.add(pur)
                    }catch (e:Exception){

                    }
                }

            }
        }
        localData.purposes=purposes
        if(purposes.isNotEmpty()){
            updatePurposes(purposes)
        }
        return  localData
    }

    /**
     * Passes the list straight to the repository; this is the last step of the matching
     * updatePurposes overload.
     */
    override suspend fun updatePurposes(purposes: List<Purpose>) {
        purposeRepo.updatePurposes(purposes)
    }

    override suspend fun updatePurposes(purposes: List<Purpose>, database: Realm) {
        purposeRepo.updatePurposes(purposes,database)
    }
}
