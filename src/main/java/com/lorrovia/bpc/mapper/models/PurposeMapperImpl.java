/*
 * Converts a purpose, and the objects it links to, between three model families: garvefen models
 * (bpcToCore), core models, and Realm-backed repository models (fromRepo and coreToRepo). Each
 * entry point walks the graph by calling a per-type helper for every nested object or list. All of
 * these calls share one CycleAvoidingMappingContext. Every helper first asks the context for a
 * target already built from the same source. Object helpers and the ArrayList-building helpers
 * register a new target before filling it. The RealmList-building helpers hand the context to
 * RealmListFactory.create instead. Countries are delegated to a separate CountryMapper.
 */
package com.lorrovia.bpc.mapper.models;

import com.lorrovia.bpc.mapper.CycleAvoidingMappingContext;
import org.mapstruct.factory.Mappers;
import com.lorrovia.bpc.mapper.RealmListFactory;
import com.lorrovia.bpc.repository.repoModels.CustomAttributes;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.CustomAttribute;
import com.lorrovia.core.models.Dns;
import com.lorrovia.core.models.MasterCustomAttribute;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.core.models.Purpose;
import com.lorrovia.core.models.PurposeProtocolDns;
import com.garvefen.core.models.CountryModel;
import com.garvefen.core.models.CustomAttributesModel;
import com.garvefen.core.models.PurposeModel;
import com.garvefen.core.models.ServerProtocolModel;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;


public class PurposeMapperImpl implements PurposeMapper {

    /**
     * Every country conversion in this class, in all three directions, goes through this mapper.
     * It receives the same context object as the rest of the walk.
     */
    private final CountryMapper countryMapper = Mappers.getMapper(CountryMapper.class);

    /**
     * Maps a garvefen PurposeModel to a core Purpose, copying name, id, countries, protocols and
     * custom attributes. The core object's purposeProtocolDns and active fields are not set by
     * this method.
     */
    @Override
    public Purpose bpcToCore(PurposeModel purposeModel, CycleAvoidingMappingContext context) {
        // The cache lookup comes before the null test, so a source already mapped earlier in this
        // walk returns its existing target at once.
        Purpose purposeCore = context.getMappedInstance(purposeModel, Purpose.class);
        if ( purposeCore != null ) {
            return purposeCore;
        }
        if ( purposeModel == null ) {
            return null;
        }

        Purpose purpose = new Purpose();

        // Registered before any field is filled. If a nested mapping reaches this same
        // PurposeModel again, the lookup at the top returns this half-built Purpose instead of
        // recursing without end.
        context.storeMappedInstance( purposeModel, purpose );

        purpose.setName( purposeModel.getName() );
        purpose.setId( purposeModel.getId() );
        purpose.setCountries( countryModelListToCountryList( purposeModel.getCountries(), context ) );
        purpose.setProtocols( serverProtocolModelListToProtocolList( purposeModel.getProtocols(), context ) );
        purpose.setCustomAttributes( customAttributesModelListToCustomAttributeList( purposeModel.getCustomAttributes(), context ) );

        return purpose;
    }

    /**
     * Maps a repository Purpose to a core Purpose. Unlike bpcToCore, it also carries the
     * purposeProtocolDns entries and the active flag.
     */
    @Override
    public Purpose fromRepo(com.lorrovia.bpc.repository.repoModels.Purpose purpose, CycleAvoidingMappingContext context) {
        Purpose purposeCore = context.getMappedInstance(purpose, Purpose.class);
        if ( purposeCore != null ) {
            return purposeCore;
        }
        if ( purpose == null ) {
            return null;
        }

        Purpose purpose1 = new Purpose();

        // Storing before the fields matters here: each PurposeProtocolDns entry mapped below calls
        // fromRepo on its own purpose. When that purpose is this same repository object, the
        // lookup returns purpose1 and the back-reference closes on one instance.
        context.storeMappedInstance( purpose, purpose1 );

        purpose1.setName( purpose.getName() );
        purpose1.setId( purpose.getId() );
        purpose1.setCountries( countryRealmListToCountryList( purpose.getCountries(), context ) );
        purpose1.setProtocols( protocolRealmListToProtocolList( purpose.getProtocols(), context ) );
        purpose1.setCustomAttributes( customAttributesRealmListToCustomAttributeList( purpose.getCustomAttributes(), context ) );
        // Example: purpose P holds entry E whose getPurpose() is P. fromRepo(P) stores P as
        // purpose1 and then maps E. E's mapping calls fromRepo(P), finds purpose1 in the context
        // and returns it, so E's core copy points at the purpose1 still being built.
        purpose1.setPurposeProtocolDns( purposeProtocolDnsRealmListToPurposeProtocolDnsList(purpose.getPurposeProtocolDns(), context ) );
        purpose1.setActive( purpose.getActive() );

        return purpose1;
    }

    /**
     * Converts a core Purpose to a repository Purpose with the same seven fields that fromRepo
     * reads. Each nested list becomes a RealmList through the RealmList helpers below.
     */
    @Override
    public com.lorrovia.bpc.repository.repoModels.Purpose coreToRepo(Purpose purpose, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Purpose purposeRealmModel = context.getMappedInstance( purpose, com.lorrovia.bpc.repository.repoModels.Purpose.class );
        if ( purposeRealmModel != null ) {
            return purposeRealmModel;
        }

        if ( purpose == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Purpose purposeRealmModel1 = new com.lorrovia.bpc.repository.repoModels.Purpose();

        // Stored first because purposeProtocolDnsToPurposeProtocolDns1 calls coreToRepo for each
        // entry's purpose, and needs this same repository object back.
        context.storeMappedInstance( purpose, purposeRealmModel1 );

        purposeRealmModel1.setName( purpose.getName() );
        purposeRealmModel1.setId( purpose.getId() );
        purposeRealmModel1.setCountries( countryListToCountryRealmList( purpose.getCountries(), context ) );
        purposeRealmModel1.setProtocols( protocolListToProtocolRealmList( purpose.getProtocols(), context ) );
        purposeRealmModel1.setCustomAttributes( customAttributeListToCustomAttributesRealmList( purpose.getCustomAttributes(), context ) );
        purposeRealmModel1.setPurposeProtocolDns( purposeProtocolDnsListToPurposeProtocolDnsRealmList( purpose.getPurposeProtocolDns(), context ) );
        purposeRealmModel1.setActive( purpose.getActive() );

        return purposeRealmModel1;
    }

    /**
     * Builds a RealmList of repository countries, each produced by countryMapper.coreToRepo. The
     * cache lookup uses RealmList.class as its key type, whereas the ArrayList helpers use
     * List.class.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Country> countryListToCountryRealmList(List<Country> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Country> repoList = context.getMappedInstance( list, RealmList.class );
        if ( repoList != null ) {
            return repoList;
        }

        if ( list == null ) {
            return null;
        }

        // RealmListFactory.create receives the context and the source list. This method makes no
        // storeMappedInstance call of its own.
        repoList = RealmListFactory.create(context, list);
        for ( Country country : list ) {
            repoList.add(countryMapper.coreToRepo( country, context ));
        }

        return repoList;
    }

    /**
     * Converts garvefen country models to core countries through countryMapper.bpcToCore, keeping
     * source order.
     */
    public List<Country> countryModelListToCountryList(List<CountryModel> list, CycleAvoidingMappingContext context) {
        List<Country> countryList = context.getMappedInstance( list, List.class );
        if ( countryList != null ) {
            return countryList;
        }

        if ( list == null ) {
            return null;
        }

        // Sized to the source so the loop never grows the backing array. An empty source gives an
        // empty list, not null.
        countryList = new ArrayList<Country>( list.size() );
        // Registered before the loop, so a cycle that leads back to this exact source list yields
        // this partly filled list.
        context.storeMappedInstance( list, countryList );

        for ( CountryModel country : list ) {
            countryList.add( countryMapper.bpcToCore( country, context ) );
        }

        return countryList;
    }

    /**
     * Same pattern for repository countries, with each element going to countryMapper.fromRepo.
     */
    public List<Country> countryRealmListToCountryList(RealmList<com.lorrovia.bpc.repository.repoModels.Country> list, CycleAvoidingMappingContext context) {
        List<Country> list1 = context.getMappedInstance( list, List.class );
        if ( list1 != null ) {
            return list1;
        }

        if ( list == null ) {
            return null;
        }

        list1 = new ArrayList<Country>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Country country : list ) {
            list1.add( countryMapper.fromRepo( country, context ) );
        }

        return list1;
    }

    /**
     * Converts core custom attributes into a RealmList of repository CustomAttributes, one element
     * at a time through customAttributeToCustomAttributes.
     */
    public RealmList<CustomAttributes> customAttributeListToCustomAttributesRealmList(List<CustomAttribute> list, CycleAvoidingMappingContext context) {
        RealmList<CustomAttributes> repoList = context.getMappedInstance( list, RealmList.class );
        if ( repoList != null ) {
            return repoList;
        }

        if ( list == null ) {
            return null;
        }

        repoList = RealmListFactory.create(context, list);
        for ( CustomAttribute customAttribute : list ) {
            repoList.add(customAttributeToCustomAttributes( customAttribute, context ));
        }

        return repoList;
    }

    /**
     * Copies customAttributeId, the master attribute, value and active into a new repository
     * CustomAttributes. The master attribute is mapped through the context, so attributes that
     * share one core master end up sharing one repository master.
     */
    public CustomAttributes customAttributeToCustomAttributes(CustomAttribute customAttribute, CycleAvoidingMappingContext context) {
        CustomAttributes customAttributes = context.getMappedInstance( customAttribute, CustomAttributes.class );
        if ( customAttributes != null ) {
            return customAttributes;
        }

        if ( customAttribute == null ) {
            return null;
        }

        CustomAttributes customAttributes1 = new CustomAttributes();

        context.storeMappedInstance( customAttribute, customAttributes1 );

        customAttributes1.setCustomAttributeId( customAttribute.getCustomAttributeId() );
        customAttributes1.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute1( customAttribute.getMasterCustomAttribute(), context ) );
        customAttributes1.setValue( customAttribute.getValue() );
        customAttributes1.setActive( customAttribute.getActive() );

        return customAttributes1;
    }

    /**
     * Turns garvefen custom attribute models into core ones, element by element through
     * customAttributesModelToCustomAttribute.
     */
    public List<CustomAttribute> customAttributesModelListToCustomAttributeList(List<CustomAttributesModel> list, CycleAvoidingMappingContext context) {
        List<CustomAttribute> customAttributeList = context.getMappedInstance( list, List.class );
        if ( customAttributeList != null ) {
            return customAttributeList;
        }

        if ( list == null ) {
            return null;
        }

        customAttributeList = new ArrayList<CustomAttribute>( list.size() );
        context.storeMappedInstance( list, customAttributeList );

        for ( CustomAttributesModel customAttributesModel : list ) {
            customAttributeList.add( customAttributesModelToCustomAttribute( customAttributesModel, context ) );
        }

        return customAttributeList;
    }

    /**
     * Only value is carried over from the model. Every other field of the new CustomAttribute
     * keeps whatever it starts with.
     */
    public CustomAttribute customAttributesModelToCustomAttribute(CustomAttributesModel customAttributesModel, CycleAvoidingMappingContext context) {
        CustomAttribute customAttribute = context.getMappedInstance( customAttributesModel, CustomAttribute.class );
        if ( customAttribute != null ) {
            return customAttribute;
        }

        if ( customAttributesModel == null ) {
            return null;
        }

        CustomAttribute customAttribute1 = new CustomAttribute();

        context.storeMappedInstance( customAttributesModel, customAttribute1 );

        customAttribute1.setValue( customAttributesModel.getValue() );

        return customAttribute1;
    }

    /**
     * Repository-to-core list of custom attributes. It is used both for a purpose's attributes in
     * fromRepo and for a protocol's attributes in protocolToProtocol.
     */
    public List<CustomAttribute> customAttributesRealmListToCustomAttributeList(RealmList<CustomAttributes> customAttributesRealmList, CycleAvoidingMappingContext context) {
        List<CustomAttribute> customAttributeList = context.getMappedInstance( customAttributesRealmList, List.class );
        if ( customAttributeList != null ) {
            return customAttributeList;
        }

        if ( customAttributesRealmList == null ) {
            return null;
        }

        customAttributeList = new ArrayList<CustomAttribute>( customAttributesRealmList.size() );
        context.storeMappedInstance( customAttributesRealmList, customAttributeList );

        for ( CustomAttributes customAttributes : customAttributesRealmList ) {
            customAttributeList.add( customAttributesToCustomAttribute( customAttributes, context ) );
        }

        return customAttributeList;
    }

    /**
     * Copies the master attribute, value and active. customAttributeId is not read in this
     * direction, unlike in customAttributeToCustomAttributes.
     */
    public CustomAttribute customAttributesToCustomAttribute(CustomAttributes customAttributes, CycleAvoidingMappingContext context) {
        CustomAttribute customAttribute = context.getMappedInstance( customAttributes, CustomAttribute.class );
        if ( customAttribute != null ) {
            return customAttribute;
        }

        if ( customAttributes == null ) {
            return null;
        }

        CustomAttribute customAttribute1 = new CustomAttribute();

        context.storeMappedInstance( customAttributes, customAttribute1 );

        customAttribute1.setMasterCustomAttribute( masterCustomAttributeToMasterCustomAttribute( customAttributes.getMasterCustomAttribute(), context ) );
        customAttribute1.setValue( customAttributes.getValue() );
        customAttribute1.setActive( customAttributes.getActive() );

        return customAttribute1;
    }

    /**
     * Core Dns list to a RealmList of repository Dns, element by element through dnsToDns1.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Dns> dnsListToDnsRealmList(List<Dns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Dns> repoList = context.getMappedInstance( list, RealmList.class );
        if ( repoList != null ) {
            return repoList;
        }

        if ( list == null ) {
            return null;
        }

        repoList = RealmListFactory.create(context, list);
        for ( Dns dns : list ) {
            repoList.add(dnsToDns1( dns, context ));
        }

        return repoList;
    }

    /**
     * Repository Dns list to an ArrayList of core Dns, element by element through dnsToDns.
     */
    public List<Dns> dnsRealmListToDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.Dns> list, CycleAvoidingMappingContext context) {
        List<Dns> list1 = context.getMappedInstance( list, List.class );
        if ( list1 != null ) {
            return list1;
        }

        if ( list == null ) {
            return null;
        }

        list1 = new ArrayList<Dns>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Dns dns : list ) {
            list1.add( dnsToDns( dns, context ) );
        }

        return list1;
    }

    /**
     * Repository to core: copies id, hostname, type and active. dnsToDns1 copies the same four
     * fields the other way, so a round trip keeps exactly these.
     */
    public Dns dnsToDns(com.lorrovia.bpc.repository.repoModels.Dns dns, CycleAvoidingMappingContext context) {
        Dns dns1 = context.getMappedInstance( dns, Dns.class );
        if ( dns1 != null ) {
            return dns1;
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
     * Core-to-repository counterpart of dnsToDns.
     */
    public com.lorrovia.bpc.repository.repoModels.Dns dnsToDns1(Dns dns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Dns dns1 = context.getMappedInstance( dns, com.lorrovia.bpc.repository.repoModels.Dns.class );
        if ( dns1 != null ) {
            return dns1;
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
     * Repository to core master attribute, copying id, attribute, type and active. It is cached
     * per source, so a shared master maps to one object.
     */
    public MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute(com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute foundMasterCustomAttribute, CycleAvoidingMappingContext context) {
        MasterCustomAttribute masterCustomAttribute = context.getMappedInstance( foundMasterCustomAttribute, MasterCustomAttribute.class );
        if ( masterCustomAttribute != null ) {
            return masterCustomAttribute;
        }

        if ( foundMasterCustomAttribute == null ) {
            return null;
        }

        MasterCustomAttribute masterCustomAttribute1 = new MasterCustomAttribute();

        context.storeMappedInstance( foundMasterCustomAttribute, masterCustomAttribute1 );

        masterCustomAttribute1.setId( foundMasterCustomAttribute.getId() );
        masterCustomAttribute1.setAttribute( foundMasterCustomAttribute.getAttribute() );
        masterCustomAttribute1.setType( foundMasterCustomAttribute.getType() );
        masterCustomAttribute1.setActive( foundMasterCustomAttribute.getActive() );

        return masterCustomAttribute1;
    }

    /**
     * Core-to-repository counterpart. In this class, helpers whose names end in 1 (dnsToDns1,
     * protocolToProtocol1, purposeProtocolDnsToPurposeProtocolDns1) all map toward the repository
     * model.
     */
    public com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttributeToMasterCustomAttribute1(MasterCustomAttribute masterCustomAttribute, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute1 = context.getMappedInstance( masterCustomAttribute, com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute.class );
        if ( masterCustomAttribute1 != null ) {
            return masterCustomAttribute1;
        }

        if ( masterCustomAttribute == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute masterCustomAttribute2 = new com.lorrovia.bpc.repository.repoModels.MasterCustomAttribute();

        context.storeMappedInstance( masterCustomAttribute, masterCustomAttribute2 );

        masterCustomAttribute2.setId( masterCustomAttribute.getId() );
        masterCustomAttribute2.setAttribute( masterCustomAttribute.getAttribute() );
        masterCustomAttribute2.setType( masterCustomAttribute.getType() );
        masterCustomAttribute2.setActive( masterCustomAttribute.getActive() );

        return masterCustomAttribute2;
    }

    /**
     * Core protocols to a RealmList of repository protocols. protocolToProtocol1 also reaches it
     * recursively for each protocol's switch list.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> protocolListToProtocolRealmList(List<Protocol> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> repoList = context.getMappedInstance( list, RealmList.class );
        if ( repoList != null ) {
            return repoList;
        }

        if ( list == null ) {
            return null;
        }

        repoList = RealmListFactory.create(context, list);
        for ( Protocol protocol : list ) {
            repoList.add(protocolToProtocol1( protocol, context ));
        }

        return repoList;
    }

    /**
     * Repository protocols to core protocols. protocolToProtocol also calls it for each protocol's
     * switches, so nested switch lists are walked depth first.
     */
    public List<Protocol> protocolRealmListToProtocolList(RealmList<com.lorrovia.bpc.repository.repoModels.Protocol> list, CycleAvoidingMappingContext context) {
        List<Protocol> list1 = context.getMappedInstance( list, List.class );
        if ( list1 != null ) {
            return list1;
        }

        if ( list == null ) {
            return null;
        }

        list1 = new ArrayList<Protocol>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.Protocol protocol : list ) {
            list1.add( protocolToProtocol( protocol, context ) );
        }

        return list1;
    }

    /**
     * Repository to core protocol. Nested switches, custom attributes and DNS entries go through
     * their list helpers with the shared context.
     */
    public Protocol protocolToProtocol(com.lorrovia.bpc.repository.repoModels.Protocol protocol, CycleAvoidingMappingContext context) {
        Protocol protocol1 = context.getMappedInstance( protocol, Protocol.class );
        if ( protocol1 != null ) {
            return protocol1;
        }

        if ( protocol == null ) {
            return null;
        }

        Protocol protocol2 = new Protocol();

        // Registered before the switch list is mapped. If a protocol appears among its own
        // switches, directly or deeper, the nested lookup returns protocol2 and the walk stops
        // there.
        context.storeMappedInstance( protocol, protocol2 );

        protocol2.setProtocol( protocol.getProtocol() );
        protocol2.setProtocolSwitches( protocolRealmListToProtocolList( protocol.getProtocolSwitches(), context ) );
        protocol2.setDefaultPortNumber( protocol.getDefaultPortNumber() );
        protocol2.setMultiportRange( protocol.getMultiportRange() );
        // isMultiport returns an object that can be null. The setter is only called for a non-null
        // value; otherwise the new Protocol keeps its starting value.
        if ( protocol.isMultiport() != null ) {
            protocol2.setMultiport( protocol.isMultiport() );
        }
        protocol2.setCustomAttributes( customAttributesRealmListToCustomAttributeList( protocol.getCustomAttributes(), context ) );
        protocol2.setDns( dnsRealmListToDnsList( protocol.getDns(), context ) );
        protocol2.setActive( protocol.getActive() );

        return protocol2;
    }

    /**
     * Core to repository protocol, with the same nested lists as protocolToProtocol. Multiport is
     * passed to the setter as it is.
     */
    public com.lorrovia.bpc.repository.repoModels.Protocol protocolToProtocol1(Protocol protocol, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.Protocol protocol1 = context.getMappedInstance( protocol, com.lorrovia.bpc.repository.repoModels.Protocol.class );
        if ( protocol1 != null ) {
            return protocol1;
        }

        if ( protocol == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.Protocol protocol2 = new com.lorrovia.bpc.repository.repoModels.Protocol();

        // Stored before protocolListToProtocolRealmList runs on the switches, so a
        // self-referencing switch resolves to protocol2.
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
     * Core PurposeProtocolDns entries to a RealmList of repository entries. coreToRepo uses this
     * helper.
     */
    public RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> purposeProtocolDnsListToPurposeProtocolDnsRealmList(List<PurposeProtocolDns> list, CycleAvoidingMappingContext context) {
        RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> repoList = context.getMappedInstance( list, RealmList.class );
        if ( repoList != null ) {
            return repoList;
        }

        if ( list == null ) {
            return null;
        }

        repoList = RealmListFactory.create(context, list);
        for ( PurposeProtocolDns purposeProtocolDns : list ) {
            repoList.add(purposeProtocolDnsToPurposeProtocolDns1( purposeProtocolDns, context ));
        }

        return repoList;
    }

    /**
     * Repository entries to core entries. fromRepo uses this helper.
     */
    public List<PurposeProtocolDns> purposeProtocolDnsRealmListToPurposeProtocolDnsList(RealmList<com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns> list, CycleAvoidingMappingContext context) {
        List<PurposeProtocolDns> list1 = context.getMappedInstance( list, List.class );
        if ( list1 != null ) {
            return list1;
        }

        if ( list == null ) {
            return null;
        }

        list1 = new ArrayList<PurposeProtocolDns>( list.size() );
        context.storeMappedInstance( list, list1 );

        for ( com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns : list ) {
            list1.add( purposeProtocolDnsToPurposeProtocolDns( purposeProtocolDns, context ) );
        }

        return list1;
    }

    /**
     * Each entry links a purpose, a protocol and a DNS record, and carries a configuration
     * version, a multiport flag, a port number and an active flag. The three links go back through
     * fromRepo, protocolToProtocol and dnsToDns. An entry's links are therefore the same core
     * objects made from those sources elsewhere in the walk.
     */
    public PurposeProtocolDns purposeProtocolDnsToPurposeProtocolDns(com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns, CycleAvoidingMappingContext context) {
        PurposeProtocolDns purposeProtocolDns1 = context.getMappedInstance( purposeProtocolDns, PurposeProtocolDns.class );
        if ( purposeProtocolDns1 != null ) {
            return purposeProtocolDns1;
        }

        if ( purposeProtocolDns == null ) {
            return null;
        }

        PurposeProtocolDns purposeProtocolDns2 = new PurposeProtocolDns();

        // Stored before fromRepo runs on the entry's purpose, since that purpose may map its own
        // entry list and meet this entry again.
        context.storeMappedInstance( purposeProtocolDns, purposeProtocolDns2 );

        purposeProtocolDns2.setPurpose( fromRepo( purposeProtocolDns.getPurpose(), context ) );
        purposeProtocolDns2.setProtocol( protocolToProtocol( purposeProtocolDns.getProtocol(), context ) );
        purposeProtocolDns2.setDns( dnsToDns( purposeProtocolDns.getDns(), context ) );
        purposeProtocolDns2.setConfigurationVersion( purposeProtocolDns.getConfigurationVersion() );
        purposeProtocolDns2.setMultiportEnabled( purposeProtocolDns.getMultiportEnabled() );
        purposeProtocolDns2.setPortNumber( purposeProtocolDns.getPortNumber() );
        purposeProtocolDns2.setActive( purposeProtocolDns.getActive() );

        return purposeProtocolDns2;
    }

    /**
     * Core-to-repository twin, resolving the three links through coreToRepo, protocolToProtocol1
     * and dnsToDns1.
     */
    public com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDnsToPurposeProtocolDns1(PurposeProtocolDns purposeProtocolDns, CycleAvoidingMappingContext context) {
        com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns1 = context.getMappedInstance( purposeProtocolDns, com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns.class );
        if ( purposeProtocolDns1 != null ) {
            return purposeProtocolDns1;
        }

        if ( purposeProtocolDns == null ) {
            return null;
        }

        com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns purposeProtocolDns2 = new com.lorrovia.bpc.repository.repoModels.PurposeProtocolDns();

        context.storeMappedInstance( purposeProtocolDns, purposeProtocolDns2 );

        // If this entry was reached from its purpose's own coreToRepo call, that purpose is
        // already in the context, and the same repository Purpose comes back.
        purposeProtocolDns2.setPurpose( coreToRepo( purposeProtocolDns.getPurpose(), context ) );
        purposeProtocolDns2.setProtocol( protocolToProtocol1( purposeProtocolDns.getProtocol(), context ) );
        purposeProtocolDns2.setDns( dnsToDns1( purposeProtocolDns.getDns(), context ) );
        purposeProtocolDns2.setConfigurationVersion( purposeProtocolDns.getConfigurationVersion() );
        purposeProtocolDns2.setMultiportEnabled( purposeProtocolDns.getMultiportEnabled() );
        purposeProtocolDns2.setPortNumber( purposeProtocolDns.getPortNumber() );
        purposeProtocolDns2.setActive( purposeProtocolDns.getActive() );

        return purposeProtocolDns2;
    }

    /**
     * Garvefen server protocol models to core protocols. In this class it is called from
     * bpcToCore.
     */
    public List<Protocol> serverProtocolModelListToProtocolList(List<ServerProtocolModel> list, CycleAvoidingMappingContext context) {
        List<Protocol> protocolList = context.getMappedInstance( list, List.class );
        if ( protocolList != null ) {
            return protocolList;
        }

        if ( list == null ) {
            return null;
        }

        protocolList = new ArrayList<Protocol>( list.size() );
        context.storeMappedInstance( list, protocolList );

        for ( ServerProtocolModel serverProtocolModel : list ) {
            protocolList.add( serverProtocolModelToProtocol( serverProtocolModel, context ) );
        }

        return protocolList;
    }

    /**
     * Only the protocol name is copied. Switches, ports, custom attributes and DNS keep whatever
     * the new Protocol starts with.
     */
    public Protocol serverProtocolModelToProtocol(ServerProtocolModel serverProtocolModel, CycleAvoidingMappingContext context) {
        Protocol protocol = context.getMappedInstance( serverProtocolModel, Protocol.class );
        if ( protocol != null ) {
            return protocol;
        }

        if ( serverProtocolModel == null ) {
            return null;
        }

        Protocol protocol1 = new Protocol();

        context.storeMappedInstance( serverProtocolModel, protocol1 );

        protocol1.setProtocol( serverProtocolModel.getProtocol() );

        return protocol1;
    }
}
