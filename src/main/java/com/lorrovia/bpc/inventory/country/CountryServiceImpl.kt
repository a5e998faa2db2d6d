/*
 * Keeps the local country store in line with server data, and turns repository failures into
 * AtomException errors with code _7031 or _7032 while keeping the original cause. The two
 * updateCountries overloads take each country in an update payload and map it to a Country. They
 * copy over the relations already stored for that country, then apply the payload's deleted,
 * updated and added flags to its data centers, protocol DNS entries, custom attributes and
 * features. The results are written back in one batch, and the Country class is added to the
 * inherited cachedItems. The Realm overload reads and writes through the Realm it is given, while
 * the other overload relies on the repository's own default.
 */
package com.lorrovia.bpc.inventory.country

import com.lorrovia.bpc.BaseService
import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext
import com.lorrovia.bpc.mapper.ObjectMapper
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.Country
import com.lorrovia.core.models.CountryProtocolDns
import com.lorrovia.core.models.CustomAttribute
import com.lorrovia.core.models.LocalData
import com.garvefen.core.errors.Errors
import com.garvefen.core.iRepo.ICountryRepo
import com.garvefen.core.iService.ICountryService
import com.garvefen.core.iService.ICustomAttributesService
import com.garvefen.core.iService.IDataCenterService
import com.garvefen.core.iService.IDnsService
import com.garvefen.core.iService.IFeatureService
import com.garvefen.core.iService.IProtocolService
import com.garvefen.core.models.CountryModel
import com.garvefen.core.models.LocalDataModel
import com.garvefen.core.models.ProtocolDnsModel
import com.garvefen.core.models.ServerProtocolModel
import io.realm.Realm

class CountryServiceImpl : BaseService(), ICountryService {

    /**
     * Each dependency is looked up through getKoin() the first time it is used, so creating the
     * service does not need the Koin graph to be ready yet.
     */
    private val countryRepo: ICountryRepo by lazy {  getKoin().get() }
    private val customAttributesService: ICustomAttributesService by lazy {  getKoin().get() }
    private val dataCenterService: IDataCenterService by lazy {  getKoin().get() }
    private val dnsService: IDnsService by lazy {  getKoin().get() }
    private val protocolService: IProtocolService by lazy {  getKoin().get() }
    private val featureService: IFeatureService by lazy {  getKoin().get() }

    override suspend fun changeStatusOfCountryByProtocol(
        country: String,
        protocol: String,
        active: Boolean
    ) {
        try {
            // Any exception from the repository is rethrown as an AtomException with code _7032,
            // and the original exception is kept as the cause.
            countryRepo.changeStatusOfCountryByProtocol(country, protocol, active)
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override fun deleteProtocol(protocol: String) {
        // No wrapping happens here, so repository exceptions reach the caller unchanged.
        // deleteProtocolByCountry and isDbExist work the same way.
        countryRepo.deleteProtocol(protocol)
    }

    override fun deleteProtocolByCountry(country: String, protocol: String) {
        countryRepo.deleteProtocolByCountry(country, protocol)
    }

    override suspend fun getCountries(): List<Country> {
        try {
            // filterNotNull drops null entries, so callers get a list of non-null Country objects
            // only.
            return countryRepo.getCountries().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCountriesByGroup(groupId: String): List<Country> {
        try {
            // orEmpty turns a null list from the repository into an empty result instead of a
            // failure.
            return countryRepo.getCountriesByGroup(groupId).orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCountriesByPackage(packageId: String): List<Country> {

        try {
            return countryRepo.getCountriesByPackage(packageId).orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCountriesByPackageAndGroup(
        packageId: String,
        groupId: String
    ): List<Country> {
        try {
            return countryRepo.getCountriesByPackageAndGroup(packageId, groupId).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCountriesByPackageAndProtocol(
        packageId: String,
        protocol: String
    ): List<Country> {
        try {
            return countryRepo.getCountriesByPackageAndProtocol(packageId, protocol).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }

    }

    override suspend fun getCountriesByProtocol(protocol: String): List<Country> {
        try {
            return countryRepo.getCountriesByProtocol(protocol).filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }

    }

    override suspend fun getCountriesByPurpose(purposeId: Int): List<Country> {
        try {
            return countryRepo.getCountriesByPurpose(purposeId).orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCountriesByPurposeAndPackage(
        purposeId: Int,
        packageId: String
    ): List<Country> {
        try {
            return countryRepo.getCountriesByPurposeAndPackage(purposeId, packageId).orEmpty().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getCountry(countryIsoCode: String, database: Realm): Country {
        try {
            // The !! turns a missing country into a NullPointerException, which the catch rethrows
            // as _7031, so this method returns a Country or throws and never returns null.
            return countryRepo.getCountry(countryIsoCode, database)!!
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7031, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031), e)
        }
    }

    override suspend fun getCountry(countryIsoCode: String): Country {
        try {
            return countryRepo.getCountry(countryIsoCode)!!
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7031, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7031), e)
        }
    }

    override suspend fun getCountryProtocolDns(
        country: String,
        protocol: String
    ): CountryProtocolDns {
        try {
            // A missing protocol DNS entry is reported with code _7032, the same code as a
            // repository failure.
            return countryRepo.getCountryProtocolDns(country, protocol)!!
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }

    }

    override suspend fun getPhysicalCountries(): List<Country> {
        try {
            return countryRepo.getPhysicalCountries().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override suspend fun getVirtualCountries(): List<Country> {
        try {
            return countryRepo.getVirtualCountries().filterNotNull()
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }
    }

    override fun isDbExist(): Boolean {
        return countryRepo.isDbExist()
    }

    override suspend fun updateAllCountries(countryList: List<Country>) {
        try {
            countryRepo.updateAllCountries(countryList)
        } catch (e: Exception) {
            throw AtomException(Errors.AtomErrorCodes._7032, Errors.getAtomErrorMessage(Errors.AtomErrorCodes._7032), e)
        }

    }

    private suspend fun publishLocalCountries(countries: List<Country>, database :Realm) {
        // The countries are written through the given Realm before the class is marked as cached,
        // so if the write throws, cachedItems is left as it was.
        countryRepo.updateCountries(countries, database)
        cachedItems.add(Country::class.java)
    }

    private suspend fun publishCountries(countries: List<Country>) {
        countryRepo.updateCountries(countries)
        cachedItems.add(Country::class.java)
    }


    override suspend fun updateCountries(
        updatedJson: LocalDataModel,
        localData: LocalData,
        database: Realm
    ): LocalData {
        // A model is collected only if its country code is not null; a model without a code is
        // skipped entirely.
        val countries = mutableListOf<Country>()
        updatedJson?.countries.orEmpty().forEach { countryModel ->
            countryModel.country?.let { countryIsoCode ->
                val country = ObjectMapper.countryMapper.bpcToCore(countryModel, CycleAvoidingMappingContext())

                // If a stored country exists, its relation lists are moved onto the freshly mapped
                // object, so the deltas below apply to stored data. If the lookup throws, for
                // example _7031 for a new country, the error is swallowed and the mapper's lists
                // are kept.
                try {
                    // Keep the relations already stored for this country
                    getCountry(countryIsoCode, database).apply {
                        country.countryProtocolDns = this.countryProtocolDns
                        country.cities = this.cities
                        country.dataCenters = this.dataCenters
                        country.protocols = this.protocols
                        country.customAttributes = this.customAttributes
                        this.name = countryModel.name
                    }
                } catch (e: Exception) {
                }

                // A deleted country stays in the batch and is only marked inactive, so it is
                // stored with active false rather than removed.
                if (countryModel.deleted) {
                    country.active = false
                }

                // In the updated branch every helper call has its own try, so one failure does not
                // stop the other three. That helper's changes may be left half applied.
                if (countryModel.updated) {
                    // a failing step does not stop the remaining updates
                    try {
                        updateCountryDataCenters(countryModel = countryModel, country = country, data = localData)
                    } catch (e: Exception) {
                    }
                    try {
                        updateCountryProtocolDns(countryModel = countryModel, country = country)
                    } catch (e: Exception) {
                    }
                    try {
                        updateCountryCustomAttributes(countryModel = countryModel, country = country)
                    } catch (e: Exception) {
                    }
                    try {
                        updateCountryFeatures(countryModel = countryModel, country = country, database = database)
                    } catch (e: Exception) {
                    }
                }
                // In the added branch the copied relations are cleared and rebuilt from the model,
                // with isNewAdded set so every item is taken whatever its own flag says. Only the
                // features call is guarded here, so a failure in the first three helpers aborts
                // the whole update. A model flagged both updated and added first gets its deltas,
                // and then is cleared and rebuilt.
                if (countryModel.added) {
                    country.countryProtocolDns?.clear()
                    country.cities?.clear()
                    country.dataCenters?.clear()
                    country.protocols?.clear()
                    country.customAttributes?.clear()
                    updateCountryDataCenters(countryModel = countryModel, country = country, data = localData, isNewAdded = true)
                    updateCountryProtocolDns(countryModel = countryModel, country = country, isNewAdded = true)
                    updateCountryCustomAttributes(countryModel = countryModel, country = country, isNewAdded = true)
                    try {
                        updateCountryFeatures(countryModel = countryModel, country = country, database = database)
                    } catch (e: Exception) {
                    }
                }
                countries.add(country)
            }
        }
        // localData.countries is replaced with just the countries in this payload; stored
        // countries absent from the payload are not listed.
        localData.countries = countries
        // If nothing was collected, the repository and cachedItems are not touched.
        if(countries.size>0)
            publishLocalCountries(countries, database)

        return localData
    }

    // isNewAdded adds every data center of the model, not only the ones flagged as added
    private suspend fun updateCountryDataCenters(
        countryModel: CountryModel,
        country: Country?,
        data: LocalData?,
        isNewAdded: Boolean = false
    ): Country? {
        // Data centers are matched by id. Deletion runs before addition, so a model whose id 5 is
        // both deleted and added ends with a freshly fetched entry for id 5 appended.
        countryModel.dataCenters.orEmpty().forEach { dataCenterModel ->
            if (dataCenterModel.deleted) {
                dataCenterModel.id?.let { id ->
                    country?.dataCenters?.removeAll { endpoint -> endpoint.id == id }
                }
            }

            if (dataCenterModel.added || isNewAdded == true) {
                dataCenterModel.id?.let { id ->
                    val dataCenter = dataCenterService.getDataCenter(id)
                    // The data center is fetched even when the country or its list is null; in
                    // that case the add is skipped and nothing changes.
                    country?.dataCenters?.add(dataCenter)
                }
            }
        }
        return country
    }


    private suspend fun updateCountryFeatures(
        countryModel: CountryModel,
        country: Country?,
        database: Realm? = null
    ): Country? {
        // The model's feature ids replace the country's features completely. For supportedFeatures
        // [3, 7] the country ends with exactly the features for 3 and 7.
        val supportedFeatures = countryModel.supportedFeatures.orEmpty()
        // All lookups run before the clears, so if any lookup returns null the !! throws and the
        // country's feature lists stay untouched.
        val features = supportedFeatures.map { fid -> featureService.getFeature(fid, database)!! }
        country?.features?.clear()
        country?.supportedFeatures?.clear()

        country?.features?.addAll(features)
        country?.supportedFeatures?.addAll(supportedFeatures)
        return country
    }

    private suspend fun updateCountryCustomAttributes(
        countryModel: CountryModel,
        country: Country?,
        isNewAdded: Boolean = false
    ): Country? {
        // Attributes are matched by the id of their master attribute. Each model runs update, then
        // delete, then add in that order, so a model flagged both updated and added changes the
        // existing value and also appends a second entry.
        countryModel.customAttributes.orEmpty().toList().forEach { customAttributesModel ->
            // update only
            if (customAttributesModel.updated) {
                country?.customAttributes?.find { it?.masterCustomAttribute?.id == customAttributesModel.id }?.apply {
                    this.value = customAttributesModel.value
                }
            }

            if (customAttributesModel.deleted) {
                country?.customAttributes?.removeAll { it?.masterCustomAttribute?.id == customAttributesModel.id }
            }

            // With isNewAdded the list was already cleared by the caller, so each model attribute
            // is appended once whatever its flags say.
            if (customAttributesModel.added || isNewAdded == true) {
                customAttributesModel.id?.let { id ->
                    val resource = customAttributesService.getMasterCustomAttribute(id)
                    country?.customAttributes?.apply {
                            // Each new attribute links the master attribute from
                            // customAttributesService and takes its value from the model.
                            val preference = CustomAttribute()
                            preference.masterCustomAttribute = resource
                            preference.value = customAttributesModel.value
                            this.add(preference)
                    }

                }
            }
        }
        return country
    }

    override suspend fun updateCountries(
        updatedJson: LocalDataModel,
        localData: LocalData
    ): LocalData {
        val countries = mutableListOf<Country>()
        // This follows the same steps as the Realm overload, but uses the repository's own lookups
        // and writes.
        updatedJson?.countries.orEmpty().forEach { countryModel ->
            countryModel.country?.let { countryIsoCode ->
                val country = ObjectMapper.countryMapper.bpcToCore(countryModel, CycleAvoidingMappingContext())

                try {
                    // Keep the relations already stored for this country
                    getCountry(countryIsoCode).apply {
                        country.countryProtocolDns = this.countryProtocolDns
                        country.cities = this.cities
                        country.dataCenters = this.dataCenters
                        country.protocols = this.protocols
                        country.customAttributes = this.customAttributes
                        this.name = countryModel.name
                    }
                } catch (e: Exception) {
                }

                if (countryModel.deleted) {
                    country.active = false
                }

                if (countryModel.updated) {
                    // a failing step does not stop the remaining updates
                    try {
                        updateCountryDataCenters(countryModel = countryModel, country = country, data = localData)
                    } catch (e: Exception) {
                    }
                    try {
                        updateCountryProtocolDns(countryModel = countryModel, country = country)
                    } catch (e: Exception) {
                    }
                    try {
                        updateCountryCustomAttributes(countryModel = countryModel, country = country)
                    } catch (e: Exception) {
                    }
                    try {
                        updateCountryFeatures(countryModel = countryModel, country = country)
                    } catch (e: Exception) {
                    }
                }
                if (countryModel.added) {
                    country.countryProtocolDns?.clear()
                    country.cities?.clear()
                    country.dataCenters?.clear()
                    country.protocols?.clear()
                    country.customAttributes?.clear()
                    updateCountryDataCenters(countryModel = countryModel, country = country, data = localData, true)
                    updateCountryProtocolDns(countryModel = countryModel, country = country, true)
                    updateCountryCustomAttributes(countryModel = countryModel, country = country, true)
                    // This features call has no try, unlike the Realm overload, so a feature
                    // lookup that returns null aborts the whole update.
                    updateCountryFeatures(countryModel = countryModel, country = country)
                }
                countries.add(country)
            }
        }
        localData.countries = countries

        if(countries.size>0)
        // The batch is written through publishCountries, with no explicit Realm.
        publishCountries(countries)

        return localData
    }
    private suspend fun updateCountryProtocolDns(
        countryModel: CountryModel,
        country: Country?,
        isNewAdded: Boolean = false
    ): Country? {
        // If the model has no protocol list, nothing changes. Each protocol model may hit the
        // deleted, updated and added blocks in turn.
        countryModel.protocols?.forEach { serverProtocolModel ->
            // remove the protocol from this country
            if (serverProtocolModel.deleted) {
                // DNS entries and protocols are matched by protocol name, so every entry for that
                // protocol is removed from this country.
                country?.countryProtocolDns?.removeAll {
                    it.protocol?.protocol == serverProtocolModel.protocol
                }
                country?.protocols?.removeAll {
                    it.protocol == serverProtocolModel.protocol
                }
                if (serverProtocolModel.protocol != null && country?.country != null)
                    // The repository delete runs at once, before the batch is written, so stored
                    // rows for this country and protocol go away even if the update fails later.
                    deleteProtocolByCountry(country?.country!!, serverProtocolModel.protocol!!)
            }
            //update cpd for protocol
            if (serverProtocolModel.updated) {
                serverProtocolModel.protocolDns?.forEach { protocolDnsModel ->
                    var countryProtocolDns = country?.countryProtocolDns?.firstOrNull {
                        it.protocol?.protocol == serverProtocolModel.protocol && it.dns?.id == protocolDnsModel.dnsId
                    }
                    if (protocolDnsModel.updated && countryProtocolDns != null) {
                        countryProtocolDns.configurationVersion =
                            protocolDnsModel.configurationVersion
                        // The configuration version, multiport flag and port number are copied
                        // onto the matched entry.
                        countryProtocolDns.multiportEnabled = protocolDnsModel.multiportEnabled
                        countryProtocolDns.portNumber = protocolDnsModel.portNumber
                    }
                    if (protocolDnsModel.deleted && countryProtocolDns != null) { // must  deactivate dns for this protocol
                        // A DNS deleted for this protocol is kept but marked inactive, unlike a
                        // deleted protocol, whose entries are removed.
                        countryProtocolDns.active = false
                    }
                    // build a new entry for this dns and add it to the country
                    if (protocolDnsModel.added && isNewAdded != true) {
                        (protocolDnsModel.dnsId)?.let { dnsId ->
                            serverProtocolModel.protocol?.let { protocol ->
                                country?.countryProtocolDns?.also {
                                    // This runs only when isNewAdded is false. When it is true,
                                    // the block below adds every DNS entry of the protocol, so
                                    // adding here as well would add the entry twice.
                                    it.add(
                                        getCountryProtocolDnsObject(
                                            protocolDnsModel,
                                            dnsId.toInt(),
                                            protocol,
                                            country
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Entries for all of the protocol's DNS are appended without checking for ones already
            // present, so an existing protocol sent again as added gets extra entries.
            if (serverProtocolModel.added || isNewAdded == true) {
                // add the protocol with all its dns entries
                country?.countryProtocolDns?.also {
                    it.addAll(addCountryProtocolDns(serverProtocolModel, country))
                }
            }
        }
        return country
    }
    private suspend fun addCountryProtocolDns(
        serverProtocolModel: ServerProtocolModel,
        country: Country
    ) : List<CountryProtocolDns> {
        val countryProtocolDns = mutableListOf<CountryProtocolDns>()
        // DNS models with a null dnsId are skipped. If the protocol name is null, the result is an
        // empty list.
        serverProtocolModel.protocolDns?.forEach { protocolDnsModel ->
            if (protocolDnsModel.dnsId == null) // point to nothing
                return@forEach
            val id = protocolDnsModel.dnsId ?: return@forEach
            serverProtocolModel.protocol?.let { protocol ->
                val cpd = getCountryProtocolDnsObject(protocolDnsModel, id.toInt(), protocol, country)
                countryProtocolDns.add(cpd)
            }
        }
        return countryProtocolDns
    }
    private suspend fun getCountryProtocolDnsObject(
        protocolDnsModel: ProtocolDnsModel,
        id: Int,
        protocol: String?,
        country: Country
    ): CountryProtocolDns {
        // Both lookups run before anything is assigned. A null protocol name or a null lookup
        // result makes the !! throw, which the updated branch swallows and the added branch passes
        // on.
        val countryProtocolDns = CountryProtocolDns()
        val dns = dnsService.getDns(id)
        val pro = protocolService.getProtocol(protocol!!, false)

        // The protocol is appended to the country's protocols on every call, once per DNS entry
        // built, with no check for an existing copy.
        country.protocols?.add(pro!!)
        countryProtocolDns.protocol = pro
        countryProtocolDns.dns = dns
        // Each entry points back to its country, and its port settings are taken from the DNS
        // model.
        countryProtocolDns.country = country
        countryProtocolDns.multiportEnabled = protocolDnsModel.multiportEnabled
        countryProtocolDns.configurationVersion = protocolDnsModel.configurationVersion
        countryProtocolDns.portNumber = protocolDnsModel.portNumber
        return countryProtocolDns
    }
}
