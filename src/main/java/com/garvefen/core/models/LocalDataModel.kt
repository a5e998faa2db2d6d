/*
 * Top-level container for one full data set: lists of countries, cities, channels, groups,
 * packages, smart connect entries, protocols, purposes, attribute definitions, features, data
 * centers, accounts, configurations and DNS, plus a reseller and inventory extras. Unlike the
 * shown entry types inside it, it does not extend UpdateModel.
 */
package com.garvefen.core.models

import app.json.JsonName

class LocalDataModel {

    /**
     * Int code defaulting to 0; it is the only field here without a JsonName annotation.
     */
    var code = 0

    @field:JsonName(name = "countries")
    var countries: List<CountryModel>? = null

    @field:JsonName(name = "cities")
    var cities: List<CitiesModel>? = null

    @field:JsonName(name = "channels")
    var channels: List<ChannelsModel>? = null

    /**
     * The groups and packages lists start empty while the other lists start null, so null checks
     * differ from field to field.
     */
    @field:JsonName(name = "groups")
    var groups: List<GroupModel>? = emptyList()

    @field:JsonName(name = "packages")
    var packages: List<PackagesModel>? = emptyList()


    @field:JsonName(name = "smart_connect")
    var smartConnect: List<SmartConnectModel>? = null

    @field:JsonName(name = "protocols")
    var protocols: List<ProtocolModel>? = null

    @field:JsonName(name = "purposes")
    var purposes: List<PurposeModel>? = null

    /**
     * Element type is MasterCustomAttributesModel, not the CustomAttributesModel used inside the
     * individual records.
     */
    @field:JsonName(name = "custom_attributes")
    var customAttributes: List<MasterCustomAttributesModel>? = null

    @field:JsonName(name = "features")
    var features: List<FeatureModel>? = null


    @field:JsonName(name = "data_centers")
    var dataCenters: List<DataCenterModel>? = null

    /**
     * Arrives as a list even though the key name is singular.
     */
    @field:JsonName(name = "default_account")
    var defaultAccount: List<DefaultAccountModel>? = null


    @field:JsonName(name = "ovpn_configuration")
    var ovpnConfiguration: List<OvpnConfigurationModel>? = null

    @field:JsonName(name = "dns")
    var dns: List<DnsModel>? = null

    @field:JsonName(name = "reseller")
    var reseller: ResellerModel? = null

    /**
     * Read from the key extras, but typed InventoryExtras rather than the Extras class.
     */
    @field:JsonName(name = "extras")
    var inventoryExtras: InventoryExtras? = null
}
