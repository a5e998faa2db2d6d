/*
 * Converts a LocalData aggregate between three shapes: the garvefen model received as input, the
 * core LocalData domain object, and the Realm-backed repository LocalData. The entry points are
 * bpcToCore, coreToRepo and fromRepo. Each copies the scalar fields and hands every collection
 * field to a per-type list method in this class. That list method calls a shared element mapper,
 * or, for default accounts and Ovpn configurations in the repository directions, an element method
 * written in this class. Every method receives the same CycleAvoidingMappingContext and checks it
 * for an already-mapped target first. Methods that build a single object or an ArrayList register
 * it in the context before filling it, so one context must carry a whole mapping run.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import org.mapstruct.factory.Mappers;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.Channels;
import com.lorrovia.bpc.repository.repoModels.Packages;
import com.lorrovia.core.models.Channel;
import com.lorrovia.core.models.City;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.DataCenter;
import com.lorrovia.core.models.DefaultAccount;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.Feature;
import com.lorrovia.core.models.Group;
import com.lorrovia.core.models.LocalData;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.OvpnConfiguration;
import com.lorrovia.core.models.OvpnConfigurationProtocol;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.Purpose;
import com.garvefen.core.models.ChannelsModel;
import com.garvefen.core.models.CitiesModel;
import com.garvefen.core.models.CountryModel;
import com.garvefen.core.models.DataCenterModel;
import com.garvefen.core.models.DefaultAccountModel;
import com.garvefen.core.models.DnsModel;
import com.garvefen.core.models.FeatureModel;
import com.garvefen.core.models.GroupModel;
import com.garvefen.core.models.LocalDataModel;
import com.garvefen.core.models.MasterCustomAttributesModel;
import com.garvefen.core.models.OvpnConfigurationModel;
import com.garvefen.core.models.PackagesModel;
import com.garvefen.core.models.ProtocolModel;
import com.garvefen.core.models.PurposeModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


/**
 * Method names read source-to-target. Methods named ...ModelListTo...List take the garvefen input,
 * ...ListTo...RealmList go from core to repository, and ...RealmListTo...List go back. A trailing
 * 1 marks the element method whose result is the repository type.
 */
public class LocalDataMapperImpl implements LocalDataMapper {

    /**
     * The delegate mappers are fetched once per instance from Mappers.getMapper and shared by every
     * call. The context is passed to them on each call, so state for one mapping run stays in the
     * context rather than in these fields.
     */
    private final ChannelMapper channelMapper = Mappers.getMapper(
            ChannelMapper.class
    );
    private final CityMapper cityMapper = Mappers.getMapper(
            CityMapper.class
    );
    private final CountryMapper countryMapper = Mappers.getMapper(
            CountryMapper.class
    );
    private final DataCenterMapper dataCenterMapper = Mappers.getMapper(
            DataCenterMapper.class
    );
    private final DnsMapper dnsMapper = Mappers.getMapper(
            DnsMapper.class
    );
    private final GroupMapper groupMapper = Mappers.getMapper(
            GroupMapper.class
    );
    private final MasterCustomAttributeMapper masterCustomAttributeMapper = Mappers.getMapper(
            MasterCustomAttributeMapper.class
    );
    private final PackageMapper packageMapper = Mappers.getMapper(
            PackageMapper.class
    );
    /**
     * Used both for the top-level protocol lists and for the protocol nested inside each Ovpn
     * configuration protocol, and the same context is passed in both places.
     */
    private final ProtocolMapper protocolMapper = Mappers.getMapper(
            ProtocolMapper.class
    );
    private final PurposeMapper purposeMapper = Mappers.getMapper(
            PurposeMapper.class
    );
    /**
     * The reseller is a single object rather than a list, so all three entry points call this
     * delegate directly with no list wrapper in between.
     */
    private final ResellerMapper resellerMapper = Mappers.getMapper(
            ResellerMapper.class
    );
    /**
     * Only coreToRepo and fromRepo use this delegate; bpcToCore copies no timestamp at all.
     */
    private final TimestampMapper timestampMapper = Mappers.getMapper(
            TimestampMapper.class
    );
    /**
     * Serves only the garvefen-to-core direction. The repository directions convert default
     * accounts with defaultAccountToDefaultAccount and defaultAccountToDefaultAccount1 in this
     * class.
     */
    private final DefaultAccountMapper defaultAccountMapper = Mappers.getMapper(
            DefaultAccountMapper.class
    );
    /**
     * Serves only the garvefen-to-core direction. Repository conversions of Ovpn configurations go
     * through ovpnConfigurationToOvpnConfiguration and its 1 variant in this class.
     */
    private final OvpnConfigurationMapper ovpnConfigurationMapper = Mappers.getMapper(
            OvpnConfigurationMapper.class
    );
    private final FeatureMapper featureMapper = Mappers.getMapper(
            FeatureMapper.class
    );

    @Override
    public LocalData bpcToCore(LocalDataModel localDataModel, CycleAvoidingMappingContext context) {
        // The context lookup runs before the null check and before any new object is made. A model
        // already converted in this run therefore yields the same LocalData instance, so two
        // references to one source stay one target.
        LocalData cached = context.getMappedInstance( localDataModel , LocalData.class );
        if ( cached != null ) {
            return cached;
        }
        // A null model maps to a null LocalData, and nothing is stored in the context.
        if ( localDataModel == null ) {
            return null;
        }

        LocalData localData = new LocalData();

        // Registered before any child is mapped. If a nested mapper reaches this same model again
        // through the context, it gets this half-built instance back instead of starting a second
        // conversion, which keeps a reference cycle from recursing without end. Moving this call
        // below the setters would lose that protection.
        context.storeMappedInstance( localDataModel, localData );

        // The model's packages land in the core field inventoryPackages; coreToRepo and fromRepo
        // map that field back to the repository's packages.
        localData.setInventoryPackages( packagesModelListToPackageList( localDataModel.getPackages(), context ) );
        localData.setCountries( countryModelListToCountryList( localDataModel.getCountries(), context ) );
        // A null reseller is passed straight to the delegate, so what comes back for it is decided
        // by resellerMapper, not here.
        localData.setReseller( resellerMapper.bpcToCore( localDataModel.getReseller(), context ) );
        localData.setDns( dnsModelListToDnsList( localDataModel.getDns(), context ) );
        localData.setGroups( groupModelListToGroupList( localDataModel.getGroups(), context ) );
        localData.setCities( citiesModelListToCityList( localDataModel.getCities(), context ) );
        // The default account arrives as a list despite the singular name. It is converted element
        // by element through defaultAccountMapper.
        localData.setDefaultAccount( defaultAccountModelListToDefaultAccountList( localDataModel.getDefaultAccount(), context ) );
        localData.setDataCenters( dataCenterModelListToDataCenterList( localDataModel.getDataCenters(), context ) );
        localData.setChannels( channelsModelListToChannelList( localDataModel.getChannels(), context ) );
        localData.setPurposes( purposeModelListToPurposeList( localDataModel.getPurposes(), context ) );
        // In this direction each Ovpn configuration element goes to ovpnConfigurationMapper, not
        // to the element methods defined further down in this class.
        localData.setOvpnConfiguration( ovpnConfigurationModelListToOvpnConfigurationList( localDataModel.getOvpnConfiguration(), context ) );
        localData.setProtocols( protocolModelListToProtocolList( localDataModel.getProtocols(), context ) );
        localData.setCustomAttributes( masterCustomAttributesModelListToMasterCustomAttributeList( localDataModel.getCustomAttributes(), context ) );
        localData.setFeatures( featureModelListToFeatureList( localDataModel.getFeatures(), context ) );
        // Code is the only scalar copied in this direction. No timestamp or active flag is set, so
        // those keep whatever a freshly constructed LocalData holds.
        localData.setCode( localDataModel.getCode() );

        return localData;
    }

    /**
     * Core-to-repository for channels. The result is a RealmList of repository Channels, and the
     * source list itself is the context key.
     */
    public RealmList<Channels> channelListToChannelsRealmList(List<Channel> list, CycleAvoidingMappingContext context) {
        // The lookup key is the raw RealmList class. A hit therefore needs the same source list to
        // have been registered against RealmList in this context.
        RealmList<Channels> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if (list == null) {
            return null;
        }
        // This method never calls storeMappedInstance itself. It passes the context and the source
        // list to RealmListFactory.create, which supplies the RealmList the loop appends to.
        RealmList<Channels> realmList = RealmListFactory.create( context, list );
        for ( Channel channel : list ) {
            // Elements are appended in source order, one per input element. A null element is
            // still handed to the delegate, and whatever it returns is added.
            realmList.add( channelMapper.coreToRepo( channel, context ) );
        }
        return realmList;
    }

    /**
     * Garvefen-to-core for channels. Like every method here, a null list gives null, while an
     * empty list gives a new empty list.
     */
    public List<Channel> channelsModelListToChannelList(List<ChannelsModel> list, CycleAvoidingMappingContext context) {
        List<Channel> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if (list == null) {
            return null;
        }
        // Capacity is preset to the source size. For 3 channel models the backing array starts at
        // 3 and the 3 adds fill it without regrowth.
        List<Channel> list1 = new ArrayList<Channel>( list.size() );
        // Stored before the loop, so if converting an element leads back to this same source list,
        // that path receives this list rather than a fresh copy.
        context.storeMappedInstance( list, list1 );

        for (ChannelsModel channelsModel : list) {
            list1.add(channelMapper.bpcToCore(channelsModel, context));
        }

        return list1;
    }

    /**
     * Repository-to-core for channels. It walks the RealmList and returns a plain ArrayList
     * detached from the RealmList type.
     */
    public List<Channel> channelsRealmListToChannelList(RealmList<Channels> realmList, CycleAvoidingMappingContext context) {
        List<Channel> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Channel> list = new ArrayList<>( realmList.size() );
        // The RealmList instance is the key here. Two different RealmList objects with equal
        // contents are converted separately.
        context.storeMappedInstance( realmList, list );
        for ( Channels channels : realmList ) {
            // fromRepo is the repository-to-core entry on every delegate, just as coreToRepo is
            // the reverse and bpcToCore is the garvefen entry.
            list.add( channelMapper.fromRepo( channels, context ) );
        }

        return list;
    }

    /**
     * Garvefen-to-core for cities. It follows the same check, register, fill order as the channel
     * list method.
     */
    public List<City> citiesModelListToCityList(List<CitiesModel> list, CycleAvoidingMappingContext context) {
        List<City> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<City> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( CitiesModel citiesModel : list ) {
            // Each city model goes through cityMapper with the shared context, so a city reached
            // again elsewhere in the run can resolve to the same instance.
            list1.add( cityMapper.bpcToCore( citiesModel, context ) );
        }

        return list1;
    }

    /**
     * Repository types are written fully qualified because they share simple names such as City
     * with the imported core types.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.City> cityListToCityRealmList(List<City> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.City> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        // As with the other RealmList builders, the list comes from RealmListFactory.create with
        // the context and source, and no store call is made in this method.
        RealmList<com.lorrovia.bpc.repository.repoModels.City> realmList = RealmListFactory.create( context, list );
        for ( City city : list ) {
            realmList.add( cityMapper.coreToRepo( city, context ) );
        }

        return realmList;
    }

    /**
     * Repository-to-core for cities. A null RealmList gives null, and an empty one gives an empty
     * ArrayList.
     */
    public List<City> cityRealmListToCityList(RealmList<com.lorrovia.bpc.repository.repoModels.City> realmList, CycleAvoidingMappingContext context) {
        List<City> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<City> list = new ArrayList<>( realmList.size() );
        // Registering before the loop matters if any city converted below leads back to this same
        // RealmList through the context.
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.City city : realmList ) {
            list.add( cityMapper.fromRepo( city, context ) );
        }

        return list;
    }

    @Override
    public com.lorrovia.bpc.repository.repoModels.LocalData coreToRepo(LocalData localData, CycleAvoidingMappingContext context) {
        // The cache key type is the repository LocalData class, so a core object converted earlier
        // in this run by coreToRepo comes back as the same repository object.
        com.lorrovia.bpc.repository.repoModels.LocalData cached = context.getMappedInstance( localData , com.lorrovia.bpc.repository.repoModels.LocalData.class );
        if ( cached != null ) {
            return cached;
        }
        if ( localData == null ) {
            return null;
        }

        // Despite its name, this variable holds the repository object being built, not a garvefen
        // model.
        com.lorrovia.bpc.repository.repoModels.LocalData localDataModel = new com.lorrovia.bpc.repository.repoModels.LocalData();

        // Stored before any nested list is built, so nested conversions that reach this core
        // LocalData again get this repository object back.
        context.storeMappedInstance( localData, localDataModel );

        // Core inventoryPackages becomes repository packages; the field is renamed only on the
        // core side.
        localDataModel.setPackages( packageListToPackagesRealmList( localData.getInventoryPackages(), context ) );
        localDataModel.setCountries( countryListToCountryRealmList( localData.getCountries(), context ) );
        // A reseller that was already converted in this run may come back as the same repository
        // object if resellerMapper consults the context it is given.
        localDataModel.setReseller( resellerMapper.coreToRepo( localData.getReseller(), context ) );
        localDataModel.setDns( dnsListToDnsRealmList( localData.getDns(), context ) );
        localDataModel.setGroups( groupListToGroupRealmList( localData.getGroups(), context ) );
        localDataModel.setCities( cityListToCityRealmList( localData.getCities(), context ) );
        // Default accounts use defaultAccountToDefaultAccount1 through the list method, not
        // defaultAccountMapper.
        localDataModel.setDefaultAccount( defaultAccountListToDefaultAccountRealmList( localData.getDefaultAccount(), context ) );
        localDataModel.setDataCenters( dataCenterListToDataCenterRealmList( localData.getDataCenters(), context ) );
        localDataModel.setChannels( channelListToChannelsRealmList( localData.getChannels(), context ) );
        localDataModel.setPurposes( purposeListToPurposeRealmList( localData.getPurposes(), context ) );
        // Each Ovpn configuration is converted by ovpnConfigurationToOvpnConfiguration1, which
        // also builds the nested protocol RealmList.
        localDataModel.setOvpnConfiguration( ovpnConfigurationListToOvpnConfigurationRealmList( localData.getOvpnConfiguration(), context ) );
        localDataModel.setProtocols( protocolListToProtocolRealmList( localData.getProtocols(), context ) );
        localDataModel.setCustomAttributes( masterCustomAttributeListToMasterCustomAttributeRealmList( localData.getCustomAttributes(), context ) );
        localDataModel.setFeatures( featureListToFeatureRealmList( localData.getFeatures(), context ) );
        // The timestamp goes through timestampMapper, so whatever format conversion it applies is
        // applied here, not in this class.
        localDataModel.setTimestamp( timestampMapper.coreToRepo( localData.getTimestamp(), context ) );
        localDataModel.setCode( localData.getCode() );
        // The active flag is copied as is; bpcToCore has no counterpart for it.
        localDataModel.setActive( localData.getActive() );

        return localDataModel;
    }

    /**
     * Core-to-repository for countries. The RealmList comes from the factory, and elements are
     * appended in order via countryMapper.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Country> countryListToCountryRealmList(List<Country> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Country> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Country> realmList = RealmListFactory.create( context, list );
        for ( Country country : list ) {
            // One repository country is appended per core country. Duplicate references in the
            // source are appended once per occurrence, each time with the delegate's result.
            realmList.add( countryMapper.coreToRepo( country, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for countries. For 2 country models it returns a list of size 2 in the same
     * order.
     */
    public List<Country> countryModelListToCountryList(List<CountryModel> list, CycleAvoidingMappingContext context) {
        List<Country> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<Country> list1 = new ArrayList<>( list.size() );
        // The store comes before the loop so that a nested conversion reaching this same source
        // list finds the list being filled.
        context.storeMappedInstance( list, list1 );
        for ( CountryModel countryModel : list ) {
            list1.add( countryMapper.bpcToCore( countryModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for countries, keyed on the RealmList instance against the List class.
     */
    public List<Country> countryRealmListToCountryList(RealmList<com.lorrovia.bpc.repository.repoModels.Country> realmList, CycleAvoidingMappingContext context) {
        List<Country> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Country> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.Country country : realmList ) {
            list.add( countryMapper.fromRepo( country, context ) );
        }

        return list;
    }

    /**
     * Core-to-repository for data centers. It follows the same factory-then-append sequence as the
     * other RealmList builders.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> dataCenterListToDataCenterRealmList(List<DataCenter> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList = RealmListFactory.create( context, list );
        for ( DataCenter dataCenter : list ) {
            realmList.add( dataCenterMapper.coreToRepo( dataCenter, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for data centers via dataCenterMapper.bpcToCore.
     */
    public List<DataCenter> dataCenterModelListToDataCenterList(List<DataCenterModel> list, CycleAvoidingMappingContext context) {
        List<DataCenter> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<DataCenter> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( DataCenterModel dataCenterModel : list ) {
            list1.add( dataCenterMapper.bpcToCore( dataCenterModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for data centers via dataCenterMapper.fromRepo.
     */
    public List<DataCenter> dataCenterRealmListToDataCenterList(RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList, CycleAvoidingMappingContext context) {
        List<DataCenter> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<DataCenter> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter : realmList ) {
            list.add( dataCenterMapper.fromRepo( dataCenter, context ) );
        }

        return list;
    }

    /**
     * Core-to-repository for default accounts. Each element goes through this class's
     * defaultAccountToDefaultAccount1 rather than a delegate.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.DefaultAccount> defaultAccountListToDefaultAccountRealmList(List<DefaultAccount> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.DefaultAccount> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.DefaultAccount> realmList = RealmListFactory.create( context, list );
        for ( DefaultAccount defaultAccount : list ) {
            realmList.add( defaultAccountToDefaultAccount1( defaultAccount, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for default accounts. This is the only default account path that uses
     * defaultAccountMapper.
     */
    public List<DefaultAccount> defaultAccountModelListToDefaultAccountList(List<DefaultAccountModel> list, CycleAvoidingMappingContext context) {
        List<DefaultAccount> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<DefaultAccount> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( DefaultAccountModel defaultAccountModel : list ) {
            list1.add( defaultAccountMapper.bpcToCore( defaultAccountModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for default accounts. Each element is converted by
     * defaultAccountToDefaultAccount in this class.
     */
    public List<DefaultAccount> defaultAccountRealmListToDefaultAccountList(RealmList<com.lorrovia.bpc.repository.repoModels.DefaultAccount> realmList, CycleAvoidingMappingContext context) {
        List<DefaultAccount> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<DefaultAccount> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.DefaultAccount defaultAccount : realmList ) {
            list.add( defaultAccountToDefaultAccount( defaultAccount, context ) );
        }

        return list;
    }

    /**
     * Builds a core DefaultAccount from a repository one by copying exactly three values:
     * vpnPassword, vpnUsername and active. The values are copied as they are, with no conversion.
     */
    public DefaultAccount defaultAccountToDefaultAccount(com.lorrovia.bpc.repository.repoModels.DefaultAccount defaultAccount, CycleAvoidingMappingContext context) {
        // A repository account already converted in this run returns its existing core copy, so
        // two list slots holding one account share one result.
        DefaultAccount cached = context.getMappedInstance( defaultAccount , DefaultAccount.class );
        if ( cached != null ) {
            return cached;
        }
        if ( defaultAccount == null ) {
            return null;
        }

        DefaultAccount defaultAccount1 = new DefaultAccount();

        // Stored before the copying starts, in the same order as every other single-object method
        // here.
        context.storeMappedInstance( defaultAccount, defaultAccount1 );

        defaultAccount1.setVpnPassword( defaultAccount.getVpnPassword() );
        defaultAccount1.setVpnUsername( defaultAccount.getVpnUsername() );
        defaultAccount1.setActive( defaultAccount.getActive() );

        return defaultAccount1;
    }

    /**
     * The reverse of defaultAccountToDefaultAccount. It copies the same three values into a new
     * repository DefaultAccount.
     */
    public com.lorrovia.bpc.repository.repoModels.DefaultAccount defaultAccountToDefaultAccount1(DefaultAccount defaultAccount, CycleAvoidingMappingContext context) {
        // The cache type differs from the one used in defaultAccountToDefaultAccount. A core
        // account converted here and a repository account converted there are tracked as separate
        // entries.
        com.lorrovia.bpc.repository.repoModels.DefaultAccount cached = context.getMappedInstance( defaultAccount , com.lorrovia.bpc.repository.repoModels.DefaultAccount.class );
        if ( cached != null ) {
            return cached;
        }
        if ( defaultAccount == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.DefaultAccount defaultAccount1 = new com.lorrovia.bpc.repository.repoModels.DefaultAccount();

        context.storeMappedInstance( defaultAccount, defaultAccount1 );

        defaultAccount1.setVpnPassword( defaultAccount.getVpnPassword() );
        defaultAccount1.setVpnUsername( defaultAccount.getVpnUsername() );
        defaultAccount1.setActive( defaultAccount.getActive() );

        return defaultAccount1;
    }

    /**
     * Core-to-repository for DNS entries via dnsMapper.coreToRepo.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = RealmListFactory.create( context, list );
        for ( Dns dns : list ) {
            realmList.add( dnsMapper.coreToRepo( dns, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for DNS entries. A list of 4 models yields 4 core Dns objects in the same
     * order.
     */
    public List<Dns> dnsModelListToDnsList(List<DnsModel> list, CycleAvoidingMappingContext context) {
        List<Dns> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<Dns> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( DnsModel dnsModel : list ) {
            list1.add( dnsMapper.bpcToCore( dnsModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for DNS entries via dnsMapper.fromRepo.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList, CycleAvoidingMappingContext context) {
        List<Dns> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Dns> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.Dns dns : realmList ) {
            list.add( dnsMapper.fromRepo( dns, context ) );
        }

        return list;
    }

    /**
     * Core-to-repository for features via featureMapper.coreToRepo.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Feature> featureListToFeatureRealmList(List<Feature> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList = RealmListFactory.create( context, list );
        for ( Feature feature : list ) {
            realmList.add( featureMapper.coreToRepo( feature, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for features. This conversion is the last one bpcToCore performs before
     * copying the code value.
     */
    public List<Feature> featureModelListToFeatureList(List<FeatureModel> list, CycleAvoidingMappingContext context) {
        List<Feature> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<Feature> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( FeatureModel featureModel : list ) {
            list1.add( featureMapper.bpcToCore( featureModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for features via featureMapper.fromRepo.
     */
    public List<Feature> featureRealmListToFeatureList(RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList, CycleAvoidingMappingContext context) {
        List<Feature> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Feature> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.Feature feature : realmList ) {
            list.add( featureMapper.fromRepo( feature, context ) );
        }

        return list;
    }

    @Override
    public LocalData fromRepo(com.lorrovia.bpc.repository.repoModels.LocalData localDataModel, CycleAvoidingMappingContext context) {
        // Keyed on the repository object against the core LocalData class. This is the same target
        // class bpcToCore uses, but the source objects differ.
        LocalData cached = context.getMappedInstance( localDataModel , LocalData.class );
        if ( cached != null ) {
            return cached;
        }
        if ( localDataModel == null ) {
            return null;
        }

        LocalData localData = new LocalData();

        // Registered before the lists are converted, so a nested repository object that leads back
        // to this aggregate receives this instance.
        context.storeMappedInstance( localDataModel, localData );

        // Repository packages become core inventoryPackages, reversing the rename done in
        // coreToRepo.
        localData.setInventoryPackages( packagesRealmListToPackageList( localDataModel.getPackages(), context ) );
        localData.setCountries( countryRealmListToCountryList( localDataModel.getCountries(), context ) );
        localData.setReseller( resellerMapper.fromRepo( localDataModel.getReseller(), context ) );
        localData.setDns( dnsRealmListToDnsList( localDataModel.getDns(), context ) );
        localData.setGroups( groupRealmListToGroupList( localDataModel.getGroups(), context ) );
        localData.setCities( cityRealmListToCityList( localDataModel.getCities(), context ) );
        localData.setDefaultAccount( defaultAccountRealmListToDefaultAccountList( localDataModel.getDefaultAccount(), context ) );
        localData.setDataCenters( dataCenterRealmListToDataCenterList( localDataModel.getDataCenters(), context ) );
        localData.setChannels( channelsRealmListToChannelList( localDataModel.getChannels(), context ) );
        localData.setPurposes( purposeRealmListToPurposeList( localDataModel.getPurposes(), context ) );
        // Ovpn configurations come back through ovpnConfigurationToOvpnConfiguration, which in
        // turn converts each configuration's protocol list.
        localData.setOvpnConfiguration( ovpnConfigurationRealmListToOvpnConfigurationList( localDataModel.getOvpnConfiguration(), context ) );
        localData.setProtocols( protocolRealmListToProtocolList( localDataModel.getProtocols(), context ) );
        localData.setCustomAttributes( masterCustomAttributeRealmListToMasterCustomAttributeList( localDataModel.getCustomAttributes(), context ) );
        localData.setFeatures( featureRealmListToFeatureList( localDataModel.getFeatures(), context ) );
        // The timestamp is rebuilt by timestampMapper.fromRepo with the shared context.
        localData.setTimestamp( timestampMapper.fromRepo( localDataModel.getTimestamp(), context ) );
        localData.setCode( localDataModel.getCode() );
        localData.setActive( localDataModel.getActive() );

        return localData;
    }

    /**
     * Core-to-repository for groups via groupMapper.coreToRepo.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Group> groupListToGroupRealmList(List<Group> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Group> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Group> realmList = RealmListFactory.create( context, list );
        for ( Group group : list ) {
            realmList.add( groupMapper.coreToRepo( group, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for groups via groupMapper.bpcToCore.
     */
    public List<Group> groupModelListToGroupList(List<GroupModel> list, CycleAvoidingMappingContext context) {
        List<Group> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<Group> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( GroupModel groupModel : list ) {
            list1.add( groupMapper.bpcToCore( groupModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for groups via groupMapper.fromRepo.
     */
    public List<Group> groupRealmListToGroupList(RealmList<com.lorrovia.bpc.repository.repoModels.Group> realmList, CycleAvoidingMappingContext context) {
        List<Group> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Group> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.Group group : realmList ) {
            list.add( groupMapper.fromRepo( group, context ) );
        }

        return list;
    }

    /**
     * Core-to-repository for custom attributes. The core type MasterCustomAttribute maps to the
     * repository type of the same simple name.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute> masterCustomAttributeListToMasterCustomAttributeRealmList(List<MasterCustomAttribute> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute> realmList = RealmListFactory.create( context, list );
        for ( MasterCustomAttribute masterCustomAttribute : list ) {
            realmList.add( masterCustomAttributeMapper.coreToRepo( masterCustomAttribute, context ) );
        }

        return realmList;
    }

    /**
     * Repository-to-core for custom attributes via masterCustomAttributeMapper.fromRepo.
     */
    public List<MasterCustomAttribute> masterCustomAttributeRealmListToMasterCustomAttributeList(RealmList<com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute> realmList, CycleAvoidingMappingContext context) {
        List<MasterCustomAttribute> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<MasterCustomAttribute> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute : realmList ) {
            list.add( masterCustomAttributeMapper.fromRepo( masterCustomAttribute, context ) );
        }

        return list;
    }

    /**
     * Garvefen-to-core for custom attributes. The input element type is
     * MasterCustomAttributesModel, plural, while the output is the singular core type.
     */
    public List<MasterCustomAttribute> masterCustomAttributesModelListToMasterCustomAttributeList(List<MasterCustomAttributesModel> list, CycleAvoidingMappingContext context) {
        List<MasterCustomAttribute> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<MasterCustomAttribute> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( MasterCustomAttributesModel masterCustomAttributesModel : list ) {
            list1.add( masterCustomAttributeMapper.bpcToCore( masterCustomAttributesModel, context ) );
        }

        return list1;
    }

    /**
     * Core-to-repository for Ovpn configurations. Each element is converted by
     * ovpnConfigurationToOvpnConfiguration1 in this class.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfiguration> ovpnConfigurationListToOvpnConfigurationRealmList(List<OvpnConfiguration> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfiguration> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfiguration> realmList = RealmListFactory.create( context, list );
        for ( OvpnConfiguration ovpnConfiguration : list ) {
            realmList.add( ovpnConfigurationToOvpnConfiguration1( ovpnConfiguration, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for Ovpn configurations. This is the only direction that uses the
     * ovpnConfigurationMapper delegate.
     */
    public List<OvpnConfiguration> ovpnConfigurationModelListToOvpnConfigurationList(List<OvpnConfigurationModel> list, CycleAvoidingMappingContext context) {
        List<OvpnConfiguration> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<OvpnConfiguration> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( OvpnConfigurationModel ovpnConfigurationModel : list ) {
            list1.add( ovpnConfigurationMapper.bpcToCore( ovpnConfigurationModel, context ) );
        }

        return list1;
    }

    /**
     * Core-to-repository for the protocols of one Ovpn configuration. It is called only from
     * ovpnConfigurationToOvpnConfiguration1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol> ovpnConfigurationProtocolListToOvpnConfigurationProtocolRealmList(List<OvpnConfigurationProtocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol> realmList = RealmListFactory.create( context, list );
        for ( OvpnConfigurationProtocol ovpnConfigurationProtocol : list ) {
            // Each protocol entry goes through
            // ovpnConfigurationProtocolToOvpnConfigurationProtocol1, which also converts the
            // nested Protocol.
            realmList.add( ovpnConfigurationProtocolToOvpnConfigurationProtocol1( ovpnConfigurationProtocol, context ) );
        }

        return realmList;
    }

    /**
     * Repository-to-core for the protocols of one Ovpn configuration. It is called only from
     * ovpnConfigurationToOvpnConfiguration.
     */
    public List<OvpnConfigurationProtocol> ovpnConfigurationProtocolRealmListToOvpnConfigurationProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol> realmList, CycleAvoidingMappingContext context) {
        List<OvpnConfigurationProtocol> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<OvpnConfigurationProtocol> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol ovpnConfigurationProtocol : realmList ) {
            list.add( ovpnConfigurationProtocolToOvpnConfigurationProtocol( ovpnConfigurationProtocol, context ) );
        }

        return list;
    }

    /**
     * Builds a core OvpnConfigurationProtocol from a repository one. The configuration value and
     * the active flag are copied, and the nested Protocol is converted.
     */
    public OvpnConfigurationProtocol ovpnConfigurationProtocolToOvpnConfigurationProtocol(com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol ovpnConfigurationProtocol, CycleAvoidingMappingContext context) {
        OvpnConfigurationProtocol cached = context.getMappedInstance( ovpnConfigurationProtocol , OvpnConfigurationProtocol.class );
        if ( cached != null ) {
            return cached;
        }
        if ( ovpnConfigurationProtocol == null ) {
            return null;
        }

        OvpnConfigurationProtocol ovpnConfigurationProtocol1 = new OvpnConfigurationProtocol();

        // Stored before protocolMapper runs, so a path from the nested protocol back to this entry
        // resolves to this object.
        context.storeMappedInstance( ovpnConfigurationProtocol, ovpnConfigurationProtocol1 );

        ovpnConfigurationProtocol1.setConfiguration( ovpnConfigurationProtocol.getConfiguration() );
        // The nested Protocol uses the same delegate and context as the top-level protocol lists.
        // A protocol seen in both places is therefore handled within one run's identity tracking.
        ovpnConfigurationProtocol1.setProtocol( protocolMapper.fromRepo( ovpnConfigurationProtocol.getProtocol(), context ) );
        ovpnConfigurationProtocol1.setActive( ovpnConfigurationProtocol.getActive() );

        return ovpnConfigurationProtocol1;
    }

    /**
     * The reverse of the method above. It builds a repository entry and converts its Protocol with
     * protocolMapper.coreToRepo.
     */
    public com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol ovpnConfigurationProtocolToOvpnConfigurationProtocol1(OvpnConfigurationProtocol ovpnConfigurationProtocol, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol cached = context.getMappedInstance( ovpnConfigurationProtocol , com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol.class );
        if ( cached != null ) {
            return cached;
        }
        if ( ovpnConfigurationProtocol == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol ovpnConfigurationProtocol1 = new com.lorrovia.bpc.repository.repoModels.OvpnConfigurationProtocol();

        context.storeMappedInstance( ovpnConfigurationProtocol, ovpnConfigurationProtocol1 );

        ovpnConfigurationProtocol1.setConfiguration( ovpnConfigurationProtocol.getConfiguration() );
        ovpnConfigurationProtocol1.setProtocol( protocolMapper.coreToRepo( ovpnConfigurationProtocol.getProtocol(), context ) );
        ovpnConfigurationProtocol1.setActive( ovpnConfigurationProtocol.getActive() );

        return ovpnConfigurationProtocol1;
    }

    /**
     * Repository-to-core for Ovpn configurations, building one core configuration per RealmList
     * element.
     */
    public List<OvpnConfiguration> ovpnConfigurationRealmListToOvpnConfigurationList(RealmList<com.lorrovia.bpc.repository.repoModels.OvpnConfiguration> realmList, CycleAvoidingMappingContext context) {
        List<OvpnConfiguration> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<OvpnConfiguration> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.OvpnConfiguration ovpnConfiguration : realmList ) {
            list.add( ovpnConfigurationToOvpnConfiguration( ovpnConfiguration, context ) );
        }

        return list;
    }

    /**
     * Builds a core OvpnConfiguration from a repository one. The call chain runs from the
     * configuration to its protocol list, then to each protocol entry, then to its Protocol.
     */
    public OvpnConfiguration ovpnConfigurationToOvpnConfiguration(com.lorrovia.bpc.repository.repoModels.OvpnConfiguration ovpnConfiguration, CycleAvoidingMappingContext context) {
        OvpnConfiguration cached = context.getMappedInstance( ovpnConfiguration , OvpnConfiguration.class );
        if ( cached != null ) {
            return cached;
        }
        if ( ovpnConfiguration == null ) {
            return null;
        }

        OvpnConfiguration ovpnConfiguration1 = new OvpnConfiguration();

        // Registered before the protocol list is built, so a protocol entry that leads back to
        // this configuration receives this object.
        context.storeMappedInstance( ovpnConfiguration, ovpnConfiguration1 );

        ovpnConfiguration1.setConfigurationVersion( ovpnConfiguration.getConfigurationVersion() );
        // For a configuration with 2 protocol entries, the list method builds an ArrayList of
        // capacity 2. It fills it with 2 entries, each carrying a Protocol from
        // protocolMapper.fromRepo.
        ovpnConfiguration1.setProtocols( ovpnConfigurationProtocolRealmListToOvpnConfigurationProtocolList( ovpnConfiguration.getProtocols(), context ) );
        ovpnConfiguration1.setActive( ovpnConfiguration.getActive() );

        return ovpnConfiguration1;
    }

    /**
     * Builds a repository OvpnConfiguration from a core one, copying configurationVersion and
     * active. The protocol list is rebuilt as a RealmList.
     */
    public com.lorrovia.bpc.repository.repoModels.OvpnConfiguration ovpnConfigurationToOvpnConfiguration1(OvpnConfiguration ovpnConfiguration, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.OvpnConfiguration cached = context.getMappedInstance( ovpnConfiguration , com.lorrovia.bpc.repository.repoModels.OvpnConfiguration.class );
        if ( cached != null ) {
            return cached;
        }
        if ( ovpnConfiguration == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.OvpnConfiguration ovpnConfiguration1 = new com.lorrovia.bpc.repository.repoModels.OvpnConfiguration();

        context.storeMappedInstance( ovpnConfiguration, ovpnConfiguration1 );

        ovpnConfiguration1.setConfigurationVersion( ovpnConfiguration.getConfigurationVersion() );
        // The nested protocols go through the RealmList builder, whose list comes from
        // RealmListFactory.create with this same context.
        ovpnConfiguration1.setProtocols( ovpnConfigurationProtocolListToOvpnConfigurationProtocolRealmList( ovpnConfiguration.getProtocols(), context ) );
        ovpnConfiguration1.setActive( ovpnConfiguration.getActive() );

        return ovpnConfiguration1;
    }

    /**
     * Core-to-repository for packages. It is reached from coreToRepo's inventoryPackages field and
     * produces a RealmList of Packages.
     */
    public RealmList<Packages> packageListToPackagesRealmList(List<com.lorrovia.core.models.Package> list, CycleAvoidingMappingContext context) {
        RealmList<Packages> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<Packages> realmList = RealmListFactory.create( context, list );
        for ( com.lorrovia.core.models.Package _package : list ) {
            realmList.add( packageMapper.coreToRepo( _package, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for packages. PackagesModel elements become core Package objects via
     * packageMapper.bpcToCore.
     */
    public List<com.lorrovia.core.models.Package> packagesModelListToPackageList(List<PackagesModel> list, CycleAvoidingMappingContext context) {
        List<com.lorrovia.core.models.Package> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<com.lorrovia.core.models.Package> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( PackagesModel packagesModel : list ) {
            list1.add( packageMapper.bpcToCore( packagesModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for packages. Each Packages element becomes a core Package through
     * packageMapper.fromRepo.
     */
    public List<com.lorrovia.core.models.Package> packagesRealmListToPackageList(RealmList<Packages> realmList, CycleAvoidingMappingContext context) {
        List<com.lorrovia.core.models.Package> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<com.lorrovia.core.models.Package> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( Packages packages : realmList ) {
            list.add( packageMapper.fromRepo( packages, context ) );
        }

        return list;
    }

    /**
     * Core-to-repository for the top-level protocol list, via the same protocolMapper used for
     * Ovpn protocol entries.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = RealmListFactory.create( context, list );
        for ( Protocol protocol : list ) {
            realmList.add( protocolMapper.coreToRepo( protocol, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for protocols. A list of 3 models yields 3 core Protocol objects in input
     * order.
     */
    public List<Protocol> protocolModelListToProtocolList(List<ProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<Protocol> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( ProtocolModel protocolModel : list ) {
            list1.add( protocolMapper.bpcToCore( protocolModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for the top-level protocol list via protocolMapper.fromRepo.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList, CycleAvoidingMappingContext context) {
        List<Protocol> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Protocol> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.Protocol protocol : realmList ) {
            list.add( protocolMapper.fromRepo( protocol, context ) );
        }

        return list;
    }

    /**
     * Core-to-repository for purposes via purposeMapper.coreToRepo.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> purposeListToPurposeRealmList(List<Purpose> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> cached = context.getMappedInstance( list , RealmList.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> realmList = RealmListFactory.create( context, list );
        for ( Purpose purpose : list ) {
            realmList.add( purposeMapper.coreToRepo( purpose, context ) );
        }

        return realmList;
    }

    /**
     * Garvefen-to-core for purposes. Null gives null, and an empty list gives an empty list that
     * is registered in the context.
     */
    public List<Purpose> purposeModelListToPurposeList(List<PurposeModel> list, CycleAvoidingMappingContext context) {
        List<Purpose> cached = context.getMappedInstance( list , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( list == null ) {
            return null;
        }

        List<Purpose> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );
        for ( PurposeModel purposeModel : list ) {
            list1.add( purposeMapper.bpcToCore( purposeModel, context ) );
        }

        return list1;
    }

    /**
     * Repository-to-core for purposes. This is the last list method fromRepo calls before the
     * feature list, the timestamp and the scalar copies.
     */
    public List<Purpose> purposeRealmListToPurposeList(RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> realmList, CycleAvoidingMappingContext context) {
        List<Purpose> cached = context.getMappedInstance( realmList , List.class );
        if ( cached != null ) {
            return cached;
        }
        if ( realmList == null ) {
            return null;
        }

        List<Purpose> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );
        for ( com.lorrovia.bpc.repository.repoModels.Purpose purpose : realmList ) {
            list.add( purposeMapper.fromRepo( purpose, context ) );
        }

        return list;
    }
}
