/*
 * Converts a group and everything it reaches (channels, countries, packages, purposes, protocols,
 * custom attributes, cities, and below them data centers, DNS entries, features and protocol-DNS
 * links) in three directions: from the GroupModel family to core models, from Realm repository
 * models to core models, and from core models to repository models. The entry points bpcToCore,
 * fromRepo and coreToRepo each walk the object graph through their own set of helpers, one per
 * list type and one per element type. Every helper receives the same CycleAvoidingMappingContext,
 * asks it for an earlier result before doing any work, and element helpers register each new
 * target in it before filling fields, so back references and objects reachable along several paths
 * each come out as one target. Country conversions go to a separate CountryMapper with that same
 * context.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import org.mapstruct.factory.Mappers;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.Channels;
import com.lorrovia.bpc.repository.repoModels.ChannelsProtocolDns;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.bpc.repository.repoModels.Packages;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.ChannelProtocolDns;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.CityProtocolDns;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.Feature;
import com.lorrovia.core.models.Group;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.Purpose;
import com.lorrovia.core.models.PurposeProtocolDns;
import com.garvefen.core.models.ChannelsModel;
import com.garvefen.core.models.CitiesModel;
import com.garvefen.core.models.CountryModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.DataCenterModel;
import com.garvefen.core.models.GroupModel;
import com.garvefen.core.models.PackagesModel;
import com.garvefen.core.models.ProtocolModel;
import com.garvefen.core.models.PurposeModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


public class GroupMapperImpl implements GroupMapper {

    /**
     * CountryMapper implementation looked up once through MapStruct's Mappers factory; the three
     * country list helpers hand each element to it together with the shared context instead of
     * converting countries here.
     */
    private final CountryMapper countryMapper = Mappers.getMapper( CountryMapper.class );

    /**
     * Entry point from a GroupModel to a core Group. The context is consulted before the null
     * check, so a null source is still passed to getMappedInstance before null is returned. A
     * Group already produced for this same source in the current walk is handed back as is. The
     * active flag is not touched on this path, so it keeps whatever value a new Group starts with.
     */
    @Override
    public Group bpcToCore(GroupModel source, CycleAvoidingMappingContext context) {
        Group mappedInstance = context.getMappedInstance( source, Group.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Group target = new Group();
        // Registering the empty Group before any list is converted is what lets a nested call that
        // comes back to this same GroupModel receive this object through the context instead of
        // starting another conversion.
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        // Each list helper checks the context for the source list itself, so if a package further
        // down holds the very same list instance as the group, both end up pointing at one
        // converted list.
        target.setChannels( channelsModelListToChannelList( source.getChannels(), context ) );
        target.setParentGroupId( source.getParentGroupId() );
        target.setName( source.getName() );
        target.setCountries( countryModelListToCountryList( source.getCountries(), context ) );
        target.setPackage( packagesModelListToPackageList( source.getPackage(), context ) );
        target.setPurpose( purposeModelListToPurposeList( source.getPurpose(), context ) );
        target.setProtocols( protocolModelListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setCities( citiesModelListToCityList( source.getCities(), context ) );

        return target;
    }

    /**
     * Entry point from the repository Group to a core Group, following the same lookup, null check
     * and store-before-fill order as bpcToCore. Every nested list is a RealmList, converted by the
     * repository-to-core helpers lower in the class, and each list field set on the result is a
     * fresh ArrayList built by those helpers. Unlike bpcToCore, the active flag is carried across.
     */
    @Override
    public Group fromRepo(com.lorrovia.bpc.repository.repoModels.Group source, CycleAvoidingMappingContext context) {
        Group mappedInstance = context.getMappedInstance( source, Group.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Group target = new Group();
        // Stored before the nested lists are built so that any child that refers back to this
        // repository Group through the context gets this target.
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setChannels( channelsRealmListToChannelList( source.getChannels(), context ) );
        target.setParentGroupId( source.getParentGroupId() );
        target.setName( source.getName() );
        target.setCountries( countryRealmListToCountryList( source.getCountries(), context ) );
        target.setPackage( packagesRealmListToPackageList( source.getPackage(), context ) );
        target.setPurpose( purposeRealmListToPurposeList( source.getPurpose(), context ) );
        target.setProtocols( protocolRealmListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setActive( source.getActive() );
        target.setCities( cityRealmListToCityList( source.getCities(), context ) );

        return target;
    }

    /**
     * Reverse entry point: builds a new repository Group from a core Group. Lists become
     * RealmLists obtained from RealmListFactory. Protocols are converted before purposes here, the
     * opposite of the two core-bound entry points; since both share the context, a core Protocol
     * reached first from the group list becomes the repository Protocol that a purpose holding the
     * same object later reuses.
     */
    @Override
    public com.lorrovia.bpc.repository.repoModels.Group coreToRepo(Group source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Group mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.Group.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Group target = new com.lorrovia.bpc.repository.repoModels.Group();
        // The target is registered against the core source before any nested helper runs, for the
        // same back-reference reason as in the other entry points.
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setChannels( channelListToChannelsRealmList( source.getChannels(), context ) );
        target.setParentGroupId( source.getParentGroupId() );
        target.setName( source.getName() );
        target.setCountries( countryListToCountryRealmList( source.getCountries(), context ) );
        target.setPackage( packageListToPackagesRealmList( source.getPackage(), context ) );
        target.setProtocols( protocolListToProtocolRealmList( source.getProtocols(), context ) );
        target.setPurpose( purposeListToPurposeRealmList( source.getPurpose(), context ) );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setCities( cityListToCityRealmList( source.getCities(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a core Channel list from ChannelsModel elements, one output element per input element
     * and in the same order; a three-element source list yields a three-element ArrayList. The
     * context lookup uses the source list with List.class, and the result is the list object that
     * a later request for the same source list will receive.
     */
    public List<Channel> channelsModelListToChannelList(List<ChannelsModel> list, CycleAvoidingMappingContext context) {
        List<Channel> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Channel> list2 = new ArrayList<Channel>( list.size() );
        // The empty list is stored before the loop fills it, so a conversion nested inside one of
        // its channels that reaches this same source list gets this partly filled list rather than
        // building a second one.
        context.storeMappedInstance( list, list2 );

        for ( ChannelsModel channelsModel : list ) {
            list2.add( channelsModelToChannel( channelsModel, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Channel from a ChannelsModel with its name, protocols and custom attributes.
     * Protocols go through the ServerProtocolModel path, which carries only the protocol value,
     * and custom attributes through the model path, which carries only the value. No
     * channel-protocol-DNS links and no active flag exist on this side.
     */
    public Channel channelsModelToChannel(ChannelsModel source, CycleAvoidingMappingContext context) {
        Channel mappedInstance = context.getMappedInstance( source, Channel.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Channel target = new Channel();
        context.storeMappedInstance( source, target );

        // The id is passed on only when present; with a null id the setter is skipped and the
        // Channel keeps the id it had after construction.
        if ( source.getId() != null ) {
            target.setId( source.getId() );
        }
        target.setName( source.getName() );
        target.setProtocols( serverProtocolModelListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );

        return target;
    }

    /**
     * Converts a ServerProtocolModel list for channels, cities and purposes on the model side,
     * preserving order and size. Because the lookup is by list instance, two owners holding the
     * same list instance share one resulting Protocol list.
     */
    public List<Protocol> serverProtocolModelListToProtocolList(List<ServerProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Protocol> list2 = new ArrayList<Protocol>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( ServerProtocolModel serverProtocolModel : list ) {
            list2.add( serverProtocolModelToProtocol( serverProtocolModel, context ) );
        }

        return list2;
    }

    /**
     * Produces a core Protocol carrying only the protocol value; switches, port number, multiport
     * settings and custom attributes stay at their defaults, whereas protocolModelToProtocol fills
     * those from a full ProtocolModel. The result is registered against the ServerProtocolModel
     * object, so later requests for the same object return this Protocol.
     */
    public Protocol serverProtocolModelToProtocol(ServerProtocolModel source, CycleAvoidingMappingContext context) {
        Protocol mappedInstance = context.getMappedInstance( source, Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Protocol target = new Protocol();
        context.storeMappedInstance( source, target );

        target.setProtocol( source.getProtocol() );

        return target;
    }

    /**
     * Converts custom attribute models for the group and for channels, cities, data centers,
     * packages, purposes and protocols on the model side, one output element per input element in
     * source order.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> list, CycleAvoidingMappingContext context) {
        List<CustomAttribute> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<CustomAttribute> list2 = new ArrayList<CustomAttribute>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( CustomAttributesModel customAttributesModel : list ) {
            list2.add( customAttributesModelToCustomAttribute( customAttributesModel, context ) );
        }

        return list2;
    }

    /**
     * Only the value is carried over from a CustomAttributesModel; the core attribute's master
     * attribute, id and active flag are left unset on this path.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel source, CycleAvoidingMappingContext context) {
        CustomAttribute mappedInstance = context.getMappedInstance( source, CustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        CustomAttribute target = new CustomAttribute();
        context.storeMappedInstance( source, target );

        target.setValue( source.getValue() );

        return target;
    }

    /**
     * Country models are not converted here but handed one by one to countryMapper.bpcToCore with
     * the shared context; the result list is registered before the loop like the other ArrayList
     * helpers, so what comes back for each element is decided by CountryMapper.
     */
    public List<Country> countryModelListToCountryList(List<CountryModel> list, CycleAvoidingMappingContext context) {
        List<Country> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Country> list2 = new ArrayList<Country>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( CountryModel countryModel : list ) {
            list2.add( countryMapper.bpcToCore( countryModel, context ) );
        }

        return list2;
    }

    /**
     * Converts the group's and packages' city models into core City objects in source order,
     * sharing the context so a CitiesModel listed in several places yields one City.
     */
    public List<City> citiesModelListToCityList(List<CitiesModel> list, CycleAvoidingMappingContext context) {
        List<City> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<City> list2 = new ArrayList<City>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( CitiesModel citiesModel : list ) {
            list2.add( citiesModelToCity( citiesModel, context ) );
        }

        return list2;
    }

    /**
     * Builds a core City from a CitiesModel, converting data centers, protocols (server protocol
     * path) and custom attributes through their helpers. The country value is assigned straight
     * from getCountry without going through countryMapper, so the City receives the same object
     * the model returns.
     */
    public City citiesModelToCity(CitiesModel source, CycleAvoidingMappingContext context) {
        City mappedInstance = context.getMappedInstance( source, City.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        City target = new City();
        context.storeMappedInstance( source, target );

        // Same guard as for channels: a null id skips the setter and the City keeps its
        // post-construction id.
        if ( source.getId() != null ) {
            target.setId( source.getId() );
        }
        target.setName( source.getName() );
        target.setDataCenters( dataCenterModelListToDataCenterList( source.getDataCenters(), context ) );
        target.setCountry( source.getCountry() );
        target.setProtocols( serverProtocolModelListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );
        // Supported features are copied into a new ArrayList, so later changes to the City's list
        // do not alter the model's list; when the model has no list the setter is skipped and the
        // City keeps its default.
        List supportedFeatures = source.getSupportedFeatures();
        if ( supportedFeatures != null ) {
            target.setSupportedFeatures( new ArrayList<String>( supportedFeatures ) );
        }

        return target;
    }

    /**
     * Converts a city's data center models in order, one DataCenter per element, with the result
     * registered against the source list before filling.
     */
    public List<DataCenter> dataCenterModelListToDataCenterList(List<DataCenterModel> list, CycleAvoidingMappingContext context) {
        List<DataCenter> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<DataCenter> list2 = new ArrayList<DataCenter>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( DataCenterModel dataCenterModel : list ) {
            list2.add( dataCenterModelToDataCenter( dataCenterModel, context ) );
        }

        return list2;
    }

    /**
     * Copies id, host name, ping address and name, and converts custom attributes through the
     * model path; data center models carry no active flag here.
     */
    public DataCenter dataCenterModelToDataCenter(DataCenterModel source, CycleAvoidingMappingContext context) {
        DataCenter mappedInstance = context.getMappedInstance( source, DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        DataCenter target = new DataCenter();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setHostName( source.getHostName() );
        target.setPingIpAddress( source.getPingIpAddress() );
        target.setName( source.getName() );
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );

        return target;
    }

    /**
     * Converts the group's package models in order; each element goes through
     * packagesModelToPackage, which in turn reuses the group-level list helpers.
     */
    public List<com.lorrovia.core.models.Package> packagesModelListToPackageList(List<PackagesModel> list, CycleAvoidingMappingContext context) {
        List<com.lorrovia.core.models.Package> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<com.lorrovia.core.models.Package> list2 = new ArrayList<com.lorrovia.core.models.Package>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( PackagesModel packagesModel : list ) {
            list2.add( packagesModelToPackage( packagesModel, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Package from a PackagesModel. Its nested channels, countries, protocols,
     * cities and purposes go through the same helpers the group uses, so a nested model object
     * that the group also lists comes out as one core object in both places. Bandwidth, session
     * limit, concurrent users, multi-login and accounts are copied directly; no active flag is set
     * on this path.
     */
    public com.lorrovia.core.models.Package packagesModelToPackage(PackagesModel source, CycleAvoidingMappingContext context) {
        com.lorrovia.core.models.Package mappedInstance = context.getMappedInstance( source, com.lorrovia.core.models.Package.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.core.models.Package target = new com.lorrovia.core.models.Package();
        // Stored before nested lists so that a purpose or channel under this package that leads
        // back to it obtains this Package from the context.
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setChannels( channelsModelListToChannelList( source.getChannels(), context ) );
        target.setBandwidth( source.getBandwidth() );
        target.setName( source.getName() );
        target.setCountries( countryModelListToCountryList( source.getCountries(), context ) );
        target.setProtocols( protocolModelListToProtocolList( source.getProtocols(), context ) );
        target.setCities( citiesModelListToCityList( source.getCities(), context ) );
        target.setSessionLimit( source.getSessionLimit() );
        target.setConcurrentUsers( source.getConcurrentUsers() );
        target.setMultiLogin( source.getMultiLogin() );
        target.setAccounts( source.getAccounts() );
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setPurpose( purposeModelListToPurposeList( source.getPurpose(), context ) );

        return target;
    }

    /**
     * Converts purpose models for both the group and its packages, in order and with one Purpose
     * per element.
     */
    public List<Purpose> purposeModelListToPurposeList(List<PurposeModel> list, CycleAvoidingMappingContext context) {
        List<Purpose> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Purpose> list2 = new ArrayList<Purpose>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( PurposeModel purposeModel : list ) {
            list2.add( purposeModelToPurpose( purposeModel, context ) );
        }

        return list2;
    }

    /**
     * Copies name and id, sends countries through countryMapper, protocols through the server
     * protocol path and custom attributes through the model path. Purpose models carry no
     * protocol-DNS links, so the core Purpose has none after this conversion.
     */
    public Purpose purposeModelToPurpose(PurposeModel source, CycleAvoidingMappingContext context) {
        Purpose mappedInstance = context.getMappedInstance( source, Purpose.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Purpose target = new Purpose();
        context.storeMappedInstance( source, target );

        target.setName( source.getName() );
        target.setId( source.getId() );
        target.setCountries( countryModelListToCountryList( source.getCountries(), context ) );
        target.setProtocols( serverProtocolModelListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );

        return target;
    }

    /**
     * Core packages to repository Packages, one element at a time in source order. The context
     * lookup uses the source list with RealmList.class rather than List.class, the key used by all
     * RealmList helpers in this class.
     */
    public RealmList<Packages> packageListToPackagesRealmList(List<com.lorrovia.core.models.Package> list, CycleAvoidingMappingContext context) {
        RealmList<Packages> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        // The RealmList comes from RealmListFactory.create, which is given the context and the
        // source list. Unlike the ArrayList-returning methods, this method itself never calls
        // storeMappedInstance.
        RealmList<Packages> realmList = RealmListFactory.create( context, list );
        for ( com.lorrovia.core.models.Package package1 : list ) {
            realmList.add( packageToPackages( package1, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository Packages from a core Package, copying id, name, active, session limit,
     * concurrent users, multi-login and accounts, and converting each nested core list through the
     * matching core-to-RealmList helper. Because those helpers share the context, a core channel
     * or protocol that both the group and this package hold becomes a single repository object.
     */
    public Packages packageToPackages(com.lorrovia.core.models.Package source, CycleAvoidingMappingContext context) {
        Packages mappedInstance = context.getMappedInstance( source, Packages.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Packages target = new Packages();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setChannels( channelListToChannelsRealmList( source.getChannels(), context ) );
        target.setName( source.getName() );
        target.setCountries( countryListToCountryRealmList( source.getCountries(), context ) );
        target.setCities( cityListToCityRealmList( source.getCities(), context ) );
        target.setProtocols( protocolListToProtocolRealmList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setActive( source.getActive() );
        target.setPurpose( purposeListToPurposeRealmList( source.getPurpose(), context ) );
        target.setSessionLimit( source.getSessionLimit() );
        target.setConcurrentUsers( source.getConcurrentUsers() );
        target.setMultiLogin( source.getMultiLogin() );
        target.setAccounts( source.getAccounts() );

        return target;
    }

    /**
     * Converts a repository Packages RealmList into a new ArrayList of core packages, registering
     * that ArrayList against the RealmList before the loop.
     */
    public List<com.lorrovia.core.models.Package> packagesRealmListToPackageList(RealmList<Packages> list, CycleAvoidingMappingContext context) {
        List<com.lorrovia.core.models.Package> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<com.lorrovia.core.models.Package> list2 = new ArrayList<com.lorrovia.core.models.Package>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( Packages packages : list ) {
            list2.add( packagesToPackage( packages, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Package from repository Packages, carrying id, name, the session and login
     * scalars, active, and every nested list through the repository-to-core helpers. Registering
     * first lets nested conversions that lead back here reuse this Package.
     */
    public com.lorrovia.core.models.Package packagesToPackage(Packages source, CycleAvoidingMappingContext context) {
        com.lorrovia.core.models.Package mappedInstance = context.getMappedInstance( source, com.lorrovia.core.models.Package.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.core.models.Package target = new com.lorrovia.core.models.Package();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setChannels( channelsRealmListToChannelList( source.getChannels(), context ) );
        target.setName( source.getName() );
        target.setCountries( countryRealmListToCountryList( source.getCountries(), context ) );
        target.setProtocols( protocolRealmListToProtocolList( source.getProtocols(), context ) );
        target.setCities( cityRealmListToCityList( source.getCities(), context ) );
        target.setSessionLimit( source.getSessionLimit() );
        target.setConcurrentUsers( source.getConcurrentUsers() );
        target.setMultiLogin( source.getMultiLogin() );
        target.setAccounts( source.getAccounts() );
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setPurpose( purposeRealmListToPurposeList( source.getPurpose(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts full ProtocolModel lists for the group and its packages; protocolModelToProtocol
     * also calls this method for each protocol's switches, so the two recurse into each other.
     */
    public List<Protocol> protocolModelListToProtocolList(List<ProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Protocol> list2 = new ArrayList<Protocol>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( ProtocolModel protocolModel : list ) {
            list2.add( protocolModelToProtocol( protocolModel, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Protocol from a full ProtocolModel, including switches, default port,
     * multiport range, multiport flag and custom attributes. Example: protocol A lists B as a
     * switch and B lists A; converting A stores A', converts B to B', and B's switch conversion
     * finds A' in the context, so A' holds B' and B' holds A' with no endless recursion.
     */
    public Protocol protocolModelToProtocol(ProtocolModel source, CycleAvoidingMappingContext context) {
        Protocol mappedInstance = context.getMappedInstance( source, Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Protocol target = new Protocol();
        // This must come before the switch list conversion, otherwise the cycle in the example
        // above would never end.
        context.storeMappedInstance( source, target );

        target.setProtocol( source.getProtocol() );
        target.setProtocolSwitches( protocolModelListToProtocolList( source.getProtocolSwitches(), context ) );
        target.setDefaultPortNumber( source.getDefaultPortNumber() );
        target.setMultiportRange( source.getMultiportRange() );
        // The multiport flag is a nullable object here; the setter runs only for a non-null value,
        // so a missing flag leaves the Protocol's default.
        if ( source.isMultiport() != null ) {
            target.setMultiport( source.isMultiport() );
        }
        target.setCustomAttributes( customAttributesModelListToCustomAttributeList( source.getCustomAttributes(), context ) );

        return target;
    }

    /**
     * Core channels to repository Channels in source order, with the RealmList from
     * RealmListFactory receiving one converted element per source element.
     */
    public RealmList<Channels> channelListToChannelsRealmList(List<Channel> list, CycleAvoidingMappingContext context) {
        RealmList<Channels> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<Channels> realmList = RealmListFactory.create( context, list );
        for ( Channel channel : list ) {
            realmList.add( channelToChannels( channel, context ) );
        }

        return realmList;
    }

    /**
     * Builds repository Channels from a core Channel, including its channel-protocol-DNS links.
     * Each link converts its own channel back through this method; since the target was stored
     * first, a link whose channel is this same source gets this Channels object, which closes the
     * back reference instead of looping.
     */
    public Channels channelToChannels(Channel source, CycleAvoidingMappingContext context) {
        Channels mappedInstance = context.getMappedInstance( source, Channels.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Channels target = new Channels();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setName( source.getName() );
        target.setProtocols( protocolListToProtocolRealmList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setChannelProtocolDns( channelProtocolDnsListToChannelsProtocolDnsRealmList( source.getChannelProtocolDns(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a channel's protocol-DNS links in order; each link passes through the single-link
     * helper so a link appearing twice becomes one repository object.
     */
    public RealmList<ChannelsProtocolDns> channelProtocolDnsListToChannelsProtocolDnsRealmList(List<ChannelProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<ChannelsProtocolDns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<ChannelsProtocolDns> realmList = RealmListFactory.create( context, list );
        for ( ChannelProtocolDns channelProtocolDns : list ) {
            realmList.add( channelProtocolDnsToChannelsProtocolDns( channelProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository ChannelsProtocolDns, converting its channel, protocol and DNS entry
     * through the single-object helpers so protocols and DNS entries shared by many links become
     * one repository object each. Id, configuration version, multiport enabled, port number and
     * active are copied as values.
     */
    public ChannelsProtocolDns channelProtocolDnsToChannelsProtocolDns(ChannelProtocolDns source, CycleAvoidingMappingContext context) {
        ChannelsProtocolDns mappedInstance = context.getMappedInstance( source, ChannelsProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        ChannelsProtocolDns target = new ChannelsProtocolDns();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setChannel( channelToChannels( source.getChannel(), context ) );
        target.setProtocol( protocolToProtocol1( source.getProtocol(), context ) );
        target.setDns( dnsToDns1( source.getDns(), context ) );
        target.setConfigurationVersion( source.getConfigurationVersion() );
        target.setMultiportEnabled( source.getMultiportEnabled() );
        target.setPortNumber( source.getPortNumber() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a protocol's DNS list; within this class it is reached from protocolToProtocol1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = RealmListFactory.create( context, list );
        for ( Dns dns : list ) {
            realmList.add( dnsToDns1( dns, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository Dns with id, hostname, type and active. It is reached from protocol DNS
     * lists and from all three protocol-DNS link types, and the context makes each core Dns map to
     * one repository Dns across all of them.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(Dns source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Dns mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Dns target = new com.lorrovia.bpc.repository.repoModels.Dns();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setHostname( source.getHostname() );
        target.setType( source.getType() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a repository Protocol, recursing into switches through
     * protocolListToProtocolRealmList and converting custom attributes and the DNS list. The
     * switch cycle works as in protocolModelToProtocol: the target is registered before switches
     * are converted, so a switch pointing back at this protocol receives the target being built.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1(Protocol source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Protocol mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Protocol target = new com.lorrovia.bpc.repository.repoModels.Protocol();
        context.storeMappedInstance( source, target );

        target.setProtocol( source.getProtocol() );
        target.setProtocolSwitches( protocolListToProtocolRealmList( source.getProtocolSwitches(), context ) );
        target.setDefaultPortNumber( source.getDefaultPortNumber() );
        target.setMultiportRange( source.getMultiportRange() );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setDns( dnsListToDnsRealmList( source.getDns(), context ) );
        target.setMultiport( source.isMultiport() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts protocol lists for groups, packages, channels, purposes and cities, and for each
     * protocol's switches; protocolToProtocol1 calls back into this method, so the two recurse
     * together.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = RealmListFactory.create( context, list );
        for ( Protocol protocol : list ) {
            realmList.add( protocolToProtocol1( protocol, context ) );
        }

        return realmList;
    }

    /**
     * Converts core purposes for a group or package, one repository Purpose per element, in source
     * order.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> purposeListToPurposeRealmList(List<Purpose> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> realmList = RealmListFactory.create( context, list );
        for ( Purpose purpose : list ) {
            realmList.add( purposeToPurpose1( purpose, context ) );
        }

        return realmList;
    }

    /**
     * Converts a purpose's protocol-DNS links; each element's purpose reference goes back through
     * purposeToPurpose1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> purposeProtocolDnsListToPurposeProtocolDnsRealmList(List<PurposeProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> realmList = RealmListFactory.create( context, list );
        for ( PurposeProtocolDns purposeProtocolDns : list ) {
            realmList.add( purposeProtocolDnsToPurposeProtocolDns1( purposeProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository PurposeProtocolDns from its purpose, protocol and DNS references plus
     * configuration version, multiport enabled, port number and active. The purpose reference
     * normally leads to the purpose being converted, which the context already holds, so it
     * resolves to that object.
     */
    public com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDnsToPurposeProtocolDns1(PurposeProtocolDns source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns target = new com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns();
        context.storeMappedInstance( source, target );

        target.setPurpose( purposeToPurpose1( source.getPurpose(), context ) );
        target.setProtocol( protocolToProtocol1( source.getProtocol(), context ) );
        target.setDns( dnsToDns1( source.getDns(), context ) );
        target.setConfigurationVersion( source.getConfigurationVersion() );
        target.setMultiportEnabled( source.getMultiportEnabled() );
        target.setPortNumber( source.getPortNumber() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a repository Purpose with name, id, active, countries through countryMapper,
     * protocols, custom attributes and protocol-DNS links. Example: purpose P has link L whose
     * purpose is P; P is stored as P', L converts its purpose, finds P', and the link points back
     * at P'.
     */
    public com.lorrovia.bpc.repository.repoModels.Purpose purposeToPurpose1(Purpose source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Purpose mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.Purpose.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Purpose target = new com.lorrovia.bpc.repository.repoModels.Purpose();
        context.storeMappedInstance( source, target );

        target.setName( source.getName() );
        target.setId( source.getId() );
        target.setCountries( countryListToCountryRealmList( source.getCountries(), context ) );
        target.setProtocols( protocolListToProtocolRealmList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setPurposeProtocolDns( purposeProtocolDnsListToPurposeProtocolDnsRealmList( source.getPurposeProtocolDns(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts custom attributes for every core owner type in this class, producing one repository
     * CustomAttributes per element in order.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> list, CycleAvoidingMappingContext context) {
        RealmList<CustomAttributes> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<CustomAttributes> realmList = RealmListFactory.create( context, list );
        for ( CustomAttribute customAttribute : list ) {
            realmList.add( customAttributeToCustomAttributes( customAttribute, context ) );
        }

        return realmList;
    }

    /**
     * Copies customAttributeId, value and active, and converts the master attribute through the
     * single-object helper so a master shared by many attributes becomes one repository object
     * within the walk.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute source, CycleAvoidingMappingContext context) {
        CustomAttributes mappedInstance = context.getMappedInstance( source, CustomAttributes.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        CustomAttributes target = new CustomAttributes();
        context.storeMappedInstance( source, target );

        target.setCustomAttributeId( source.getCustomAttributeId() );
        target.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute1( source.getMasterCustomAttribute(), context ) );
        target.setValue( source.getValue() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a repository MasterCustomAttribute with id, attribute, type and active; it has no
     * nested references, so registering it only serves reuse when several attributes share the
     * same master.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute target = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setAttribute( source.getAttribute() );
        target.setType( source.getType() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Sends each core country to countryMapper.coreToRepo with the shared context; which
     * repository country comes back for a given source is decided there.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Country> countryListToCountryRealmList(List<Country> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Country> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Country> realmList = RealmListFactory.create( context, list );
        for ( Country country : list ) {
            realmList.add( countryMapper.coreToRepo( country, context ) );
        }

        return realmList;
    }

    /**
     * Converts a city's core data centers in order; within this class it is reached only from
     * cityToCity1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> dataCenterListToDataCenterRealmList(List<DataCenter> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList = RealmListFactory.create( context, list );
        for ( DataCenter dataCenter : list ) {
            realmList.add( dataCenterToDataCenter1( dataCenter, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository DataCenter with id, host name, ping address, name, active and custom
     * attributes converted through the RealmList helper.
     */
    public com.lorrovia.bpc.repository.repoModels.DataCenter dataCenterToDataCenter1(DataCenter source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.DataCenter mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.DataCenter target = new com.lorrovia.bpc.repository.repoModels.DataCenter();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setHostName( source.getHostName() );
        target.setPingIpAddress( source.getPingIpAddress() );
        target.setName( source.getName() );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts core cities for groups and packages, one repository City per element in source
     * order.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.City> cityListToCityRealmList(List<City> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.City> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.City> realmList = RealmListFactory.create( context, list );
        for ( City city : list ) {
            realmList.add( cityToCity1( city, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository City with data centers, country, name, protocols, custom attributes,
     * protocol-DNS links, active, supported features and features. Its protocol-DNS links convert
     * their city through this method again; because the target is stored first, they receive this
     * same City.
     */
    public com.lorrovia.bpc.repository.repoModels.City cityToCity1(City source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.City mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.City.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.City target = new com.lorrovia.bpc.repository.repoModels.City();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setDataCenters( dataCenterListToDataCenterRealmList( source.getDataCenters(), context ) );
        // Country is assigned as the source returns it, without countryMapper, unlike the country
        // lists converted elsewhere.
        target.setCountry( source.getCountry() );
        target.setName( source.getName() );
        target.setProtocols( protocolListToProtocolRealmList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributeListToCustomAttributesRealmList( source.getCustomAttributes(), context ) );
        target.setCityProtocolDns( cityProtocolDnsListToCityProtocolDnsRealmList( source.getCityProtocolDns(), context ) );
        target.setActive( source.getActive() );
        target.setSupportedFeatures( stringListToStringRealmList( source.getSupportedFeatures(), context ) );
        target.setFeatures( featureListToFeatureRealmList( source.getFeatures(), context ) );

        return target;
    }

    /**
     * Converts a city's protocol-DNS links in order through the single-link helper.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> cityProtocolDnsListToCityProtocolDnsRealmList(List<CityProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList = RealmListFactory.create( context, list );
        for ( CityProtocolDns cityProtocolDns : list ) {
            realmList.add( cityProtocolDnsToCityProtocolDns1( cityProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository CityProtocolDns from id, city, protocol and DNS references, plus
     * configuration version, multiport enabled, port number and active. The city reference leads
     * back through cityToCity1, which returns the stored City when the link belongs to the city
     * being converted.
     */
    public com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDnsToCityProtocolDns1(CityProtocolDns source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.CityProtocolDns mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.CityProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.CityProtocolDns target = new com.lorrovia.bpc.repository.repoModels.CityProtocolDns();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setCity( cityToCity1( source.getCity(), context ) );
        target.setProtocol( protocolToProtocol1( source.getProtocol(), context ) );
        target.setDns( dnsToDns1( source.getDns(), context ) );
        target.setConfigurationVersion( source.getConfigurationVersion() );
        target.setMultiportEnabled( source.getMultiportEnabled() );
        target.setPortNumber( source.getPortNumber() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Strings are immutable values, so they are added as they are with no element conversion; the
     * lookup still goes through the context, keyed by the source list, so one source list yields
     * one RealmList.
     */
    public RealmList<String> stringListToStringRealmList(List<String> list, CycleAvoidingMappingContext context) {
        RealmList<String> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<String> realmList = RealmListFactory.create( context, list );
        for ( String string : list ) {
            realmList.add( string );
        }

        return realmList;
    }

    /**
     * Converts a city's core features in order, one repository Feature per element.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Feature> featureListToFeatureRealmList(List<Feature> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList = RealmListFactory.create( context, list );
        for ( Feature feature : list ) {
            realmList.add( featureToFeature1( feature, context ) );
        }

        return realmList;
    }

    /**
     * Builds a repository Feature with id, name, type and active; features have no nested
     * references.
     */
    public com.lorrovia.bpc.repository.repoModels.Feature featureToFeature1(Feature source, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Feature mappedInstance = context.getMappedInstance( source, com.lorrovia.bpc.repository.repoModels.Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Feature target = new com.lorrovia.bpc.repository.repoModels.Feature();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setName( source.getName() );
        target.setType( source.getType() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a repository protocol's DNS RealmList into a new ArrayList of core Dns, registered
     * against the RealmList before filling.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> list,
                                           CycleAvoidingMappingContext context) {
        List<Dns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Dns> list2 = new ArrayList<Dns>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.Dns dns : list ) {
            list2.add( dnsToDns( dns, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Dns with id, hostname, type and active, shared by the protocol DNS lists and
     * by all three repository-to-core protocol-DNS link conversions.
     */
    public Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns source, CycleAvoidingMappingContext context) {
        Dns mappedInstance = context.getMappedInstance( source, Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Dns target = new Dns();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setHostname( source.getHostname() );
        target.setType( source.getType() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a core MasterCustomAttribute with id, attribute, type and active; the context makes
     * all custom attributes that point at one repository master end up pointing at one core
     * master.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute source, CycleAvoidingMappingContext context) {
        MasterCustomAttribute mappedInstance = context.getMappedInstance( source, MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        MasterCustomAttribute target = new MasterCustomAttribute();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setAttribute( source.getAttribute() );
        target.setType( source.getType() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Hands each repository country to countryMapper.fromRepo with the shared context, collecting
     * the results in source order in a new ArrayList.
     */
    public List<Country> countryRealmListToCountryList(RealmList<com.lorrovia.bpc.repository.repoModels.Country> list, CycleAvoidingMappingContext context) {
        List<Country> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Country> list2 = new ArrayList<Country>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.Country country : list ) {
            list2.add( countryMapper.fromRepo( country, context ) );
        }

        return list2;
    }

    /**
     * Converts a repository Channels RealmList into a new ArrayList of core channels, registered
     * against the RealmList before the loop.
     */
    public List<Channel> channelsRealmListToChannelList(RealmList<Channels> list, CycleAvoidingMappingContext context) {
        List<Channel> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Channel> list2 = new ArrayList<Channel>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( Channels channels : list ) {
            list2.add( channelsToChannel( channels, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Channel from repository Channels with name, protocols, custom attributes,
     * protocol-DNS links and active. The links convert their channel through this method again
     * and, because the target was stored first, find this Channel, so each link points back at its
     * owner.
     */
    public Channel channelsToChannel(Channels source, CycleAvoidingMappingContext context) {
        Channel mappedInstance = context.getMappedInstance( source, Channel.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Channel target = new Channel();
        context.storeMappedInstance( source, target );

        // A null repository id skips the setter, leaving the Channel's post-construction id,
        // matching the rule in channelsModelToChannel.
        if ( source.getId() != null ) {
            target.setId( source.getId() );
        }
        target.setName( source.getName() );
        target.setProtocols( protocolRealmListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setChannelProtocolDns( channelsProtocolDnsRealmListToChannelProtocolDnsList( source.getChannelProtocolDns(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts repository protocol RealmLists for every owner type and for each protocol's
     * switches; protocolToProtocol calls back into this method, so the two recurse together.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> list, CycleAvoidingMappingContext context) {
        List<Protocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Protocol> list2 = new ArrayList<Protocol>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.Protocol protocol : list ) {
            list2.add( protocolToProtocol( protocol, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Protocol from a repository Protocol with switches, default port, multiport
     * range, multiport flag, custom attributes, DNS list and active. Registering the target before
     * converting switches stops mutual switch references from recursing endlessly, as in the A and
     * B example at protocolModelToProtocol.
     */
    public Protocol protocolToProtocol(com.lorrovia.bpc.repository.repoModels.Protocol source, CycleAvoidingMappingContext context) {
        Protocol mappedInstance = context.getMappedInstance( source, Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Protocol target = new Protocol();
        context.storeMappedInstance( source, target );

        target.setProtocol( source.getProtocol() );
        target.setProtocolSwitches( protocolRealmListToProtocolList( source.getProtocolSwitches(), context ) );
        target.setDefaultPortNumber( source.getDefaultPortNumber() );
        target.setMultiportRange( source.getMultiportRange() );
        // The multiport flag is applied only when non-null, so a missing flag leaves the core
        // Protocol's default.
        if ( source.isMultiport() != null ) {
            target.setMultiport( source.isMultiport() );
        }
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setDns( dnsRealmListToDnsList( source.getDns(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts repository custom attributes into a new ArrayList for every repository-side owner,
     * in order and one element per element.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> list, CycleAvoidingMappingContext context) {
        List<CustomAttribute> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<CustomAttribute> list2 = new ArrayList<CustomAttribute>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( CustomAttributes customAttributes : list ) {
            list2.add( customAttributesToCustomAttribute( customAttributes, context ) );
        }

        return list2;
    }

    /**
     * Copies value and active and converts the master attribute through the single-object helper,
     * so attributes sharing one repository master share one core master.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes source, CycleAvoidingMappingContext context) {
        CustomAttribute mappedInstance = context.getMappedInstance( source, CustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        CustomAttribute target = new CustomAttribute();
        context.storeMappedInstance( source, target );

        target.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute( source.getMasterCustomAttribute(), context ) );
        target.setValue( source.getValue() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a channel's repository protocol-DNS links into a new ArrayList, registered against
     * the RealmList before the loop.
     */
    public List<ChannelProtocolDns> channelsProtocolDnsRealmListToChannelProtocolDnsList(RealmList<ChannelsProtocolDns> list, CycleAvoidingMappingContext context) {
        List<ChannelProtocolDns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<ChannelProtocolDns> list2 = new ArrayList<ChannelProtocolDns>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( ChannelsProtocolDns channelsProtocolDns : list ) {
            list2.add( channelsProtocolDnsToChannelProtocolDns( channelsProtocolDns, context ) );
        }

        return list2;
    }

    /**
     * Builds a core ChannelProtocolDns from its channel, protocol and DNS references plus
     * configuration version, multiport enabled, port number and active; the channel reference
     * resolves through the context to the Channel being built when it is the owning channel.
     */
    public ChannelProtocolDns channelsProtocolDnsToChannelProtocolDns(ChannelsProtocolDns source, CycleAvoidingMappingContext context) {
        ChannelProtocolDns mappedInstance = context.getMappedInstance( source, ChannelProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        ChannelProtocolDns target = new ChannelProtocolDns();
        context.storeMappedInstance( source, target );

        target.setChannel( channelsToChannel( source.getChannel(), context ) );
        target.setProtocol( protocolToProtocol( source.getProtocol(), context ) );
        target.setDns( dnsToDns( source.getDns(), context ) );
        target.setConfigurationVersion( source.getConfigurationVersion() );
        target.setMultiportEnabled( source.getMultiportEnabled() );
        target.setPortNumber( source.getPortNumber() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a core City from a repository City with name, data centers, country, protocols,
     * custom attributes, protocol-DNS links, active, supported features and features. Its
     * protocol-DNS links convert their city through this method and, because the target is stored
     * first, receive this City.
     */
    public City cityToCity(com.lorrovia.bpc.repository.repoModels.City source, CycleAvoidingMappingContext context) {
        City mappedInstance = context.getMappedInstance( source, City.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        City target = new City();
        context.storeMappedInstance( source, target );

        // As in the other City and Channel conversions, a null id skips the setter.
        if ( source.getId() != null ) {
            target.setId( source.getId() );
        }
        target.setName( source.getName() );
        target.setDataCenters( dataCenterRealmListToDataCenterList( source.getDataCenters(), context ) );
        target.setCountry( source.getCountry() );
        target.setProtocols( protocolRealmListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setCityProtocolDns( cityProtocolDnsRealmListToCityProtocolDnsList( source.getCityProtocolDns(), context ) );
        target.setActive( source.getActive() );
        // The RealmList of supported features is copied into a new ArrayList, so the core City
        // holds a plain list detached from the repository object; a null RealmList skips the
        // setter.
        RealmList<String> supportedFeatures = source.getSupportedFeatures();
        if ( supportedFeatures != null ) {
            target.setSupportedFeatures( new ArrayList<String>( supportedFeatures ) );
        }
        target.setFeatures( featureRealmListToFeatureList( source.getFeatures(), context ) );

        return target;
    }

    /**
     * Converts repository cities for groups and packages into a new ArrayList of core cities in
     * source order.
     */
    public List<City> cityRealmListToCityList(RealmList<com.lorrovia.bpc.repository.repoModels.City> list, CycleAvoidingMappingContext context) {
        List<City> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<City> list2 = new ArrayList<City>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.City city : list ) {
            list2.add( cityToCity( city, context ) );
        }

        return list2;
    }

    /**
     * Converts a repository city's data centers into a new ArrayList, registered against the
     * RealmList before the loop.
     */
    public List<DataCenter> dataCenterRealmListToDataCenterList(RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> list, CycleAvoidingMappingContext context) {
        List<DataCenter> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<DataCenter> list2 = new ArrayList<DataCenter>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter : list ) {
            list2.add( dataCenterToDataCenter( dataCenter, context ) );
        }

        return list2;
    }

    /**
     * Builds a core DataCenter with id, host name, ping address, name, custom attributes and
     * active.
     */
    public DataCenter dataCenterToDataCenter(com.lorrovia.bpc.repository.repoModels.DataCenter source, CycleAvoidingMappingContext context) {
        DataCenter mappedInstance = context.getMappedInstance( source, DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        DataCenter target = new DataCenter();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setHostName( source.getHostName() );
        target.setPingIpAddress( source.getPingIpAddress() );
        target.setName( source.getName() );
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Builds a core CityProtocolDns from its city, protocol and DNS references plus configuration
     * version, multiport enabled, port number and active; the city reference resolves through the
     * context to the City under construction when it is the owning city.
     */
    public CityProtocolDns cityProtocolDnsToCityProtocolDns(com.lorrovia.bpc.repository.repoModels.CityProtocolDns source, CycleAvoidingMappingContext context) {
        CityProtocolDns mappedInstance = context.getMappedInstance( source, CityProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        CityProtocolDns target = new CityProtocolDns();
        context.storeMappedInstance( source, target );

        target.setCity( cityToCity( source.getCity(), context ) );
        target.setProtocol( protocolToProtocol( source.getProtocol(), context ) );
        target.setDns( dnsToDns( source.getDns(), context ) );
        target.setConfigurationVersion( source.getConfigurationVersion() );
        target.setMultiportEnabled( source.getMultiportEnabled() );
        target.setPortNumber( source.getPortNumber() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a repository city's protocol-DNS links into a new ArrayList, one core link per
     * element, registered before the loop.
     */
    public List<CityProtocolDns> cityProtocolDnsRealmListToCityProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> list, CycleAvoidingMappingContext context) {
        List<CityProtocolDns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<CityProtocolDns> list2 = new ArrayList<CityProtocolDns>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns : list ) {
            list2.add( cityProtocolDnsToCityProtocolDns( cityProtocolDns, context ) );
        }

        return list2;
    }

    /**
     * Converts repository purposes for groups and packages into a new ArrayList of core purposes
     * in source order.
     */
    public List<Purpose> purposeRealmListToPurposeList(RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> list, CycleAvoidingMappingContext context) {
        List<Purpose> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Purpose> list2 = new ArrayList<Purpose>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.Purpose purpose : list ) {
            list2.add( purposeToPurpose( purpose, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Purpose with name, id, active, countries through countryMapper, protocols,
     * custom attributes and protocol-DNS links. Storing the target before the links are converted
     * lets each link's purpose reference resolve to this Purpose.
     */
    public Purpose purposeToPurpose(com.lorrovia.bpc.repository.repoModels.Purpose source, CycleAvoidingMappingContext context) {
        Purpose mappedInstance = context.getMappedInstance( source, Purpose.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Purpose target = new Purpose();
        context.storeMappedInstance( source, target );

        target.setName( source.getName() );
        target.setId( source.getId() );
        target.setCountries( countryRealmListToCountryList( source.getCountries(), context ) );
        target.setProtocols( protocolRealmListToProtocolList( source.getProtocols(), context ) );
        target.setCustomAttributes( customAttributesRealmListToCustomAttributeList( source.getCustomAttributes(), context ) );
        target.setPurposeProtocolDns( purposeProtocolDnsRealmListToPurposeProtocolDnsList( source.getPurposeProtocolDns(), context ) );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a purpose's repository protocol-DNS links into a new ArrayList, registered against
     * the RealmList before the loop.
     */
    public List<PurposeProtocolDns> purposeProtocolDnsRealmListToPurposeProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> list, CycleAvoidingMappingContext context) {
        List<PurposeProtocolDns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<PurposeProtocolDns> list2 = new ArrayList<PurposeProtocolDns>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns : list ) {
            list2.add( purposeProtocolDnsToPurposeProtocolDns( purposeProtocolDns, context ) );
        }

        return list2;
    }

    /**
     * Builds a core PurposeProtocolDns from its purpose, protocol and DNS references plus
     * configuration version, multiport enabled, port number and active; protocols and DNS entries
     * shared with channel or city links resolve to the same core objects through the context.
     */
    public PurposeProtocolDns purposeProtocolDnsToPurposeProtocolDns(com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns source, CycleAvoidingMappingContext context) {
        PurposeProtocolDns mappedInstance = context.getMappedInstance( source, PurposeProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        PurposeProtocolDns target = new PurposeProtocolDns();
        context.storeMappedInstance( source, target );

        target.setPurpose( purposeToPurpose( source.getPurpose(), context ) );
        target.setProtocol( protocolToProtocol( source.getProtocol(), context ) );
        target.setDns( dnsToDns( source.getDns(), context ) );
        target.setConfigurationVersion( source.getConfigurationVersion() );
        target.setMultiportEnabled( source.getMultiportEnabled() );
        target.setPortNumber( source.getPortNumber() );
        target.setActive( source.getActive() );

        return target;
    }

    /**
     * Converts a repository city's features into a new ArrayList of core features, one per element
     * in source order.
     */
    public List<Feature> featureRealmListToFeatureList(RealmList<com.lorrovia.bpc.repository.repoModels.Feature> list, CycleAvoidingMappingContext context) {
        List<Feature> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( list == null ) {
            return null;
        }

        List<Feature> list2 = new ArrayList<Feature>( list.size() );
        context.storeMappedInstance( list, list2 );

        for ( com.lorrovia.bpc.repository.repoModels.Feature feature : list ) {
            list2.add( featureToFeature( feature, context ) );
        }

        return list2;
    }

    /**
     * Builds a core Feature with id, name, type and active; like every element helper here it
     * returns the context's earlier result when the same repository Feature is reached again.
     */
    public Feature featureToFeature(com.lorrovia.bpc.repository.repoModels.Feature source, CycleAvoidingMappingContext context) {
        Feature mappedInstance = context.getMappedInstance( source, Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }

        if ( source == null ) {
            return null;
        }

        Feature target = new Feature();
        context.storeMappedInstance( source, target );

        target.setId( source.getId() );
        target.setName( source.getName() );
        target.setType( source.getType() );
        target.setActive( source.getActive() );

        return target;
    }
}
