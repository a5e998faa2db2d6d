/*
 * Converts a country graph between three shapes: the core model, the Realm-backed repository
 * model, and the CountryModel input type. It recurses through data centers, protocols, cities, DNS
 * entries, features and custom attributes. Every converter takes the same
 * CycleAvoidingMappingContext and follows one pattern: look up a target already built for this
 * source, return null for null input, create and register the new target, then fill its fields by
 * calling the other converters. Registering before filling lets back-references resolve to the
 * partly built object instead of recursing forever, such as a protocol-DNS entry pointing at its
 * own country or city. Repository collections are RealmLists and core collections are ArrayLists.
 * Sharing one context across a conversion makes a child reached from several parents map to a
 * single target.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.CityProtocolDns;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.CountryProtocolDns;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.Feature;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.garvefen.core.models.CountryModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.DataCenterModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


public class CountryMapperImpl implements CountryMapper {

    /**
     * Maps a core Country into a new repository Country. A repeat call with the same source and
     * context returns the first result and does not read the source again, so later edits to the
     * source are not picked up.
     */
    @Override
    public com.lorrovia.bpc.repository.repoModels.Country coreToRepo(Country country, CycleAvoidingMappingContext context) {
        // A cache hit skips the whole mapping, including every nested list, so the returned object
        // is whatever was built, possibly still being filled, when this source was first
        // registered.
        com.lorrovia.bpc.repository.repoModels.Country cache = context.getMappedInstance( country, com.lorrovia.bpc.repository.repoModels.Country.class );
        if ( cache != null ) {
            return cache;
        }

        if ( country == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Country country2 = new com.lorrovia.bpc.repository.repoModels.Country();
        // Registration must come before any setter. The protocol-DNS entries mapped below call
        // coreToRepo for their own country. Example: country A has one CountryProtocolDns whose
        // getCountry() is A. coreToRepo(A) stores A→country2 here, then maps that entry, whose
        // inner coreToRepo(A) finds country2 and returns it, so the entry's country is country2
        // and the recursion stops. Moving this call below the setters would loop until the stack
        // overflows.
        context.storeMappedInstance( country, country2 );

        country2.setCountry( country.getCountry() );
        // Each nested list goes through its own converter with this same context. A data center,
        // protocol or attribute object reached from the country, a city and a protocol becomes one
        // repository object, not three copies.
        country2.setDataCenters( dataCenterListToDataCenterRealmList( country.getDataCenters(), context ) );
        country2.setAcknowledgementServer( country.getAcknowledgementServer() );
        country2.setLatitude( country.getLatitude() );
        country2.setName( country.getName() );
        country2.setSmartDialingSupported( country.isSmartDialingSupported() );
        country2.setRank( country.getRank() );
        country2.setProtocols( protocolListToProtocolRealmList( country.getProtocols(), context ) );
        country2.setCities( cityListToCityRealmList( country.getCities(), context ) );
        country2.setLongitude( country.getLongitude() );
        country2.setCustomAttributes( customAttributeListToCustomAttributesRealmList( country.getCustomAttributes(), context ) );
        country2.setActive( country.getActive() );
        country2.setCountryProtocolDns( countryProtocolDnsListToCountryProtocolDnsRealmList( country.getCountryProtocolDns(), context ) );
        // Strings are added unchanged; only the surrounding container is new.
        country2.setSupportedFeatures( stringListToStringRealmList( country.getSupportedFeatures(), context ) );
        country2.setFeatures( featureListToFeatureRealmList( country.getFeatures(), context ) );
        // The repository keeps the virtual flag as an integer: true is written as 1 and false as
        // 0, the only two values this direction ever produces.
        country2.setVirtual( country.isVirtual() ? 1 : 0 );

        return country2;
    }

    /**
     * Builds a core Country from a repository Country, turning each RealmList into an ArrayList
     * through the list converters further down, all sharing the caller's context.
     */
    @Override
    public Country fromRepo(com.lorrovia.bpc.repository.repoModels.Country country, CycleAvoidingMappingContext context) {
        Country cache = context.getMappedInstance( country, Country.class );
        if ( cache != null ) {
            return cache;
        }

        if ( country == null ) {
            return null;
        }

        Country country2 = new Country();
        // Stored before the children so that protocol-DNS entries whose country is this same
        // repository object get country2 back from fromRepo rather than starting a second mapping.
        context.storeMappedInstance( country, country2 );

        country2.setName( country.getName() );
        country2.setCountry( country.getCountry() );
        country2.setDataCenters( dataCenterRealmListToDataCenterList( country.getDataCenters(), context ) );
        country2.setAcknowledgementServer( country.getAcknowledgementServer() );
        // Latitude, longitude, the smart-dialing flag and rank are set only when the repository
        // value is non-null; a null leaves the field as the freshly constructed Country has it.
        if ( country.getLatitude() != null ) {
            country2.setLatitude( country.getLatitude() );
        }
        if ( country.getLongitude() != null ) {
            country2.setLongitude( country.getLongitude() );
        }
        if ( country.isSmartDialingSupported() != null ) {
            country2.setSmartDialingSupported( country.isSmartDialingSupported() );
        }
        country2.setProtocols( protocolRealmListToProtocolList( country.getProtocols(), context ) );
        country2.setCities( cityRealmListToCityList( country.getCities(), context ) );
        country2.setCustomAttributes( customAttributesRealmListToCustomAttributeList( country.getCustomAttributes(), context ) );
        country2.setCountryProtocolDns( countryProtocolDnsRealmListToCountryProtocolDnsList( country.getCountryProtocolDns(), context ) );
        country2.setActive( country.getActive() );
        if ( country.getRank() != null ) {
            country2.setRank( country.getRank() );
        }
        // Supported features are copied element by element into a new ArrayList, detached from the
        // RealmList. This copy bypasses the context, so it is never shared with another mapped
        // object.
        RealmList<String> supportedFeatures = country.getSupportedFeatures();
        if ( supportedFeatures != null ) {
            country2.setSupportedFeatures( new ArrayList<String>( supportedFeatures ) );
        }
        country2.setFeatures( featureRealmListToFeatureList( country.getFeatures(), context ) );
        // Only an integer exactly equal to 1 gives true; null, 0, or any other value such as 2
        // gives false. The null test runs first so the comparison never unboxes a null.
        country2.setVirtual( country.isVirtual() != null && country.isVirtual() == 1 );

        return country2;
    }

    /**
     * Builds a core Country from a CountryModel. It sets name, country, data centers,
     * acknowledgement server, coordinates, smart-dialing flag, protocols, custom attributes, rank,
     * supported features and the virtual flag. Cities, protocol-DNS lists, features and the active
     * flag are not assigned by this method.
     */
    @Override
    public Country bpcToCore(CountryModel countryModel, CycleAvoidingMappingContext context) {
        Country cache = context.getMappedInstance( countryModel, Country.class );
        if ( cache != null ) {
            return cache;
        }

        if ( countryModel == null ) {
            return null;
        }

        Country country = new Country();
        context.storeMappedInstance( countryModel, country );

        country.setName( countryModel.getName() );
        country.setCountry( countryModel.getCountry() );
        // Each data center model goes through dataCenterModelToDataCenter, which copies id, host
        // name, ping address, name and custom attributes.
        country.setDataCenters( dataCenterModelListToDataCenterList( countryModel.getDataCenters(), context ) );
        country.setAcknowledgementServer( countryModel.getAcknowledgementServer() );
        // Same null guards as fromRepo: a null latitude, longitude, smart-dialing value or rank
        // leaves the target field untouched.
        if ( countryModel.getLatitude() != null ) {
            country.setLatitude( countryModel.getLatitude() );
        }
        if ( countryModel.getLongitude() != null ) {
            country.setLongitude( countryModel.getLongitude() );
        }
        if ( countryModel.isSmartDialingSupported() != null ) {
            country.setSmartDialingSupported( countryModel.isSmartDialingSupported() );
        }
        // Protocols built from the model carry only their protocol value;
        // serverProtocolModelToProtocol sets nothing else.
        country.setProtocols( serverProtocolModelListToProtocolList( countryModel.getProtocols(), context ) );
        country.setCustomAttributes( customAttributesModelListToCustomAttributeList( countryModel.getCustomAttributes(), context ) );
        if ( countryModel.getRank() != null ) {
            country.setRank( countryModel.getRank() );
        }
        // The feature strings are copied into a fresh ArrayList, so later changes to the model's
        // list do not reach the Country.
        List<String> list = countryModel.getSupportedFeatures();
        if ( list != null ) {
            country.setSupportedFeatures( new ArrayList<String>( list ) );
        }
        // Same rule as fromRepo: only isVirtual() equal to 1 yields true, and a null model value
        // yields false.
        country.setVirtual( countryModel.isVirtual() != null && countryModel.isVirtual() == 1 );

        return country;
    }

    /**
     * Wraps a list of strings in a RealmList in source order; an empty list gives an empty
     * RealmList, and only a null list gives null.
     */
    public RealmList<String> stringListToStringRealmList(List<String> list, CycleAvoidingMappingContext context) {
        // The lookup names only the raw RealmList class, so the element type takes no part in the
        // request.
        RealmList<String> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
        }

        if ( list == null ) {
            return null;
        }

        // The RealmList comes from RealmListFactory, which receives the context and the source
        // list. This method itself makes no storeMappedInstance call, unlike the converters that
        // build ArrayLists further down.
        RealmList<String> realmList = RealmListFactory.create( context, list );
        for ( String string : list ) {
            realmList.add( string );
        }

        return realmList;
    }

    /**
     * Converts each core CityProtocolDns, in order, through cityProtocolDnsToCityProtocolDns1.
     * That converter maps the entry's city, so while a city is being built from cityToCity1 its
     * entries find that city in the context.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> cityProtocolDnsListToCityProtocolDnsRealmList(List<CityProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList = RealmListFactory.create( context, list );
        for ( CityProtocolDns cityProtocolDns : list ) {
            // A null element maps to null, and that null is appended, so the output keeps the
            // source size and positions.
            realmList.add( cityProtocolDnsToCityProtocolDns1( cityProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Converts each core Dns through dnsToDns1. If the same Dns object appears twice, for example
     * as [d, d], both positions receive one repository Dns, because the second call is a cache
     * hit.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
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
     * Converts each core Feature through featureToFeature1 in source order; used for both country
     * and city features.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Feature> featureListToFeatureRealmList(List<Feature> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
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
     * Converts each core CountryProtocolDns through countryProtocolDnsToCountryProtocolDns1, which
     * calls coreToRepo for the entry's country. When reached from coreToRepo, that country is
     * already registered and is returned as is.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.CountryProtocolDns> countryProtocolDnsListToCountryProtocolDnsRealmList(List<CountryProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.CountryProtocolDns> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
        }

        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.CountryProtocolDns> realmList = RealmListFactory.create( context, list );
        for ( CountryProtocolDns countryProtocolDns : list ) {
            realmList.add( countryProtocolDnsToCountryProtocolDns1( countryProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Converts each core DataCenter through dataCenterToDataCenter1; called for both country and
     * city data centers, so a data center listed under both becomes one repository object.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> dataCenterListToDataCenterRealmList(List<DataCenter> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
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
     * Converts each core CustomAttribute through customAttributeToCustomAttributes. Countries,
     * cities, protocols and data centers all use this converter, so an attribute object they share
     * maps once.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> list, CycleAvoidingMappingContext context) {
        RealmList<CustomAttributes> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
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
     * Serves both the protocols of a country or city and a protocol's own protocolSwitches, so
     * this method and protocolToProtocol1 call each other. The per-protocol registration in
     * protocolToProtocol1 is what ends that mutual recursion.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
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
     * Converts each core City through cityToCity1 in source order; each city in turn maps its own
     * data centers, protocols, attributes, protocol-DNS entries and features.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.City> cityListToCityRealmList(List<City> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.City> cache = context.getMappedInstance( list, RealmList.class );
        if ( cache != null ) {
            return cache;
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
     * Copies the attribute id, value and active flag, and maps the master attribute through the
     * context, so several attributes pointing at one master share one repository master.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context) {
        CustomAttributes cache = context.getMappedInstance( customAttribute, CustomAttributes.class );
        if ( cache != null ) {
            return cache;
        }

        if ( customAttribute == null ) {
            return null;
        }

        CustomAttributes customAttributes = new CustomAttributes();
        context.storeMappedInstance( customAttribute, customAttributes );

        customAttributes.setCustomAttributeId( customAttribute.getCustomAttributeId() );
        customAttributes.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute1( customAttribute.getMasterCustomAttribute(), context ) );
        customAttributes.setValue( customAttribute.getValue() );
        customAttributes.setActive( customAttribute.getActive() );

        return customAttributes;
    }

    /**
     * Flat copy of id, attribute, type and active flag. No nested object is mapped, so
     * registration here serves only reuse of one master across many attributes.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute cache = context.getMappedInstance( masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class );
        if ( cache != null ) {
            return cache;
        }

        if ( masterCustomAttribute == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute1 = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    /**
     * Converts a core Protocol, including its switches, custom attributes and DNS list, into a
     * repository Protocol.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1(Protocol protocol, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Protocol cache = context.getMappedInstance( protocol, com.lorrovia.bpc.repository.repoModels.Protocol.class );
        if ( cache != null ) {
            return cache;
        }

        if ( protocol == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Protocol protocol2 = new com.lorrovia.bpc.repository.repoModels.Protocol();
        // Registration precedes the switch list. Example: protocol P lists P among its switches.
        // protocolToProtocol1(P) stores P→protocol2, maps the switch list, and the inner
        // protocolToProtocol1(P) returns protocol2. The switch list then holds protocol2 itself
        // instead of recursing without end.
        context.storeMappedInstance( protocol, protocol2 );

        protocol2.setProtocol( protocol.getProtocol() );
        protocol2.setProtocolSwitches( protocolListToProtocolRealmList( protocol.getProtocolSwitches(), context ) );
        protocol2.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol2.setMultiportRange( protocol.getMultiportRange() );
        protocol2.setCustomAttributes( customAttributeListToCustomAttributesRealmList( protocol.getCustomAttributes(), context ) );
        protocol2.setDns( dnsListToDnsRealmList( protocol.getDns(), context ) );
        protocol2.setMultiport( protocol.isMultiport() );
        protocol2.setActive( protocol.getActive() );

        return protocol2;
    }

    /**
     * Converts a core City into a repository City with all nested lists mapped through the shared
     * context.
     */
    public com.lorrovia.bpc.repository.repoModels.City cityToCity1(City city, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.City cache = context.getMappedInstance( city, com.lorrovia.bpc.repository.repoModels.City.class );
        if ( cache != null ) {
            return cache;
        }

        if ( city == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.City city2 = new com.lorrovia.bpc.repository.repoModels.City();
        // Must precede the protocol-DNS mapping below. Each CityProtocolDns maps its city through
        // cityToCity1, and with city2 already stored that call returns city2. A city whose entry
        // points back to it therefore ends up with an entry whose city is city2.
        context.storeMappedInstance( city, city2 );

        city2.setId( city.getId() );
        city2.setDataCenters( dataCenterListToDataCenterRealmList( city.getDataCenters(), context ) );
        // The city's country value is passed through as it is, not run through coreToRepo like the
        // nested lists.
        city2.setCountry( city.getCountry() );
        city2.setName( city.getName() );
        city2.setProtocols( protocolListToProtocolRealmList( city.getProtocols(), context ) );
        city2.setCustomAttributes( customAttributeListToCustomAttributesRealmList( city.getCustomAttributes(), context ) );
        city2.setCityProtocolDns( cityProtocolDnsListToCityProtocolDnsRealmList( city.getCityProtocolDns(), context ) );
        city2.setActive( city.getActive() );
        city2.setSupportedFeatures( stringListToStringRealmList( city.getSupportedFeatures(), context ) );
        city2.setFeatures( featureListToFeatureRealmList( city.getFeatures(), context ) );

        return city2;
    }

    /**
     * Flat copy of id, name, type and active flag.
     */
    public com.lorrovia.bpc.repository.repoModels.Feature featureToFeature1(Feature feature, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Feature cache = context.getMappedInstance( feature, com.lorrovia.bpc.repository.repoModels.Feature.class );
        if ( cache != null ) {
            return cache;
        }

        if ( feature == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Feature feature2 = new com.lorrovia.bpc.repository.repoModels.Feature();
        context.storeMappedInstance( feature, feature2 );

        feature2.setId( feature.getId() );
        feature2.setName( feature.getName() );
        feature2.setType( feature.getType() );
        feature2.setActive( feature.getActive() );

        return feature2;
    }

    /**
     * Converts a core CountryProtocolDns with its id, country, protocol, DNS entry, configuration
     * version, multiport flag, port number and active flag.
     */
    public com.lorrovia.bpc.repository.repoModels.CountryProtocolDns countryProtocolDnsToCountryProtocolDns1(CountryProtocolDns countryProtocolDns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.CountryProtocolDns cache = context.getMappedInstance( countryProtocolDns, com.lorrovia.bpc.repository.repoModels.CountryProtocolDns.class );
        if ( cache != null ) {
            return cache;
        }

        if ( countryProtocolDns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.CountryProtocolDns countryProtocolDns2 = new com.lorrovia.bpc.repository.repoModels.CountryProtocolDns();
        context.storeMappedInstance( countryProtocolDns, countryProtocolDns2 );

        countryProtocolDns2.setId( countryProtocolDns.getId() );
        // If the entry's country has not been mapped yet, coreToRepo maps it fully here, including
        // all its lists. If it is the country already in progress, the stored partial object comes
        // back.
        countryProtocolDns2.setCountry( coreToRepo( countryProtocolDns.getCountry(), context ) );
        // Protocol and DNS go through the same converters the lists use, so an entry pointing at a
        // protocol also listed on the country receives the same repository Protocol.
        countryProtocolDns2.setProtocol( protocolToProtocol1( countryProtocolDns.getProtocol(), context ) );
        countryProtocolDns2.setDns( dnsToDns1( countryProtocolDns.getDns(), context ) );
        countryProtocolDns2.setConfigurationVersion( countryProtocolDns.getConfigurationVersion() );
        countryProtocolDns2.setMultiportEnabled( countryProtocolDns.getMultiportEnabled() );
        countryProtocolDns2.setPortNumber( countryProtocolDns.getPortNumber() );
        countryProtocolDns2.setActive( countryProtocolDns.getActive() );

        return countryProtocolDns2;
    }

    /**
     * Copies id, host name, ping address, name and active flag, and maps the data center's custom
     * attributes through the shared attribute converter.
     */
    public com.lorrovia.bpc.repository.repoModels.DataCenter dataCenterToDataCenter1(DataCenter dataCenter, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.DataCenter cache = context.getMappedInstance( dataCenter, com.lorrovia.bpc.repository.repoModels.DataCenter.class );
        if ( cache != null ) {
            return cache;
        }

        if ( dataCenter == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter2 = new com.lorrovia.bpc.repository.repoModels.DataCenter();
        context.storeMappedInstance( dataCenter, dataCenter2 );

        dataCenter2.setId( dataCenter.getId() );
        dataCenter2.setHostName( dataCenter.getHostName() );
        dataCenter2.setPingIpAddress( dataCenter.getPingIpAddress() );
        dataCenter2.setName( dataCenter.getName() );
        dataCenter2.setCustomAttributes( customAttributeListToCustomAttributesRealmList( dataCenter.getCustomAttributes(), context ) );
        dataCenter2.setActive( dataCenter.getActive() );

        return dataCenter2;
    }

    /**
     * Flat copy of id, hostname, type and active flag; reused for protocol DNS lists and for
     * protocol-DNS entries alike.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(Dns dns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Dns cache = context.getMappedInstance( dns, com.lorrovia.bpc.repository.repoModels.Dns.class );
        if ( cache != null ) {
            return cache;
        }

        if ( dns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Dns dns2 = new com.lorrovia.bpc.repository.repoModels.Dns();
        context.storeMappedInstance( dns, dns2 );

        dns2.setId( dns.getId() );
        dns2.setHostname( dns.getHostname() );
        dns2.setType( dns.getType() );
        dns2.setActive( dns.getActive() );

        return dns2;
    }

    /**
     * Converts a core CityProtocolDns with its id, city, protocol, DNS entry, configuration
     * version, multiport flag, port number and active flag.
     */
    public com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDnsToCityProtocolDns1(CityProtocolDns cityProtocolDns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.CityProtocolDns cache = context.getMappedInstance( cityProtocolDns, com.lorrovia.bpc.repository.repoModels.CityProtocolDns.class );
        if ( cache != null ) {
            return cache;
        }

        if ( cityProtocolDns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns2 = new com.lorrovia.bpc.repository.repoModels.CityProtocolDns();
        context.storeMappedInstance( cityProtocolDns, cityProtocolDns2 );

        cityProtocolDns2.setId( cityProtocolDns.getId() );
        // The city goes through cityToCity1, so an entry reached while its own city is being built
        // gets that same city back from the context.
        cityProtocolDns2.setCity( cityToCity1( cityProtocolDns.getCity(), context ) );
        cityProtocolDns2.setProtocol( protocolToProtocol1( cityProtocolDns.getProtocol(), context ) );
        cityProtocolDns2.setDns( dnsToDns1( cityProtocolDns.getDns(), context ) );
        cityProtocolDns2.setConfigurationVersion( cityProtocolDns.getConfigurationVersion() );
        cityProtocolDns2.setMultiportEnabled( cityProtocolDns.getMultiportEnabled() );
        cityProtocolDns2.setPortNumber( cityProtocolDns.getPortNumber() );
        cityProtocolDns2.setActive( cityProtocolDns.getActive() );

        return cityProtocolDns2;
    }

    /**
     * Repository-to-core counterpart of protocolToProtocol1. It recurses through
     * protocolRealmListToProtocolList for switches, and the early registration stops a switch that
     * refers back to an enclosing protocol.
     */
    public Protocol protocolToProtocol(com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context) {
        Protocol cache = context.getMappedInstance( protocol, Protocol.class );
        if ( cache != null ) {
            return cache;
        }

        if ( protocol == null ) {
            return null;
        }

        Protocol protocol2 = new Protocol();
        context.storeMappedInstance( protocol, protocol2 );

        protocol2.setProtocol( protocol.getProtocol() );
        protocol2.setProtocolSwitches( protocolRealmListToProtocolList( protocol.getProtocolSwitches(), context ) );
        protocol2.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol2.setMultiportRange( protocol.getMultiportRange() );
        // The multiport flag is set only when the repository value is non-null; otherwise the new
        // Protocol keeps its default.
        if ( protocol.isMultiport() != null ) {
            protocol2.setMultiport( protocol.isMultiport() );
        }
        protocol2.setCustomAttributes( customAttributesRealmListToCustomAttributeList( protocol.getCustomAttributes(), context ) );
        protocol2.setDns( dnsRealmListToDnsList( protocol.getDns(), context ) );
        protocol2.setActive( protocol.getActive() );

        return protocol2;
    }

    /**
     * Copies id, host name, ping address, name and custom attributes from a DataCenterModel; the
     * active flag is not assigned here.
     */
    public DataCenter dataCenterModelToDataCenter(DataCenterModel dataCenterModel, CycleAvoidingMappingContext context) {
        DataCenter cache = context.getMappedInstance( dataCenterModel, DataCenter.class );
        if ( cache != null ) {
            return cache;
        }

        if ( dataCenterModel == null ) {
            return null;
        }

        DataCenter dataCenter = new DataCenter();
        context.storeMappedInstance( dataCenterModel, dataCenter );

        dataCenter.setId( dataCenterModel.getId() );
        dataCenter.setHostName( dataCenterModel.getHostName() );
        dataCenter.setPingIpAddress( dataCenterModel.getPingIpAddress() );
        dataCenter.setName( dataCenterModel.getName() );
        dataCenter.setCustomAttributes( customAttributesModelListToCustomAttributeList( dataCenterModel.getCustomAttributes(), context ) );

        return dataCenter;
    }

    /**
     * Converts ServerProtocolModels into core Protocols. The ArrayList is sized to the source list
     * and registered before the loop, so a nested lookup of this same list during the loop
     * receives the partly filled list.
     */
    public List<Protocol> serverProtocolModelListToProtocolList(List<ServerProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> cache = context.getMappedInstance( list, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( list == null ) {
            return null;
        }

        List<Protocol> protocols = new ArrayList<Protocol>( list.size() );
        context.storeMappedInstance( list, protocols );

        for ( ServerProtocolModel serverProtocolModel : list ) {
            protocols.add( serverProtocolModelToProtocol( serverProtocolModel, context ) );
        }

        return protocols;
    }

    /**
     * Converts DataCenterModels into core DataCenters in source order; an empty source gives an
     * empty list, and a null one gives null.
     */
    public List<DataCenter> dataCenterModelListToDataCenterList(List<DataCenterModel> list, CycleAvoidingMappingContext context) {
        List<DataCenter> cache = context.getMappedInstance( list, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( list == null ) {
            return null;
        }

        List<DataCenter> dataCenters = new ArrayList<DataCenter>( list.size() );
        context.storeMappedInstance( list, dataCenters );

        for ( DataCenterModel dataCenterModel : list ) {
            dataCenters.add( dataCenterModelToDataCenter( dataCenterModel, context ) );
        }

        return dataCenters;
    }

    /**
     * Builds a core City from a repository City. The id is set only when non-null, and supported
     * features are copied into a fresh ArrayList outside the context.
     */
    public City cityToCity(com.lorrovia.bpc.repository.repoModels.City city, CycleAvoidingMappingContext context) {
        City cache = context.getMappedInstance( city, City.class );
        if ( cache != null ) {
            return cache;
        }

        if ( city == null ) {
            return null;
        }

        City city2 = new City();
        // Stored before the protocol-DNS list is mapped, because cityProtocolDnsToCityProtocolDns
        // maps each entry's city back through cityToCity and must receive city2 for a
        // self-reference.
        context.storeMappedInstance( city, city2 );

        if ( city.getId() != null ) {
            city2.setId( city.getId() );
        }
        city2.setName( city.getName() );
        city2.setDataCenters( dataCenterRealmListToDataCenterList( city.getDataCenters(), context ) );
        // The country value is handed over unconverted, as in cityToCity1.
        city2.setCountry( city.getCountry() );
        city2.setProtocols( protocolRealmListToProtocolList( city.getProtocols(), context ) );
        city2.setCustomAttributes( customAttributesRealmListToCustomAttributeList( city.getCustomAttributes(), context ) );
        city2.setCityProtocolDns( cityProtocolDnsRealmListToCityProtocolDnsList( city.getCityProtocolDns(), context ) );
        city2.setActive( city.getActive() );
        RealmList<String> supportedFeatures = city.getSupportedFeatures();
        if ( supportedFeatures != null ) {
            city2.setSupportedFeatures( new ArrayList<String>( supportedFeatures ) );
        }
        city2.setFeatures( featureRealmListToFeatureList( city.getFeatures(), context ) );

        return city2;
    }

    /**
     * Turns a RealmList of repository data centers into an ArrayList. It registers the list before
     * the loop, the same way the other ArrayList converters do.
     */
    public List<DataCenter> dataCenterRealmListToDataCenterList(RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList, CycleAvoidingMappingContext context) {
        List<DataCenter> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<DataCenter> dataCenters = new ArrayList<DataCenter>( realmList.size() );
        context.storeMappedInstance( realmList, dataCenters );

        for ( com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter : realmList ) {
            dataCenters.add( dataCenterToDataCenter( dataCenter, context ) );
        }

        return dataCenters;
    }

    /**
     * Copies id, host name, ping address, name and active flag, and maps the custom attributes
     * through the shared converter.
     */
    public DataCenter dataCenterToDataCenter(com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter, CycleAvoidingMappingContext context) {
        DataCenter cache = context.getMappedInstance( dataCenter, DataCenter.class );
        if ( cache != null ) {
            return cache;
        }

        if ( dataCenter == null ) {
            return null;
        }

        DataCenter dataCenter2 = new DataCenter();
        context.storeMappedInstance( dataCenter, dataCenter2 );

        dataCenter2.setId( dataCenter.getId() );
        dataCenter2.setHostName( dataCenter.getHostName() );
        dataCenter2.setPingIpAddress( dataCenter.getPingIpAddress() );
        dataCenter2.setName( dataCenter.getName() );
        dataCenter2.setCustomAttributes( customAttributesRealmListToCustomAttributeList( dataCenter.getCustomAttributes(), context ) );
        dataCenter2.setActive( dataCenter.getActive() );

        return dataCenter2;
    }

    /**
     * Used both for a country's or city's protocols and for each protocol's switches, so it
     * recurses with protocolToProtocol. Size and order match the RealmList.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList, CycleAvoidingMappingContext context) {
        List<Protocol> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<Protocol> protocols = new ArrayList<Protocol>( realmList.size() );
        context.storeMappedInstance( realmList, protocols );

        for ( com.lorrovia.bpc.repository.repoModels.Protocol protocol : realmList ) {
            protocols.add( protocolToProtocol( protocol, context ) );
        }

        return protocols;
    }

    /**
     * Maps repository attributes to core ones; a repeated attribute object yields the same core
     * attribute at each position.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> realmList, CycleAvoidingMappingContext context) {
        List<CustomAttribute> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<CustomAttribute> customAttributeList = new ArrayList<CustomAttribute>( realmList.size() );
        context.storeMappedInstance( realmList, customAttributeList );

        for ( CustomAttributes customAttributes : realmList ) {
            customAttributeList.add( customAttributesToCustomAttribute( customAttributes, context ) );
        }

        return customAttributeList;
    }

    /**
     * Converts each repository Dns through dnsToDns, keeping order; a null element is appended as
     * null.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList, CycleAvoidingMappingContext context) {
        List<Dns> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<Dns> dnsList = new ArrayList<Dns>( realmList.size() );
        context.storeMappedInstance( realmList, dnsList );

        for ( com.lorrovia.bpc.repository.repoModels.Dns dns : realmList ) {
            dnsList.add( dnsToDns( dns, context ) );
        }

        return dnsList;
    }

    /**
     * Maps repository protocol-DNS entries for a city; each element's city resolves through
     * cityToCity and the context.
     */
    public List<CityProtocolDns> cityProtocolDnsRealmListToCityProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList, CycleAvoidingMappingContext context) {
        List<CityProtocolDns> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<CityProtocolDns> cityProtocolDnsList = new ArrayList<CityProtocolDns>( realmList.size() );
        context.storeMappedInstance( realmList, cityProtocolDnsList );

        for ( com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns : realmList ) {
            cityProtocolDnsList.add( cityProtocolDnsToCityProtocolDns( cityProtocolDns, context ) );
        }

        return cityProtocolDnsList;
    }

    /**
     * Converts each repository Feature through featureToFeature, keeping size and order.
     */
    public List<Feature> featureRealmListToFeatureList(RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList, CycleAvoidingMappingContext context) {
        List<Feature> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<Feature> features = new ArrayList<Feature>( realmList.size() );
        context.storeMappedInstance( realmList, features );

        for ( com.lorrovia.bpc.repository.repoModels.Feature feature : realmList ) {
            features.add( featureToFeature( feature, context ) );
        }

        return features;
    }

    /**
     * Copies only the protocol value from the model; switches, ports, DNS and attributes of the
     * new Protocol stay unset.
     */
    public Protocol serverProtocolModelToProtocol(ServerProtocolModel serverProtocolModel, CycleAvoidingMappingContext context) {
        Protocol cache = context.getMappedInstance( serverProtocolModel, Protocol.class );
        if ( cache != null ) {
            return cache;
        }

        if ( serverProtocolModel == null ) {
            return null;
        }

        Protocol protocol = new Protocol();
        context.storeMappedInstance( serverProtocolModel, protocol );

        protocol.setProtocol( serverProtocolModel.getProtocol() );

        return protocol;
    }

    /**
     * Converts attribute models in source order; each element maps through
     * customAttributesModelToCustomAttribute.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> list, CycleAvoidingMappingContext context) {
        List<CustomAttribute> cache = context.getMappedInstance( list, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( list == null ) {
            return null;
        }

        List<CustomAttribute> customAttributeList = new ArrayList<CustomAttribute>( list.size() );
        context.storeMappedInstance( list, customAttributeList );

        for ( CustomAttributesModel customAttributesModel : list ) {
            customAttributeList.add( customAttributesModelToCustomAttribute( customAttributesModel, context ) );
        }

        return customAttributeList;
    }

    /**
     * Copies only the attribute value from the model; id, master attribute and active flag are not
     * assigned.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context) {
        CustomAttribute cache = context.getMappedInstance( customAttributesModel, CustomAttribute.class );
        if ( cache != null ) {
            return cache;
        }

        if ( customAttributesModel == null ) {
            return null;
        }

        CustomAttribute customAttribute = new CustomAttribute();
        context.storeMappedInstance( customAttributesModel, customAttribute );

        customAttribute.setValue( customAttributesModel.getValue() );

        return customAttribute;
    }

    /**
     * Copies the master attribute, value and active flag from a repository attribute into a new
     * core attribute; the master goes through the context so shared masters stay shared.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes customAttributes, CycleAvoidingMappingContext context) {
        CustomAttribute cache = context.getMappedInstance( customAttributes, CustomAttribute.class );
        if ( cache != null ) {
            return cache;
        }

        if ( customAttributes == null ) {
            return null;
        }

        CustomAttribute customAttribute = new CustomAttribute();
        context.storeMappedInstance( customAttributes, customAttribute );

        customAttribute.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute( customAttributes.getMasterCustomAttribute(), context ) );
        customAttribute.setValue( customAttributes.getValue() );
        customAttribute.setActive( customAttributes.getActive() );

        return customAttribute;
    }

    /**
     * Flat copy of id, attribute, type and active flag into a core master attribute.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        MasterCustomAttribute cache = context.getMappedInstance( masterCustomAttribute, MasterCustomAttribute.class );
        if ( cache != null ) {
            return cache;
        }

        if ( masterCustomAttribute == null ) {
            return null;
        }

        MasterCustomAttribute masterCustomAttribute1 = new MasterCustomAttribute();
        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( masterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( masterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    /**
     * Flat copy of id, hostname, type and active flag into a core Dns.
     */
    public Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context) {
        Dns cache = context.getMappedInstance( dns, Dns.class );
        if ( cache != null ) {
            return cache;
        }

        if ( dns == null ) {
            return null;
        }

        Dns dns2 = new Dns();
        context.storeMappedInstance( dns, dns2 );

        dns2.setId( dns.getId() );
        dns2.setHostname( dns.getHostname() );
        dns2.setType( dns.getType() );
        dns2.setActive( dns.getActive() );

        return dns2;
    }

    /**
     * Flat copy of id, name, type and active flag into a core Feature.
     */
    public Feature featureToFeature(com.lorrovia.bpc.repository.repoModels.Feature feature, CycleAvoidingMappingContext context) {
        Feature cache = context.getMappedInstance( feature, Feature.class );
        if ( cache != null ) {
            return cache;
        }

        if ( feature == null ) {
            return null;
        }

        Feature feature2 = new Feature();
        context.storeMappedInstance( feature, feature2 );

        feature2.setId( feature.getId() );
        feature2.setName( feature.getName() );
        feature2.setType( feature.getType() );
        feature2.setActive( feature.getActive() );

        return feature2;
    }

    /**
     * Converts repository cities through cityToCity. The list is registered before the loop, so
     * its identity is fixed while the cities are being mapped.
     */
    public List<City> cityRealmListToCityList(RealmList<com.lorrovia.bpc.repository.repoModels.City> realmList, CycleAvoidingMappingContext context) {
        List<City> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<City> cities = new ArrayList<City>( realmList.size() );
        context.storeMappedInstance( realmList, cities );

        for ( com.lorrovia.bpc.repository.repoModels.City city : realmList ) {
            cities.add( cityToCity( city, context ) );
        }

        return cities;
    }

    /**
     * Builds a core CityProtocolDns from a repository one: city, protocol, DNS entry,
     * configuration version, multiport flag, port number and active flag. The id field is not
     * copied here.
     */
    public CityProtocolDns cityProtocolDnsToCityProtocolDns(com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns, CycleAvoidingMappingContext context) {
        CityProtocolDns cache = context.getMappedInstance( cityProtocolDns, CityProtocolDns.class );
        if ( cache != null ) {
            return cache;
        }

        if ( cityProtocolDns == null ) {
            return null;
        }

        CityProtocolDns cityProtocolDns2 = new CityProtocolDns();
        context.storeMappedInstance( cityProtocolDns, cityProtocolDns2 );

        // Because the entry was registered just above and its city goes through cityToCity, a city
        // whose entry points back at it resolves to the city already in progress.
        cityProtocolDns2.setCity( cityToCity( cityProtocolDns.getCity(), context ) );
        cityProtocolDns2.setProtocol( protocolToProtocol( cityProtocolDns.getProtocol(), context ) );
        cityProtocolDns2.setDns( dnsToDns( cityProtocolDns.getDns(), context ) );
        cityProtocolDns2.setConfigurationVersion( cityProtocolDns.getConfigurationVersion() );
        cityProtocolDns2.setMultiportEnabled( cityProtocolDns.getMultiportEnabled() );
        cityProtocolDns2.setPortNumber( cityProtocolDns.getPortNumber() );
        cityProtocolDns2.setActive( cityProtocolDns.getActive() );

        return cityProtocolDns2;
    }

    /**
     * Maps a country's repository protocol-DNS entries in order; each element's country resolves
     * through fromRepo and the shared context.
     */
    public List<CountryProtocolDns> countryProtocolDnsRealmListToCountryProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.CountryProtocolDns> realmList, CycleAvoidingMappingContext context) {
        List<CountryProtocolDns> cache = context.getMappedInstance( realmList, List.class );
        if ( cache != null ) {
            return cache;
        }

        if ( realmList == null ) {
            return null;
        }

        List<CountryProtocolDns> countryProtocolDnsList = new ArrayList<CountryProtocolDns>( realmList.size() );
        context.storeMappedInstance( realmList, countryProtocolDnsList );

        for ( com.lorrovia.bpc.repository.repoModels.CountryProtocolDns countryProtocolDns : realmList ) {
            countryProtocolDnsList.add( countryProtocolDnsToCountryProtocolDns( countryProtocolDns, context ) );
        }

        return countryProtocolDnsList;
    }

    /**
     * Builds a core CountryProtocolDns from a repository one, copying country, protocol, DNS
     * entry, configuration version, multiport flag, port number and active flag; the id is not
     * set.
     */
    public CountryProtocolDns countryProtocolDnsToCountryProtocolDns(com.lorrovia.bpc.repository.repoModels.CountryProtocolDns countryProtocolDns, CycleAvoidingMappingContext context) {
        CountryProtocolDns cache = context.getMappedInstance( countryProtocolDns, CountryProtocolDns.class );
        if ( cache != null ) {
            return cache;
        }

        if ( countryProtocolDns == null ) {
            return null;
        }

        CountryProtocolDns countryProtocolDns2 = new CountryProtocolDns();
        context.storeMappedInstance( countryProtocolDns, countryProtocolDns2 );

        // The country goes through fromRepo, so when reached from fromRepo for that same country,
        // the cached partial Country is returned instead of a second mapping.
        countryProtocolDns2.setCountry( fromRepo( countryProtocolDns.getCountry(), context ) );
        countryProtocolDns2.setProtocol( protocolToProtocol( countryProtocolDns.getProtocol(), context ) );
        countryProtocolDns2.setDns( dnsToDns( countryProtocolDns.getDns(), context ) );
        countryProtocolDns2.setConfigurationVersion( countryProtocolDns.getConfigurationVersion() );
        countryProtocolDns2.setMultiportEnabled( countryProtocolDns.getMultiportEnabled() );
        countryProtocolDns2.setPortNumber( countryProtocolDns.getPortNumber() );
        countryProtocolDns2.setActive( countryProtocolDns.getActive() );

        return countryProtocolDns2;
    }
}
