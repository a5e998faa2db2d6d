/*
 * Converts package object graphs between three shapes: the API model classes (PackagesModel and
 * the other names ending in Model), the core models, and the Realm-backed repoModels. bpcToCore
 * walks model to core, coreToRepo walks core to repo, and fromRepo walks repo to core, each
 * descending through per-type list and element helpers, with country conversion handed to a
 * CountryMapper. Each helper first asks the shared CycleAvoidingMappingContext for an
 * already-mapped target, then returns null for null input, then builds the target. Element helpers
 * and the ArrayList-building helpers store the new target in the context before filling it, so
 * shared or back-referencing objects become one instance and cycles end. The same context has to
 * be passed through the whole call tree for that reuse to happen.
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
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.Purpose;
import com.lorrovia.core.models.PurposeProtocolDns;
import com.garvefen.core.models.ChannelsModel;
import com.garvefen.core.models.CitiesModel;
import com.garvefen.core.models.CountryModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.DataCenterModel;
import com.garvefen.core.models.PackagesModel;
import com.garvefen.core.models.ProtocolModel;
import com.garvefen.core.models.PurposeModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


/**
 * Holds no per-call state of its own: the only field is the country mapper, and the record of what
 * has already been mapped lives in the CycleAvoidingMappingContext passed into each call. One
 * instance can therefore serve many conversions, provided each conversion brings its own context.
 */
public class PackageMapperImpl implements PackageMapper {

    /**
     * Country conversion in all three directions is delegated to this MapStruct-resolved mapper.
     * It receives the same context as the calls in this class, so it works against the same record
     * of mapped objects.
     */
    private final CountryMapper countryMapper = Mappers.getMapper( CountryMapper.class );

    /**
     * Entry point from the API model to the core Package. Id, bandwidth, name, session limit,
     * concurrent users, multi-login and accounts are copied as plain values. Channels, countries,
     * protocols, cities, custom attributes and purpose go through the list helpers below. Active
     * is never read from the model here, so it stays unset on the result.
     */
    @Override
    public com.lorrovia.core.models.Package bpcToCore(PackagesModel packagesModel, CycleAvoidingMappingContext context) {
        // The lookup runs before the null test and before creation. If this model object was
        // already converted in the same context, that earlier Package is returned as it is, even
        // while an outer call is still filling it.
        com.lorrovia.core.models.Package mappedInstance = context.getMappedInstance( packagesModel, com.lorrovia.core.models.Package.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( packagesModel == null ) {
            return null;
        }

        com.lorrovia.core.models.Package pkg = new com.lorrovia.core.models.Package();

        // Registering the new Package before any setter runs is what breaks cycles. If a nested
        // object leads back to this same model, the lookup at the top finds this instance instead
        // of recursing again. With the store moved below the setters, such a cycle would recurse
        // until the stack overflows.
        context.storeMappedInstance( packagesModel, pkg );

        pkg.setId( packagesModel.getId() );
        pkg.setChannels( channelsModelListToChannelList( packagesModel.getChannels(), context ) );
        pkg.setBandwidth( packagesModel.getBandwidth() );
        pkg.setName( packagesModel.getName() );
        pkg.setCountries( countryModelListToCountryList( packagesModel.getCountries(), context ) );
        pkg.setProtocols( protocolModelListToProtocolList( packagesModel.getProtocols(), context ) );
        pkg.setCities( citiesModelListToCityList( packagesModel.getCities(), context ) );
        pkg.setSessionLimit( packagesModel.getSessionLimit() );
        pkg.setConcurrentUsers( packagesModel.getConcurrentUsers() );
        pkg.setMultiLogin( packagesModel.getMultiLogin() );
        pkg.setAccounts( packagesModel.getAccounts() );
        pkg.setCustomAttributes( customAttributesModelListToCustomAttributeList( packagesModel.getCustomAttributes(), context ) );
        pkg.setPurpose( purposeModelListToPurposeList( packagesModel.getPurpose(), context ) );

        return pkg;
    }

    /**
     * Converts a core channel list into a Realm list of repo Channels, one element at a time
     * through channelToChannels. The target comes from RealmListFactory.create, given the context
     * and the source list, rather than from a constructor here. No storeMappedInstance call is
     * made in this method. An empty source adds nothing to the factory's list.
     */
    public RealmList<Channels> channelListToChannelsRealmList(List<Channel> list, CycleAvoidingMappingContext context) {
        RealmList<Channels> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<Channels> realmList = RealmListFactory.create(context, list);

        for ( Channel channel : list ) {
            realmList.add( channelToChannels( channel, context ) );
        }

        return realmList;
    }

    /**
     * Converts the channel's protocol/DNS link list for the repo side. Each element goes through
     * channelProtocolDnsToChannelsProtocolDns, which maps the link's channel back through
     * channelToChannels. The context is what keeps those channel-to-link references from looping.
     */
    public RealmList<ChannelsProtocolDns> channelProtocolDnsListToChannelsProtocolDnsRealmList(List<ChannelProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<ChannelsProtocolDns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<ChannelsProtocolDns> realmList = RealmListFactory.create(context, list);

        for ( ChannelProtocolDns channelProtocolDns : list ) {
            realmList.add( channelProtocolDnsToChannelsProtocolDns( channelProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Converts a core link to a repo link, including the id, which the reverse direction does not
     * copy. Channel, protocol and DNS go through the core-to-repo helpers channelToChannels,
     * protocolToProtocol1 and dnsToDns1. Configuration version, multiport flag, port and active
     * are copied as values.
     */
    public ChannelsProtocolDns channelProtocolDnsToChannelsProtocolDns(ChannelProtocolDns channelProtocolDns, CycleAvoidingMappingContext context) {
        ChannelsProtocolDns mappedInstance = context.getMappedInstance( channelProtocolDns, ChannelsProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( channelProtocolDns == null ) {
            return null;
        }

        ChannelsProtocolDns channelsProtocolDns = new ChannelsProtocolDns();

        // Worked case: channelToChannels(A) stores repo object C and then maps A's link list. For
        // a link L whose channel is A, this method stores L's target first, and the channel step
        // then calls channelToChannels(A), which finds C in the context. L's target therefore
        // points at C, and the recursion stops there.
        context.storeMappedInstance( channelProtocolDns, channelsProtocolDns );

        channelsProtocolDns.setId( channelProtocolDns.getId() );
        channelsProtocolDns.setChannel( channelToChannels( channelProtocolDns.getChannel(), context ) );
        channelsProtocolDns.setProtocol( protocolToProtocol1( channelProtocolDns.getProtocol(), context ) );
        channelsProtocolDns.setDns( dnsToDns1( channelProtocolDns.getDns(), context ) );
        channelsProtocolDns.setConfigurationVersion( channelProtocolDns.getConfigurationVersion() );
        channelsProtocolDns.setMultiportEnabled( channelProtocolDns.getMultiportEnabled() );
        channelsProtocolDns.setPortNumber( channelProtocolDns.getPortNumber() );
        channelsProtocolDns.setActive( channelProtocolDns.getActive() );

        return channelsProtocolDns;
    }

    /**
     * Converts a core Channel to a repo Channels with id, name, protocols, custom attributes, the
     * protocol/DNS link list and active. The id is copied without a presence check here, unlike
     * the two paths that produce a core Channel.
     */
    public Channels channelToChannels(Channel channel, CycleAvoidingMappingContext context) {
        Channels mappedInstance = context.getMappedInstance( channel, Channels.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( channel == null ) {
            return null;
        }

        Channels channels = new Channels();

        // Storing this object before the link list is converted lets each link's own channel
        // reference resolve to this object.
        context.storeMappedInstance( channel, channels );

        channels.setId( channel.getId() );
        channels.setName( channel.getName() );
        channels.setProtocols( protocolListToProtocolRealmList( channel.getProtocols(), context ) );
        channels.setCustomAttributes( customAttributeListToCustomAttributesRealmList( channel.getCustomAttributes(), context ) );
        channels.setChannelProtocolDns( channelProtocolDnsListToChannelsProtocolDnsRealmList( channel.getChannelProtocolDns(), context ) );
        channels.setActive( channel.getActive() );

        return channels;
    }

    /**
     * Converts a list of model channels to a core list. The ArrayList is sized to the source and
     * stored in the context before any element is converted. A nested reference to this same list
     * object during the loop then gets the partly filled list back rather than starting a second
     * copy.
     */
    public List<Channel> channelsModelListToChannelList(List<ChannelsModel> list, CycleAvoidingMappingContext context) {
        // The lookup key is the source list object together with the raw List class. If the very
        // same List instance was already converted and stored in this context, the earlier list
        // comes back and its elements are not mapped again.
        List<Channel> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Channel> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( ChannelsModel channelsModel : list ) {
            list1.add( channelsModelToChannel( channelsModel, context ) );
        }

        return list1;
    }

    /**
     * Converts a model channel to a core Channel carrying only id, name, protocols and custom
     * attributes. The model's link list and active flag are not read, so those stay unset on the
     * result.
     */
    public Channel channelsModelToChannel(ChannelsModel channelsModel, CycleAvoidingMappingContext context) {
        Channel mappedInstance = context.getMappedInstance( channelsModel, Channel.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( channelsModel == null ) {
            return null;
        }

        Channel channel = new Channel();

        context.storeMappedInstance( channelsModel, channel );

        // The id is copied only when the model has one. A missing id leaves whatever the new
        // Channel already holds, instead of passing null to setId.
        if ( channelsModel.getId() != null ) {
            channel.setId( channelsModel.getId() );
        }
        channel.setName( channelsModel.getName() );
        // Channel protocols come from ServerProtocolModel items, whose converter carries only the
        // protocol name, not ports, switches or attributes.
        channel.setProtocols( serverProtocolModelListToProtocolList( channelsModel.getProtocols(), context ) );
        channel.setCustomAttributes( customAttributesModelListToCustomAttributeList( channelsModel.getCustomAttributes(), context ) );

        return channel;
    }

    /**
     * Converts a repo link list to core links in the same way as the other ArrayList helpers: size
     * the list, store it in the context, then fill it element by element.
     */
    public List<ChannelProtocolDns> channelsProtocolDnsRealmListToChannelProtocolDnsList(RealmList<ChannelsProtocolDns> list,
                                                                                         CycleAvoidingMappingContext context) {
        List<ChannelProtocolDns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<ChannelProtocolDns> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( ChannelsProtocolDns channelsProtocolDns : list ) {
            list1.add( channelsProtocolDnsToChannelProtocolDns( channelsProtocolDns, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo link to a core link; unlike the opposite direction, no id is set here.
     * Nested channel, protocol and DNS use the repo-to-core helpers channelsToChannel,
     * protocolToProtocol and dnsToDns. Those helpers share this context with the enclosing channel
     * mapping, so a link reached from its own channel points back at that same core Channel.
     */
    public ChannelProtocolDns channelsProtocolDnsToChannelProtocolDns(ChannelsProtocolDns channelsProtocolDns,
                                                                      CycleAvoidingMappingContext context) {
        ChannelProtocolDns mappedInstance = context.getMappedInstance( channelsProtocolDns, ChannelProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( channelsProtocolDns == null ) {
            return null;
        }

        ChannelProtocolDns channelProtocolDns = new ChannelProtocolDns();

        context.storeMappedInstance( channelsProtocolDns, channelProtocolDns );

        channelProtocolDns.setChannel( channelsToChannel( channelsProtocolDns.getChannel(), context ) );
        channelProtocolDns.setProtocol( protocolToProtocol( channelsProtocolDns.getProtocol(), context ) );
        channelProtocolDns.setDns( dnsToDns( channelsProtocolDns.getDns(), context ) );
        channelProtocolDns.setConfigurationVersion( channelsProtocolDns.getConfigurationVersion() );
        channelProtocolDns.setMultiportEnabled( channelsProtocolDns.getMultiportEnabled() );
        channelProtocolDns.setPortNumber( channelsProtocolDns.getPortNumber() );
        channelProtocolDns.setActive( channelsProtocolDns.getActive() );

        return channelProtocolDns;
    }

    /**
     * Converts a repo channel list to core for fromRepo, passing each element through
     * channelsToChannel.
     */
    public List<Channel> channelsRealmListToChannelList(RealmList<Channels> list,
                                                        CycleAvoidingMappingContext context) {
        List<Channel> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Channel> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( Channels channels : list ) {
            list1.add( channelsToChannel( channels, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo Channels to a core Channel. This is the one channel path that also fills the
     * protocol/DNS links and active. Those links map their own channel back through
     * channelsToChannel, so this instance has to be in the context before the link list is
     * converted.
     */
    public Channel channelsToChannel(Channels channels, CycleAvoidingMappingContext context) {
        Channel mappedInstance = context.getMappedInstance( channels, Channel.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( channels == null ) {
            return null;
        }

        Channel channel = new Channel();

        context.storeMappedInstance( channels, channel );

        // Same id guard as the model path: a null repo id is not forwarded to setId.
        if ( channels.getId() != null ) {
            channel.setId( channels.getId() );
        }
        channel.setName( channels.getName() );
        channel.setProtocols( protocolRealmListToProtocolList( channels.getProtocols(), context ) );
        channel.setCustomAttributes( customAttributesRealmListToCustomAttributeList( channels.getCustomAttributes(), context ) );
        channel.setChannelProtocolDns( channelsProtocolDnsRealmListToChannelProtocolDnsList( channels.getChannelProtocolDns(), context ) );
        channel.setActive( channels.getActive() );

        return channel;
    }

    /**
     * Converts a model city list to core cities through citiesModelToCity. Both this list and each
     * city are registered in the context, so a city model reached twice in one conversion maps to
     * a single City.
     */
    public List<City> citiesModelListToCityList(List<CitiesModel> list,
                                                CycleAvoidingMappingContext context) {
        List<City> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<City> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( CitiesModel citiesModel : list ) {
            list1.add( citiesModelToCity( citiesModel, context ) );
        }

        return list1;
    }

    /**
     * Converts a model city to a core City: id when present, name, data centers, country,
     * protocols from ServerProtocolModel, custom attributes and supported features. City
     * protocol/DNS links, features and active are not read from the model.
     */
    public City citiesModelToCity(CitiesModel citiesModel, CycleAvoidingMappingContext context) {
        City mappedInstance = context.getMappedInstance( citiesModel, City.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( citiesModel == null ) {
            return null;
        }

        City city = new City();

        context.storeMappedInstance( citiesModel, city );

        if ( citiesModel.getId() != null ) {
            city.setId( citiesModel.getId() );
        }
        city.setName( citiesModel.getName() );
        city.setDataCenters( dataCenterModelListToDataCenterList( citiesModel.getDataCenters(), context ) );
        // The country value is passed straight through without conversion, unlike the
        // package-level country list, which goes through countryMapper.
        city.setCountry( citiesModel.getCountry() );
        city.setProtocols( serverProtocolModelListToProtocolList( citiesModel.getProtocols(), context ) );
        city.setCustomAttributes( customAttributesModelListToCustomAttributeList( citiesModel.getCustomAttributes(), context ) );
        // Supported features are copied into a fresh ArrayList, so later changes to the model's
        // list do not appear in the City. A null list leaves the field unset rather than creating
        // an empty one.
        List<String> supportedFeatures = citiesModel.getSupportedFeatures();
        if ( supportedFeatures != null ) {
            city.setSupportedFeatures( new ArrayList<String>( supportedFeatures ) );
        }

        return city;
    }

    /**
     * Converts a core city list to a Realm list for coreToRepo, passing each element through
     * cityToCity1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.City> cityListToCityRealmList(List<City> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.City> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.City> realmList = RealmListFactory.create(context, list);

        for ( City city : list ) {
            realmList.add( cityToCity1( city, context ) );
        }

        return realmList;
    }

    /**
     * Converts a core city link list to repo links, each through
     * cityProtocolDnsToCityProtocolDns1. The city mapping inside that call loops back into
     * cityToCity1 and relies on the context to stop.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> cityProtocolDnsListToCityProtocolDnsRealmList(List<CityProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> realmList = RealmListFactory.create(context, list);

        for ( CityProtocolDns cityProtocolDns : list ) {
            realmList.add( cityProtocolDnsToCityProtocolDns1( cityProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Converts a repo city link list to a core list. It is reached from cityToCity after that City
     * is already stored, so the links' own city references resolve to it.
     */
    public List<CityProtocolDns> cityProtocolDnsRealmListToCityProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.CityProtocolDns> list, CycleAvoidingMappingContext context) {
        List<CityProtocolDns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<CityProtocolDns> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns : list ) {
            list1.add( cityProtocolDnsToCityProtocolDns( cityProtocolDns, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo city link to core; no id is copied in this direction. The city goes back
     * through cityToCity, which returns the City already being built when this call comes from
     * that city's own link list.
     */
    public CityProtocolDns cityProtocolDnsToCityProtocolDns(com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns, CycleAvoidingMappingContext context) {
        CityProtocolDns mappedInstance = context.getMappedInstance( cityProtocolDns, CityProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( cityProtocolDns == null ) {
            return null;
        }

        CityProtocolDns cityProtocolDns1 = new CityProtocolDns();

        context.storeMappedInstance( cityProtocolDns, cityProtocolDns1 );

        cityProtocolDns1.setCity( cityToCity( cityProtocolDns.getCity(), context ) );
        cityProtocolDns1.setProtocol( protocolToProtocol( cityProtocolDns.getProtocol(), context ) );
        cityProtocolDns1.setDns( dnsToDns( cityProtocolDns.getDns(), context ) );
        cityProtocolDns1.setConfigurationVersion( cityProtocolDns.getConfigurationVersion() );
        cityProtocolDns1.setMultiportEnabled( cityProtocolDns.getMultiportEnabled() );
        cityProtocolDns1.setPortNumber( cityProtocolDns.getPortNumber() );
        cityProtocolDns1.setActive( cityProtocolDns.getActive() );

        return cityProtocolDns1;
    }

    /**
     * Converts a core city link to repo, including the id. City, protocol and DNS go through the
     * core-to-repo helpers cityToCity1, protocolToProtocol1 and dnsToDns1. Configuration version,
     * multiport flag, port and active are copied as values.
     */
    public com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDnsToCityProtocolDns1(CityProtocolDns cityProtocolDns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.CityProtocolDns mappedInstance = context.getMappedInstance( cityProtocolDns, com.lorrovia.bpc.repository.repoModels.CityProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( cityProtocolDns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.CityProtocolDns cityProtocolDns1 = new com.lorrovia.bpc.repository.repoModels.CityProtocolDns();

        context.storeMappedInstance( cityProtocolDns, cityProtocolDns1 );

        cityProtocolDns1.setId( cityProtocolDns.getId() );
        cityProtocolDns1.setCity( cityToCity1( cityProtocolDns.getCity(), context ) );
        cityProtocolDns1.setProtocol( protocolToProtocol1( cityProtocolDns.getProtocol(), context ) );
        cityProtocolDns1.setDns( dnsToDns1( cityProtocolDns.getDns(), context ) );
        cityProtocolDns1.setConfigurationVersion( cityProtocolDns.getConfigurationVersion() );
        cityProtocolDns1.setMultiportEnabled( cityProtocolDns.getMultiportEnabled() );
        cityProtocolDns1.setPortNumber( cityProtocolDns.getPortNumber() );
        cityProtocolDns1.setActive( cityProtocolDns.getActive() );

        return cityProtocolDns1;
    }

    /**
     * Converts a repo city list to core for fromRepo, passing each element through cityToCity.
     */
    public List<City> cityRealmListToCityList(RealmList<com.lorrovia.bpc.repository.repoModels.City> list, CycleAvoidingMappingContext context) {
        List<City> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<City> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.City city : list ) {
            list1.add( cityToCity( city, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo City to a core City; this is the fullest city path. Besides the fields the
     * model path fills, it adds protocol/DNS links, active and features. Supported features, held
     * in a RealmList, are copied element by element into a new ArrayList.
     */
    public City cityToCity(com.lorrovia.bpc.repository.repoModels.City city, CycleAvoidingMappingContext context) {
        City mappedInstance = context.getMappedInstance( city, City.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( city == null ) {
            return null;
        }

        City city1 = new City();

        context.storeMappedInstance( city, city1 );

        if ( city.getId() != null ) {
            city1.setId( city.getId() );
        }
        city1.setName( city.getName() );
        city1.setDataCenters( dataCenterRealmListToDataCenterList( city.getDataCenters(), context ) );
        city1.setCountry( city.getCountry() );
        city1.setProtocols( protocolRealmListToProtocolList( city.getProtocols(), context ) );
        city1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( city.getCustomAttributes(), context ) );
        // The links are converted after this City was stored in the context, so each link's city
        // resolves to this same instance.
        city1.setCityProtocolDns( cityProtocolDnsRealmListToCityProtocolDnsList( city.getCityProtocolDns(), context ) );
        city1.setActive( city.getActive() );
        RealmList<String> supportedFeatures = city.getSupportedFeatures();
        if ( supportedFeatures != null ) {
            // A null RealmList of features leaves the core field unset; an empty one becomes an
            // empty ArrayList.
            city1.setSupportedFeatures( new ArrayList<String>( supportedFeatures ) );
        }
        city1.setFeatures( featureRealmListToFeatureList( city.getFeatures(), context ) );

        return city1;
    }

    /**
     * Converts a core City to a repo City for coreToRepo. The id is set directly. Supported
     * features go through stringListToStringRealmList instead of an ArrayList copy, and features
     * go through featureListToFeatureRealmList.
     */
    public com.lorrovia.bpc.repository.repoModels.City cityToCity1(City city, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.City mappedInstance = context.getMappedInstance( city, com.lorrovia.bpc.repository.repoModels.City.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( city == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.City city1 = new com.lorrovia.bpc.repository.repoModels.City();

        context.storeMappedInstance( city, city1 );

        city1.setId( city.getId() );
        city1.setDataCenters( dataCenterListToDataCenterRealmList( city.getDataCenters(), context ) );
        city1.setCountry( city.getCountry() );
        city1.setName( city.getName() );
        city1.setProtocols( protocolListToProtocolRealmList( city.getProtocols(), context ) );
        city1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( city.getCustomAttributes(), context ) );
        city1.setCityProtocolDns( cityProtocolDnsListToCityProtocolDnsRealmList( city.getCityProtocolDns(), context ) );
        city1.setActive( city.getActive() );
        city1.setSupportedFeatures( stringListToStringRealmList( city.getSupportedFeatures(), context ) );
        city1.setFeatures( featureListToFeatureRealmList( city.getFeatures(), context ) );

        return city1;
    }

    /**
     * Entry point from a core Package to the Realm Packages. Unlike bpcToCore, it copies active
     * and does not carry bandwidth. Nested lists use the core-to-repo helpers, and countries go to
     * countryMapper.coreToRepo.
     */
    @Override
    public Packages coreToRepo(com.lorrovia.core.models.Package pkg, CycleAvoidingMappingContext context) {
        Packages mappedInstance = context.getMappedInstance( pkg, Packages.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( pkg == null ) {
            return null;
        }

        Packages packages = new Packages();

        // Stored before any list is converted, so any nested path that reaches the same core
        // Package in this context resolves to this Packages rather than to a new one.
        context.storeMappedInstance( pkg, packages );

        packages.setId( pkg.getId() );
        packages.setChannels( channelListToChannelsRealmList( pkg.getChannels(), context ) );
        packages.setName( pkg.getName() );
        packages.setCountries( countryListToCountryRealmList( pkg.getCountries(), context ) );
        packages.setCities( cityListToCityRealmList( pkg.getCities(), context ) );
        packages.setProtocols( protocolListToProtocolRealmList( pkg.getProtocols(), context ) );
        packages.setCustomAttributes( customAttributeListToCustomAttributesRealmList( pkg.getCustomAttributes(), context ) );
        packages.setActive( pkg.getActive() );
        packages.setPurpose( purposeListToPurposeRealmList( pkg.getPurpose(), context ) );
        packages.setSessionLimit( pkg.getSessionLimit() );
        packages.setConcurrentUsers( pkg.getConcurrentUsers() );
        packages.setMultiLogin( pkg.getMultiLogin() );
        packages.setAccounts( pkg.getAccounts() );

        return packages;
    }

    /**
     * Converts core countries to repo countries through countryMapper.coreToRepo, passing this
     * context along. It is used by coreToRepo and purposeToPurpose1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Country> countryListToCountryRealmList(List<Country> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Country> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Country> realmList = RealmListFactory.create(context, list);

        for ( Country country : list ) {
            realmList.add( countryMapper.coreToRepo( country, context ) );
        }

        return realmList;
    }

    /**
     * Converts model countries to core through countryMapper.bpcToCore, for bpcToCore and
     * purposeModelToPurpose. Once stored, the same source list object met again in this context
     * yields the stored list rather than a second conversion.
     */
    public List<Country> countryModelListToCountryList(List<CountryModel> list, CycleAvoidingMappingContext context) {
        List<Country> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Country> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( CountryModel countryModel : list ) {
            list1.add( countryMapper.bpcToCore( countryModel, context ) );
        }

        return list1;
    }

    /**
     * Converts repo countries to core through countryMapper.fromRepo, for fromRepo and
     * purposeToPurpose.
     */
    public List<Country> countryRealmListToCountryList(RealmList<com.lorrovia.bpc.repository.repoModels.Country> list, CycleAvoidingMappingContext context) {
        List<Country> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Country> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Country country : list ) {
            list1.add( countryMapper.fromRepo( country, context ) );
        }

        return list1;
    }

    /**
     * Converts core attributes to repo CustomAttributes through customAttributeToCustomAttributes.
     * It is shared by the package, channel, city, data center, protocol and purpose paths on the
     * core-to-repo side.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> list, CycleAvoidingMappingContext context) {
        RealmList<CustomAttributes> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<CustomAttributes> realmList = RealmListFactory.create(context, list);

        for ( CustomAttribute customAttribute : list ) {
            realmList.add( customAttributeToCustomAttributes( customAttribute, context ) );
        }

        return realmList;
    }

    /**
     * Converts a core attribute to repo with customAttributeId, master attribute, value and
     * active. The master attribute is also mapped through the context, so attributes that
     * reference the same master object share one repo master.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context) {
        CustomAttributes mappedInstance = context.getMappedInstance( customAttribute, CustomAttributes.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Converts a model attribute list to core. It serves packages, channels, cities, data centers,
     * protocols and purposes on the model path.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> list, CycleAvoidingMappingContext context) {
        List<CustomAttribute> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<CustomAttribute> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( CustomAttributesModel customAttributesModel : list ) {
            list1.add( customAttributesModelToCustomAttribute( customAttributesModel, context ) );
        }

        return list1;
    }

    /**
     * Converts a model attribute to core carrying only the value. Id, master attribute and active
     * stay unset, so a core attribute built here has no master link to write on to the repo side.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context) {
        CustomAttribute mappedInstance = context.getMappedInstance( customAttributesModel, CustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Converts a repo attribute list to core. It is used by fromRepo and by the repo-to-core
     * channel, city, data center, protocol and purpose converters.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> realmList, CycleAvoidingMappingContext context) {
        List<CustomAttribute> mappedInstance = context.getMappedInstance( realmList, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( realmList == null ) {
            return null;
        }

        List<CustomAttribute> list = new ArrayList<>( realmList.size() );
        context.storeMappedInstance( realmList, list );

        for ( CustomAttributes customAttributes : realmList ) {
            list.add( customAttributesToCustomAttribute( customAttributes, context ) );
        }

        return list;
    }

    /**
     * Converts a repo attribute to core with master attribute, value and active. customAttributeId
     * is not copied in this direction, whereas customAttributeToCustomAttributes does copy it the
     * other way.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes customAttributes, CycleAvoidingMappingContext context) {
        CustomAttribute mappedInstance = context.getMappedInstance( customAttributes, CustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Converts core data centers to a Realm list for cityToCity1, passing each element through
     * dataCenterToDataCenter1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> dataCenterListToDataCenterRealmList(List<DataCenter> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> realmList = RealmListFactory.create(context, list);

        for ( DataCenter dataCenter : list ) {
            realmList.add( dataCenterToDataCenter1( dataCenter, context ) );
        }

        return realmList;
    }

    /**
     * Converts model data centers to core for citiesModelToCity.
     */
    public List<DataCenter> dataCenterModelListToDataCenterList(List<DataCenterModel> list, CycleAvoidingMappingContext context) {
        List<DataCenter> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<DataCenter> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( DataCenterModel dataCenterModel : list ) {
            list1.add( dataCenterModelToDataCenter( dataCenterModel, context ) );
        }

        return list1;
    }

    /**
     * Converts a model data center to core with id, host name, ping address, name and attributes;
     * active is not read.
     */
    public DataCenter dataCenterModelToDataCenter(DataCenterModel dataCenterModel, CycleAvoidingMappingContext context) {
        DataCenter mappedInstance = context.getMappedInstance( dataCenterModel, DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Converts repo data centers to core for cityToCity.
     */
    public List<DataCenter> dataCenterRealmListToDataCenterList(RealmList<com.lorrovia.bpc.repository.repoModels.DataCenter> list, CycleAvoidingMappingContext context) {
        List<DataCenter> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<DataCenter> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter : list ) {
            list1.add( dataCenterToDataCenter( dataCenter, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo data center to core; it matches the model path but also copies active, and
     * its attributes come from the repo attribute converter.
     */
    public DataCenter dataCenterToDataCenter(com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter, CycleAvoidingMappingContext context) {
        DataCenter mappedInstance = context.getMappedInstance( dataCenter, DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dataCenter == null ) {
            return null;
        }

        DataCenter dataCenter1 = new DataCenter();

        context.storeMappedInstance( dataCenter, dataCenter1 );

        dataCenter1.setId( dataCenter.getId() );
        dataCenter1.setHostName( dataCenter.getHostName() );
        dataCenter1.setPingIpAddress( dataCenter.getPingIpAddress() );
        dataCenter1.setName( dataCenter.getName() );
        dataCenter1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( dataCenter.getCustomAttributes(), context ) );
        dataCenter1.setActive( dataCenter.getActive() );

        return dataCenter1;
    }

    /**
     * Converts a core data center to repo with the same fields as the repo-to-core direction,
     * using the core-to-repo attribute converter.
     */
    public com.lorrovia.bpc.repository.repoModels.DataCenter dataCenterToDataCenter1(DataCenter dataCenter, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.DataCenter mappedInstance = context.getMappedInstance( dataCenter, com.lorrovia.bpc.repository.repoModels.DataCenter.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dataCenter == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.DataCenter dataCenter1 = new com.lorrovia.bpc.repository.repoModels.DataCenter();

        context.storeMappedInstance( dataCenter, dataCenter1 );

        dataCenter1.setId( dataCenter.getId() );
        dataCenter1.setHostName( dataCenter.getHostName() );
        dataCenter1.setPingIpAddress( dataCenter.getPingIpAddress() );
        dataCenter1.setName( dataCenter.getName() );
        dataCenter1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( dataCenter.getCustomAttributes(), context ) );
        dataCenter1.setActive( dataCenter.getActive() );

        return dataCenter1;
    }

    /**
     * Converts a core DNS list to repo for protocolToProtocol1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> realmList = RealmListFactory.create(context, list);

        for ( Dns dns : list ) {
            realmList.add( dnsToDns1( dns, context ) );
        }

        return realmList;
    }

    /**
     * Converts a repo DNS list to core for protocolToProtocol.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> list, CycleAvoidingMappingContext context) {
        List<Dns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Dns> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Dns dns : list ) {
            list1.add( dnsToDns( dns, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo Dns to core with id, hostname, type and active. The context is consulted
     * first, so one repo DNS object reached both from a protocol's DNS list and from a channel,
     * city or purpose link becomes a single core Dns.
     */
    public Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context) {
        Dns mappedInstance = context.getMappedInstance( dns, Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dns == null ) {
            return null;
        }

        Dns dns1 = new Dns();

        context.storeMappedInstance( dns, dns1 );

        dns1.setId( dns.getId() );
        dns1.setHostname( dns.getHostname() );
        dns1.setType( dns.getType() );
        dns1.setActive( dns.getActive() );

        return dns1;
    }

    /**
     * Converts a core Dns to repo with the same four fields, sharing instances through the context
     * in the same way as dnsToDns.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(Dns dns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Dns mappedInstance = context.getMappedInstance( dns, com.lorrovia.bpc.repository.repoModels.Dns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( dns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Dns dns1 = new com.lorrovia.bpc.repository.repoModels.Dns();

        context.storeMappedInstance( dns, dns1 );

        dns1.setId( dns.getId() );
        dns1.setHostname( dns.getHostname() );
        dns1.setType( dns.getType() );
        dns1.setActive( dns.getActive() );

        return dns1;
    }

    /**
     * Converts core features to repo for cityToCity1, which is the only caller in this class.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Feature> featureListToFeatureRealmList(List<Feature> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Feature> realmList = RealmListFactory.create(context, list);

        for ( Feature feature : list ) {
            realmList.add( featureToFeature1( feature, context ) );
        }

        return realmList;
    }

    /**
     * Converts repo features to core for cityToCity.
     */
    public List<Feature> featureRealmListToFeatureList(RealmList<com.lorrovia.bpc.repository.repoModels.Feature> list, CycleAvoidingMappingContext context) {
        List<Feature> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Feature> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Feature feature : list ) {
            list1.add( featureToFeature( feature, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo Feature to core with id, name, type and active.
     */
    public Feature featureToFeature(com.lorrovia.bpc.repository.repoModels.Feature feature, CycleAvoidingMappingContext context) {
        Feature mappedInstance = context.getMappedInstance( feature, Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( feature == null ) {
            return null;
        }

        Feature feature1 = new Feature();

        context.storeMappedInstance( feature, feature1 );

        feature1.setId( feature.getId() );
        feature1.setName( feature.getName() );
        feature1.setType( feature.getType() );
        feature1.setActive( feature.getActive() );

        return feature1;
    }

    /**
     * Converts a core Feature to repo with id, name, type and active.
     */
    public com.lorrovia.bpc.repository.repoModels.Feature featureToFeature1(Feature feature, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Feature mappedInstance = context.getMappedInstance( feature, com.lorrovia.bpc.repository.repoModels.Feature.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( feature == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Feature feature1 = new com.lorrovia.bpc.repository.repoModels.Feature();

        context.storeMappedInstance( feature, feature1 );

        feature1.setId( feature.getId() );
        feature1.setName( feature.getName() );
        feature1.setType( feature.getType() );
        feature1.setActive( feature.getActive() );

        return feature1;
    }

    /**
     * Entry point from a Realm Packages back to a core Package, the reverse of coreToRepo. Active
     * is copied back, and no bandwidth is read, so the result leaves bandwidth unset. Countries go
     * through countryMapper.fromRepo, and the rest through the repo-to-core helpers.
     */
    @Override
    public com.lorrovia.core.models.Package fromRepo(Packages packages, CycleAvoidingMappingContext context) {
        com.lorrovia.core.models.Package mappedInstance = context.getMappedInstance( packages, com.lorrovia.core.models.Package.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( packages == null ) {
            return null;
        }

        com.lorrovia.core.models.Package pkg = new com.lorrovia.core.models.Package();

        // Stored before the nested lists are converted, for the same cycle reason as in bpcToCore.
        context.storeMappedInstance( packages, pkg );

        pkg.setId( packages.getId() );
        pkg.setChannels( channelsRealmListToChannelList( packages.getChannels(), context ) );
        pkg.setName( packages.getName() );
        pkg.setCountries( countryRealmListToCountryList( packages.getCountries(), context ) );
        pkg.setProtocols( protocolRealmListToProtocolList( packages.getProtocols(), context ) );
        pkg.setCities( cityRealmListToCityList( packages.getCities(), context ) );
        pkg.setSessionLimit( packages.getSessionLimit() );
        pkg.setConcurrentUsers( packages.getConcurrentUsers() );
        pkg.setMultiLogin( packages.getMultiLogin() );
        pkg.setAccounts( packages.getAccounts() );
        pkg.setCustomAttributes( customAttributesRealmListToCustomAttributeList( packages.getCustomAttributes(), context ) );
        pkg.setPurpose( purposeRealmListToPurposeList( packages.getPurpose(), context ) );
        pkg.setActive( packages.getActive() );

        return pkg;
    }

    /**
     * Converts a repo master attribute to core with id, attribute, type and active.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        MasterCustomAttribute mappedInstance = context.getMappedInstance( masterCustomAttribute, MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Converts a core master attribute to repo with the same four fields. It is reached only from
     * customAttributeToCustomAttributes.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute mappedInstance = context.getMappedInstance( masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Converts core protocols to repo. It is called for package, channel, city and purpose
     * protocol lists and, through protocolToProtocol1, for each protocol's own switch list.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> realmList = RealmListFactory.create(context, list);

        for ( Protocol protocol : list ) {
            realmList.add( protocolToProtocol1( protocol, context ) );
        }

        return realmList;
    }

    /**
     * Converts model protocols to core. It is called by bpcToCore and by protocolModelToProtocol
     * for switches. Recursion ends at a null or empty switch list, or when the context already
     * holds the object.
     */
    public List<Protocol> protocolModelListToProtocolList(List<ProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Protocol> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( ProtocolModel protocolModel : list ) {
            list1.add( protocolModelToProtocol( protocolModel, context ) );
        }

        return list1;
    }

    /**
     * Converts a full ProtocolModel: name, switches, default port, multiport range, multiport flag
     * and attributes. DNS and active are not read on this path.
     */
    public Protocol protocolModelToProtocol(ProtocolModel protocolModel, CycleAvoidingMappingContext context) {
        Protocol mappedInstance = context.getMappedInstance( protocolModel, Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( protocolModel == null ) {
            return null;
        }

        Protocol protocol = new Protocol();

        context.storeMappedInstance( protocolModel, protocol );

        protocol.setProtocol( protocolModel.getProtocol() );
        // Switches are themselves ProtocolModels. Example: P lists switch Q and Q lists switch P.
        // Mapping P stores P' and maps Q to Q'; Q's switch list then finds P' in the context, so
        // Q' points back at P' and the recursion stops.
        protocol.setProtocolSwitches( protocolModelListToProtocolList( protocolModel.getProtocolSwitches(), context ) );
        protocol.setDefaultPortNumber( protocolModel.getDefaultPortNumber() );
        protocol.setMultiportRange( protocolModel.getMultiportRange() );
        // isMultiport is checked for null before copying, so a missing flag leaves the Protocol's
        // own value rather than handing null to the setter.
        if ( protocolModel.isMultiport() != null ) {
            protocol.setMultiport( protocolModel.isMultiport() );
        }
        protocol.setCustomAttributes( customAttributesModelListToCustomAttributeList( protocolModel.getCustomAttributes(), context ) );

        return protocol;
    }

    /**
     * Converts repo protocols to core. It is also reached recursively for switches through
     * protocolToProtocol.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> list, CycleAvoidingMappingContext context) {
        List<Protocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Protocol> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Protocol protocol : list ) {
            list1.add( protocolToProtocol( protocol, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo Protocol to core. Beyond the model fields, it also fills the DNS list and
     * active.
     */
    public Protocol protocolToProtocol(com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context) {
        Protocol mappedInstance = context.getMappedInstance( protocol, Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( protocol == null ) {
            return null;
        }

        Protocol protocol1 = new Protocol();

        context.storeMappedInstance( protocol, protocol1 );

        protocol1.setProtocol( protocol.getProtocol() );
        protocol1.setProtocolSwitches( protocolRealmListToProtocolList( protocol.getProtocolSwitches(), context ) );
        protocol1.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol1.setMultiportRange( protocol.getMultiportRange() );
        // Same null guard on the multiport flag as the model path.
        if ( protocol.isMultiport() != null ) {
            protocol1.setMultiport( protocol.isMultiport() );
        }
        protocol1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( protocol.getCustomAttributes(), context ) );
        protocol1.setDns( dnsRealmListToDnsList( protocol.getDns(), context ) );
        protocol1.setActive( protocol.getActive() );

        return protocol1;
    }

    /**
     * Converts a core Protocol to repo with the same fields as protocolToProtocol. Here the
     * multiport flag is passed to the setter without a null test.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1(Protocol protocol, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Protocol mappedInstance = context.getMappedInstance( protocol, com.lorrovia.bpc.repository.repoModels.Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( protocol == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Protocol protocol1 = new com.lorrovia.bpc.repository.repoModels.Protocol();

        context.storeMappedInstance( protocol, protocol1 );

        protocol1.setProtocol( protocol.getProtocol() );
        protocol1.setProtocolSwitches( protocolListToProtocolRealmList( protocol.getProtocolSwitches(), context ) );
        protocol1.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol1.setMultiportRange( protocol.getMultiportRange() );
        protocol1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( protocol.getCustomAttributes(), context ) );
        protocol1.setDns( dnsListToDnsRealmList( protocol.getDns(), context ) );
        protocol1.setMultiport( protocol.isMultiport() );
        protocol1.setActive( protocol.getActive() );

        return protocol1;
    }

    /**
     * Converts core purposes to a Realm list for coreToRepo.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> purposeListToPurposeRealmList(List<Purpose> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> realmList = RealmListFactory.create(context, list);

        for ( Purpose purpose : list ) {
            realmList.add( purposeToPurpose1( purpose, context ) );
        }

        return realmList;
    }

    /**
     * Converts model purposes to core for bpcToCore.
     */
    public List<Purpose> purposeModelListToPurposeList(List<PurposeModel> list, CycleAvoidingMappingContext context) {
        List<Purpose> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Purpose> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( PurposeModel purposeModel : list ) {
            list1.add( purposeModelToPurpose( purposeModel, context ) );
        }

        return list1;
    }

    /**
     * Converts a model purpose to core with name, id, countries, protocols (from
     * ServerProtocolModel, so name only) and attributes. Purpose/protocol/DNS links and active are
     * not read.
     */
    public Purpose purposeModelToPurpose(PurposeModel purposeModel, CycleAvoidingMappingContext context) {
        Purpose mappedInstance = context.getMappedInstance( purposeModel, Purpose.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( purposeModel == null ) {
            return null;
        }

        Purpose purpose = new Purpose();

        context.storeMappedInstance( purposeModel, purpose );

        purpose.setName( purposeModel.getName() );
        purpose.setId( purposeModel.getId() );
        purpose.setCountries( countryModelListToCountryList( purposeModel.getCountries(), context ) );
        purpose.setProtocols( serverProtocolModelListToProtocolList( purposeModel.getProtocols(), context ) );
        purpose.setCustomAttributes( customAttributesModelListToCustomAttributeList( purposeModel.getCustomAttributes(), context ) );

        return purpose;
    }

    /**
     * Converts core purpose links to repo for purposeToPurpose1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> purposeProtocolDnsListToPurposeProtocolDnsRealmList(List<PurposeProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> realmList = RealmListFactory.create(context, list);

        for ( PurposeProtocolDns purposeProtocolDns : list ) {
            realmList.add( purposeProtocolDnsToPurposeProtocolDns1( purposeProtocolDns, context ) );
        }

        return realmList;
    }

    /**
     * Converts repo purpose links to core for purposeToPurpose. It runs after that Purpose is
     * stored, so the links' purpose references resolve to it.
     */
    public List<PurposeProtocolDns> purposeProtocolDnsRealmListToPurposeProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> list, CycleAvoidingMappingContext context) {
        List<PurposeProtocolDns> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<PurposeProtocolDns> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns : list ) {
            list1.add( purposeProtocolDnsToPurposeProtocolDns( purposeProtocolDns, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo purpose link to core without an id. The purpose goes back through
     * purposeToPurpose, which returns the Purpose being built when the call comes from that
     * purpose's own link list.
     */
    public PurposeProtocolDns purposeProtocolDnsToPurposeProtocolDns(com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns, CycleAvoidingMappingContext context) {
        PurposeProtocolDns mappedInstance = context.getMappedInstance( purposeProtocolDns, PurposeProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( purposeProtocolDns == null ) {
            return null;
        }

        PurposeProtocolDns purposeProtocolDns1 = new PurposeProtocolDns();

        context.storeMappedInstance( purposeProtocolDns, purposeProtocolDns1 );

        purposeProtocolDns1.setPurpose( purposeToPurpose( purposeProtocolDns.getPurpose(), context ) );
        purposeProtocolDns1.setProtocol( protocolToProtocol( purposeProtocolDns.getProtocol(), context ) );
        purposeProtocolDns1.setDns( dnsToDns( purposeProtocolDns.getDns(), context ) );
        purposeProtocolDns1.setConfigurationVersion( purposeProtocolDns.getConfigurationVersion() );
        purposeProtocolDns1.setMultiportEnabled( purposeProtocolDns.getMultiportEnabled() );
        purposeProtocolDns1.setPortNumber( purposeProtocolDns.getPortNumber() );
        purposeProtocolDns1.setActive( purposeProtocolDns.getActive() );

        return purposeProtocolDns1;
    }

    /**
     * Converts a core purpose link to repo; no id is copied in this direction either, unlike the
     * channel and city link converters.
     */
    public com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDnsToPurposeProtocolDns1(PurposeProtocolDns purposeProtocolDns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns mappedInstance = context.getMappedInstance( purposeProtocolDns, com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( purposeProtocolDns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns1 = new com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns();

        context.storeMappedInstance( purposeProtocolDns, purposeProtocolDns1 );

        purposeProtocolDns1.setPurpose( purposeToPurpose1( purposeProtocolDns.getPurpose(), context ) );
        purposeProtocolDns1.setProtocol( protocolToProtocol1( purposeProtocolDns.getProtocol(), context ) );
        purposeProtocolDns1.setDns( dnsToDns1( purposeProtocolDns.getDns(), context ) );
        purposeProtocolDns1.setConfigurationVersion( purposeProtocolDns.getConfigurationVersion() );
        purposeProtocolDns1.setMultiportEnabled( purposeProtocolDns.getMultiportEnabled() );
        purposeProtocolDns1.setPortNumber( purposeProtocolDns.getPortNumber() );
        purposeProtocolDns1.setActive( purposeProtocolDns.getActive() );

        return purposeProtocolDns1;
    }

    /**
     * Converts repo purposes to core for fromRepo.
     */
    public List<Purpose> purposeRealmListToPurposeList(RealmList<com.lorrovia.bpc.repository.repoModels.Purpose> list, CycleAvoidingMappingContext context) {
        List<Purpose> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Purpose> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Purpose purpose : list ) {
            list1.add( purposeToPurpose( purpose, context ) );
        }

        return list1;
    }

    /**
     * Converts a repo Purpose to core, the fullest purpose path: it adds links and active to the
     * model fields. Storing before the links are converted is what lets each link's purpose point
     * back at this object.
     */
    public Purpose purposeToPurpose(com.lorrovia.bpc.repository.repoModels.Purpose purpose, CycleAvoidingMappingContext context) {
        Purpose mappedInstance = context.getMappedInstance( purpose, Purpose.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( purpose == null ) {
            return null;
        }

        Purpose purpose1 = new Purpose();

        context.storeMappedInstance( purpose, purpose1 );

        purpose1.setName( purpose.getName() );
        purpose1.setId( purpose.getId() );
        purpose1.setCountries( countryRealmListToCountryList( purpose.getCountries(), context ) );
        purpose1.setProtocols( protocolRealmListToProtocolList( purpose.getProtocols(), context ) );
        purpose1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( purpose.getCustomAttributes(), context ) );
        purpose1.setPurposeProtocolDns( purposeProtocolDnsRealmListToPurposeProtocolDnsList( purpose.getPurposeProtocolDns(), context ) );
        purpose1.setActive( purpose.getActive() );

        return purpose1;
    }

    /**
     * Converts a core Purpose to repo with name, id, countries, protocols, attributes, links and
     * active, all through the core-to-repo helpers.
     */
    public com.lorrovia.bpc.repository.repoModels.Purpose purposeToPurpose1(Purpose purpose, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Purpose mappedInstance = context.getMappedInstance( purpose, com.lorrovia.bpc.repository.repoModels.Purpose.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( purpose == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Purpose purpose1 = new com.lorrovia.bpc.repository.repoModels.Purpose();

        context.storeMappedInstance( purpose, purpose1 );

        purpose1.setName( purpose.getName() );
        purpose1.setId( purpose.getId() );
        purpose1.setCountries( countryListToCountryRealmList( purpose.getCountries(), context ) );
        purpose1.setProtocols( protocolListToProtocolRealmList( purpose.getProtocols(), context ) );
        purpose1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( purpose.getCustomAttributes(), context ) );
        purpose1.setPurposeProtocolDns( purposeProtocolDnsListToPurposeProtocolDnsRealmList( purpose.getPurposeProtocolDns(), context ) );
        purpose1.setActive( purpose.getActive() );

        return purpose1;
    }

    /**
     * Converts server protocol entries to core Protocols for the channel, city and purpose model
     * paths.
     */
    public List<Protocol> serverProtocolModelListToProtocolList(List<ServerProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> mappedInstance = context.getMappedInstance( list, List.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        List<Protocol> list1 = new ArrayList<>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( ServerProtocolModel serverProtocolModel : list ) {
            list1.add( serverProtocolModelToProtocol( serverProtocolModel, context ) );
        }

        return list1;
    }

    /**
     * Carries only the protocol name. ProtocolModel and ServerProtocolModel sources both produce
     * Protocol, and each is cached under its own source object, so the two kinds never share a
     * result.
     */
    public Protocol serverProtocolModelToProtocol(ServerProtocolModel serverProtocolModel, CycleAvoidingMappingContext context) {
        Protocol mappedInstance = context.getMappedInstance( serverProtocolModel, Protocol.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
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
     * Copies strings one by one into a Realm list for cityToCity1's supported features. The
     * strings are added as they are, with no per-element context lookup.
     */
    public RealmList<String> stringListToStringRealmList(List<String> list, CycleAvoidingMappingContext context) {
        RealmList<String> mappedInstance = context.getMappedInstance( list, RealmList.class );
        if ( mappedInstance != null ) {
            return mappedInstance;
        }
        if ( list == null ) {
            return null;
        }

        RealmList<String> realmList = RealmListFactory.create(context, list);

        for ( String string : list ) {
            realmList.add( string );
        }

        return realmList;
    }
}
